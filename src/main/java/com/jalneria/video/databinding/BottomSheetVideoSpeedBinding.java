/*
 * Binds the bottom_sheet_video_speed layout, which needs only two named children, iconClose and a
 * RadioGroup, under a ConstraintLayout root. Either inflate overload inflates and then calls bind.
 * bind looks up both IDs in order and throws for the first one not found, so callers can use both
 * fields without null checks.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;
import com.jalneria.video.weight.IconFontTextView;

public final class BottomSheetVideoSpeedBinding implements ViewBinding {
   @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconFontTextView iconClose;

  @NonNull
  public final RadioGroup radioGroup;

  private BottomSheetVideoSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconFontTextView iconClose, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVideoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetVideoSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_video_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVideoSpeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_close;
      IconFontTextView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      // If a view carries this ID but is not a RadioGroup, the assignment throws
      // ClassCastException instead of reaching the null check.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      return new BottomSheetVideoSpeedBinding((ConstraintLayout) rootView, iconClose, radioGroup);
    }
    // id still holds whichever lookup broke out of the block, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
