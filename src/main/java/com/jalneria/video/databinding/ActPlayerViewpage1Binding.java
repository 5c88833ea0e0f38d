/*
 * Gives typed access to the seven children of the act_player_viewpage1 layout, among them the
 * ViewPager2 viewPager2 and the IconFontTextView toBack. The inflate overloads only inflate the
 * layout and delegate to bind. bind reports the first missing id in a NullPointerException, and
 * otherwise casts the root to ConstraintLayout and builds the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalneria.video.R;
import com.jalneria.video.weight.IconFontTextView;

public final class ActPlayerViewpage1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconSpeed;

  @NonNull
  public final LinearLayout layoutSpeed;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final IconFontTextView toBack;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTitleTop;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActPlayerViewpage1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconSpeed, @NonNull LinearLayout layoutSpeed,
      @NonNull LinearLayout layoutTitle, @NonNull IconFontTextView toBack,
      @NonNull TextView tvSpeed, @NonNull TextView tvTitleTop, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.iconSpeed = iconSpeed;
    this.layoutSpeed = layoutSpeed;
    this.layoutTitle = layoutTitle;
    this.toBack = toBack;
    this.tvSpeed = tvSpeed;
    this.tvTitleTop = tvTitleTop;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPlayerViewpage1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPlayerViewpage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so the layout root, not the parent, comes back; attachment
    // happens below.
    View root = inflater.inflate(R.layout.act_player_viewpage1, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPlayerViewpage1Binding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // The lookups stop at the first absent view, and id then still names it; e.g. a tree lacking
    // only toBack fails with toBack's resource name.
    missingId: {
      id = R.id.icon_speed;
      ImageView iconSpeed = ViewBindings.findChildViewById(rootView, id);
      if (iconSpeed == null) {
        break missingId;
      }

      id = R.id.layout_speed;
      LinearLayout layoutSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeed == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.toBack;
      IconFontTextView toBack = ViewBindings.findChildViewById(rootView, id);
      if (toBack == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_title_top;
      TextView tvTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTop == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ActPlayerViewpage1Binding((ConstraintLayout) rootView, iconSpeed, layoutSpeed,
          layoutTitle, toBack, tvSpeed, tvTitleTop, viewPager2);
    }
    // getResourceName gives the full package:type/entry name, or throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
