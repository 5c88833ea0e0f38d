/*
 * Binds the act_player_item_new layout to typed fields; bind checks fifteen required children in a
 * fixed order before building the binding. viewLock differs from the other fields because it is a
 * ViewStub. Its field keeps pointing at the stub, and once the stub is inflated Android swaps it
 * out of the hierarchy, so the inflated content must be taken from the return value of
 * ViewStub.inflate. Callers reach bind through either inflate overload or by calling it directly
 * on an existing root.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public final class ActPlayerItemNewBinding implements ViewBinding {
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
   * Holds the stub, not its content; ViewStub.inflate works only once, and afterwards this
   * reference is no longer part of the tree.
   */
  @NonNull
  public final ViewStub viewLock;

  /**
   * Private so that only bind, after its null checks, creates instances; argument order must match
   * the fields, since same-typed swaps would compile unnoticed.
   */
  private ActPlayerItemNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icBinge,
      @NonNull ImageView icPlayer, @NonNull ImageView icShare, @NonNull ImageView ivLike,
      @NonNull ProgressBar progressBar, @NonNull SeekBar seekBar,
      @NonNull ExpandableTextView theaterInfo, @NonNull TextView tvBinge, @NonNull TextView tvFree,
      @NonNull TextView tvLike, @NonNull TextView tvSeeAll, @NonNull TextView tvSn,
      @NonNull TextView tvTitle, @NonNull TXCloudVideoView videoView,
      @NonNull ViewStub viewLock) {
    this.rootView = rootView;
    this.icBinge = icBinge;
    this.icPlayer = icPlayer;
    this.icShare = icShare;
    this.ivLike = ivLike;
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
    this.viewLock = viewLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPlayerItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPlayerItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root; the parent, if any, only
    // provides layout params.
    View root = inflater.inflate(R.layout.act_player_item_new, parent, false);
    // Attachment is done manually; attachToParent true with a null parent ends in
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPlayerItemNewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // id keeps the last id tried, so on a break it names the first missing view in this order.
    missingId: {
      id = R.id.icBinge;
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      // Run bind before the stub is inflated, since an inflated stub has left the tree and this
      // lookup no longer finds it.
      id = R.id.view_lock;
      ViewStub viewLock = ViewBindings.findChildViewById(rootView, id);
      if (viewLock == null) {
        break missingId;
      }

      // The root cast comes last, so a ClassCastException for a non-ConstraintLayout root only
      // occurs once every child was found.
      return new ActPlayerItemNewBinding((ConstraintLayout) rootView, icBinge, icPlayer, icShare,
          ivLike, progressBar, seekBar, theaterInfo, tvBinge, tvFree, tvLike, tvSeeAll, tvSn,
          tvTitle, videoView, viewLock);
    }
    // Converts the id to its full resource name for the message; an id unknown to these resources
    // makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
