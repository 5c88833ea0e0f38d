/*
 * Binds the base_progress_dialog layout: a LinearLayout root holding a CircleProgressBar and a
 * message TextView. The root is exposed twice, through getRoot and as the baseProgressDialog
 * field, and both refer to the same view object. inflate always funnels into bind. bind fails with
 * the name of the first missing child.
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
import com.jalneria.video.base.CircleProgressBar;

public final class BaseProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleProgressBar baseProgressBar;

  /**
   * Same object as rootView; it is taken from the root, not looked up among children.
   */
  @NonNull
  public final LinearLayout baseProgressDialog;

  @NonNull
  public final TextView baseProgressMessage;

  private BaseProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressBar baseProgressBar, @NonNull LinearLayout baseProgressDialog,
      @NonNull TextView baseProgressMessage) {
    this.rootView = rootView;
    this.baseProgressBar = baseProgressBar;
    this.baseProgressDialog = baseProgressDialog;
    this.baseProgressMessage = baseProgressMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseProgressDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The progress bar is checked before the message, so when both are absent the error names
      // base_progress_bar.
      id = R.id.base_progress_bar;
      CircleProgressBar baseProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (baseProgressBar == null) {
        break missingId;
      }

      // Taken from the root without a search, so this field has no missing-id case. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout baseProgressDialog = (LinearLayout) rootView;

      id = R.id.base_progress_message;
      TextView baseProgressMessage = ViewBindings.findChildViewById(rootView, id);
      if (baseProgressMessage == null) {
        break missingId;
      }

      return new BaseProgressDialogBinding((LinearLayout) rootView, baseProgressBar,
          baseProgressDialog, baseProgressMessage);
    }
    // Reached only through a break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
