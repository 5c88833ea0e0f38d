/*
 * Exposes the eight child views of the activity_edit_binge_watching layout, including a
 * RecyclerView and three TextView buttons, through one object rooted at a ConstraintLayout. Either
 * inflate overload builds the layout and calls bind. bind walks the IDs in field order and returns
 * a binding only if each one is found; otherwise it throws, naming the first missing view. Callers
 * then use the fields directly, and getRoot for the whole tree.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ActivityEditBingeWatchingBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allChooseBtn;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final TextView editBtn;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final LinearLayout returnLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout topbtnLayout;

  /**
   * Every argument comes from a successful lookup in bind, so no field is ever null once the
   * object is constructed.
   */
  private ActivityEditBingeWatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allChooseBtn, @NonNull TextView deleteBtn, @NonNull TextView editBtn,
      @NonNull LinearLayout editLayout, @NonNull RecyclerView recyView,
      @NonNull LinearLayout returnLayout, @NonNull TextView titleText,
      @NonNull LinearLayout topbtnLayout) {
    this.rootView = rootView;
    this.allChooseBtn = allChooseBtn;
    this.deleteBtn = deleteBtn;
    this.editBtn = editBtn;
    this.editLayout = editLayout;
    this.recyView = recyView;
    this.returnLayout = returnLayout;
    this.titleText = titleText;
    this.topbtnLayout = topbtnLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBingeWatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params; the
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBingeWatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the layout root rather than parent,
    // which bind requires.
    View root = inflater.inflate(R.layout.activity_edit_binge_watching, parent, false);
    // Attaching requires a non-null parent; true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBingeWatchingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    // id is updated before every lookup, so after a break it names the view that was null; for
    // example, if recyView and titleText are both missing, recyView is reported because it is
    // checked fifth and titleText seventh.
    missingId: {
      id = R.id.allChooseBtn;
      TextView allChooseBtn = ViewBindings.findChildViewById(rootView, id);
      if (allChooseBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.editBtn;
      TextView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.editLayout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.recyView;
      RecyclerView recyView = ViewBindings.findChildViewById(rootView, id);
      if (recyView == null) {
        break missingId;
      }

      id = R.id.returnLayout;
      LinearLayout returnLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topbtnLayout;
      LinearLayout topbtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (topbtnLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup but throws ClassCastException at
      // this cast.
      return new ActivityEditBingeWatchingBinding((ConstraintLayout) rootView, allChooseBtn,
          deleteBtn, editBtn, editLayout, recyView, returnLayout, titleText, topbtnLayout);
    }
    // Only reached through a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
