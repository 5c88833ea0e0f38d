/*
 * Wraps the activity_mine_vipopen layout, exposing its root LinearLayout and twenty required child
 * views, among them two RecyclerViews, as non-null final fields. The flow matches the other
 * bindings here: either inflate method inflates the layout and hands the root to bind, or a caller
 * passes an existing root to bind directly. bind looks up every child in a fixed order and builds
 * the instance only after all twenty are found. The first missing id stops the lookup and becomes
 * a NullPointerException that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ActivityMineVipopenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView agreeBtn;

  @NonNull
  public final ImageView aliImage;

  @NonNull
  public final LinearLayout aliLayout;

  @NonNull
  public final TextView autoText;

  @NonNull
  public final TextView buyBtn;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView privaRecyview;

  @NonNull
  public final ImageView recordBtn;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final ImageView returnBtn;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final TextView tipText;

  /**
   * Declared as plain View, so any view class carrying this id satisfies bind; code that needs a
   * subclass must cast it itself.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView vipAgreeText;

  @NonNull
  public final LinearLayout vipCodeLayout;

  @NonNull
  public final TextView vipText;

  @NonNull
  public final ImageView wxImage;

  @NonNull
  public final LinearLayout wxLayout;

  /**
   * Private, so instances come only from bind, and each child argument has already passed that
   * method's null check.
   */
  private ActivityMineVipopenBinding(@NonNull LinearLayout rootView, @NonNull ImageView agreeBtn,
      @NonNull ImageView aliImage, @NonNull LinearLayout aliLayout, @NonNull TextView autoText,
      @NonNull TextView buyBtn, @NonNull ImageView image, @NonNull RecyclerView privaRecyview,
      @NonNull ImageView recordBtn, @NonNull LinearLayout recordLayout,
      @NonNull RecyclerView recyView, @NonNull ImageView returnBtn, @NonNull TextView timeText,
      @NonNull LinearLayout tipLayout, @NonNull TextView tipText, @NonNull View view,
      @NonNull TextView vipAgreeText, @NonNull LinearLayout vipCodeLayout, @NonNull TextView vipText,
      @NonNull ImageView wxImage, @NonNull LinearLayout wxLayout) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.aliImage = aliImage;
    this.aliLayout = aliLayout;
    this.autoText = autoText;
    this.buyBtn = buyBtn;
    this.image = image;
    this.privaRecyview = privaRecyview;
    this.recordBtn = recordBtn;
    this.recordLayout = recordLayout;
    this.recyView = recyView;
    this.returnBtn = returnBtn;
    this.timeText = timeText;
    this.tipLayout = tipLayout;
    this.tipText = tipText;
    this.view = view;
    this.vipAgreeText = vipAgreeText;
    this.vipCodeLayout = vipCodeLayout;
    this.vipText = vipText;
    this.wxImage = wxImage;
    this.wxLayout = wxLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received, cast to LinearLayout, so it is the top view of the
    // inflated layout.
    return rootView;
  }

  @NonNull
  public static ActivityMineVipopenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout params from the XML are dropped because the
    // inflater has no parent to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineVipopenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; inflation never attaches. The addView below
    // does that, which means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mine_vipopen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineVipopenBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when the block is left early it still holds the id
    // that failed.
    int id;
    // Each lookup searches below rootView, not rootView itself, and leaves the block at the first
    // null. Because order matters when several views are absent, only the earliest missing id in
    // this sequence is reported.
    missingId: {
      id = R.id.agreeBtn;
      ImageView agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.aliImage;
      ImageView aliImage = ViewBindings.findChildViewById(rootView, id);
      if (aliImage == null) {
        break missingId;
      }

      id = R.id.aliLayout;
      LinearLayout aliLayout = ViewBindings.findChildViewById(rootView, id);
      if (aliLayout == null) {
        break missingId;
      }

      id = R.id.autoText;
      TextView autoText = ViewBindings.findChildViewById(rootView, id);
      if (autoText == null) {
        break missingId;
      }

      id = R.id.buyBtn;
      TextView buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.privaRecyview;
      RecyclerView privaRecyview = ViewBindings.findChildViewById(rootView, id);
      if (privaRecyview == null) {
        break missingId;
      }

      id = R.id.recordBtn;
      ImageView recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.recordLayout;
      LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.recyView;
      RecyclerView recyView = ViewBindings.findChildViewById(rootView, id);
      if (recyView == null) {
        break missingId;
      }

      id = R.id.returnBtn;
      ImageView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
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

      id = R.id.view;
      // Declared as View, so this lookup cannot fail on class, only on absence.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.vipAgreeText;
      TextView vipAgreeText = ViewBindings.findChildViewById(rootView, id);
      if (vipAgreeText == null) {
        break missingId;
      }

      id = R.id.vipCodeLayout;
      LinearLayout vipCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipCodeLayout == null) {
        break missingId;
      }

      id = R.id.vipText;
      TextView vipText = ViewBindings.findChildViewById(rootView, id);
      if (vipText == null) {
        break missingId;
      }

      id = R.id.wxImage;
      ImageView wxImage = ViewBindings.findChildViewById(rootView, id);
      if (wxImage == null) {
        break missingId;
      }

      id = R.id.wxLayout;
      LinearLayout wxLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; another root type throws
      // ClassCastException even when all twenty children were found.
      return new ActivityMineVipopenBinding((LinearLayout) rootView, agreeBtn, aliImage, aliLayout,
          autoText, buyBtn, image, privaRecyview, recordBtn, recordLayout, recyView, returnBtn,
          timeText, tipLayout, tipText, view, vipAgreeText, vipCodeLayout, vipText, wxImage,
          wxLayout);
    }
    // Example: if every view from agreeBtn through tipText is found but view is not, id holds
    // R.id.view, and the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
