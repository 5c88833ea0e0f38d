/*
 * Binds the four views of the bottom_sheet_video_other layout to public final fields. The inflate
 * overloads inflate the layout, optionally add it to a parent, and pass the root to bind. bind
 * looks up each view in a fixed order and throws a NullPointerException naming the first one it
 * cannot find.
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

public final class BottomSheetVideoOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout close;

  @NonNull
  public final IconFontTextView iconClose;

  @NonNull
  public final LinearLayout oneKeyLogin;

  @NonNull
  public final LinearLayout phoneLogin;

  private BottomSheetVideoOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout close, @NonNull IconFontTextView iconClose,
      @NonNull LinearLayout oneKeyLogin, @NonNull LinearLayout phoneLogin) {
    this.rootView = rootView;
    this.close = close;
    this.iconClose = iconClose;
    this.oneKeyLogin = oneKeyLogin;
    this.phoneLogin = phoneLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVideoOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetVideoOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, which bind needs, instead of parent.
    View root = inflater.inflate(R.layout.bottom_sheet_video_other, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVideoOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id keeps the id being searched, so a break leaves it on the first absent view. For example,
    // if only oneKeyLogin is missing, its name ends up in the message.
    missingId: {
      id = R.id.close;
      LinearLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.icon_close;
      IconFontTextView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.oneKeyLogin;
      LinearLayout oneKeyLogin = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyLogin == null) {
        break missingId;
      }

      id = R.id.phoneLogin;
      LinearLayout phoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (phoneLogin == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new BottomSheetVideoOtherBinding((ConstraintLayout) rootView, close, iconClose,
          oneKeyLogin, phoneLogin);
    }
    // Turns the id into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
