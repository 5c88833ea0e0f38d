/*
 * Binds the dialog_privacy_agreement layout, whose root must be a ConstraintLayout, to a Button
 * and a CheckBox. inflate creates the tree and defers to bind, which resolves both children by id
 * and throws NullPointerException naming the first id it cannot find.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DialogPrivacyAgreementBinding implements ViewBinding {
  @NotNull
  private final ConstraintLayout rootView;

  @NotNull
  public final Button btnConfirm;

  @NotNull
  public final CheckBox cbAgree;

  private DialogPrivacyAgreementBinding(@NotNull ConstraintLayout rootView,
      @NotNull Button btnConfirm, @NotNull CheckBox cbAgree) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbAgree = cbAgree;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static DialogPrivacyAgreementBinding inflate(@NotNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DialogPrivacyAgreementBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root even though attaching is
    // left off; addView is done here only on request.
    View root = inflater.inflate(R.layout.dialog_privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static DialogPrivacyAgreementBinding bind(@NotNull View rootView) {
    int id;
    // Checks btn_confirm before cb_agree, so when both are absent the message names btn_confirm.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      // Reached only once both lookups return non-null views.
      return new DialogPrivacyAgreementBinding((ConstraintLayout) rootView, btnConfirm, cbAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
