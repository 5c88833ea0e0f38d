/*
 * Wraps the activity_dj_play layout so its ConstraintLayout root and three children, one
 * FrameLayout and two LinearLayouts, are reachable through fields. inflate creates the tree and
 * delegates to bind. bind finds fl_container, layout_lock and layout_lock1 in that order and
 * throws, naming the first one that is absent.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ActivityDjPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout layoutLock;

  @NonNull
  public final LinearLayout layoutLock1;

  /**
   * Only bind constructs this, after all three lookups have succeeded.
   */
  private ActivityDjPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout layoutLock,
      @NonNull LinearLayout layoutLock1) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.layoutLock = layoutLock;
    this.layoutLock1 = layoutLock1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDjPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached, with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDjPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching, if requested, is done just below so that
    // bind receives the layout root.
    View root = inflater.inflate(R.layout.activity_dj_play, parent, false);
    // attachToParent true needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDjPlayBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    // If layout_lock were missing, fl_container resolves, the break at layout_lock fires with id
    // still set to it, and layout_lock1 is never looked up.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.layout_lock;
      LinearLayout layoutLock = ViewBindings.findChildViewById(rootView, id);
      if (layoutLock == null) {
        break missingId;
      }

      id = R.id.layout_lock1;
      LinearLayout layoutLock1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLock1 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ActivityDjPlayBinding((ConstraintLayout) rootView, flContainer, layoutLock,
          layoutLock1);
    }
    // The message carries the resource name of the ID that broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
