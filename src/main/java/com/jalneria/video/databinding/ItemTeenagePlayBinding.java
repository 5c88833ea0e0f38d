/*
 * Gives typed access to the ten child views of the item_teenage_play layout, which has a
 * ConstraintLayout root and includes a TXCloudVideoView, a SeekBar and an ExpandableTextView. Both
 * inflate overloads finish in bind, and bind calls the private constructor only after every child
 * has been found by id. A returned binding therefore never holds a null view. Callers either
 * inflate a fresh layout or bind a view already inflated from it, then read the public final
 * fields or getRoot.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ItemTeenagePlayBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the very view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icPlayer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final RelativeLayout layoutCatalogue;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ExpandableTextView theaterInfo;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final TextView tvTitleTj;

  @NonNull
  public final TXCloudVideoView videoView;

  /**
   * Private so bind is the only way to build an instance; every argument has already passed bind's
   * null checks.
   */
  private ItemTeenagePlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icPlayer,
      @NonNull ImageView ivCover, @NonNull LinearLayout layoutAd,
      @NonNull RelativeLayout layoutCatalogue, @NonNull LinearLayout layoutTitle,
      @NonNull SeekBar seekBar, @NonNull ExpandableTextView theaterInfo,
      @NonNull TextView tvSeeAll, @NonNull TextView tvTitleTj,
      @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.icPlayer = icPlayer;
    this.ivCover = ivCover;
    this.layoutAd = layoutAd;
    this.layoutCatalogue = layoutCatalogue;
    this.layoutTitle = layoutTitle;
    this.seekBar = seekBar;
    this.theaterInfo = theaterInfo;
    this.tvSeeAll = tvSeeAll;
    this.tvTitleTj = tvTitleTj;
    this.videoView = videoView;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeenagePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the layout root, so its layout_
    // attributes stay unapplied until some container adds it.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only with a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static ItemTeenagePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the parent only supplies
    // LayoutParams here and the single addView below does the attaching.
    View root = inflater.inflate(R.layout.item_teenage_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below rootView. rootView is cast only in the return, after all ten are
   * found, so a wrongly typed root fails with ClassCastException rather than the missing-view
   * message.
   */
  @NonNull
  public static ItemTeenagePlayBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it below.
    int id;
    missingId: {
      id = R.id.ic_player;
      ImageView icPlayer = ViewBindings.findChildViewById(rootView, id);
      if (icPlayer == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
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

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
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

      id = R.id.tv_seeAll;
      TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tv_title_tj;
      TextView tvTitleTj = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTj == null) {
        break missingId;
      }

      id = R.id.video_view;
      TXCloudVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ItemTeenagePlayBinding((ConstraintLayout) rootView, icPlayer, ivCover, layoutAd,
          layoutCatalogue, layoutTitle, seekBar, theaterInfo, tvSeeAll, tvTitleTj, videoView);
    }
    // Example: if ic_player is found but ivCover is not, id still holds R.id.ivCover, and
    // getResourceName gives a name of the form package:id/ivCover for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
