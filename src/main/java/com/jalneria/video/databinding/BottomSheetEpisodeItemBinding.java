/*
 * Binds bottom_sheet_episode_item, a RelativeLayout root with two ImageViews and one TextView, to
 * typed fields. bind resolves iv_111, iv_222 and tv_111 in that order. It throws a
 * NullPointerException naming the first one not found; otherwise the returned object holds all
 * three plus the root.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class BottomSheetEpisodeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv111;

  @NonNull
  public final ImageView iv222;

  @NonNull
  public final TextView tv111;

  private BottomSheetEpisodeItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv111,
      @NonNull ImageView iv222, @NonNull TextView tv111) {
    this.rootView = rootView;
    this.iv111 = iv111;
    this.iv222 = iv222;
    this.tv111 = tv111;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params suited to that parent;
    // addView then attaches only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_episode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEpisodeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup so the message after the block always names the view
    // that failed; e.g. a missing tv_111 is reported only after both images were found.
    missingId: {
      id = R.id.iv_111;
      ImageView iv111 = ViewBindings.findChildViewById(rootView, id);
      if (iv111 == null) {
        break missingId;
      }

      id = R.id.iv_222;
      ImageView iv222 = ViewBindings.findChildViewById(rootView, id);
      if (iv222 == null) {
        break missingId;
      }

      id = R.id.tv_111;
      TextView tv111 = ViewBindings.findChildViewById(rootView, id);
      if (tv111 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new BottomSheetEpisodeItemBinding((RelativeLayout) rootView, iv111, iv222, tv111);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
