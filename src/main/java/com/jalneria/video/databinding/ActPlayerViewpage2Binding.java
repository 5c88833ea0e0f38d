/*
 * Gives typed access to the act_player_viewpage2 layout: eight required children, including
 * frameLayout and the VideoRecyclerView videoRecyclerView. bind checks them in a fixed order,
 * throws NullPointerException naming the first missing id, and otherwise casts the root to
 * ConstraintLayout and builds an immutable binding. The inflate overloads differ only in whether a
 * parent supplies layout params and receives the root.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;
import com.jalneria.video.ui.playnew.VideoRecyclerView;
import com.jalneria.video.weight.IconFontTextView;

public final class ActPlayerViewpage2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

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

  @NonNull
  public final VideoRecyclerView videoRecyclerView;

  private ActPlayerViewpage2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView iconSpeed,
      @NonNull LinearLayout layoutSpeed, @NonNull LinearLayout layoutTitle,
      @NonNull IconFontTextView toBack, @NonNull TextView tvSpeed, @NonNull TextView tvTitleTop,
      @NonNull VideoRecyclerView videoRecyclerView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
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
  public static ActPlayerViewpage2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPlayerViewpage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held false so the layout root is returned; the parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.act_player_viewpage2, parent, false);
    // Manual attachment; attachToParent true with a null parent fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPlayerViewpage2Binding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the first missing
    // view in this order.
    missingId: {
      // findChildViewById looks only below the root; if rootView is not a ViewGroup, this lookup
      // fails at once and frameLayout is reported.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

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
      VideoRecyclerView videoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      // All eight children exist at this point; the root cast is the only remaining failure, a
      // ClassCastException for a non-ConstraintLayout root.
      return new ActPlayerViewpage2Binding((ConstraintLayout) rootView, frameLayout, iconSpeed,
          layoutSpeed, layoutTitle, toBack, tvSpeed, tvTitleTop, videoRecyclerView);
    }
    // The resource name, e.g. of the form package:id/videoRecyclerView, makes the message
    // readable; an id unknown to these resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
