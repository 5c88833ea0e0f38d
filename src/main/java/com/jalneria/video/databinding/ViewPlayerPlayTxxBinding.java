/*
 * Wraps the view_player_play_txx layout: a FrameLayout root with four required children. They are
 * layout_title, toBack, tv_title_top and a TxVideViewPage. Each is exposed as a typed final field
 * so callers need no findViewById or casts. Either inflate overload ends in bind, which checks the
 * ids in declaration order and throws on the first one missing.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;
import com.jalneria.video.ui.play4.playview.TxVideViewPage;
import com.jalneria.video.weight.IconFontTextView;

public final class ViewPlayerPlayTxxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final IconFontTextView toBack;

  @NonNull
  public final TextView tvTitleTop;

  @NonNull
  public final TxVideViewPage txVideViewPage;

  private ViewPlayerPlayTxxBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutTitle, @NonNull IconFontTextView toBack,
      @NonNull TextView tvTitleTop, @NonNull TxVideViewPage txVideViewPage) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.toBack = toBack;
    this.tvTitleTop = tvTitleTop;
    this.txVideViewPage = txVideViewPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerPlayTxxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerPlayTxxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's root. Adding to parent
    // is left to the explicit addView below.
    View root = inflater.inflate(R.layout.view_player_play_txx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerPlayTxxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is overwritten before each lookup, so at the break it names the failing view. If only
    // txVideViewPage is absent, the first three lookups succeed and the message reports
    // txVideViewPage.
    missingId: {
      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.toBack;
      IconFontTextView toBack = ViewBindings.findChildViewById(rootView, id);
      if (toBack == null) {
        break missingId;
      }

      id = R.id.tv_title_top;
      TextView tvTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTop == null) {
        break missingId;
      }

      id = R.id.txVideViewPage;
      // The result is cast to TxVideViewPage through the variable type. A different view class
      // under this id throws ClassCastException rather than being reported as missing.
      TxVideViewPage txVideViewPage = ViewBindings.findChildViewById(rootView, id);
      if (txVideViewPage == null) {
        break missingId;
      }

      // The constructor runs only after all four lookups return non-null views. The root must be a
      // FrameLayout, or the cast throws.
      return new ViewPlayerPlayTxxBinding((FrameLayout) rootView, layoutTitle, toBack, tvTitleTop,
          txVideViewPage);
    }
    // Reached only through a break. It resolves the int id to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
