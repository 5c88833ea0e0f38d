/*
 * Binds the activity_mine_teenager_mode layout, whose root is a RelativeLayout holding a
 * container, an AppCompatButton, two images and a RadioGroup. inflate builds the view tree, and
 * bind resolves the five children in a fixed order. It returns a binding only when all five are
 * present; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ActivityMineTeenagerModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mineModeLy;

  /**
   * The view found under teenager_btn must be an AppCompatButton or a subclass. Otherwise the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton teenagerBtn;

  @NonNull
  public final ImageView teenagerImgBack;

  @NonNull
  public final ImageView teenagerImgSelect;

  @NonNull
  public final RadioGroup teenagerRadiogroup;

  private ActivityMineTeenagerModeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mineModeLy, @NonNull AppCompatButton teenagerBtn,
      @NonNull ImageView teenagerImgBack, @NonNull ImageView teenagerImgSelect,
      @NonNull RadioGroup teenagerRadiogroup) {
    this.rootView = rootView;
    this.mineModeLy = mineModeLy;
    this.teenagerBtn = teenagerBtn;
    this.teenagerImgBack = teenagerImgBack;
    this.teenagerImgSelect = teenagerImgSelect;
    this.teenagerRadiogroup = teenagerRadiogroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineTeenagerModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineTeenagerModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams from parent. The
    // addView below attaches it at most once, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_mine_teenager_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineTeenagerModeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // The lookup order is mine_mode_ly, teenager_btn, teenager_img_back, teenager_img_select,
    // teenager_radiogroup. With both image views absent, the error names teenager_img_back.
    missingId: {
      id = R.id.mine_mode_ly;
      LinearLayout mineModeLy = ViewBindings.findChildViewById(rootView, id);
      if (mineModeLy == null) {
        break missingId;
      }

      id = R.id.teenager_btn;
      AppCompatButton teenagerBtn = ViewBindings.findChildViewById(rootView, id);
      if (teenagerBtn == null) {
        break missingId;
      }

      id = R.id.teenager_img_back;
      ImageView teenagerImgBack = ViewBindings.findChildViewById(rootView, id);
      if (teenagerImgBack == null) {
        break missingId;
      }

      id = R.id.teenager_img_select;
      ImageView teenagerImgSelect = ViewBindings.findChildViewById(rootView, id);
      if (teenagerImgSelect == null) {
        break missingId;
      }

      id = R.id.teenager_radiogroup;
      RadioGroup teenagerRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (teenagerRadiogroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, even after all
      // five children were found.
      return new ActivityMineTeenagerModeBinding((RelativeLayout) rootView, mineModeLy, teenagerBtn,
          teenagerImgBack, teenagerImgSelect, teenagerRadiogroup);
    }
    // Reached only through a break, so id names the first absent view. For example, a missing
    // teenager_btn yields a name ending in id/teenager_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
