/*
 * Gives typed access to the item_vip_privilege_dialog layout: a ConstraintLayout root holding an
 * icon ImageView and two TextViews, remake and text. It uses the same icon and text ids as the
 * item_vip_privilege binding but inflates a different layout resource. inflate passes the inflated
 * view to bind, which checks all three ids before building the binding.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ItemVipPrivilegeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView remake;

  @NonNull
  public final TextView text;

  /**
   * Private so that every instance passes through bind's lookups.
   */
  private ItemVipPrivilegeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView remake, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.remake = remake;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPrivilegeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams are made for the inflated root.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ItemVipPrivilegeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_privilege_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks icon, remake, then text. A root of another type fails at the cast in the return with
   * ClassCastException.
   */
  @NonNull
  public static ItemVipPrivilegeDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it below.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.remake;
      TextView remake = ViewBindings.findChildViewById(rootView, id);
      if (remake == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemVipPrivilegeDialogBinding((ConstraintLayout) rootView, icon, remake, text);
    }
    // Example: if icon is found but remake is not, id holds R.id.remake, and the message shows a
    // name of the form package:id/remake.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
