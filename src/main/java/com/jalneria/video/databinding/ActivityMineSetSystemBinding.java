/*
 * Holds typed references to the views of the activity_mine_set_system layout, so callers can reach
 * them without doing their own id lookups. Both inflate overloads turn the layout resource into a
 * view tree and hand its root to bind. bind looks up each required child by id in a fixed order
 * and builds the binding only when all nineteen are found. Every view field is final and set once
 * by the private constructor, so an instance does not change after bind returns. Callers read the
 * views through the public fields and get the top-level RelativeLayout from getRoot.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ActivityMineSetSystemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root it is given to
   * RelativeLayout, so this field never holds any other layout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout accusLayout;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final View adview;

  @NonNull
  public final TextView cacheSizeText;

  @NonNull
  public final LinearLayout contLayout;

  @NonNull
  public final View contview;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutCache;

  @NonNull
  public final TextView layoutLogout;

  @NonNull
  public final LinearLayout logoutLayout;

  @NonNull
  public final LinearLayout mineSetxitongLy;

  @NonNull
  public final LinearLayout mineSetxitongLy1;

  @NonNull
  public final ImageView setxitongImgTeenager;

  @NonNull
  public final Switch switchGg;

  @NonNull
  public final Switch switchNr;

  @NonNull
  public final LinearLayout teenlayout;

  @NonNull
  public final View teenview;

  @NonNull
  public final TextView versionText;

  /**
   * Private, so instances come only from bind, either directly or through inflate. It stores each
   * argument without checking, because bind has already stopped on any null lookup.
   */
  private ActivityMineSetSystemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout accusLayout, @NonNull LinearLayout adLayout, @NonNull View adview,
      @NonNull TextView cacheSizeText, @NonNull LinearLayout contLayout, @NonNull View contview,
      @NonNull ImageView iconBack, @NonNull LinearLayout layoutAbout,
      @NonNull LinearLayout layoutCache, @NonNull TextView layoutLogout,
      @NonNull LinearLayout logoutLayout, @NonNull LinearLayout mineSetxitongLy,
      @NonNull LinearLayout mineSetxitongLy1, @NonNull ImageView setxitongImgTeenager,
      @NonNull Switch switchGg, @NonNull Switch switchNr, @NonNull LinearLayout teenlayout,
      @NonNull View teenview, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.accusLayout = accusLayout;
    this.adLayout = adLayout;
    this.adview = adview;
    this.cacheSizeText = cacheSizeText;
    this.contLayout = contLayout;
    this.contview = contview;
    this.iconBack = iconBack;
    this.layoutAbout = layoutAbout;
    this.layoutCache = layoutCache;
    this.layoutLogout = layoutLogout;
    this.logoutLayout = logoutLayout;
    this.mineSetxitongLy = mineSetxitongLy;
    this.mineSetxitongLy1 = mineSetxitongLy1;
    this.setxitongImgTeenager = setxitongImgTeenager;
    this.switchGg = switchGg;
    this.switchNr = switchNr;
    this.teenlayout = teenlayout;
    this.teenview = teenview;
    this.versionText = versionText;
  }

  /**
   * Returns the exact view that was passed to bind, already narrowed to RelativeLayout by the
   * return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no LayoutParams from a container. Use the
   * three-argument form when the view will be placed in a ViewGroup.
   */
  @NonNull
  public static ActivityMineSetSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineSetSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build LayoutParams that suit
    // parent, while leaving attachment to the next step, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_mine_set_system, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMineSetSystemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // A labeled block replaces a chain of nested ifs: each lookup that returns null breaks out
    // early, and only a pass through all nineteen checks reaches the return.
    missingId: {
      // The order of these lookups decides which id is reported when several are absent. If both
      // adview and versionText are missing, the block stops at adview and the message names it.
      id = R.id.accusLayout;
      LinearLayout accusLayout = ViewBindings.findChildViewById(rootView, id);
      if (accusLayout == null) {
        break missingId;
      }

      id = R.id.adLayout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.adview;
      View adview = ViewBindings.findChildViewById(rootView, id);
      if (adview == null) {
        break missingId;
      }

      id = R.id.cacheSizeText;
      TextView cacheSizeText = ViewBindings.findChildViewById(rootView, id);
      if (cacheSizeText == null) {
        break missingId;
      }

      id = R.id.contLayout;
      LinearLayout contLayout = ViewBindings.findChildViewById(rootView, id);
      if (contLayout == null) {
        break missingId;
      }

      id = R.id.contview;
      View contview = ViewBindings.findChildViewById(rootView, id);
      if (contview == null) {
        break missingId;
      }

      // Lookups go by the R.id name icon_back, not by the field name iconBack, so renaming the
      // field alone does not change which view is found.
      id = R.id.icon_back;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.layoutAbout;
      LinearLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layoutCache;
      LinearLayout layoutCache = ViewBindings.findChildViewById(rootView, id);
      if (layoutCache == null) {
        break missingId;
      }

      id = R.id.layoutLogout;
      TextView layoutLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.logoutLayout;
      LinearLayout logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.mine_setxitong_ly;
      LinearLayout mineSetxitongLy = ViewBindings.findChildViewById(rootView, id);
      if (mineSetxitongLy == null) {
        break missingId;
      }

      id = R.id.mine_setxitong_ly1;
      LinearLayout mineSetxitongLy1 = ViewBindings.findChildViewById(rootView, id);
      if (mineSetxitongLy1 == null) {
        break missingId;
      }

      id = R.id.setxitong_img_teenager;
      ImageView setxitongImgTeenager = ViewBindings.findChildViewById(rootView, id);
      if (setxitongImgTeenager == null) {
        break missingId;
      }

      // findChildViewById returns whatever view carries the id, and assigning it to Switch casts
      // it. A different widget class under switch_gg or switch_nr therefore fails with
      // ClassCastException.
      id = R.id.switch_gg;
      Switch switchGg = ViewBindings.findChildViewById(rootView, id);
      if (switchGg == null) {
        break missingId;
      }

      id = R.id.switch_nr;
      Switch switchNr = ViewBindings.findChildViewById(rootView, id);
      if (switchNr == null) {
        break missingId;
      }

      id = R.id.teenlayout;
      LinearLayout teenlayout = ViewBindings.findChildViewById(rootView, id);
      if (teenlayout == null) {
        break missingId;
      }

      id = R.id.teenview;
      View teenview = ViewBindings.findChildViewById(rootView, id);
      if (teenview == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. A root of another type throws
      // ClassCastException here even when every child was found.
      return new ActivityMineSetSystemBinding((RelativeLayout) rootView, accusLayout, adLayout,
          adview, cacheSizeText, contLayout, contview, iconBack, layoutAbout, layoutCache,
          layoutLogout, logoutLayout, mineSetxitongLy, mineSetxitongLy1, setxitongImgTeenager,
          switchGg, switchNr, teenlayout, teenview, versionText);
    }
    // Reached only through a break, so id holds the first absent view. getResourceName turns it
    // into package:type/entry form, for example com.jalneria.video:id/adview when adview is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported by throwing rather than by returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
