/*
 * Wraps the activity_mine_shengsu layout, which exposes no child views. The binding therefore
 * holds only its LinearLayout root, and bind does no id lookups.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalneria.video.R;

public final class ActivityMineShengsuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityMineShengsuBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineShengsuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineShengsuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_shengsu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineShengsuBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard. A null root becomes a
    // NullPointerException naming rootView rather than a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ActivityMineShengsuBinding((LinearLayout) rootView);
  }
}
