/*
 * Binds the bottom_sheet_video_sex layout to typed fields: the ConstraintLayout root, an
 * IconFontTextView named iconClose and three TextViews. Both inflate overloads produce the view
 * tree and hand it to bind. bind checks the four IDs in order and throws naming the first absent
 * one, so every returned instance has all fields filled.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;
import com.jalneria.video.weight.IconFontTextView;

public final class BottomSheetVideoSexBinding implements ViewBinding {
   @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconFontTextView iconClose;

  @NonNull
  public final TextView tvBm;

  @NonNull
  public final TextView tvNan;

  @NonNull
  public final TextView tvNv;

  /**
   * Only bind calls this, and only once all four lookups have returned views.
   */
  private BottomSheetVideoSexBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconFontTextView iconClose, @NonNull TextView tvBm, @NonNull TextView tvNan,
      @NonNull TextView tvNv) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.tvBm = tvBm;
    this.tvNan = tvNan;
    this.tvNv = tvNv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVideoSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetVideoSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then attaches by hand if asked; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_video_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVideoSexBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves the block with id set to the lookup that just failed, because each ID is
    // assigned before its search.
    missingId: {
      id = R.id.icon_close;
      IconFontTextView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.tv_bm;
      TextView tvBm = ViewBindings.findChildViewById(rootView, id);
      if (tvBm == null) {
        break missingId;
      }

      id = R.id.tv_nan;
      TextView tvNan = ViewBindings.findChildViewById(rootView, id);
      if (tvNan == null) {
        break missingId;
      }

      id = R.id.tv_nv;
      TextView tvNv = ViewBindings.findChildViewById(rootView, id);
      if (tvNv == null) {
        break missingId;
      }

      // The root cast requires bind's argument to be a ConstraintLayout.
      return new BottomSheetVideoSexBinding((ConstraintLayout) rootView, iconClose, tvBm, tvNan,
          tvNv);
    }
    // Turns the failing numeric ID into its resource name for the exception text; for example, if
    // tv_nan is the first absent view, the message ends with tv_nan's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
