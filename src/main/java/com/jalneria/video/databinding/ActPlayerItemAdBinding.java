/*
 * View binding for the act_player_item_ad layout. inflate builds the view tree from the layout and
 * passes its root to bind. bind looks up 18 required children by id, in a fixed order, and stores
 * them in public final fields. If any child is absent, bind stops at that id and throws a
 * NullPointerException that names the resource. bind casts the root to ConstraintLayout, so the
 * layout's root must be one.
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

public final class ActPlayerItemAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icBinge;

  @NonNull
  public final ImageView icPlayer;

  @NonNull
  public final ImageView icShare;

  @NonNull
  public final ImageView iconSpeed;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final RelativeLayout layoutCatalogue;

  /**
   * A nested ConstraintLayout child, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutPlayMange;

  @NonNull
  public final LinearLayout layoutSpeed;

  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * Typed as the app's ExpandableTextView rather than a plain TextView.
   */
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

  /**
   * Private, so every instance comes from bind, which has already checked each view for null.
   */
  private ActPlayerItemAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icBinge,
      @NonNull ImageView icPlayer, @NonNull ImageView icShare, @NonNull ImageView iconSpeed,
      @NonNull ImageView ivCover, @NonNull ImageView ivLike,
      @NonNull RelativeLayout layoutCatalogue, @NonNull ConstraintLayout layoutPlayMange,
      @NonNull LinearLayout layoutSpeed, @NonNull LinearLayout layoutTitle,
      @NonNull ExpandableTextView theaterInfo, @NonNull TextView tvBinge, @NonNull TextView tvFree,
      @NonNull TextView tvLike, @NonNull TextView tvSeeAll, @NonNull TextView tvSn,
      @NonNull TextView tvSpeed, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icBinge = icBinge;
    this.icPlayer = icPlayer;
    this.icShare = icShare;
    this.iconSpeed = iconSpeed;
    this.ivCover = ivCover;
    this.ivLike = ivLike;
    this.layoutCatalogue = layoutCatalogue;
    this.layoutPlayMange = layoutPlayMange;
    this.layoutSpeed = layoutSpeed;
    this.layoutTitle = layoutTitle;
    this.theaterInfo = theaterInfo;
    this.tvBinge = tvBinge;
    this.tvFree = tvFree;
    this.tvLike = tvLike;
    this.tvSeeAll = tvSeeAll;
    this.tvSn = tvSn;
    this.tvSpeed = tvSpeed;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received.
    return rootView;
  }

  @NonNull
  public static ActPlayerItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params, so the
    // root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPlayerItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so the root is added at
    // most once. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.act_player_item_ad, parent, false);
    // A caller that passes true must also pass a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a layout edit drops any of the required ids, inflation fails here with the missing id's
    // name.
    return bind(root);
  }

  @NonNull
  public static ActPlayerItemAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id of the last lookup. A break therefore leaves it naming the missing
    // view. Only when all 18 lookups succeed does control reach the return statement inside this
    // block.
    missingId: {
      id = R.id.icBinge;
      ImageView icBinge = ViewBindings.findChildViewById(rootView, id);
      if (icBinge == null) {
        break missingId;
      }

      // Field names are camelCase forms of the ids, so ic_player becomes icPlayer, and ids that
      // are already camelCase, such as icBinge, are kept as they are.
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

      id = R.id.icon_speed;
      ImageView iconSpeed = ViewBindings.findChildViewById(rootView, id);
      if (iconSpeed == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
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

      id = R.id.layout_playMange;
      ConstraintLayout layoutPlayMange = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayMange == null) {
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

      id = R.id.theater_info;
      // findChildViewById returns a generic type, so a theater_info view that is not an
      // ExpandableTextView fails with ClassCastException at this assignment.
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

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActPlayerItemAdBinding((ConstraintLayout) rootView, icBinge, icPlayer, icShare,
          iconSpeed, ivCover, ivLike, layoutCatalogue, layoutPlayMange, layoutSpeed, layoutTitle,
          theaterInfo, tvBinge, tvFree, tvLike, tvSeeAll, tvSn, tvSpeed, tvTitle);
    }
    // Reached only through a break. getResourceName turns the failing id into its full name, in
    // the package:id/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding that has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
