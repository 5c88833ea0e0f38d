/*
 * View binding for the act_player_item layout, which holds a TXCloudVideoView for playback, a
 * SeekBar and the title, info and ad areas. inflate builds the tree and passes the root to bind.
 * bind resolves 14 required children by id, one by one, and either returns a binding with all of
 * them set or throws a NullPointerException naming the first id it could not find. The root must
 * be a ConstraintLayout because bind casts it.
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
import com.jalneria.video.weight.IconFontTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ActPlayerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icPlayer;

  /**
   * In this layout the icShare id is an IconFontTextView, while the ad layout binds the same id as
   * an ImageView. A view type changed in the XML must match the type declared here.
   */
  @NonNull
  public final IconFontTextView icShare;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final RelativeLayout layoutCatalogue;

  @NonNull
  public final ConstraintLayout layoutPlayMange;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ExpandableTextView theaterInfo;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvTitle;

  /**
   * The Tencent video surface that bind finds last, under the video_view id.
   */
  @NonNull
  public final TXCloudVideoView videoView;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActPlayerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icPlayer,
      @NonNull IconFontTextView icShare, @NonNull ImageView ivCover,
      @NonNull LinearLayout layoutAd, @NonNull RelativeLayout layoutCatalogue,
      @NonNull ConstraintLayout layoutPlayMange, @NonNull LinearLayout layoutTitle,
      @NonNull SeekBar seekBar, @NonNull ExpandableTextView theaterInfo, @NonNull TextView tvFree,
      @NonNull TextView tvSeeAll, @NonNull TextView tvSn, @NonNull TextView tvTitle,
      @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.icPlayer = icPlayer;
    this.icShare = icShare;
    this.ivCover = ivCover;
    this.layoutAd = layoutAd;
    this.layoutCatalogue = layoutCatalogue;
    this.layoutPlayMange = layoutPlayMange;
    this.layoutTitle = layoutTitle;
    this.seekBar = seekBar;
    this.theaterInfo = theaterInfo;
    this.tvFree = tvFree;
    this.tvSeeAll = tvSeeAll;
    this.tvSn = tvSn;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind.
    return rootView;
  }

  @NonNull
  public static ActPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in every case and attaches below only on request, so parent is used only
    // for layout params unless attachToParent is true.
    View root = inflater.inflate(R.layout.act_player_item, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child view makes this call throw rather than return.
    return bind(root);
  }

  @NonNull
  public static ActPlayerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id it looked for. The
    // return inside is reached only after all 14 views are found.
    missingId: {
      id = R.id.ic_player;
      ImageView icPlayer = ViewBindings.findChildViewById(rootView, id);
      if (icPlayer == null) {
        break missingId;
      }

      id = R.id.icShare;
      // The generic result is cast to IconFontTextView at this assignment, so a view of another
      // class under this id throws ClassCastException.
      IconFontTextView icShare = ViewBindings.findChildViewById(rootView, id);
      if (icShare == null) {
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

      // seekBar is the only lookup whose id matches its field name exactly. The other ids are
      // either snake_case, such as video_view becoming videoView, or already camelCase.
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

      id = R.id.tv_free;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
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

      // Fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActPlayerItemBinding((ConstraintLayout) rootView, icPlayer, icShare, ivCover,
          layoutAd, layoutCatalogue, layoutPlayMange, layoutTitle, seekBar, theaterInfo, tvFree,
          tvSeeAll, tvSn, tvTitle, videoView);
    }
    // getResourceName gives the full package:id/entry name of the id that broke the block, which
    // makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
