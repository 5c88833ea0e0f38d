/*
 * Holds typed references to the views of the activity_vip_code_open layout, whose root is a
 * LinearLayout. Callers either inflate the layout through inflate, which always ends in bind, or
 * pass an already inflated tree to bind. bind looks up eight child views by id and stores them in
 * final fields. An instance therefore exists only when every view was found; otherwise
 * construction fails and no view is left unset.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ActivityVipCodeOpenBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; every public field below is found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView openBtn;

  @NonNull
  public final ImageView returnBtn;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Only bind calls this, and only after all eight lookups succeeded, so no argument reaching here
   * is null.
   */
  private ActivityVipCodeOpenBinding(@NonNull LinearLayout rootView, @NonNull EditText codeEdit,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull TextView openBtn,
      @NonNull ImageView returnBtn, @NonNull LinearLayout tipLayout, @NonNull TextView tipText,
      @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.codeEdit = codeEdit;
    this.image1 = image1;
    this.image2 = image2;
    this.openBtn = openBtn;
    this.returnBtn = returnBtn;
    this.tipLayout = tipLayout;
    this.tipText = tipText;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCodeOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCodeOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, because passing true would make inflate return the parent
    // instead of this root. The parent only supplies layout params. When attachToParent is true, a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_vip_code_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCodeOpenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each search, so any break leaves it naming the absent view; e.g. if
    // codeEdit exists but image1 does not, the block exits with id equal to R.id.image1.
    missingId: {
      id = R.id.codeEdit;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.openBtn;
      TextView openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.returnBtn;
      ImageView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.tipLayout;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityVipCodeOpenBinding((LinearLayout) rootView, codeEdit, image1, image2,
          openBtn, returnBtn, tipLayout, tipText, vipIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
