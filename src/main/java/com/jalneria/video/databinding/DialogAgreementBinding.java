/*
 * Binds the dialog_agreement layout, whose root is a LinearLayout rather than a ConstraintLayout,
 * to ten TextView fields, including agreBtn, cancelBtn, title and message. Both inflate overloads
 * finish in bind. bind looks up the ten IDs in a fixed order and throws on the first one missing,
 * so a returned binding has every field non-null, and getRoot returns the root typed as
 * LinearLayout.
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

public final class DialogAgreementBinding implements ViewBinding {
   /**
    * The root's concrete type is LinearLayout here, and bind casts to it, so calling bind on a
    * tree with a different root type fails.
    */
   @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreBtn;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView erTongText;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView sanfangText;

  @NonNull
  public final TextView shaoNianText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView xinxiText;

  @NonNull
  public final TextView yinsiText;

  @NonNull
  public final TextView yonghuText;

  /**
   * Private; bind is the only caller and passes views only after all ten lookups succeed.
   */
  private DialogAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView agreBtn,
      @NonNull TextView cancelBtn, @NonNull TextView erTongText, @NonNull TextView message,
      @NonNull TextView sanfangText, @NonNull TextView shaoNianText, @NonNull TextView title,
      @NonNull TextView xinxiText, @NonNull TextView yinsiText, @NonNull TextView yonghuText) {
    this.rootView = rootView;
    this.agreBtn = agreBtn;
    this.cancelBtn = cancelBtn;
    this.erTongText = erTongText;
    this.message = message;
    this.sanfangText = sanfangText;
    this.shaoNianText = shaoNianText;
    this.title = title;
    this.xinxiText = xinxiText;
    this.yinsiText = yinsiText;
    this.yonghuText = yonghuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // happens via addView, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below; if, say, both title and yonghuText are absent, the break
    // comes at title and only title is reported.
    missingId: {
      // Setting id before each search is what lets the error path name the view that failed.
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

      id = R.id.erTongText;
      TextView erTongText = ViewBindings.findChildViewById(rootView, id);
      if (erTongText == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.sanfangText;
      TextView sanfangText = ViewBindings.findChildViewById(rootView, id);
      if (sanfangText == null) {
        break missingId;
      }

      id = R.id.shaoNianText;
      TextView shaoNianText = ViewBindings.findChildViewById(rootView, id);
      if (shaoNianText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.xinxiText;
      TextView xinxiText = ViewBindings.findChildViewById(rootView, id);
      if (xinxiText == null) {
        break missingId;
      }

      id = R.id.yinsiText;
      TextView yinsiText = ViewBindings.findChildViewById(rootView, id);
      if (yinsiText == null) {
        break missingId;
      }

      id = R.id.yonghuText;
      TextView yonghuText = ViewBindings.findChildViewById(rootView, id);
      if (yonghuText == null) {
        break missingId;
      }

      // The cast assumes bind received a LinearLayout root, matching this layout.
      return new DialogAgreementBinding((LinearLayout) rootView, agreBtn, cancelBtn, erTongText,
          message, sanfangText, shaoNianText, title, xinxiText, yinsiText, yonghuText);
    }
    // getResourceName yields the full resource name of the ID that broke out, and that name ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
