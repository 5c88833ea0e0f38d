/*
 * Binds the view_player_video_details layout to typed fields so callers reach its sixteen child
 * views without their own lookups. Callers enter through either inflate overload, which inflates
 * the layout and hands the root to bind, or call bind directly on a view already inflated from
 * that layout. bind looks up each id in a fixed order and calls the private constructor only when
 * all sixteen are present, so every public field of a returned instance is non-null. The first
 * absent id ends the lookups and becomes a NullPointerException that names it.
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

/**
 * @noinspection ALL
 */
@SuppressWarnings({"NullableProblems", "KotlinInternalInJava"})
public final class ViewPlayerVideoDetailsBinding implements ViewBinding {
  // Root of the layout; bind casts the view it is given to ConstraintLayout, so a root of any
  // other type fails with a ClassCastException once all lookups succeed.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icBinge;

  @NonNull
  public final ImageView icShare;

  @NonNull
  public final ImageView iconSpeed;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final RelativeLayout layoutCatalogue;

  @NonNull
  public final LinearLayout layoutSpeed;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final SeekBar seekBar;

  // Typed as the app's ExpandableTextView, so if the view with id theater_info has another class,
  // the assignment in bind fails with a ClassCastException rather than yielding a plain TextView.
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
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTitle;

  // Only bind calls this, after it has found every view, so the references are stored without
  // further checks.
  private ViewPlayerVideoDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icBinge, @NonNull ImageView icShare, @NonNull ImageView iconSpeed,
      @NonNull ImageView ivLike, @NonNull RelativeLayout layoutCatalogue,
      @NonNull LinearLayout layoutSpeed, @NonNull LinearLayout layoutTitle,
      @NonNull SeekBar seekBar, @NonNull ExpandableTextView theaterInfo, @NonNull TextView tvBinge,
      @NonNull TextView tvFree, @NonNull TextView tvLike, @NonNull TextView tvSeeAll,
      @NonNull TextView tvSn, @NonNull TextView tvSpeed, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icBinge = icBinge;
    this.icShare = icShare;
    this.iconSpeed = iconSpeed;
    this.ivLike = ivLike;
    this.layoutCatalogue = layoutCatalogue;
    this.layoutSpeed = layoutSpeed;
    this.layoutTitle = layoutTitle;
    this.seekBar = seekBar;
    this.theaterInfo = theaterInfo;
    this.tvBinge = tvBinge;
    this.tvFree = tvFree;
    this.tvLike = tvLike;
    this.tvSeeAll = tvSeeAll;
    this.tvSn = tvSn;
    this.tvSpeed = tvSpeed;
    this.tvTitle = tvTitle;
  }

  // Returns the same view that was passed to bind, typed as its ConstraintLayout root.
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Inflates with no parent and no attachment, so the root gets no layout params from a parent and
  // the caller must add getRoot() to a hierarchy itself.
  @NonNull
  public static ViewPlayerVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // The parent is passed to the inflater with attachToRoot false so the root's layout params are
  // built for that parent; attaching happens separately.
  @NonNull
  public static ViewPlayerVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_player_video_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an id is absent the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  // Accepts a root from any source, as long as it is a ConstraintLayout whose subtree holds every
  // id looked up below.
  @NonNull
  public static ViewPlayerVideoDetailsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A failed lookup jumps out with break, while a full run returns from inside the block, so the
    // code after the block runs only on failure.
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

      id = R.id.icon_speed;
      ImageView iconSpeed = ViewBindings.findChildViewById(rootView, id);
      if (iconSpeed == null) {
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

      id = R.id.layout_speed;
      LinearLayout layoutSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeed == null) {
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

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null, which is what lets each field be
      // declared @NonNull.
      return new ViewPlayerVideoDetailsBinding((ConstraintLayout) rootView, icBinge, icShare,
          iconSpeed, ivLike, layoutCatalogue, layoutSpeed, layoutTitle, seekBar, theaterInfo,
          tvBinge, tvFree, tvLike, tvSeeAll, tvSn, tvSpeed, tvTitle);
    }
    // getResourceName gives the package-qualified name: if icBinge and icShare were found but
    // icon_speed was not, id still holds R.id.icon_speed, the later lookups never ran, and the
    // name is com.jalneria.video:id/icon_speed.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view surfaces here rather than as a null field, so a layout edit that drops or
    // renames one of these ids fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
