/*
 * Binds the views of the activity_login_main layout to typed final fields, including a nested
 * binding for one included section. The static inflate methods expand the layout and pass its root
 * to bind. bind resolves each view by id in a fixed order, turns the layoutLogin view into a
 * ViewLoginBinding on the way, and passes everything to the private constructor. A required id
 * that cannot be found ends bind with a NullPointerException naming that id.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ActivityLoginMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivBg;

  /**
   * Stored as a ViewLoginBinding built from the view with id layoutLogin, so callers reach that
   * section's views through this object instead of a plain View.
   */
  @NonNull
  public final ViewLoginBinding layoutLogin;

  @NonNull
  public final LinearLayout layoutLogo;

  @NonNull
  public final LinearLayout layoutWxLogin;

  @NonNull
  public final TextView otherLogin;

  @NonNull
  public final TextView otherText;

  @NonNull
  public final CheckBox radioBtn;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView wxLogin;

  @NonNull
  public final TextView yinsiText;

  @NonNull
  public final TextView yonghuText;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivityLoginMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivBg,
      @NonNull ViewLoginBinding layoutLogin, @NonNull LinearLayout layoutLogo,
      @NonNull LinearLayout layoutWxLogin, @NonNull TextView otherLogin, @NonNull TextView otherText,
      @NonNull CheckBox radioBtn, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView wxLogin, @NonNull TextView yinsiText, @NonNull TextView yonghuText) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivBg = ivBg;
    this.layoutLogin = layoutLogin;
    this.layoutLogo = layoutLogo;
    this.layoutWxLogin = layoutWxLogin;
    this.otherLogin = otherLogin;
    this.otherText = otherText;
    this.radioBtn = radioBtn;
    this.text1 = text1;
    this.text2 = text2;
    this.wxLogin = wxLogin;
    this.yinsiText = yinsiText;
    this.yonghuText = yonghuText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself. Attaching, when asked,
    // happens through addView on the next lines, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginMainBinding bind(@NonNull View rootView) {

    int id;
    // id is reassigned before every lookup, so after a break it holds the id that failed and the
    // code after the block can report it.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layoutLogin;
      // Looked up as a plain View because it is used only to produce the nested binding.
      View layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything ViewLoginBinding.bind throws surfaces
      // before layoutLogo and later ids are checked.
      ViewLoginBinding binding_layoutLogin = ViewLoginBinding.bind(layoutLogin);

      id = R.id.layoutLogo;
      LinearLayout layoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }

      id = R.id.layoutWxLogin;
      LinearLayout layoutWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutWxLogin == null) {
        break missingId;
      }

      id = R.id.otherLogin;
      TextView otherLogin = ViewBindings.findChildViewById(rootView, id);
      if (otherLogin == null) {
        break missingId;
      }

      id = R.id.otherText;
      TextView otherText = ViewBindings.findChildViewById(rootView, id);
      if (otherText == null) {
        break missingId;
      }

      id = R.id.radioBtn;
      CheckBox radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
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

      id = R.id.wxLogin;
      TextView wxLogin = ViewBindings.findChildViewById(rootView, id);
      if (wxLogin == null) {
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

      // All thirteen children were found; the cast of rootView to ConstraintLayout fails with
      // ClassCastException for any other root type.
      return new ActivityLoginMainBinding((ConstraintLayout) rootView, constraintLayout, ivBg,
          binding_layoutLogin, layoutLogo, layoutWxLogin, otherLogin, otherText, radioBtn, text1,
          text2, wxLogin, yinsiText, yonghuText);
    }
    // For example, a tree lacking R.id.otherLogin breaks out with id set to that value, and
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
