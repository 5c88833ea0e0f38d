/*
 * Binds bottom_sheet_video_ad: a ConstraintLayout root with an IconFontTextView, a
 * RoundCircleImageView, a LinearLayout and two TextViews. The first two of these view classes come
 * from the app's weight package. bind resolves the five children in a fixed order. It returns a
 * fully populated instance or throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;
import com.jalneria.video.weight.IconFontTextView;
import com.jalneria.video.weight.RoundCircleImageView;

public final class BottomSheetVideoAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as IconFontTextView, so the view with id icon_close must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IconFontTextView iconClose;

  @NonNull
  public final RoundCircleImageView ivCover;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvTop;

  private BottomSheetVideoAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconFontTextView iconClose, @NonNull RoundCircleImageView ivCover,
      @NonNull LinearLayout llBottom, @NonNull TextView tvBottom, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.ivCover = ivCover;
    this.llBottom = llBottom;
    this.tvBottom = tvBottom;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVideoAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetVideoAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; the root is attached below, and only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_video_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVideoAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run icon_close, ivCover, ll_bottom, tv_bottom, tv_top. If ll_bottom and tv_top are
    // both absent, the error names ll_bottom.
    missingId: {
      id = R.id.icon_close;
      IconFontTextView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RoundCircleImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast still requires a ConstraintLayout
      // root.
      return new BottomSheetVideoAdBinding((ConstraintLayout) rootView, iconClose, ivCover,
          llBottom, tvBottom, tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, though nothing was dereferenced. Its
    // message carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
