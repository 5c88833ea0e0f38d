/*
 * Holds typed references to the views of the act_player_item_fragment layout so callers skip
 * repeated id lookups. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds each of the twenty-one required child views by id in a fixed order and stops at the first
 * one that is absent. Only when every lookup succeeds is the root cast to ConstraintLayout and
 * handed with the children to the private constructor, so a returned binding never holds a null
 * field. The binding keeps no other state, and getRoot returns the root it was built from.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;
import com.jalneria.video.weight.ExpandableTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ActPlayerItemFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type; a layout whose root is
   * another view type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icBinge;

  @NonNull
  public final ImageView icPlayer;

  @NonNull
  public final ImageView icShare;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final RelativeLayout layoutCatalogue;

  @NonNull
  public final LinearLayout layoutLock;

  @NonNull
  public final LinearLayout layoutLockAD;

  @NonNull
  public final LinearLayout layoutLockVip;

  @NonNull
  public final ConstraintLayout layoutPlayMange;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SeekBar seekBar;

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

  @NonNull
  public final TXCloudVideoView videoView;

  /**
   * Private, so bind is the only way to build an instance, which keeps every field non-null.
   * Arguments must follow the field order exactly, since many share a type and a swapped pair
   * would still compile.
   */
  private ActPlayerItemFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icBinge, @NonNull ImageView icPlayer, @NonNull ImageView icShare,
      @NonNull ImageView ivLike, @NonNull LinearLayout layoutAd,
      @NonNull RelativeLayout layoutCatalogue, @NonNull LinearLayout layoutLock,
      @NonNull LinearLayout layoutLockAD, @NonNull LinearLayout layoutLockVip,
      @NonNull ConstraintLayout layoutPlayMange, @NonNull LinearLayout layoutTitle,
      @NonNull ProgressBar progressBar, @NonNull SeekBar seekBar,
      @NonNull ExpandableTextView theaterInfo, @NonNull TextView tvBinge, @NonNull TextView tvFree,
      @NonNull TextView tvLike, @NonNull TextView tvSeeAll, @NonNull TextView tvSn,
      @NonNull TextView tvTitle, @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.icBinge = icBinge;
    this.icPlayer = icPlayer;
    this.icShare = icShare;
    this.ivLike = ivLike;
    this.layoutAd = layoutAd;
    this.layoutCatalogue = layoutCatalogue;
    this.layoutLock = layoutLock;
    this.layoutLockAD = layoutLockAD;
    this.layoutLockVip = layoutLockVip;
    this.layoutPlayMange = layoutPlayMange;
    this.layoutTitle = layoutTitle;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.theaterInfo = theaterInfo;
    this.tvBinge = tvBinge;
    this.tvFree = tvFree;
    this.tvLike = tvLike;
    this.tvSeeAll = tvSeeAll;
    this.tvSn = tvSn;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPlayerItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached; the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPlayerItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so that inflate returns the layout root rather than the
    // parent; a given parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.act_player_item_fragment, parent, false);
    // Attaching by hand keeps the returned view the layout's own root. Passing true with a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPlayerItemFragmentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // After a break, id still holds the last id tried, which is exactly the view that was missing,
    // so the lookup order decides which view is reported when several are absent.
    missingId: {
      id = R.id.icBinge;
      // findChildViewById searches only the root's children and their descendants, not the root
      // itself. If rootView is not a ViewGroup, this first lookup already returns null and icBinge
      // is the id reported.
      ImageView icBinge = ViewBindings.findChildViewById(rootView, id);
      if (icBinge == null) {
        break missingId;
      }

      id = R.id.ic_player;
      ImageView icPlayer = ViewBindings.findChildViewById(rootView, id);
      if (icPlayer == null) {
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

      id = R.id.layout_ad;
      LinearLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_catalogue;
      RelativeLayout layoutCatalogue = ViewBindings.findChildViewById(rootView, id);
      if (layoutCatalogue == null) {
        break missingId;
      }

      id = R.id.layout_lock;
      LinearLayout layoutLock = ViewBindings.findChildViewById(rootView, id);
      if (layoutLock == null) {
        break missingId;
      }

      id = R.id.layoutLockAD;
      LinearLayout layoutLockAD = ViewBindings.findChildViewById(rootView, id);
      if (layoutLockAD == null) {
        break missingId;
      }

      id = R.id.layoutLockVip;
      LinearLayout layoutLockVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutLockVip == null) {
        break missingId;
      }

      id = R.id.layout_playMange;
      ConstraintLayout layoutPlayMange = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayMange == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Example: in a tree lacking seekBar, every lookup through progressBar succeeds, this one
      // yields null, id stays R.id.seekBar and the error names seekBar.
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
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

      id = R.id.video_view;
      TXCloudVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a missing child is reported before a
      // wrongly typed root.
      return new ActPlayerItemFragmentBinding((ConstraintLayout) rootView, icBinge, icPlayer,
          icShare, ivLike, layoutAd, layoutCatalogue, layoutLock, layoutLockAD, layoutLockVip,
          layoutPlayMange, layoutTitle, progressBar, seekBar, theaterInfo, tvBinge, tvFree, tvLike,
          tvSeeAll, tvSn, tvTitle, videoView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null is what lets bind promise a @NonNull result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
