/*
 * Wraps the activity_mine_teenager_setmima layout so callers reach its root LinearLayout and seven
 * required child views through final fields. Both inflate methods end in bind, and a caller
 * holding an already inflated root can call bind directly. bind resolves every child before it
 * builds the object, so an instance exists only when all seven were found.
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

public final class ActivityMineTeenagerSetmimaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mineSetmimaLy;

  @NonNull
  public final AppCompatButton setmimaBtnNext;

  @NonNull
  public final EditText setmimaEdt1;

  @NonNull
  public final EditText setmimaEdt2;

  @NonNull
  public final EditText setmimaEdt3;

  @NonNull
  public final EditText setmimaEdt4;

  @NonNull
  public final ImageView setmimaImgBack;

  /**
   * Private, so the only way to get an instance is through bind, which has already rejected a null
   * lookup for each child argument.
   */
  private ActivityMineTeenagerSetmimaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mineSetmimaLy, @NonNull AppCompatButton setmimaBtnNext,
      @NonNull EditText setmimaEdt1, @NonNull EditText setmimaEdt2, @NonNull EditText setmimaEdt3,
      @NonNull EditText setmimaEdt4, @NonNull ImageView setmimaImgBack) {
    this.rootView = rootView;
    this.mineSetmimaLy = mineSetmimaLy;
    this.setmimaBtnNext = setmimaBtnNext;
    this.setmimaEdt1 = setmimaEdt1;
    this.setmimaEdt2 = setmimaEdt2;
    this.setmimaEdt3 = setmimaEdt3;
    this.setmimaEdt4 = setmimaEdt4;
    this.setmimaImgBack = setmimaImgBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineTeenagerSetmimaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's own layout params from the XML are not applied, because
    // the inflater has no parent to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineTeenagerSetmimaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attaching is always
    // left to the addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mine_teenager_setmima, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineTeenagerSetmimaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches below rootView, not rootView itself, and a null result breaks out of
    // this block past the constructor to the throw; a view found under the right id but of another
    // class fails earlier, with a ClassCastException at its assignment.
    missingId: {
      id = R.id.mine_setmima_ly;
      LinearLayout mineSetmimaLy = ViewBindings.findChildViewById(rootView, id);
      if (mineSetmimaLy == null) {
        break missingId;
      }

      id = R.id.setmima_btn_next;
      AppCompatButton setmimaBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (setmimaBtnNext == null) {
        break missingId;
      }

      id = R.id.setmima_edt1;
      EditText setmimaEdt1 = ViewBindings.findChildViewById(rootView, id);
      if (setmimaEdt1 == null) {
        break missingId;
      }

      id = R.id.setmima_edt2;
      EditText setmimaEdt2 = ViewBindings.findChildViewById(rootView, id);
      if (setmimaEdt2 == null) {
        break missingId;
      }

      id = R.id.setmima_edt3;
      EditText setmimaEdt3 = ViewBindings.findChildViewById(rootView, id);
      if (setmimaEdt3 == null) {
        break missingId;
      }

      id = R.id.setmima_edt4;
      EditText setmimaEdt4 = ViewBindings.findChildViewById(rootView, id);
      if (setmimaEdt4 == null) {
        break missingId;
      }

      id = R.id.setmima_img_back;
      ImageView setmimaImgBack = ViewBindings.findChildViewById(rootView, id);
      if (setmimaImgBack == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMineTeenagerSetmimaBinding((LinearLayout) rootView, mineSetmimaLy,
          setmimaBtnNext, setmimaEdt1, setmimaEdt2, setmimaEdt3, setmimaEdt4, setmimaImgBack);
    }
    // id was set before each lookup, so it still names the view that was missing. For example, if
    // setmima_edt1 and setmima_edt2 are found but setmima_edt3 is not, the message ends with the
    // full resource name of setmima_edt3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
