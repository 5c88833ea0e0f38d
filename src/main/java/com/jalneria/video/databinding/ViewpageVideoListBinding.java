/*
 * Holds the FrameLayout root of the viewpage_video_list layout and its single TxVideViewPage
 * child. inflate builds the tree and passes its root to bind. bind looks up that child and either
 * returns the holder or throws a NullPointerException naming the missing ID.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;
import com.jalneria.video.ui.play4.playview.TxVideViewPage;

public final class ViewpageVideoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TxVideViewPage videoViewPage;

  /**
   * Private; bind is the only caller and has already checked videoViewPage for null.
   */
  private ViewpageVideoListBinding(@NonNull FrameLayout rootView,
      @NonNull TxVideViewPage videoViewPage) {
    this.rootView = rootView;
    this.videoViewPage = videoViewPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpageVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpageVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, is what bind receives. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.viewpage_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpageVideoListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // With only one lookup, breaking out of this block always means videoViewPage was not found.
    missingId: {
      id = R.id.videoViewPage;
      TxVideViewPage videoViewPage = ViewBindings.findChildViewById(rootView, id);
      if (videoViewPage == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type makes this cast throw after the lookup
      // succeeds.
      return new ViewpageVideoListBinding((FrameLayout) rootView, videoViewPage);
    }
    // getResourceName resolves the ID to its package:id/videoViewPage form for the message. It
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
