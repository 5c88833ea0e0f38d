/*
 * Wraps the view_login_type layout, exposing its LinearLayout root and the two required
 * LinearLayout children phoneLogin and wxlogin as final fields. Callers either inflate, which
 * creates the tree and then binds it, or call bind on an existing tree. bind throws before any
 * instance exists if either child is absent, so a binding never holds a null field.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ViewLoginTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout phoneLogin;

  @NonNull
  public final LinearLayout wxlogin;

  private ViewLoginTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout phoneLogin,
      @NonNull LinearLayout wxlogin) {
    this.rootView = rootView;
    this.phoneLogin = phoneLogin;
    this.wxlogin = wxlogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done separately below, so the returned
    // root is always the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.view_login_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, phoneLogin then wxlogin, and stop at the first null. If both
    // are missing, id still holds R.id.phoneLogin at the break, so the message names only
    // phoneLogin.
    missingId: {
      id = R.id.phoneLogin;
      LinearLayout phoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (phoneLogin == null) {
        break missingId;
      }

      id = R.id.wxlogin;
      LinearLayout wxlogin = ViewBindings.findChildViewById(rootView, id);
      if (wxlogin == null) {
        break missingId;
      }

      return new ViewLoginTypeBinding((LinearLayout) rootView, phoneLogin, wxlogin);
    }
    // getResourceName turns the numeric id left in id into its resource name, so the exception
    // reports a readable identifier instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
