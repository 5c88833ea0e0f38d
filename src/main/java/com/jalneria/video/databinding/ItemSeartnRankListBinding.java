/*
 * Binds the item_seartn_rank_list layout, a LinearLayout root whose eight children are found by
 * ID: a RoundCircleImageView, four text views, a FrameLayout called rankLayout and two plain View
 * elements. inflate builds the tree and passes it to bind. bind checks each child in turn and
 * throws on the first absent one, so a returned binding has all eight set.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;
import com.jalneria.video.weight.RoundCircleImageView;

public final class ItemSeartnRankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCircleImageView image;

  @NonNull
  public final TextView numText;

  @NonNull
  public final FrameLayout rankLayout;

  @NonNull
  public final TextView searthText;

  @NonNull
  public final TextView tagsText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as plain View, so only View methods are available without a cast, and any view class
   * under this ID passes the lookup.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private ItemSeartnRankListBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCircleImageView image, @NonNull TextView numText,
      @NonNull FrameLayout rankLayout, @NonNull TextView searthText, @NonNull TextView tagsText,
      @NonNull TextView titleText, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.image = image;
    this.numText = numText;
    this.rankLayout = rankLayout;
    this.searthText = searthText;
    this.tagsText = tagsText;
    this.titleText = titleText;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeartnRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeartnRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching is left to addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_seartn_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeartnRankListBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in this order: image, numText, rankLayout, searthText, tagsText, titleText,
    // view2, view3. A miss at any step breaks out here with id set to that step's ID, so with
    // view2 and image both missing the message names image.
    missingId: {
      id = R.id.image;
      // Declared as RoundCircleImageView, so a different view class under R.id.image fails with a
      // ClassCastException here rather than reaching the null check.
      RoundCircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.numText;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.rankLayout;
      FrameLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.searthText;
      TextView searthText = ViewBindings.findChildViewById(rootView, id);
      if (searthText == null) {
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

      id = R.id.view2;
      // The generic lookup infers View here, so this child's only type requirement is being a
      // View.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemSeartnRankListBinding((LinearLayout) rootView, image, numText, rankLayout,
          searthText, tagsText, titleText, view2, view3);
    }
    // The resource name, not the raw int, goes in the message so the missing view can be found by
    // name in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
