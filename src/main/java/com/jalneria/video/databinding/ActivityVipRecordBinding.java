/*
 * Binds the activity_vip_record layout, whose root is a FrameLayout, to typed fields for two
 * layouts, a RecyclerView, a return button and a title. inflate builds the tree and hands it to
 * bind. bind resolves each child by id in a fixed order. It either returns a fully populated
 * instance or throws, naming the first absent view.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalneria.video.R;

public final class ActivityVipRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * SmartRefreshLayout comes from the scwang refresh library; the view with this id must be of
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RecyclerView recyview;

  @NonNull
  public final ImageView returnBtn;

  @NonNull
  public final TextView title;

  private ActivityVipRecordBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull SmartRefreshLayout mSwipeRefreshLayout,
      @NonNull RecyclerView recyview, @NonNull ImageView returnBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.recyview = recyview;
    this.returnBtn = returnBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vip_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order fixes which id is reported: if both recyview and title are absent, the
    // error names recyview because it is checked first.
    missingId: {
      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SmartRefreshLayout mSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyview;
      RecyclerView recyview = ViewBindings.findChildViewById(rootView, id);
      if (recyview == null) {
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

      // The root cast assumes the layout's top element is a FrameLayout.
      return new ActivityVipRecordBinding((FrameLayout) rootView, emptyLayout, mSwipeRefreshLayout,
          recyview, returnBtn, title);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
