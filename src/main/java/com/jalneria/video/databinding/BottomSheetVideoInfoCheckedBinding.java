/*
 * Gives typed access to the fifteen views of the bottom_sheet_video_info_checked layout through
 * public final fields. The inflate overloads inflate that layout and hand its root to bind, and
 * bind may also be used on a root inflated by other code. bind checks the views one by one in a
 * fixed order. The binding exists only if all of them are found; otherwise the first missing id is
 * named in a NullPointerException.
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

public final class BottomSheetVideoInfoCheckedBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it. A layout whose top element is
   * another type fails with ClassCastException in bind.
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

  /**
   * Only bind calls this constructor, after confirming that none of the views is null, so every
   * field is set once and never reassigned.
   */
  private BottomSheetVideoInfoCheckedBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Inflates with no parent and no attach. The root keeps no layout params from its XML until
   * someone adds it to a parent.
   */
  @NonNull
  public static BottomSheetVideoInfoCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since it is used for addView without a
   * check.
   */
  @NonNull
  public static BottomSheetVideoInfoCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the call returns the layout root itself; with true it would
    // return parent. A given parent still provides the right layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_video_info_checked, parent, false);
    if (attachToParent) {
      // Adding the root here precedes bind, so if bind then throws for a missing view, the root
      // stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout. Each view is searched under rootView, and an
   * absent one makes findChildViewById return null.
   */
  @NonNull
  public static BottomSheetVideoInfoCheckedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A failed check breaks out of this labelled block with id still set to the view that was not
    // found.
    missingId: {
      // Only the first absent view in this order is reported. For example, if layout_tops and
      // tv_type_d are both missing, the message names layout_tops and the later lookups are
      // skipped.
      id = R.id.iv_cover_d;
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

      // Every lookup above succeeded by this point. The cast still throws if the root is not a
      // ConstraintLayout.
      return new BottomSheetVideoInfoCheckedBinding((ConstraintLayout) rootView, ivCoverD,
          layoutEpisodeF, layoutEpisodeSumF, layoutTops, reLayoutEpisodeInfo, reLayoutEpisodeSum,
          recyclerViewInfo, tvEpisode1F, tvEpisode2F, tvEpisodeInfo, tvFollowF, tvFreeD, tvTitleD,
          tvTypeD, viewPager2);
    }
    // Gives the id's full name as package, type and entry, so the message points to the view in
    // the layout file instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure. A caller either gets all fields set or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
