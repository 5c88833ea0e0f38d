/*
 * Binds the view_player_video_recomend_hs layout to typed fields, with the same twelve ids, types
 * and lookup order as ViewPlayerVideoRecomendBinding but its own layout resource. Either inflate
 * overload inflates that layout and forwards its root to bind, which can also take a view inflated
 * elsewhere. bind searches for the ids one after another and creates the binding only when every
 * one is present, so no field of a returned instance is null. On the first id not found, the
 * search stops and a NullPointerException names that id.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;
import com.jalneria.video.weight.ExpandableTextView;

/**
 * @noinspection ALL
 */
@SuppressWarnings({"NullableProblems", "KotlinInternalInJava"})
public final class ViewPlayerVideoRecomendHsBinding implements ViewBinding {
  // Becomes the ConstraintLayout cast of the view given to bind; a root of any other type throws
  // ClassCastException at that cast.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icBinge;

  @NonNull
  public final ImageView icShare;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final RelativeLayout layoutCatalogue;

  @NonNull
  public final LinearLayout layoutSeekAll;

  // Must be an ExpandableTextView in the layout; a view of another class under theater_info makes
  // the assignment in bind throw ClassCastException.
  @NonNull
  public final ExpandableTextView theaterInfo;

  @NonNull
  public final TextView tvBinge;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvTitle;

  // Reachable only through bind, which has already checked each argument for null.
  private ViewPlayerVideoRecomendHsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icBinge, @NonNull ImageView icShare, @NonNull ImageView ivLike,
      @NonNull RelativeLayout layoutCatalogue, @NonNull LinearLayout layoutSeekAll,
      @NonNull ExpandableTextView theaterInfo, @NonNull TextView tvBinge, @NonNull TextView tvFree,
      @NonNull TextView tvLike, @NonNull TextView tvSeeAll, @NonNull TextView tvSn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icBinge = icBinge;
    this.icShare = icShare;
    this.ivLike = ivLike;
    this.layoutCatalogue = layoutCatalogue;
    this.layoutSeekAll = layoutSeekAll;
    this.theaterInfo = theaterInfo;
    this.tvBinge = tvBinge;
    this.tvFree = tvFree;
    this.tvLike = tvLike;
    this.tvSeeAll = tvSeeAll;
    this.tvSn = tvSn;
    this.tvTitle = tvTitle;
  }

  // Returns the root that bind was given.
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // No parent is given, so the root has no parent-derived layout params and the caller must attach
  // getRoot() itself.
  @NonNull
  public static ViewPlayerVideoRecomendHsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // attachToRoot is fixed to false in the inflate call, and attachment is decided separately
  // below.
  @NonNull
  public static ViewPlayerVideoRecomendHsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_player_video_recomend_hs, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind comes after addView, an absent id throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewPlayerVideoRecomendHsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Any failed lookup leaves by break to the throw below; a full pass returns from inside, so
    // the code after the block runs only on failure.
    missingId: {
      id = R.id.icBinge;
      ImageView icBinge = ViewBindings.findChildViewById(rootView, id);
      if (icBinge == null) {
        break missingId;
      }

      id = R.id.icShare;
      ImageView icShare = ViewBindings.findChildViewById(rootView, id);
      if (icShare == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.layout_catalogue;
      RelativeLayout layoutCatalogue = ViewBindings.findChildViewById(rootView, id);
      if (layoutCatalogue == null) {
        break missingId;
      }

      id = R.id.layoutSeekAll;
      LinearLayout layoutSeekAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekAll == null) {
        break missingId;
      }

      id = R.id.theater_info;
      ExpandableTextView theaterInfo = ViewBindings.findChildViewById(rootView, id);
      if (theaterInfo == null) {
        break missingId;
      }

      id = R.id.tvBinge;
      TextView tvBinge = ViewBindings.findChildViewById(rootView, id);
      if (tvBinge == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_seeAll;
      TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tvSn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only once all twelve lookups have found their views.
      return new ViewPlayerVideoRecomendHsBinding((ConstraintLayout) rootView, icBinge, icShare,
          ivLike, layoutCatalogue, layoutSeekAll, theaterInfo, tvBinge, tvFree, tvLike, tvSeeAll,
          tvSn, tvTitle);
    }
    // If, say, tv_free is the first id not found, id holds R.id.tv_free and this gives
    // com.jalneria.video:id/tv_free.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries only the first absent id; later ids were never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
