/*
 * Provides typed, non-null access to four views of the activity_thear_video_more layout beneath a
 * FrameLayout root: a SmartRefreshLayout, a RecyclerView, an ImageView and a TextView. inflate
 * produces the view tree, and bind looks up each ID in turn, constructing the holder only once all
 * four are found. When an ID is missing, bind converts it to its resource name and throws
 * NullPointerException, so a caller gets either a complete holder or an exception.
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

public final class ActivityThearVideoMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RecyclerView recyview;

  @NonNull
  public final ImageView returnBtn;

  @NonNull
  public final TextView title;

  private ActivityThearVideoMoreBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout mSwipeRefreshLayout, @NonNull RecyclerView recyview,
      @NonNull ImageView returnBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.recyview = recyview;
    this.returnBtn = returnBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityThearVideoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThearVideoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent to the inflater only for layout params. attachToRoot is false, so the inflated
    // FrameLayout, not the parent, is returned and can go to bind.
    View root = inflater.inflate(R.layout.activity_thear_video_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThearVideoMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so with both recyview and title missing, the error
    // names recyview, the earlier of the two.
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

      id = R.id.returnBtn;
      ImageView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four children are found before this cast, so a root that is not a FrameLayout throws
      // ClassCastException only once the IDs check out.
      return new ActivityThearVideoMoreBinding((FrameLayout) rootView, mSwipeRefreshLayout,
          recyview, returnBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
