/*
 * Binds the view_player_error layout, which declares no child fields, so the binding only keeps
 * its ConstraintLayout root. inflate builds the tree and bind wraps it without any id lookups.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalneria.video.R;

public final class ViewPlayerErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewPlayerErrorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_player_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerErrorBinding bind(@NonNull View rootView) {
    // Casting null never throws in Java. Without this check, a null root would pass the cast and
    // be stored, so this line is what rejects a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    return new ViewPlayerErrorBinding((ConstraintLayout) rootView);
  }
}
