/*
 * Binds the activity_mine_teenager_querenmima layout: four EditText fields, an AppCompatButton, a
 * back image and a LinearLayout container, all under a LinearLayout root. inflate builds the view
 * tree, and bind checks all seven children in order before calling the private constructor. As a
 * result, a returned binding never holds a null field, and any absent child ends bind with a
 * NullPointerException naming its id.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ActivityMineTeenagerQuerenmimaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mineQuerenmimaLy;

  @NonNull
  public final AppCompatButton querenmimaBtnNext;

  /**
   * querenmimaEdt1 to querenmimaEdt4 are four separate fields, each bound by its own id. bind
   * looks each one up anywhere below the root and does not check that they share a parent or
   * appear in any order on screen.
   */
  @NonNull
  public final EditText querenmimaEdt1;

  @NonNull
  public final EditText querenmimaEdt2;

  @NonNull
  public final EditText querenmimaEdt3;

  @NonNull
  public final EditText querenmimaEdt4;

  @NonNull
  public final ImageView querenmimaImgBack;

  private ActivityMineTeenagerQuerenmimaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mineQuerenmimaLy, @NonNull AppCompatButton querenmimaBtnNext,
      @NonNull EditText querenmimaEdt1, @NonNull EditText querenmimaEdt2,
      @NonNull EditText querenmimaEdt3, @NonNull EditText querenmimaEdt4,
      @NonNull ImageView querenmimaImgBack) {
    this.rootView = rootView;
    this.mineQuerenmimaLy = mineQuerenmimaLy;
    this.querenmimaBtnNext = querenmimaBtnNext;
    this.querenmimaEdt1 = querenmimaEdt1;
    this.querenmimaEdt2 = querenmimaEdt2;
    this.querenmimaEdt3 = querenmimaEdt3;
    this.querenmimaEdt4 = querenmimaEdt4;
    this.querenmimaImgBack = querenmimaImgBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineTeenagerQuerenmimaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineTeenagerQuerenmimaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams from parent. The
    // addView below then attaches it at most once, and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mine_teenager_querenmima, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineTeenagerQuerenmimaBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // Lookups stop at the first null. With querenmima_edt2 and querenmima_edt4 both absent, the
    // block stops at querenmima_edt2 and querenmima_edt4 is never looked up.
    missingId: {
      id = R.id.mine_querenmima_ly;
      LinearLayout mineQuerenmimaLy = ViewBindings.findChildViewById(rootView, id);
      if (mineQuerenmimaLy == null) {
        break missingId;
      }

      id = R.id.querenmima_btn_next;
      // The view under querenmima_btn_next must be an AppCompatButton or a subclass, or the typed
      // assignment throws ClassCastException.
      AppCompatButton querenmimaBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (querenmimaBtnNext == null) {
        break missingId;
      }

      id = R.id.querenmima_edt1;
      EditText querenmimaEdt1 = ViewBindings.findChildViewById(rootView, id);
      if (querenmimaEdt1 == null) {
        break missingId;
      }

      id = R.id.querenmima_edt2;
      EditText querenmimaEdt2 = ViewBindings.findChildViewById(rootView, id);
      if (querenmimaEdt2 == null) {
        break missingId;
      }

      id = R.id.querenmima_edt3;
      EditText querenmimaEdt3 = ViewBindings.findChildViewById(rootView, id);
      if (querenmimaEdt3 == null) {
        break missingId;
      }

      id = R.id.querenmima_edt4;
      EditText querenmimaEdt4 = ViewBindings.findChildViewById(rootView, id);
      if (querenmimaEdt4 == null) {
        break missingId;
      }

      id = R.id.querenmima_img_back;
      ImageView querenmimaImgBack = ViewBindings.findChildViewById(rootView, id);
      if (querenmimaImgBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even after all
      // seven children were found.
      return new ActivityMineTeenagerQuerenmimaBinding((LinearLayout) rootView, mineQuerenmimaLy,
          querenmimaBtnNext, querenmimaEdt1, querenmimaEdt2, querenmimaEdt3, querenmimaEdt4,
          querenmimaImgBack);
    }
    // Reached only through a break, so id holds the failed lookup. For example, a missing
    // querenmima_img_back yields a name ending in id/querenmima_img_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
