/*
 * Binds the view_pay_vip layout: a LinearLayout root and twelve required children, made up of
 * image views, text views, LinearLayouts and one RecyclerView. Each is exposed as a public final
 * field. inflate builds the tree, optionally adds it to a parent, then calls bind. bind fetches
 * each child by id in field order and builds the instance only when all twelve are found.
 * Otherwise it throws NullPointerException naming the first missing id.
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

public final class ViewPayVipBinding implements ViewBinding {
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
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout layoutPayType;

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final TextView vipAgreeText;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final ImageView wxImage;

  @NonNull
  public final LinearLayout wxLayout;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * a non-null view.
   */
  private ViewPayVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView agreeBtn,
      @NonNull ImageView aliImage, @NonNull LinearLayout aliLayout, @NonNull TextView autoText,
      @NonNull TextView buyBtn, @NonNull ImageView closeImage,
      @NonNull LinearLayout layoutPayType, @NonNull RecyclerView recyView,
      @NonNull TextView vipAgreeText, @NonNull ImageView vipImage, @NonNull ImageView wxImage,
      @NonNull LinearLayout wxLayout) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.aliImage = aliImage;
    this.aliLayout = aliLayout;
    this.autoText = autoText;
    this.buyBtn = buyBtn;
    this.closeImage = closeImage;
    this.layoutPayType = layoutPayType;
    this.recyView = recyView;
    this.vipAgreeText = vipAgreeText;
    this.vipImage = vipImage;
    this.wxImage = wxImage;
    this.wxLayout = wxLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only contributes layout params, and the returned view is the
    // LinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.view_pay_vip, parent, false);
    // Callers passing attachToParent true must also pass a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayVipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so after a break it holds the first id that came back
    // null. For example, if vipImage and wxLayout are both missing, the loop stops at vipImage,
    // never reaches wxLayout, and the message names vipImage.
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

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.layoutPayType;
      LinearLayout layoutPayType = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayType == null) {
        break missingId;
      }

      id = R.id.recyView;
      // findChildViewById is generic, and the type is taken from the variable. A view of another
      // class under recyView is therefore not treated as missing; it fails here with
      // ClassCastException.
      RecyclerView recyView = ViewBindings.findChildViewById(rootView, id);
      if (recyView == null) {
        break missingId;
      }

      id = R.id.vipAgreeText;
      TextView vipAgreeText = ViewBindings.findChildViewById(rootView, id);
      if (vipAgreeText == null) {
        break missingId;
      }

      id = R.id.vipImage;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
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

      // All twelve lookups have passed at this point. The root cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new ViewPayVipBinding((LinearLayout) rootView, agreeBtn, aliImage, aliLayout, autoText,
          buyBtn, closeImage, layoutPayType, recyView, vipAgreeText, vipImage, wxImage, wxLayout);
    }
    // Runs only after a break. It converts the integer in id into a resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
