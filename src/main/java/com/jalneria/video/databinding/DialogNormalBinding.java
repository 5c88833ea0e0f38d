/*
 * Gives typed access to the views of the dialog_normal layout. Either inflate overload builds the
 * tree and hands its root to bind. bind looks up five children by id in a fixed order and throws
 * at the first one absent; otherwise it wraps root and children in one instance whose fields never
 * change.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DialogNormalBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  @NotNull
  public final TextView agreBtn;

  @NotNull
  public final TextView cancelBtn;

  @NotNull
  public final TextView message;

  @NotNull
  public final FrameLayout seatview;

  @NotNull
  public final TextView title;

  private DialogNormalBinding(@NotNull LinearLayout rootView, @NotNull TextView agreBtn,
      @NotNull TextView cancelBtn, @NotNull TextView message, @NotNull FrameLayout seatview,
      @NotNull TextView title) {
    this.rootView = rootView;
    this.agreBtn = agreBtn;
    this.cancelBtn = cancelBtn;
    this.message = message;
    this.seatview = seatview;
    this.title = title;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static DialogNormalBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DialogNormalBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static DialogNormalBinding bind(@NotNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view.
    missingId: {
      id = R.id.agreBtn;
      TextView agreBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.seatview;
      FrameLayout seatview = ViewBindings.findChildViewById(rootView, id);
      if (seatview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogNormalBinding((LinearLayout) rootView, agreBtn, cancelBtn, message, seatview,
          title);
    }
    // Example: a layout lacking cancelBtn passes the agreBtn check and breaks with id equal to
    // R.id.cancelBtn, so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
