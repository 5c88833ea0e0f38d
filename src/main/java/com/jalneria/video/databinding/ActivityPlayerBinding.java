/*
 * Builds a typed holder for the views of the activity_player layout. inflate turns the layout into
 * a view tree, bind pulls seven required children out of it by ID, and the private constructor
 * stores them in public final fields next to a ConstraintLayout root. Both inflate overloads end
 * in bind, so every instance comes from a bind call that found every view. A missing view makes
 * bind throw rather than return a partly filled holder, so callers can read the fields without
 * null checks.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout frameVip;

  @NonNull
  public final RelativeLayout layoutVip;

  @NonNull
  public final RelativeLayout layoutVipOpen;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvVipTime;

  private ActivityPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout frameVip, @NonNull RelativeLayout layoutVip,
      @NonNull RelativeLayout layoutVipOpen, @NonNull TextView tvOpen, @NonNull TextView tvVipTime) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.fragmentContainer = fragmentContainer;
    this.frameVip = frameVip;
    this.layoutVip = layoutVip;
    this.layoutVipOpen = layoutVipOpen;
    this.tvOpen = tvOpen;
    this.tvVipTime = tvVipTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root comes back detached and without layout params taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. The parent only supplies layout
    // params, and the view is added by hand below, so bind still receives the inflated root rather
    // than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent. The one-argument overload never takes this
      // branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so a break out of this labeled block leaves
    // id on the first view that was not found. The checks run in a fixed order and stop at the
    // first miss.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.frame_vip;
      FrameLayout frameVip = ViewBindings.findChildViewById(rootView, id);
      if (frameVip == null) {
        break missingId;
      }

      id = R.id.layout_vip;
      RelativeLayout layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.layout_vip_open;
      RelativeLayout layoutVipOpen = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipOpen == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_vip_time;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      // The cast is reached only after all seven lookups succeed. It throws ClassCastException if
      // the passed root is not a ConstraintLayout.
      return new ActivityPlayerBinding((ConstraintLayout) rootView, adContainer, fragmentContainer,
          frameVip, layoutVip, layoutVipOpen, tvOpen, tvVipTime);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing
    // frame_vip is reported as ...:id/frame_vip rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
