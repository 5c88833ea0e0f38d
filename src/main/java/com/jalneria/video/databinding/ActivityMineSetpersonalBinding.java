/*
 * Binds the activity_mine_setpersonal layout, whose root must be a LinearLayout. inflate turns the
 * resource into a view tree, and bind checks that all nine required children exist before wrapping
 * them. Callers then use the public fields, which include two EditText inputs and a
 * RoundCircleImageView. Every field is final once bind returns.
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
import com.jalneria.video.weight.RoundCircleImageView;

public final class ActivityMineSetpersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final LinearLayout llPhone;

  /**
   * The view found under mine_head must be a RoundCircleImageView or a subclass. Otherwise the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundCircleImageView mineHead;

  @NonNull
  public final LinearLayout mineSetxitongLy;

  @NonNull
  public final EditText nickName;

  @NonNull
  public final EditText signature;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSex;

  private ActivityMineSetpersonalBinding(@NonNull LinearLayout rootView, @NonNull TextView birthday,
      @NonNull ImageView iconBack, @NonNull LinearLayout llPhone,
      @NonNull RoundCircleImageView mineHead, @NonNull LinearLayout mineSetxitongLy,
      @NonNull EditText nickName, @NonNull EditText signature, @NonNull TextView tvSave,
      @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.iconBack = iconBack;
    this.llPhone = llPhone;
    this.mineHead = mineHead;
    this.mineSetxitongLy = mineSetxitongLy;
    this.nickName = nickName;
    this.signature = signature;
    this.tvSave = tvSave;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineSetpersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineSetpersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams from parent. The
    // explicit addView below then attaches it at most once, and it requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mine_setpersonal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineSetpersonalBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // Lookups run in the order listed, and the first null breaks out. With tv_save and tv_sex both
    // absent, the error names tv_save and tv_sex is never looked up.
    missingId: {
      id = R.id.birthday;
      TextView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.mine_head;
      RoundCircleImageView mineHead = ViewBindings.findChildViewById(rootView, id);
      if (mineHead == null) {
        break missingId;
      }

      id = R.id.mine_setxitong_ly;
      LinearLayout mineSetxitongLy = ViewBindings.findChildViewById(rootView, id);
      if (mineSetxitongLy == null) {
        break missingId;
      }

      id = R.id.nickName;
      EditText nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.signature;
      EditText signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout, even when
      // all nine children were found.
      return new ActivityMineSetpersonalBinding((LinearLayout) rootView, birthday, iconBack,
          llPhone, mineHead, mineSetxitongLy, nickName, signature, tvSave, tvSex);
    }
    // id still holds the value of the failed lookup here. For example, a missing nickName yields a
    // resource name ending in id/nickName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
