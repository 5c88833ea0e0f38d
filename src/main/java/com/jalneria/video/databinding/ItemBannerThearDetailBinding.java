/*
 * Binds the item_banner_thear_detail layout: a LinearLayout root with four TextViews, an ImageView
 * and a RoundCircleImageView. The inflate overloads create the views and call bind, which looks up
 * each child by id and passes them to the private constructor. The layout field is not looked up
 * but taken from the root itself, so layout and getRoot() return the same object.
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

public final class ItemBannerThearDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView flowText;

  @NonNull
  public final ImageView icImg;

  @NonNull
  public final RoundCircleImageView imageView;

  /**
   * Refers to the same LinearLayout as rootView; no separate child is looked up for it.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tagsText;

  @NonNull
  public final TextView titleTText;

  private ItemBannerThearDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView descText,
      @NonNull TextView flowText, @NonNull ImageView icImg,
      @NonNull RoundCircleImageView imageView, @NonNull LinearLayout layout,
      @NonNull TextView tagsText, @NonNull TextView titleTText) {
    this.rootView = rootView;
    this.descText = descText;
    this.flowText = flowText;
    this.icImg = icImg;
    this.imageView = imageView;
    this.layout = layout;
    this.tagsText = tagsText;
    this.titleTText = titleTText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerThearDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerThearDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the LinearLayout root that bind expects,
    // even when a parent is given.
    View root = inflater.inflate(R.layout.item_banner_thear_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerThearDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the exception below.
    int id;
    // Six of the seven fields come from id lookups, and each one stops the method at the first
    // missing child. The layout step assigns no id, so it can never be named in the missing-view
    // message.
    missingId: {
      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.flowText;
      TextView flowText = ViewBindings.findChildViewById(rootView, id);
      if (flowText == null) {
        break missingId;
      }

      id = R.id.icImg;
      ImageView icImg = ViewBindings.findChildViewById(rootView, id);
      if (icImg == null) {
        break missingId;
      }

      id = R.id.imageView;
      RoundCircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The "layout" view is the root itself.
      LinearLayout layout = (LinearLayout) rootView;

      // Because id is reassigned here, a missing tagsText is reported as tagsText, not imageView,
      // even though the layout cast runs in between.
      id = R.id.tagsText;
      TextView tagsText = ViewBindings.findChildViewById(rootView, id);
      if (tagsText == null) {
        break missingId;
      }

      id = R.id.titleTText;
      TextView titleTText = ViewBindings.findChildViewById(rootView, id);
      if (titleTText == null) {
        break missingId;
      }

      // rootView and layout both receive the same LinearLayout. The cast cannot fail here, because
      // the same cast for layout already succeeded above.
      return new ItemBannerThearDetailBinding((LinearLayout) rootView, descText, flowText, icImg,
          imageView, layout, tagsText, titleTText);
    }
    // Only the five TextView/ImageView ids can end up here; a wrong root type fails earlier with
    // ClassCastException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
