/*
 * Binds the dialog_update layout: a RelativeLayout root with eight required children, namely four
 * TextViews, a ProgressBar, an ImageView, a LinearLayout and a plain View. inflate produces the
 * tree and passes its root to bind. bind looks up the children by id in the order of the fields
 * and throws at the first missing one; otherwise the constructor stores them all in final fields.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DialogUpdateBinding implements ViewBinding {
  @NotNull
  private final RelativeLayout rootView;

  @NotNull
  public final TextView agreBtn;

  @NotNull
  public final LinearLayout bottomLayout;

  @NotNull
  public final TextView cancelBtn;

  @NotNull
  public final TextView desTxt;

  @NotNull
  public final ProgressBar progressBar;

  @NotNull
  public final TextView progressText;

  @NotNull
  public final ImageView topimg;

  /**
   * Typed only as View, so bind accepts any view class under R.id.view.
   */
  @NotNull
  public final View view;

  private DialogUpdateBinding(@NotNull RelativeLayout rootView, @NotNull TextView agreBtn,
      @NotNull LinearLayout bottomLayout, @NotNull TextView cancelBtn, @NotNull TextView desTxt,
      @NotNull ProgressBar progressBar, @NotNull TextView progressText, @NotNull ImageView topimg,
      @NotNull View view) {
    this.rootView = rootView;
    this.agreBtn = agreBtn;
    this.bottomLayout = bottomLayout;
    this.cancelBtn = cancelBtn;
    this.desTxt = desTxt;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.topimg = topimg;
    this.view = view;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static DialogUpdateBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DialogUpdateBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always created detached; parent, if given, only shapes its layout params until
    // addView runs below.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static DialogUpdateBinding bind(@NotNull View rootView) {
    int id;
    // id is reassigned before each lookup so the code after the block can name whichever view was
    // absent.
    missingId: {
      id = R.id.agreBtn;
      TextView agreBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreBtn == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.desTxt;
      TextView desTxt = ViewBindings.findChildViewById(rootView, id);
      if (desTxt == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.topimg;
      ImageView topimg = ViewBindings.findChildViewById(rootView, id);
      if (topimg == null) {
        break missingId;
      }

      // Last check; the constructor below is reached only when all eight lookups returned
      // non-null.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException here
      // rather than the missing-view exception.
      return new DialogUpdateBinding((RelativeLayout) rootView, agreBtn, bottomLayout, cancelBtn,
          desTxt, progressBar, progressText, topimg, view);
    }
    // Example: a layout missing progressText but holding the five views before it produces a
    // message ending in the full resource name of R.id.progressText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
