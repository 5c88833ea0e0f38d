/*
 * Binds the item_teath_video_moore layout, a LinearLayout root with six children found by ID: a
 * RoundCircleImageView, an icon ImageView and four text views. inflate builds the tree, optionally
 * adds it to a parent, and hands it to bind. bind fills the binding only when all six lookups
 * succeed, and otherwise throws naming the first missing ID.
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

public final class ItemTeathVideoMooreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView despText;

  @NonNull
  public final ImageView icImage;

  /**
   * Declared as RoundCircleImageView, so the layout must use that class under R.id.image. A
   * different view type there fails with a ClassCastException in bind.
   */
  @NonNull
  public final RoundCircleImageView image;

  @NonNull
  public final TextView peopText;

  @NonNull
  public final TextView tagsText;

  @NonNull
  public final TextView titleText;

  /**
   * Private; bind is the only caller.
   */
  private ItemTeathVideoMooreBinding(@NonNull LinearLayout rootView, @NonNull TextView despText,
      @NonNull ImageView icImage, @NonNull RoundCircleImageView image, @NonNull TextView peopText,
      @NonNull TextView tagsText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.despText = despText;
    this.icImage = icImage;
    this.image = image;
    this.peopText = peopText;
    this.tagsText = tagsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeathVideoMooreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeathVideoMooreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. Attaching is done by addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_teath_video_moore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after root has been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemTeathVideoMooreBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out here, with id holding that lookup's ID.
    missingId: {
      // The order is despText, icImage, image, peopText, tagsText, titleText. If only tagsText and
      // titleText are missing, the message names tagsText.
      id = R.id.despText;
      TextView despText = ViewBindings.findChildViewById(rootView, id);
      if (despText == null) {
        break missingId;
      }

      id = R.id.icImage;
      ImageView icImage = ViewBindings.findChildViewById(rootView, id);
      if (icImage == null) {
        break missingId;
      }

      id = R.id.image;
      RoundCircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.peopText;
      TextView peopText = ViewBindings.findChildViewById(rootView, id);
      if (peopText == null) {
        break missingId;
      }

      id = R.id.tagsText;
      TextView tagsText = ViewBindings.findChildViewById(rootView, id);
      if (tagsText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemTeathVideoMooreBinding((LinearLayout) rootView, despText, icImage, image,
          peopText, tagsText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
