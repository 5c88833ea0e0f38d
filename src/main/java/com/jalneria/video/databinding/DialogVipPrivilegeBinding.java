/*
 * Holds typed references into the dialog_vip_privilege layout, a ConstraintLayout root with an
 * ImageView, a RecyclerView and two TextViews. The inflate overloads inflate the layout and
 * delegate to bind. bind resolves closeBtn, recyview, sureBtn and title in that order and throws
 * NullPointerException with the resource name of the first missing id; otherwise it builds the
 * instance.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DialogVipPrivilegeBinding implements ViewBinding {
  @NotNull
  private final ConstraintLayout rootView;

  @NotNull
  public final ImageView closeBtn;

  /**
   * bind stores the RecyclerView as found and sets no adapter or layout manager on it.
   */
  @NotNull
  public final RecyclerView recyview;

  @NotNull
  public final TextView sureBtn;

  @NotNull
  public final TextView title;

  private DialogVipPrivilegeBinding(@NotNull ConstraintLayout rootView,
      @NotNull ImageView closeBtn, @NotNull RecyclerView recyview, @NotNull TextView sureBtn,
      @NotNull TextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.recyview = recyview;
    this.sureBtn = sureBtn;
    this.title = title;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static DialogVipPrivilegeBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DialogVipPrivilegeBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created without attaching so bind always gets the new root; when attachToParent is true a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_vip_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static DialogVipPrivilegeBinding bind(@NotNull View rootView) {
    int id;
    // A break from any check skips the constructor call and lands at the error path with id still
    // naming the failed lookup.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.recyview;
      RecyclerView recyview = ViewBindings.findChildViewById(rootView, id);
      if (recyview == null) {
        break missingId;
      }

      id = R.id.sureBtn;
      TextView sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogVipPrivilegeBinding((ConstraintLayout) rootView, closeBtn, recyview,
          sureBtn, title);
    }
    // Example: with recyview absent, the closeBtn check passes, id is R.id.recyview, and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
