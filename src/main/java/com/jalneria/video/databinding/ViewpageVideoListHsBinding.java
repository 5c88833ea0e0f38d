/*
 * Holds the ConstraintLayout root of the viewpage_video_list_hs layout and its ShortVideoSceneView
 * child. Callers either inflate the layout or call bind on an existing tree. bind finds the single
 * required child or throws a NullPointerException naming its ID.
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

import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.ShortVideoSceneView;
import com.jalneria.video.R;

public final class ViewpageVideoListHsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShortVideoSceneView shortVideoSceneView;

  /**
   * Private so that every instance has passed bind's lookup of the scene view.
   */
  private ViewpageVideoListHsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShortVideoSceneView shortVideoSceneView) {
    this.rootView = rootView;
    this.shortVideoSceneView = shortVideoSceneView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpageVideoListHsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpageVideoListHsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root. The parent is still
    // passed so the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.viewpage_video_list_hs, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpageVideoListHsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Breaking out of this block can only mean the shortVideoSceneView lookup returned null.
    missingId: {
      id = R.id.shortVideoSceneView;
      ShortVideoSceneView shortVideoSceneView = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoSceneView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; a FrameLayout or LinearLayout root fails this cast.
      return new ViewpageVideoListHsBinding((ConstraintLayout) rootView, shortVideoSceneView);
    }
    // The exception message carries the resource name of the missing ID rather than its numeric
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
