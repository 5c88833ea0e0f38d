/*
 * Binds bottom_sheet_teenage_video_select_episode: a ConstraintLayout root holding a LinearLayout,
 * a RecyclerView, a title TextView and a ViewPager2. inflate funnels into bind. bind finds the
 * four children by id in a fixed order and builds an instance only when all are present. Otherwise
 * it throws with the readable name of the first absent id.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalneria.video.R;

public final class BottomSheetTeenageVideoSelectEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout reLayoutEpisodeSum;

  @NonNull
  public final RecyclerView recyclerViewNum;

  @NonNull
  public final TextView tvTitleD;

  @NonNull
  public final ViewPager2 viewPager2;

  private BottomSheetTeenageVideoSelectEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout reLayoutEpisodeSum, @NonNull RecyclerView recyclerViewNum,
      @NonNull TextView tvTitleD, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.reLayoutEpisodeSum = reLayoutEpisodeSum;
    this.recyclerViewNum = recyclerViewNum;
    this.tvTitleD = tvTitleD;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTeenageVideoSelectEpisodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTeenageVideoSelectEpisodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here because passing true would make inflate return the parent rather than
    // this root, which bind needs; the manual addView below covers attaching.
    View root = inflater.inflate(R.layout.bottom_sheet_teenage_video_select_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTeenageVideoSelectEpisodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block acts as a forward jump: each failed lookup breaks out with id still set.
    // E.g. a missing tv_title_d exits after reLayout_episode_sum and recyclerViewNum were found,
    // and tv_title_d is reported.
    missingId: {
      id = R.id.reLayout_episode_sum;
      LinearLayout reLayoutEpisodeSum = ViewBindings.findChildViewById(rootView, id);
      if (reLayoutEpisodeSum == null) {
        break missingId;
      }

      id = R.id.recyclerViewNum;
      RecyclerView recyclerViewNum = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNum == null) {
        break missingId;
      }

      id = R.id.tv_title_d;
      TextView tvTitleD = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleD == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; otherwise ClassCastException is
      // thrown here.
      return new BottomSheetTeenageVideoSelectEpisodeBinding((ConstraintLayout) rootView,
          reLayoutEpisodeSum, recyclerViewNum, tvTitleD, viewPager2);
    }
    // getResourceName yields the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
