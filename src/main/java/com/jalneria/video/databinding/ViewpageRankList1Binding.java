/*
 * Holds the LinearLayout root of the viewpage_rank_list1 layout and four views inside it: two
 * RecyclerViews, a SmartRefreshLayout and a TextView. inflate builds the tree and hands its root
 * to bind. bind resolves the four IDs in order and throws on the first one that is absent. Fields,
 * IDs and lookup order are the same as in ViewpageRankListBinding; only the layout resource
 * inflated differs.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalneria.video.R;

public final class ViewpageRankList1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView flagsRecview;

  @NonNull
  public final SmartRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RecyclerView rankRecyView;

  @NonNull
  public final TextView ruleText;

  /**
   * Private so that the only way to get an instance is through bind, after every view has been
   * found.
   */
  private ViewpageRankList1Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView flagsRecview, @NonNull SmartRefreshLayout mSwipeRefreshLayout,
      @NonNull RecyclerView rankRecyView, @NonNull TextView ruleText) {
    this.rootView = rootView;
    this.flagsRecview = flagsRecview;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.rankRecyView = rankRecyView;
    this.ruleText = ruleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpageRankList1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpageRankList1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the layout root rather than the parent.
    // Attaching, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.viewpage_rank_list1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpageRankList1Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each null lookup breaks out with id set to the missing view's ID. The code after the block
    // turns that ID into a readable name for the exception.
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

      id = R.id.rankRecyView;
      RecyclerView rankRecyView = ViewBindings.findChildViewById(rootView, id);
      if (rankRecyView == null) {
        break missingId;
      }

      id = R.id.ruleText;
      TextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if bind is given a root that is not a
      // LinearLayout, even if all four IDs were found.
      return new ViewpageRankList1Binding((LinearLayout) rootView, flagsRecview, mSwipeRefreshLayout,
          rankRecyView, ruleText);
    }
    // A missing view always ends in a NullPointerException whose message carries the resource
    // name, such as package:id/ruleText if only ruleText were absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
