/*
 * Holds direct references to the fourteen views of the act_teenage_password layout, rooted at a
 * ConstraintLayout. inflate builds the view tree from that layout and hands its root to bind. bind
 * resolves each child ID in declaration order and constructs the binding only when all of them are
 * present. After that, the public final fields give callers typed access, such as the EditText
 * et_password, without further lookups.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ActTeenagePasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot; it stays private so callers see the root only through that method, typed
   * as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  /**
   * The only EditText in this binding; every other text view here is a TextView.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout forgetPasswordLayout;

  @NonNull
  public final LinearLayout passwordContainer;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final ImageView returnBtn;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout topFrameLayout;

  @NonNull
  public final LinearLayout topLinearLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  /**
   * Private, so instances come only from bind, which passes views it has already null-checked.
   */
  private ActTeenagePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirm,
      @NonNull EditText etPassword, @NonNull LinearLayout forgetPasswordLayout,
      @NonNull LinearLayout passwordContainer, @NonNull LinearLayout passwordLayout,
      @NonNull ImageView returnBtn, @NonNull TextView tipText, @NonNull TextView title,
      @NonNull FrameLayout topFrameLayout, @NonNull LinearLayout topLinearLayout,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.etPassword = etPassword;
    this.forgetPasswordLayout = forgetPasswordLayout;
    this.passwordContainer = passwordContainer;
    this.passwordLayout = passwordLayout;
    this.returnBtn = returnBtn;
    this.tipText = tipText;
    this.title = title;
    this.topFrameLayout = topFrameLayout;
    this.topLinearLayout = topLinearLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTeenagePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without parent layout params and
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTeenagePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; with
    // true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.act_teenage_password, parent, false);
    // A true flag with a null parent fails here with NullPointerException, so a parent must be
    // passed whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTeenagePasswordBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    // Fourteen lookups run in field order, and the first null breaks out with id left on that
    // view's ID, so later views are never searched. ViewBindings.findChildViewById searches only
    // the children of rootView, so an ID that matches rootView itself is not found.
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.forgetPasswordLayout;
      LinearLayout forgetPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordLayout == null) {
        break missingId;
      }

      id = R.id.password_container;
      LinearLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.returnBtn;
      ImageView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topFrameLayout;
      FrameLayout topFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (topFrameLayout == null) {
        break missingId;
      }

      id = R.id.topLinearLayout;
      LinearLayout topLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLinearLayout == null) {
        break missingId;
      }

      // tv1 through tv4 are each required; if only tv3 is missing, tv1 and tv2 resolve, the break
      // at tv3 fires, and the message names tv3's resource.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActTeenagePasswordBinding((ConstraintLayout) rootView, confirm, etPassword,
          forgetPasswordLayout, passwordContainer, passwordLayout, returnBtn, tipText, title,
          topFrameLayout, topLinearLayout, tv1, tv2, tv3, tv4);
    }
    // Converts the failing ID to its full resource name; an ID unknown to these resources would
    // throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
