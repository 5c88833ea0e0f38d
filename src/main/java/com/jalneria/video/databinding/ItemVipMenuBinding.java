/*
 * Gives typed access to the item_vip_menu layout: a LinearLayout root, also exposed as bg, with
 * four TextViews inside it. Both inflate overloads pass the inflated view to bind. bind takes bg
 * from the root itself rather than from an id lookup, then checks the four text views in order
 * before building the binding.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ItemVipMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object getRoot returns, not a separate child view, so changes made through bg act on
   * the whole item's root.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView dayYext;

  @NonNull
  public final TextView origText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  /**
   * Private; bind supplies rootView twice, once as the root and once as bg.
   */
  private ItemVipMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView dayYext, @NonNull TextView origText, @NonNull TextView priceText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bg = bg;
    this.dayYext = dayYext;
    this.origText = origText;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes give no LayoutParams at inflation.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent for the addView call.
   */
  @NonNull
  public static ItemVipMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it below.
    int id;
    missingId: {
      // bg is not searched for by id, so it can never be reported missing. A root that is not a
      // LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout bg = (LinearLayout) rootView;
      id = R.id.dayYext;
      TextView dayYext = ViewBindings.findChildViewById(rootView, id);
      if (dayYext == null) {
        break missingId;
      }

      id = R.id.origText;
      TextView origText = ViewBindings.findChildViewById(rootView, id);
      if (origText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemVipMenuBinding((LinearLayout) rootView, bg, dayYext, origText, priceText,
          titleText);
    }
    // Example: if dayYext and origText exist but priceText does not, id is R.id.priceText when
    // this runs, giving a name of the form package:id/priceText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
