/*
 * Wraps the activity_my_follow layout, exposing its root RelativeLayout and eleven required
 * children as non-null final fields, among them a SmartRefreshLayout, a RecyclerView and a title
 * bar. Either inflate method inflates the layout and passes the root to bind, which is also the
 * entry point when a caller already holds an inflated root. bind checks every child before
 * building the instance, so a partly bound object never exists; a missing child ends in a
 * NullPointerException naming its id.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalneria.video.R;

public final class ActivityMyFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomAll;

  @NonNull
  public final TextView bottomDelete;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final SmartRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView returnBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleRightImage;

  @NonNull
  public final LinearLayout titleRightLayout;

  @NonNull
  public final TextView titleRightText;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private, so bind is the only source of instances; every child argument has already passed its
   * null check there.
   */
  private ActivityMyFollowBinding(@NonNull RelativeLayout rootView, @NonNull TextView bottomAll,
      @NonNull TextView bottomDelete, @NonNull LinearLayout layoutBottom,
      @NonNull SmartRefreshLayout mSwipeRefreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull ImageView returnBtn, @NonNull TextView title, @NonNull ImageView titleRightImage,
      @NonNull LinearLayout titleRightLayout, @NonNull TextView titleRightText,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.bottomAll = bottomAll;
    this.bottomDelete = bottomDelete;
    this.layoutBottom = layoutBottom;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.returnBtn = returnBtn;
    this.title = title;
    this.titleRightImage = titleRightImage;
    this.titleRightLayout = titleRightLayout;
    this.titleRightText = titleRightText;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The root is typed as RelativeLayout because bind casts the inflated root to that class.
    return rootView;
  }

  @NonNull
  public static ActivityMyFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's own layout params from the XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching is left to addView
    // below, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_my_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFollowBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after an early exit it still identifies the view that
    // was not found.
    int id;
    // Lookups run in a fixed order and search below rootView, not rootView itself. The first null
    // jumps past the constructor to the throw, and a wrong-class view fails at its assignment with
    // a ClassCastException.
    missingId: {
      id = R.id.bottomAll;
      TextView bottomAll = ViewBindings.findChildViewById(rootView, id);
      if (bottomAll == null) {
        break missingId;
      }

      id = R.id.bottomDelete;
      TextView bottomDelete = ViewBindings.findChildViewById(rootView, id);
      if (bottomDelete == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SmartRefreshLayout mSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.returnBtn;
      ImageView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Resource ids here use underscores, as in title_right_image, while the field names are
      // camel case.
      id = R.id.title_right_image;
      ImageView titleRightImage = ViewBindings.findChildViewById(rootView, id);
      if (titleRightImage == null) {
        break missingId;
      }

      id = R.id.title_right_layout;
      LinearLayout titleRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleRightLayout == null) {
        break missingId;
      }

      id = R.id.title_right_text;
      TextView titleRightText = ViewBindings.findChildViewById(rootView, id);
      if (titleRightText == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException after
      // all eleven lookups have succeeded.
      return new ActivityMyFollowBinding((RelativeLayout) rootView, bottomAll, bottomDelete,
          layoutBottom, mSwipeRefreshLayout, recyclerView, returnBtn, title, titleRightImage,
          titleRightLayout, titleRightText, tvNoData);
    }
    // Example: if bottomAll through recyclerView are found but returnBtn is not, id holds
    // R.id.returnBtn and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
