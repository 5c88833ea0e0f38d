/*
 * Binds the activity_mine_speed layout, exposing a RadioGroup and five RadioButtons alongside a
 * back icon and a container. inflate builds the tree from the resource, and bind resolves each of
 * the eight children by id before constructing the binding, whose fields are all final. Any absent
 * child stops construction with a NullPointerException that names its id.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ActivityMineSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five buttons are separate fields. bind finds each by id anywhere below the root, so it
   * does not check that they sit inside radioGroup.
   */
  @NonNull
  public final RadioButton checkbox1;

  @NonNull
  public final RadioButton checkbox2;

  @NonNull
  public final RadioButton checkbox3;

  @NonNull
  public final RadioButton checkbox4;

  @NonNull
  public final RadioButton checkbox5;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final LinearLayout mineSetxitongLy;

  @NonNull
  public final RadioGroup radioGroup;

  private ActivityMineSpeedBinding(@NonNull LinearLayout rootView, @NonNull RadioButton checkbox1,
      @NonNull RadioButton checkbox2, @NonNull RadioButton checkbox3,
      @NonNull RadioButton checkbox4, @NonNull RadioButton checkbox5, @NonNull ImageView iconBack,
      @NonNull LinearLayout mineSetxitongLy, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.checkbox3 = checkbox3;
    this.checkbox4 = checkbox4;
    this.checkbox5 = checkbox5;
    this.iconBack = iconBack;
    this.mineSetxitongLy = mineSetxitongLy;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams from parent. The
    // addView below then attaches it once, and it needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_mine_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineSpeedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // Checks run checkbox1 through checkbox5 first, then icon_back, mine_setxitong_ly and
    // radioGroup. If checkbox3 is absent, the block stops there and the later ids are never looked
    // up.
    missingId: {
      id = R.id.checkbox1;
      RadioButton checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox2;
      RadioButton checkbox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.checkbox3;
      RadioButton checkbox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox3 == null) {
        break missingId;
      }

      id = R.id.checkbox4;
      RadioButton checkbox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox4 == null) {
        break missingId;
      }

      id = R.id.checkbox5;
      RadioButton checkbox5 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox5 == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.mine_setxitong_ly;
      LinearLayout mineSetxitongLy = ViewBindings.findChildViewById(rootView, id);
      if (mineSetxitongLy == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      // radioGroup is looked up last, so a layout missing both it and any checkbox reports the
      // checkbox.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even after all
      // eight children were found.
      return new ActivityMineSpeedBinding((LinearLayout) rootView, checkbox1, checkbox2, checkbox3,
          checkbox4, checkbox5, iconBack, mineSetxitongLy, radioGroup);
    }
    // Reached only through a break, so id is the first absent view. For example, a missing
    // radioGroup produces a name ending in id/radioGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
