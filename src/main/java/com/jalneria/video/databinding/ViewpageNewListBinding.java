/*
 * Holds typed references to the root LinearLayout of the viewpage_new_list layout and to thirteen
 * views inside it, so callers reach them without repeated ID lookups. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up each ID in a fixed order and constructs
 * the holder only when every lookup succeeds. A caller can also call bind directly on a tree
 * already inflated from this layout. All fields are final, so a holder keeps pointing at the same
 * views for its whole life.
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

public final class ViewpageNewListBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView flagsRecview;

  @NonNull
  public final SmartRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final RecyclerView moreRecyview;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final LinearLayout newLayout;

  @NonNull
  public final RecyclerView newRecyview;

  @NonNull
  public final TextView newText;

  @NonNull
  public final LinearLayout pushLayout;

  @NonNull
  public final TextView pushText;

  @NonNull
  public final ViewPager2 pushviewPage;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null.
   */
  private ViewpageNewListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView flagsRecview, @NonNull SmartRefreshLayout mSwipeRefreshLayout,
      @NonNull LinearLayout moreLayout, @NonNull RecyclerView moreRecyview,
      @NonNull TextView moreText, @NonNull LinearLayout newLayout,
      @NonNull RecyclerView newRecyview, @NonNull TextView newText,
      @NonNull LinearLayout pushLayout, @NonNull TextView pushText,
      @NonNull ViewPager2 pushviewPage, @NonNull NestedScrollView scrollview,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.flagsRecview = flagsRecview;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.moreLayout = moreLayout;
    this.moreRecyview = moreRecyview;
    this.moreText = moreText;
    this.newLayout = newLayout;
    this.newRecyview = newRecyview;
    this.newText = newText;
    this.pushLayout = pushLayout;
    this.pushText = pushText;
    this.pushviewPage = pushviewPage;
    this.scrollview = scrollview;
    this.titleLayout = titleLayout;
  }

  /**
   * Returns the root with its concrete LinearLayout type, so callers need no cast to use
   * LinearLayout methods on it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpageNewListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build the root's layout params for; the
    // caller adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpageNewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return the
    // parent instead of the layout root. The parent is still passed so the root's layout params
    // are built for that container.
    View root = inflater.inflate(R.layout.viewpage_new_list, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpageNewListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the ID that was not found. Falling through to the return means all thirteen lookups
    // succeeded.
    missingId: {
      // The order runs from flagsRecview to titleLayout. If several views are absent, only the
      // first in this order is reported.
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

      id = R.id.moreLayout;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.moreRecyview;
      RecyclerView moreRecyview = ViewBindings.findChildViewById(rootView, id);
      if (moreRecyview == null) {
        break missingId;
      }

      id = R.id.moreText;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.newLayout;
      LinearLayout newLayout = ViewBindings.findChildViewById(rootView, id);
      if (newLayout == null) {
        break missingId;
      }

      id = R.id.newRecyview;
      RecyclerView newRecyview = ViewBindings.findChildViewById(rootView, id);
      if (newRecyview == null) {
        break missingId;
      }

      id = R.id.newText;
      TextView newText = ViewBindings.findChildViewById(rootView, id);
      if (newText == null) {
        break missingId;
      }

      id = R.id.pushLayout;
      LinearLayout pushLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushLayout == null) {
        break missingId;
      }

      id = R.id.pushText;
      TextView pushText = ViewBindings.findChildViewById(rootView, id);
      if (pushText == null) {
        break missingId;
      }

      id = R.id.pushviewPage;
      ViewPager2 pushviewPage = ViewBindings.findChildViewById(rootView, id);
      if (pushviewPage == null) {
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

      // The cast throws ClassCastException if rootView is not a LinearLayout. It runs only after
      // every child lookup has succeeded.
      return new ViewpageNewListBinding((LinearLayout) rootView, flagsRecview, mSwipeRefreshLayout,
          moreLayout, moreRecyview, moreText, newLayout, newRecyview, newText, pushLayout, pushText,
          pushviewPage, scrollview, titleLayout);
    }
    // getResourceName gives the ID in package:type/entry form, for example something like
    // package:id/moreText when moreText was the missing view. It throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
