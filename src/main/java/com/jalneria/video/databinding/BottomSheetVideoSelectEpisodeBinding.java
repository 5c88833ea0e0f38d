/*
 * Wraps the episode-selection bottom sheet layout and gives typed, non-null handles to its fifteen
 * named child views plus the ConstraintLayout root. Callers enter through either inflate overload,
 * which inflates the layout and always finishes in bind; bind can also be used on a view tree
 * inflated elsewhere. bind resolves each child by ID in a fixed order. If any one is absent, it
 * stops and throws with that ID's resource name, so a returned binding always has every field set.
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
import com.jalneria.video.weight.RoundCircleImageView;

public final class BottomSheetVideoSelectEpisodeBinding implements ViewBinding {
   /**
    * Kept private and exposed only through getRoot, which returns it with its concrete
    * ConstraintLayout type.
    */
   @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCircleImageView ivCoverD;

  @NonNull
  public final LinearLayout layoutEpisodeF;

  @NonNull
  public final RecyclerView layoutEpisodeSumF;

  @NonNull
  public final LinearLayout layoutTops;

  @NonNull
  public final LinearLayout reLayoutEpisodeInfo;

  @NonNull
  public final LinearLayout reLayoutEpisodeSum;

  @NonNull
  public final RecyclerView recyclerViewInfo;

  @NonNull
  public final TextView tvEpisode1F;

  @NonNull
  public final TextView tvEpisode2F;

  @NonNull
  public final TextView tvEpisodeInfo;

  @NonNull
  public final TextView tvFollowF;

  @NonNull
  public final TextView tvFreeD;

  @NonNull
  public final TextView tvTitleD;

  @NonNull
  public final TextView tvTypeD;

  @NonNull
  public final ViewPager2 viewPager2;

  private BottomSheetVideoSelectEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCircleImageView ivCoverD, @NonNull LinearLayout layoutEpisodeF,
      @NonNull RecyclerView layoutEpisodeSumF, @NonNull LinearLayout layoutTops,
      @NonNull LinearLayout reLayoutEpisodeInfo, @NonNull LinearLayout reLayoutEpisodeSum,
      @NonNull RecyclerView recyclerViewInfo, @NonNull TextView tvEpisode1F,
      @NonNull TextView tvEpisode2F, @NonNull TextView tvEpisodeInfo, @NonNull TextView tvFollowF,
      @NonNull TextView tvFreeD, @NonNull TextView tvTitleD, @NonNull TextView tvTypeD,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivCoverD = ivCoverD;
    this.layoutEpisodeF = layoutEpisodeF;
    this.layoutEpisodeSumF = layoutEpisodeSumF;
    this.layoutTops = layoutTops;
    this.reLayoutEpisodeInfo = reLayoutEpisodeInfo;
    this.reLayoutEpisodeSum = reLayoutEpisodeSum;
    this.recyclerViewInfo = recyclerViewInfo;
    this.tvEpisode1F = tvEpisode1F;
    this.tvEpisode2F = tvEpisode2F;
    this.tvEpisodeInfo = tvEpisodeInfo;
    this.tvFollowF = tvFollowF;
    this.tvFreeD = tvFreeD;
    this.tvTitleD = tvTitleD;
    this.tvTypeD = tvTypeD;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVideoSelectEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached, so the caller has to place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetVideoSelectEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it, and
    // attaching is always left to the explicit addView below. When attachToParent is true, parent
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.bottom_sheet_video_select_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVideoSelectEpisodeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the ID whose
    // lookup failed.
    int id;
    missingId: {
      // Each step stores the ID before looking it up, which lets the code after the block report
      // exactly which view was missing. Lookups run top to bottom, so only the first missing view
      // is reported even if several are absent.
      id = R.id.iv_cover_d;
      // The lookup's return type follows the variable it is assigned to. A view that has this ID
      // but is not a RoundCircleImageView therefore fails with a ClassCastException here rather
      // than reaching the null check.
      RoundCircleImageView ivCoverD = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverD == null) {
        break missingId;
      }

      id = R.id.layout_episode_f;
      LinearLayout layoutEpisodeF = ViewBindings.findChildViewById(rootView, id);
      if (layoutEpisodeF == null) {
        break missingId;
      }

      id = R.id.layout_episode_sum_f;
      RecyclerView layoutEpisodeSumF = ViewBindings.findChildViewById(rootView, id);
      if (layoutEpisodeSumF == null) {
        break missingId;
      }

      id = R.id.layout_tops;
      LinearLayout layoutTops = ViewBindings.findChildViewById(rootView, id);
      if (layoutTops == null) {
        break missingId;
      }

      id = R.id.reLayout_episode_info;
      LinearLayout reLayoutEpisodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (reLayoutEpisodeInfo == null) {
        break missingId;
      }

      id = R.id.reLayout_episode_sum;
      LinearLayout reLayoutEpisodeSum = ViewBindings.findChildViewById(rootView, id);
      if (reLayoutEpisodeSum == null) {
        break missingId;
      }

      id = R.id.recyclerView_info;
      RecyclerView recyclerViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInfo == null) {
        break missingId;
      }

      id = R.id.tv_episode1_f;
      TextView tvEpisode1F = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode1F == null) {
        break missingId;
      }

      id = R.id.tv_episode2_f;
      TextView tvEpisode2F = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode2F == null) {
        break missingId;
      }

      id = R.id.tv_episode_info;
      TextView tvEpisodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeInfo == null) {
        break missingId;
      }

      id = R.id.tv_follow_f;
      TextView tvFollowF = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowF == null) {
        break missingId;
      }

      id = R.id.tv_free_d;
      TextView tvFreeD = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeD == null) {
        break missingId;
      }

      id = R.id.tv_title_d;
      TextView tvTitleD = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleD == null) {
        break missingId;
      }

      id = R.id.tv_type_d;
      TextView tvTypeD = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeD == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast assumes the view passed to bind
      // is a ConstraintLayout, and any other root type throws ClassCastException.
      return new BottomSheetVideoSelectEpisodeBinding((ConstraintLayout) rootView, ivCoverD,
          layoutEpisodeF, layoutEpisodeSumF, layoutTops, reLayoutEpisodeInfo, reLayoutEpisodeSum,
          recyclerViewInfo, tvEpisode1F, tvEpisode2F, tvEpisodeInfo, tvFollowF, tvFreeD, tvTitleD,
          tvTypeD, viewPager2);
    }
    // Reached only through a break. For example, if the tree has every view checked before
    // layout_tops but lacks layout_tops, id still equals R.id.layout_tops and the message ends
    // with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
