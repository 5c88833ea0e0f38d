/*
 * Gives typed access to the layout_common_toast layout: a LinearLayout root with one TextView,
 * common_toast_msg_tv. inflate passes the inflated view to bind, which checks that single id
 * before building the binding.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class LayoutCommonToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonToastMsgTv;

  private LayoutCommonToastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonToastMsgTv) {
    this.rootView = rootView;
    this.commonToastMsgTv = commonToastMsgTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams.
   */
  @NonNull
  public static LayoutCommonToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static LayoutCommonToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is only one lookup, so common_toast_msg_tv is the only id the exception can name. A root
   * that is not a LinearLayout throws ClassCastException at the cast instead.
   */
  @NonNull
  public static LayoutCommonToastBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it below.
    int id;
    missingId: {
      id = R.id.common_toast_msg_tv;
      TextView commonToastMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (commonToastMsgTv == null) {
        break missingId;
      }

      return new LayoutCommonToastBinding((LinearLayout) rootView, commonToastMsgTv);
    }
    // Example: when the TextView is absent, the message reads Missing required view with ID:
    // followed by a name of the form package:id/common_toast_msg_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
