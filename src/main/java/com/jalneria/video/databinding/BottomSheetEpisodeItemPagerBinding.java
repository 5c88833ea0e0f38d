/*
 * Wraps the bottom_sheet_episode_item_pager layout, whose root is itself a RecyclerView. There are
 * no child views to look up, so bind has no missing-id path and fails only on a null or wrongly
 * typed root.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalneria.video.R;

public final class BottomSheetEpisodeItemPagerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final RecyclerView gridRecyclerView;

  private BottomSheetEpisodeItemPagerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView gridRecyclerView) {
    this.rootView = rootView;
    this.gridRecyclerView = gridRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEpisodeItemPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEpisodeItemPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_episode_item_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEpisodeItemPagerBinding bind(@NonNull View rootView) {
    // Fails early on null, before the casts below could throw a less descriptive error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RecyclerView.
    RecyclerView gridRecyclerView = (RecyclerView) rootView;

    return new BottomSheetEpisodeItemPagerBinding((RecyclerView) rootView, gridRecyclerView);
  }
}
