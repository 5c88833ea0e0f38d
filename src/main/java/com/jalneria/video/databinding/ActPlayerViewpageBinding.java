/*
 * Binds the views of the act_player_viewpage layout into one object whose public final fields
 * reference ten child views and whose getRoot returns the ConstraintLayout root. Both inflate
 * overloads inflate the layout and pass the result to bind. bind looks up each child by ID in a
 * fixed order, then either builds the binding or throws on the first ID it cannot find. Callers
 * read views through the fields once bind has returned.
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
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalneria.video.R;

public final class ActPlayerViewpageBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, which narrows the ViewBinding return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconSpeed;

  @NonNull
  public final LinearLayout layoutLock;

  @NonNull
  public final LinearLayout layoutLockAD;

  @NonNull
  public final LinearLayout layoutLockVip;

  @NonNull
  public final LinearLayout layoutSpeed;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final SmartRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTitleTop;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so no field is
   * ever null.
   */
  private ActPlayerViewpageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconSpeed, @NonNull LinearLayout layoutLock,
      @NonNull LinearLayout layoutLockAD, @NonNull LinearLayout layoutLockVip,
      @NonNull LinearLayout layoutSpeed, @NonNull LinearLayout layoutTitle,
      @NonNull SmartRefreshLayout mSwipeRefreshLayout, @NonNull TextView tvSpeed,
      @NonNull TextView tvTitleTop, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.iconSpeed = iconSpeed;
    this.layoutLock = layoutLock;
    this.layoutLockAD = layoutLockAD;
    this.layoutLockVip = layoutLockVip;
    this.layoutSpeed = layoutSpeed;
    this.layoutTitle = layoutTitle;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.tvSpeed = tvSpeed;
    this.tvTitleTop = tvTitleTop;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPlayerViewpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller places getRoot() in the view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPlayerViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its LayoutParams are generated for the root, but attachToRoot is
    // always false here, so the returned View is the layout root and not the parent; attaching
    // happens below.
    View root = inflater.inflate(R.layout.act_player_viewpage, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent makes the next line
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPlayerViewpageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    // The labeled block lets each failed lookup jump past the return while id still holds the ID
    // that failed; if both layout_speed and tv_speed were absent, the break at layout_speed fires
    // first and that name is reported.
    missingId: {
      id = R.id.icon_speed;
      ImageView iconSpeed = ViewBindings.findChildViewById(rootView, id);
      if (iconSpeed == null) {
        break missingId;
      }

      id = R.id.layout_lock;
      LinearLayout layoutLock = ViewBindings.findChildViewById(rootView, id);
      if (layoutLock == null) {
        break missingId;
      }

      id = R.id.layoutLockAD;
      LinearLayout layoutLockAD = ViewBindings.findChildViewById(rootView, id);
      if (layoutLockAD == null) {
        break missingId;
      }

      id = R.id.layoutLockVip;
      LinearLayout layoutLockVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutLockVip == null) {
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

      id = R.id.mSwipeRefreshLayout;
      SmartRefreshLayout mSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayout == null) {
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

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActPlayerViewpageBinding((ConstraintLayout) rootView, iconSpeed, layoutLock,
          layoutLockAD, layoutLockVip, layoutSpeed, layoutTitle, mSwipeRefreshLayout, tvSpeed,
          tvTitleTop, viewPager2);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message points
    // at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
