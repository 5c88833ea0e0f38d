/*
 * Holds the LinearLayout root of the viewpage_rank_list layout along with its flagsRecview and
 * rankRecyView lists, its SmartRefreshLayout and its ruleText label. Callers either inflate the
 * layout or call bind on an existing tree. In both cases bind checks flagsRecview,
 * mSwipeRefreshLayout, rankRecyView and ruleText in that order before building the holder. The
 * class matches ViewpageRankList1Binding view for view; only the layout resource passed to the
 * inflater differs.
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

public final class ViewpageRankListBinding implements ViewBinding {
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
   * Private; bind is the sole caller and passes only non-null views.
   */
  private ViewpageRankListBinding(@NonNull LinearLayout rootView,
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
  public static ViewpageRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpageRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned and bound. If
    // attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.viewpage_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpageRankListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A failed lookup leaves the labeled block early. id then names the view that could not be
    // found, so the error below can report it.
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

      // Reached only after all four lookups succeed. The root must be a LinearLayout, or this cast
      // throws.
      return new ViewpageRankListBinding((LinearLayout) rootView, flagsRecview, mSwipeRefreshLayout,
          rankRecyView, ruleText);
    }
    // Converts the numeric ID into its resource name, so the exception message says which view is
    // absent instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
