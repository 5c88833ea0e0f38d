/*
 * Binds the view_player_right layout: a LinearLayout root and seven required children, exposed as
 * final fields. They are three IconFontTextViews (icBinge, icon_share, ivLike), the layout_share
 * LinearLayout, a ParticleView and two RelativeLayouts. inflate builds the tree and calls bind.
 * bind resolves the ids in a fixed order and returns a binding only when every child exists,
 * otherwise it throws naming the first missing id.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;
import com.jalneria.video.weight.IconFontTextView;
import com.jalneria.video.weight.ParticleView;

public final class ViewPlayerRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView icBinge;

  @NonNull
  public final IconFontTextView iconShare;

  @NonNull
  public final IconFontTextView ivLike;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final ParticleView likeView;

  @NonNull
  public final RelativeLayout reLayoutLike;

  @NonNull
  public final RelativeLayout reLayoutShare;

  /**
   * The constructor is private, so every instance has passed bind's null checks on all seven
   * views.
   */
  private ViewPlayerRightBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView icBinge, @NonNull IconFontTextView iconShare,
      @NonNull IconFontTextView ivLike, @NonNull LinearLayout layoutShare,
      @NonNull ParticleView likeView, @NonNull RelativeLayout reLayoutLike,
      @NonNull RelativeLayout reLayoutShare) {
    this.rootView = rootView;
    this.icBinge = icBinge;
    this.iconShare = iconShare;
    this.ivLike = ivLike;
    this.layoutShare = layoutShare;
    this.likeView = likeView;
    this.reLayoutLike = reLayoutLike;
    this.reLayoutShare = reLayoutShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point. The view is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_player_right, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerRightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are checked in field order: icBinge, icon_share, ivLike, layout_share, likeView,
    // reLayout_like, reLayout_share. If both icon_share and reLayout_share are missing, the break
    // happens at icon_share and only that name appears in the message.
    missingId: {
      id = R.id.icBinge;
      IconFontTextView icBinge = ViewBindings.findChildViewById(rootView, id);
      if (icBinge == null) {
        break missingId;
      }

      id = R.id.icon_share;
      IconFontTextView iconShare = ViewBindings.findChildViewById(rootView, id);
      if (iconShare == null) {
        break missingId;
      }

      id = R.id.ivLike;
      IconFontTextView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.likeView;
      // findChildViewById is generic, so the ParticleView cast is inferred from this variable. A
      // view of another class under likeView throws ClassCastException here.
      ParticleView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.reLayout_like;
      RelativeLayout reLayoutLike = ViewBindings.findChildViewById(rootView, id);
      if (reLayoutLike == null) {
        break missingId;
      }

      id = R.id.reLayout_share;
      RelativeLayout reLayoutShare = ViewBindings.findChildViewById(rootView, id);
      if (reLayoutShare == null) {
        break missingId;
      }

      // At this point all seven lookups have succeeded. The root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new ViewPlayerRightBinding((LinearLayout) rootView, icBinge, iconShare, ivLike,
          layoutShare, likeView, reLayoutLike, reLayoutShare);
    }
    // getResourceName converts the id left in id into its resource name. The exception therefore
    // shows, for example, reLayout_like rather than the field name reLayoutLike.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
