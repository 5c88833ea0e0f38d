/*
 * Binds the activity_guide layout, whose root is a FrameLayout, to fields for its guide_container
 * FrameLayout and versionText TextView. inflate builds the layout and passes it to bind, which
 * requires both children and throws, naming whichever is absent first.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout guideContainer;

  @NonNull
  public final TextView versionText;

  /**
   * Reached only from bind, once both children were found.
   */
  private ActivityGuideBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout guideContainer, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.guideContainer = guideContainer;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attachToRoot is false; attaching is done
    // below when asked.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    // guide_container is checked before versionText, so if both are absent the message names
    // guide_container.
    missingId: {
      id = R.id.guide_container;
      FrameLayout guideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideContainer == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Here the root must be a FrameLayout, unlike the ConstraintLayout roots of the other
      // layouts; a different type throws ClassCastException.
      return new ActivityGuideBinding((FrameLayout) rootView, guideContainer, versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
