/*
 * Maps the activity_teenage_play layout onto a holder with a ConstraintLayout root and four
 * required children, including a SmartRefreshLayout and a ViewPager2. Both inflate overloads
 * inflate without attaching, optionally add the root to a parent, and pass it to bind. bind
 * resolves the four IDs in order before constructing the holder. Any ID not found stops bind at
 * that point with a NullPointerException naming it, so no holder is built from an incomplete
 * layout.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalneria.video.R;

public final class ActivityTeenagePlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvTitleTop;

  /**
   * The binding only stores this pager; nothing in this class sets its adapter or page.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityTeenagePlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutTitle, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvTitleTop, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTitleTop = tvTitleTop;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form never attaches, so its result has no parent until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_teenage_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagePlayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run layout_title, swipeRefreshLayout, tv_title_top, then viewPager2. A layout
    // missing only the last one reports viewPager2 after the first three succeed.
    missingId: {
      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title_top;
      TextView tvTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTop == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all four lookups, so an unexpected root type is
      // detected only when every child is present.
      return new ActivityTeenagePlayBinding((ConstraintLayout) rootView, layoutTitle,
          swipeRefreshLayout, tvTitleTop, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
