/*
 * Binds the views of the viewpage_vip_list layout to typed fields so callers can reach them
 * without repeated lookups. Both inflate overloads inflate the layout, attach it to the parent
 * only when asked, and pass the root to bind. bind looks up each of the eight child views by ID,
 * in a fixed order, and builds the binding from them. If any lookup fails, bind throws, naming the
 * resource of the first ID that was not found. The root is cast to LinearLayout, so the layout's
 * root element must be one.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalneria.video.R;

public final class ViewpageVipListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView flagsRecview;

  @NonNull
  public final SmartRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView todayText;

  @NonNull
  public final LinearLayout todaylayout;

  @NonNull
  public final ViewPager2 todayviewpage;

  private ViewpageVipListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView flagsRecview, @NonNull SmartRefreshLayout mSwipeRefreshLayout,
      @NonNull RecyclerView recyView, @NonNull NestedScrollView scrollview,
      @NonNull LinearLayout titleLayout, @NonNull TextView todayText,
      @NonNull LinearLayout todaylayout, @NonNull ViewPager2 todayviewpage) {
    this.rootView = rootView;
    this.flagsRecview = flagsRecview;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.recyView = recyView;
    this.scrollview = scrollview;
    this.titleLayout = titleLayout;
    this.todayText = todayText;
    this.todaylayout = todaylayout;
    this.todayviewpage = todayviewpage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpageVipListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpageVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and added by hand afterwards. With
    // attach set to true, inflate would return the parent instead of the layout root, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.viewpage_vip_list, parent, false);
    if (attachToParent) {
      // The parent must not be null when attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpageVipListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the code after the block can name it.
    missingId: {
      id = R.id.flagsRecview;
      RecyclerView flagsRecview = ViewBindings.findChildViewById(rootView, id);
      if (flagsRecview == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SmartRefreshLayout mSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyView;
      RecyclerView recyView = ViewBindings.findChildViewById(rootView, id);
      if (recyView == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.todayText;
      TextView todayText = ViewBindings.findChildViewById(rootView, id);
      if (todayText == null) {
        break missingId;
      }

      id = R.id.todaylayout;
      LinearLayout todaylayout = ViewBindings.findChildViewById(rootView, id);
      if (todaylayout == null) {
        break missingId;
      }

      id = R.id.todayviewpage;
      ViewPager2 todayviewpage = ViewBindings.findChildViewById(rootView, id);
      if (todayviewpage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewpageVipListBinding((LinearLayout) rootView, flagsRecview, mSwipeRefreshLayout,
          recyView, scrollview, titleLayout, todayText, todaylayout, todayviewpage);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
