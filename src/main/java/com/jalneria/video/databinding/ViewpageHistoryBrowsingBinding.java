/*
 * Binds the viewpage_history_browsing layout, a FrameLayout root, to four typed child fields with
 * the same ids, types and lookup order as ViewpageBegineBinding. Both inflate overloads inflate
 * this layout and hand its root to bind, which can also take a view inflated elsewhere. bind
 * returns a binding only when all four views are found; otherwise it throws a NullPointerException
 * naming the first id not found.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalneria.video.R;

/**
 * @noinspection ALL
 */
@SuppressWarnings({"NullableProblems", "KotlinInternalInJava"})
public final class ViewpageHistoryBrowsingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnTheater;

  @NonNull
  public final LinearLayout emptyLayout;

  // Declared as the com.scwang.smart SmartRefreshLayout, so a view of another class under this id
  // makes bind throw ClassCastException.
  @NonNull
  public final SmartRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RecyclerView recyview;

  private ViewpageHistoryBrowsingBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnTheater, @NonNull LinearLayout emptyLayout,
      @NonNull SmartRefreshLayout mSwipeRefreshLayout, @NonNull RecyclerView recyview) {
    this.rootView = rootView;
    this.btnTheater = btnTheater;
    this.emptyLayout = emptyLayout;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.recyview = recyview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpageHistoryBrowsingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and must be attached by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpageHistoryBrowsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; parent, if given, only shapes the layout params.
    View root = inflater.inflate(R.layout.viewpage_history_browsing, parent, false);
    if (attachToParent) {
      // parent must be non-null here, as addView is called on it directly.
      parent.addView(root);
    }
    // bind comes after addView, so an absent id throws with the root already attached.
    return bind(root);
  }

  @NonNull
  public static ViewpageHistoryBrowsingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each null lookup breaks to the error path below, while success returns from inside the
    // block.
    missingId: {
      id = R.id.btnTheater;
      TextView btnTheater = ViewBindings.findChildViewById(rootView, id);
      if (btnTheater == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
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

      // Only a pass that found all four views gets here; a root that is not a FrameLayout throws
      // ClassCastException at this cast.
      return new ViewpageHistoryBrowsingBinding((FrameLayout) rootView, btnTheater, emptyLayout,
          mSwipeRefreshLayout, recyview);
    }
    // If recyview is the only id not found, id holds R.id.recyview and the message ends with
    // com.jalneria.video:id/recyview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
