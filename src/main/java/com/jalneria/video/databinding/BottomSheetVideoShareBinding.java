/*
 * Gives typed access to the bottom_sheet_video_share layout: a ConstraintLayout root, iconClose,
 * and two LinearLayouts, layoutPyq and layoutWx. inflate builds the tree and always delegates to
 * bind, which finds the three children by ID in a fixed order. The first missing one aborts with a
 * NullPointerException naming its resource, so a returned binding never holds a null field.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;
import com.jalneria.video.weight.IconFontTextView;

public final class BottomSheetVideoShareBinding implements ViewBinding {
   @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconFontTextView iconClose;

  @NonNull
  public final LinearLayout layoutPyq;

  @NonNull
  public final LinearLayout layoutWx;

  private BottomSheetVideoShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconFontTextView iconClose, @NonNull LinearLayout layoutPyq,
      @NonNull LinearLayout layoutWx) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.layoutPyq = layoutPyq;
    this.layoutWx = layoutWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVideoShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_video_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVideoShareBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces a chain of nested ifs: any failed lookup breaks straight to the
    // error path below, with id left on that view's ID.
    missingId: {
      id = R.id.icon_close;
      IconFontTextView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.layout_pyq;
      LinearLayout layoutPyq = ViewBindings.findChildViewById(rootView, id);
      if (layoutPyq == null) {
        break missingId;
      }

      id = R.id.layout_wx;
      LinearLayout layoutWx = ViewBindings.findChildViewById(rootView, id);
      if (layoutWx == null) {
        break missingId;
      }

      // All three views were found; casting the root fails with ClassCastException if bind was
      // given something other than a ConstraintLayout.
      return new BottomSheetVideoShareBinding((ConstraintLayout) rootView, iconClose, layoutPyq,
          layoutWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
