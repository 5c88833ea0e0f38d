/*
 * Holds the LinearLayout root of the viewpage_recomed_list layout plus two RecyclerViews and a
 * SmartRefreshLayout found inside it. inflate builds the tree and passes its root to bind. bind
 * resolves flagsRecview, mSwipeRefreshLayout and recyview in that order and builds the holder only
 * if all three exist. ViewpageRecomedListNewBinding has the same fields and lookups for a
 * different layout resource.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalneria.video.R;

public final class ViewpageRecomedListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView flagsRecview;

  @NonNull
  public final SmartRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RecyclerView recyview;

  /**
   * Private; instances come only from bind, after all three views are found.
   */
  private ViewpageRecomedListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView flagsRecview, @NonNull SmartRefreshLayout mSwipeRefreshLayout,
      @NonNull RecyclerView recyview) {
    this.rootView = rootView;
    this.flagsRecview = flagsRecview;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.recyview = recyview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpageRecomedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpageRecomedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; passing parent still lets the
    // root's layout params be built for it.
    View root = inflater.inflate(R.layout.viewpage_recomed_list, parent, false);
    // A true attachToParent requires a non-null parent; a null one throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpageRecomedListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Every check breaks to the error path with id holding the failing ID. So if both flagsRecview
    // and recyview were absent, only flagsRecview would be reported.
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

      id = R.id.recyview;
      RecyclerView recyview = ViewBindings.findChildViewById(rootView, id);
      if (recyview == null) {
        break missingId;
      }

      // Cast to LinearLayout; a root of any other type throws ClassCastException here, after the
      // lookups.
      return new ViewpageRecomedListBinding((LinearLayout) rootView, flagsRecview,
          mSwipeRefreshLayout, recyview);
    }
    // The message ends with the resource name of the first missing view, for example
    // package:id/recyview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
