/*
 * Holds the FrameLayout root of the viewpage_vidos layout plus its SmartRefreshLayout and a
 * RecyclerView named recyview. inflate builds the tree and hands its root to bind. bind resolves
 * the refresh layout first, then the list, and constructs the holder only when both exist. The
 * first missing one is reported in a NullPointerException.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalneria.video.R;

public final class ViewpageVidosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RecyclerView recyview;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private ViewpageVidosBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout mSwipeRefreshLayout, @NonNull RecyclerView recyview) {
    this.rootView = rootView;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.recyview = recyview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpageVidosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpageVidosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root. If attachToParent is true,
    // the next step adds that root to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.viewpage_vidos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpageVidosBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A null lookup exits the block with id set to the missing view's ID. If both are missing,
    // only mSwipeRefreshLayout is reported, because it is checked first.
    missingId: {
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

      // The root must be a FrameLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new ViewpageVidosBinding((FrameLayout) rootView, mSwipeRefreshLayout, recyview);
    }
    // Resolves the missing ID to a name such as package:id/recyview, so the error identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
