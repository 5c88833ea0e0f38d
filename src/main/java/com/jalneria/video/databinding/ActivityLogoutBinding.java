/*
 * Binds the activity_logout layout, whose root is a LinearLayout, to four typed view fields.
 * inflate expands the layout and optionally adds it to a parent before calling bind. bind finds
 * each view by id and either builds the binding or throws a NullPointerException naming the first
 * missing id.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ActivityLogoutBinding implements ViewBinding {
  /**
   * Root of the layout, typed as LinearLayout; getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView logoutBtn;

  @NonNull
  public final ImageView returnBtn;

  @NonNull
  public final TextView xieyiText;

  private ActivityLogoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkImage,
      @NonNull TextView logoutBtn, @NonNull ImageView returnBtn, @NonNull TextView xieyiText) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.logoutBtn = logoutBtn;
    this.returnBtn = returnBtn;
    this.xieyiText = xieyiText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root. Attaching happens only through addView
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutBinding bind(@NonNull View rootView) {

    int id;
    // Checks run in the order checkImage, logoutBtn, returnBtn, xieyiText. If both returnBtn and
    // xieyiText were missing, the exception would name only returnBtn, because the block is left
    // at the first miss.
    missingId: {
      id = R.id.checkImage;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      TextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.returnBtn;
      ImageView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.xieyiText;
      TextView xieyiText = ViewBindings.findChildViewById(rootView, id);
      if (xieyiText == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new ActivityLogoutBinding((LinearLayout) rootView, checkImage, logoutBtn, returnBtn,
          xieyiText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
