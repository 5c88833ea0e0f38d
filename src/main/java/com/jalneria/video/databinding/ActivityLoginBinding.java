/*
 * Holds typed references to the views of the activity_login layout, so callers need no repeated id
 * lookups. An instance comes from one of the static inflate methods or from bind. inflate expands
 * the layout, optionally adds it to a parent, then hands the root to bind. bind looks up each
 * required view by id and passes them all to the private constructor. Every field is final and set
 * once, so a binding reflects only the view tree it was created from; a new tree needs a new bind
 * call.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;
import com.jalneria.video.weight.IconFontTextView;

/**
 * Implements ViewBinding so generic code can reach the inflated tree through getRoot alone.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Top of the bound tree; kept private and exposed through getRoot with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView codeSend;

  @NonNull
  public final EditText codeText;

  /**
   * A ConstraintLayout found by id beneath the root; it is looked up separately from rootView
   * itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView otherText;

  @NonNull
  public final IconFontTextView phoneClear;

  @NonNull
  public final LinearLayout phoneLogin;

  @NonNull
  public final EditText phoneText;

  @NonNull
  public final CheckBox radioBtn;

  @NonNull
  public final ImageView returnBtn;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final LinearLayout wxlogin;

  @NonNull
  public final TextView yinsiText;

  @NonNull
  public final TextView yonghuText;

  /**
   * Private so that instances come only from bind, which passes only views it has already checked
   * for null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView codeSend,
      @NonNull EditText codeText, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout llCode, @NonNull LinearLayout llPhone, @NonNull TextView login,
      @NonNull TextView otherText, @NonNull IconFontTextView phoneClear,
      @NonNull LinearLayout phoneLogin, @NonNull EditText phoneText, @NonNull CheckBox radioBtn,
      @NonNull ImageView returnBtn, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull LinearLayout wxlogin, @NonNull TextView yinsiText, @NonNull TextView yonghuText) {
    this.rootView = rootView;
    this.codeSend = codeSend;
    this.codeText = codeText;
    this.constraintLayout = constraintLayout;
    this.llCode = llCode;
    this.llPhone = llPhone;
    this.login = login;
    this.otherText = otherText;
    this.phoneClear = phoneClear;
    this.phoneLogin = phoneLogin;
    this.phoneText = phoneText;
    this.radioBtn = radioBtn;
    this.returnBtn = returnBtn;
    this.text1 = text1;
    this.text2 = text2;
    this.wxlogin = wxlogin;
    this.yinsiText = yinsiText;
    this.yonghuText = yonghuText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than the parent. The parent still supplies layout params, and the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true a parent is required; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {

    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // naming the first view that was not found; checking stops at that first miss.
    missingId: {
      id = R.id.codeSend;
      // Yields null when no view beneath rootView carries this id, and for a required view that
      // ends the binding.
      TextView codeSend = ViewBindings.findChildViewById(rootView, id);
      if (codeSend == null) {
        break missingId;
      }

      id = R.id.codeText;
      EditText codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.otherText;
      TextView otherText = ViewBindings.findChildViewById(rootView, id);
      if (otherText == null) {
        break missingId;
      }

      id = R.id.phoneClear;
      IconFontTextView phoneClear = ViewBindings.findChildViewById(rootView, id);
      if (phoneClear == null) {
        break missingId;
      }

      id = R.id.phoneLogin;
      LinearLayout phoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (phoneLogin == null) {
        break missingId;
      }

      id = R.id.phoneText;
      EditText phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.radioBtn;
      CheckBox radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.returnBtn;
      ImageView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.wxlogin;
      LinearLayout wxlogin = ViewBindings.findChildViewById(rootView, id);
      if (wxlogin == null) {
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

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the root passed to bind is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, codeSend, codeText,
          constraintLayout, llCode, llPhone, login, otherText, phoneClear, phoneLogin, phoneText,
          radioBtn, returnBtn, text1, text2, wxlogin, yinsiText, yonghuText);
    }
    // Turns the numeric id into its resource name for the message. For example, if phoneText is
    // absent, the block breaks with id equal to R.id.phoneText, so the exception names that entry
    // rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
