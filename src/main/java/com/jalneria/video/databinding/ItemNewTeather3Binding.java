/*
 * Binds the item_new_teather3 layout: a LinearLayout root with three ImageViews, a nested
 * LinearLayout, four TextViews and a RoundCircleImageView. The inflate overloads create the views
 * and call bind, which looks up all nine children in field order. A complete set is passed to the
 * private constructor. The first missing child stops the method and is reported by its resource
 * name.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;
import com.jalneria.video.weight.RoundCircleImageView;

public final class ItemNewTeather3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is guaranteed non-null, because bind returns only after all nine lookups
   * succeed.
   */
  @NonNull
  public final ImageView fllowIcon;

  /**
   * A child LinearLayout, distinct from rootView, found by its own id.
   */
  @NonNull
  public final LinearLayout fllowLayout;

  @NonNull
  public final TextView fllowText;

  @NonNull
  public final TextView hotNumText;

  @NonNull
  public final ImageView icImage;

  @NonNull
  public final RoundCircleImageView imageView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final TextView subText;

  private ItemNewTeather3Binding(@NonNull LinearLayout rootView, @NonNull ImageView fllowIcon,
      @NonNull LinearLayout fllowLayout, @NonNull TextView fllowText, @NonNull TextView hotNumText,
      @NonNull ImageView icImage, @NonNull RoundCircleImageView imageView,
      @NonNull TextView nameText, @NonNull ImageView selectImg, @NonNull TextView subText) {
    this.rootView = rootView;
    this.fllowIcon = fllowIcon;
    this.fllowLayout = fllowLayout;
    this.fllowText = fllowText;
    this.hotNumText = hotNumText;
    this.icImage = icImage;
    this.imageView = imageView;
    this.nameText = nameText;
    this.selectImg = selectImg;
    this.subText = subText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTeather3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTeather3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root, not the parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.item_new_teather3, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTeather3Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the exception below.
    int id;
    // id is reassigned before every lookup, so it always holds the child being searched for. For
    // example, if hotNumText and subText are both absent, the lookup stops at hotNumText, the
    // fourth check. subText, the ninth, is never reached.
    missingId: {
      id = R.id.fllowIcon;
      ImageView fllowIcon = ViewBindings.findChildViewById(rootView, id);
      if (fllowIcon == null) {
        break missingId;
      }

      id = R.id.fllowLayout;
      // The lookup is typed as LinearLayout, so a view with this id of another class is cast to
      // that type.
      LinearLayout fllowLayout = ViewBindings.findChildViewById(rootView, id);
      if (fllowLayout == null) {
        break missingId;
      }

      id = R.id.fllowText;
      TextView fllowText = ViewBindings.findChildViewById(rootView, id);
      if (fllowText == null) {
        break missingId;
      }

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
      RoundCircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.selectImg;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all nine children are found. A different
      // root type therefore throws ClassCastException instead of the missing-view error.
      return new ItemNewTeather3Binding((LinearLayout) rootView, fllowIcon, fllowLayout, fllowText,
          hotNumText, icImage, imageView, nameText, selectImg, subText);
    }
    // getResourceName maps the failing numeric id back to its full resource name, so the message
    // identifies which of the nine views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
