/*
 * Binds the view_player_play_hs layout: a FrameLayout root holding four required children. They
 * are the layout_title LinearLayout, a ShortVideoSceneView, the toBack IconFontTextView and the
 * tv_title_top TextView. Field names are camelCase forms of the ids, for example layout_title
 * becomes layoutTitle. inflate creates the tree and passes it to bind. bind resolves the children
 * in order and either builds the binding or throws for the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.ShortVideoSceneView;
import com.jalneria.video.R;
import com.jalneria.video.weight.IconFontTextView;

public final class ViewPlayerPlayHsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ShortVideoSceneView shortVideoSceneView;

  @NonNull
  public final IconFontTextView toBack;

  @NonNull
  public final TextView tvTitleTop;

  private ViewPlayerPlayHsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutTitle, @NonNull ShortVideoSceneView shortVideoSceneView,
      @NonNull IconFontTextView toBack, @NonNull TextView tvTitleTop) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.shortVideoSceneView = shortVideoSceneView;
    this.toBack = toBack;
    this.tvTitleTop = tvTitleTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerPlayHsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerPlayHsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here, so the inflater returns the FrameLayout root
    // itself. Attaching happens in the next step, and only on request.
    View root = inflater.inflate(R.layout.view_player_play_hs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerPlayHsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The message uses the resource name, not the field name. A missing R.id.tv_title_top is
    // reported under tv_title_top, not tvTitleTop. Because checks run in order, it is reported
    // only if the three earlier ids were found.
    missingId: {
      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.shortVideoSceneView;
      // The generic lookup casts to the variable's type. A view of another class stored under
      // shortVideoSceneView raises ClassCastException here instead of taking the missing-view
      // path.
      ShortVideoSceneView shortVideoSceneView = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoSceneView == null) {
        break missingId;
      }

      id = R.id.toBack;
      IconFontTextView toBack = ViewBindings.findChildViewById(rootView, id);
      if (toBack == null) {
        break missingId;
      }

      id = R.id.tv_title_top;
      TextView tvTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTop == null) {
        break missingId;
      }

      // The FrameLayout cast also throws ClassCastException when bind is given a root of a
      // different type.
      return new ViewPlayerPlayHsBinding((FrameLayout) rootView, layoutTitle, shortVideoSceneView,
          toBack, tvTitleTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
