/*
 * Wraps the activity_rank_list layout, whose root is a FrameLayout, in a holder with six required
 * views. The inflate overloads create the view tree and hand it to bind, which looks up each view
 * by ID and only then calls the private constructor, so a holder never exists with a missing
 * field. If a view is absent, bind throws a NullPointerException naming the first absent ID.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalneria.video.R;

public final class ActivityRankListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView flagsRecview;

  @NonNull
  public final SmartRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RecyclerView rankRecyView;

  @NonNull
  public final ImageView returnBtn;

  @NonNull
  public final TextView ruleText;

  @NonNull
  public final TextView title;

  private ActivityRankListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView flagsRecview, @NonNull SmartRefreshLayout mSwipeRefreshLayout,
      @NonNull RecyclerView rankRecyView, @NonNull ImageView returnBtn, @NonNull TextView ruleText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.flagsRecview = flagsRecview;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.rankRecyView = rankRecyView;
    this.returnBtn = returnBtn;
    this.ruleText = ruleText;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout object that was passed to bind, cast but not copied.
    return rootView;
  }

  @NonNull
  public static ActivityRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is attached nowhere and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent while still returning the inflated FrameLayout itself, which bind needs for its
    // cast.
    View root = inflater.inflate(R.layout.activity_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankListBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every failed lookup jump to one shared error path below, and id is updated
    // before each lookup so that path knows which view was missing. If both returnBtn and title
    // are absent, only returnBtn is reported, since the lookups stop at the first null.
    missingId: {
      id = R.id.flagsRecview;
      RecyclerView flagsRecview = ViewBindings.findChildViewById(rootView, id);
      if (flagsRecview == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SmartRefreshLayout mSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rankRecyView;
      RecyclerView rankRecyView = ViewBindings.findChildViewById(rootView, id);
      if (rankRecyView == null) {
        break missingId;
      }

      id = R.id.returnBtn;
      ImageView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.ruleText;
      TextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments are positional in constructor order. flagsRecview and rankRecyView share a type,
      // so swapping them here would still compile but would bind each to the other's field.
      return new ActivityRankListBinding((FrameLayout) rootView, flagsRecview,
          mSwipeRefreshLayout, rankRecyView, returnBtn, ruleText, title);
    }
    // Reached only through a break, so id always holds one of the six IDs tried above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
