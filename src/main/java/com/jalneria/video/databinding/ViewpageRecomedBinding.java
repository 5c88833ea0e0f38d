/*
 * Holds the ConstraintLayout root of the viewpage_recomed layout plus its SmartRefreshLayout and a
 * VideoRecyclerView from the app's own UI package. bind resolves the refresh layout first and the
 * VideoRecyclerView second. It builds the holder only when both are present; otherwise it throws a
 * NullPointerException naming the first missing ID. Both inflate overloads end in that same bind
 * call.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalneria.video.R;
import com.jalneria.video.ui.playnew.VideoRecyclerView;

public final class ViewpageRecomedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final VideoRecyclerView videoRecyclerView;

  /**
   * Private so that every instance has passed bind's null checks.
   */
  private ViewpageRecomedBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout mSwipeRefreshLayout,
      @NonNull VideoRecyclerView videoRecyclerView) {
    this.rootView = rootView;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.videoRecyclerView = videoRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpageRecomedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpageRecomedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; it is added to the parent on the next
    // line, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.viewpage_recomed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpageRecomedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block is exited early on the first null lookup, with id set to the ID of the
    // view that was not found.
    missingId: {
      id = R.id.mSwipeRefreshLayout;
      SmartRefreshLayout mSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.videoRecyclerView;
      VideoRecyclerView videoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. A tree inflated from a layout with another root type
      // fails this cast even if it contains both IDs.
      return new ViewpageRecomedBinding((ConstraintLayout) rootView, mSwipeRefreshLayout,
          videoRecyclerView);
    }
    // Builds the error from the resource name of the missing ID; if the ID is not in these
    // resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
