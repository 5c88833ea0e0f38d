/*
 * Binds the fifteen views of the bottom_sheet_video_info layout to typed final fields, so callers
 * reach them without their own lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind can also be called directly on a root inflated elsewhere. bind finds each
 * view by id in a fixed order and builds the binding only when every one is present. Otherwise the
 * first absent id is reported in a NullPointerException.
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

public final class BottomSheetVideoInfoBinding implements ViewBinding {
  /**
   * The root of the inflated tree. bind casts the given view to ConstraintLayout, so the layout's
   * top element must be one.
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
   * The constructor is private, so bind is the only way to get an instance, and bind has already
   * checked every argument for null.
   */
  private BottomSheetVideoInfoBinding(@NonNull ConstraintLayout rootView,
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
   * This overload has no parent, so the root's own layout attributes are not turned into layout
   * params until a caller adds it to a parent.
   */
  @NonNull
  public static BottomSheetVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView on it directly.
   */
  @NonNull
  public static BottomSheetVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than parent, which is the
    // view bind needs. A non-null parent still supplies matching layout params for the root.
    View root = inflater.inflate(R.layout.bottom_sheet_video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both branches go through bind. If a view is missing it throws, even after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView and returns null for an absent id, and that null
   * ends the lookups.
   */
  @NonNull
  public static BottomSheetVideoInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the id being searched for, so after a break it names the missing view. Views
    // already found are dropped with the block.
    missingId: {
      // The lookup order decides which id is reported when several are missing. For example, with
      // tv_episode1_f and viewPager2 both absent, the lookups stop at tv_episode1_f and viewPager2
      // is never searched.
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

      // This is reached only when all fifteen lookups found a view. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new BottomSheetVideoInfoBinding((ConstraintLayout) rootView, ivCoverD, layoutEpisodeF,
          layoutEpisodeSumF, layoutTops, reLayoutEpisodeInfo, reLayoutEpisodeSum, recyclerViewInfo,
          tvEpisode1F, tvEpisode2F, tvEpisodeInfo, tvFollowF, tvFreeD, tvTitleD, tvTypeD,
          viewPager2);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. Callers get either a binding with every field set or
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
