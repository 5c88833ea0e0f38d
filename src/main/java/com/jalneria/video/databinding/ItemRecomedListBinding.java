/*
 * Binds the item_recomed_list layout, a ConstraintLayout root with five children looked up by ID:
 * a hot-number text, an icon, a RoundCircleImageView, and name and sub texts. inflate builds the
 * tree, and bind collects the five children, throwing on the first one missing. The layout field
 * is not looked up: it is the root itself, so layout and getRoot() refer to the same view.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;
import com.jalneria.video.weight.RoundCircleImageView;

public final class ItemRecomedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hotNumText;

  @NonNull
  public final ImageView icImage;

  @NonNull
  public final RoundCircleImageView imageView;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by an ID lookup, so it
   * can never be the reason bind fails.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subText;

  private ItemRecomedListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hotNumText,
      @NonNull ImageView icImage, @NonNull RoundCircleImageView imageView,
      @NonNull ConstraintLayout layout, @NonNull TextView nameText, @NonNull TextView subText) {
    this.rootView = rootView;
    this.hotNumText = hotNumText;
    this.icImage = icImage;
    this.imageView = imageView;
    this.layout = layout;
    this.nameText = nameText;
    this.subText = subText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecomedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecomedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params. Attaching happens through
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recomed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecomedListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the error path, with id still holding that
    // view's ID.
    missingId: {
      id = R.id.hotNumText;
      TextView hotNumText = ViewBindings.findChildViewById(rootView, id);
      if (hotNumText == null) {
        break missingId;
      }

      id = R.id.icImage;
      ImageView icImage = ViewBindings.findChildViewById(rootView, id);
      if (icImage == null) {
        break missingId;
      }

      id = R.id.imageView;
      // Declared as RoundCircleImageView, so a different view class under R.id.imageView fails
      // with a ClassCastException at this assignment.
      RoundCircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No null check is needed because this is the root itself. This cast, like the one at the
      // return, requires the root to be a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.nameText;
      // The order of checks decides which ID is reported. With imageView and subText both absent,
      // the message names imageView.
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      return new ItemRecomedListBinding((ConstraintLayout) rootView, hotNumText, icImage, imageView,
          layout, nameText, subText);
    }
    // getResourceName gives the full package:type/entry name of the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
