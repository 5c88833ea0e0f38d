/*
 * Binds the view_player_txplay layout: a ConstraintLayout root and seven required children. They
 * are an ImageView, two LinearLayouts, an IconFontTextView, two TextViews and a VideoPlayView.
 * inflate creates the tree and calls bind. bind looks up each child by id in field order and
 * builds the binding only when all seven are present. Otherwise it throws NullPointerException
 * naming the first id that was not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;
import com.jalneria.video.ui.play4.txplay.VideoPlayView;
import com.jalneria.video.weight.IconFontTextView;

public final class ViewPlayerTxplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconSpeed;

  @NonNull
  public final LinearLayout layoutSpeed;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final IconFontTextView toBack;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTitleTop;

  /**
   * Typed as VideoPlayView, as bind casts it, so callers reach its own methods without a cast.
   */
  @NonNull
  public final VideoPlayView videoRecyclerView;

  private ViewPlayerTxplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconSpeed, @NonNull LinearLayout layoutSpeed,
      @NonNull LinearLayout layoutTitle, @NonNull IconFontTextView toBack,
      @NonNull TextView tvSpeed, @NonNull TextView tvTitleTop,
      @NonNull VideoPlayView videoRecyclerView) {
    this.rootView = rootView;
    this.iconSpeed = iconSpeed;
    this.layoutSpeed = layoutSpeed;
    this.layoutTitle = layoutTitle;
    this.toBack = toBack;
    this.tvSpeed = tvSpeed;
    this.tvTitleTop = tvTitleTop;
    this.videoRecyclerView = videoRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerTxplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerTxplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only for layout params and returns the
    // ConstraintLayout root that bind casts.
    View root = inflater.inflate(R.layout.view_player_txplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerTxplayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids use the layout's underscore names, for example icon_speed for iconSpeed and tv_speed for
    // tvSpeed. When several are absent, the break happens at the first in this order, so
    // layout_speed would be reported before tv_speed.
    missingId: {
      id = R.id.icon_speed;
      ImageView iconSpeed = ViewBindings.findChildViewById(rootView, id);
      if (iconSpeed == null) {
        break missingId;
      }

      id = R.id.layout_speed;
      LinearLayout layoutSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeed == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.toBack;
      IconFontTextView toBack = ViewBindings.findChildViewById(rootView, id);
      if (toBack == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_title_top;
      TextView tvTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTop == null) {
        break missingId;
      }

      id = R.id.videoRecyclerView;
      // The generic lookup casts to VideoPlayView. A different view class under videoRecyclerView
      // raises ClassCastException here rather than being reported as missing.
      VideoPlayView videoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root type, even when all
      // seven children were found.
      return new ViewPlayerTxplayBinding((ConstraintLayout) rootView, iconSpeed, layoutSpeed,
          layoutTitle, toBack, tvSpeed, tvTitleTop, videoRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
