package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

/**
 * A view binding class for the {@code view_layout_more_video.xml} layout.
 */
public final class ViewLayoutMoreVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conslayout;

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final TextView titleText;

  private ViewLayoutMoreVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conslayout, @NonNull RecyclerView recyView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.conslayout = conslayout;
    this.recyView = recyView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of {@link ViewLayoutMoreVideoBinding} from the given {@link LayoutInflater}.
   */
  @NonNull
  public static ViewLayoutMoreVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of {@link ViewLayoutMoreVideoBinding} from the given {@link LayoutInflater}.
   *
   * @param parent Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true)
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     {@code parent} (true) or not (false)
   */
  @NonNull
  public static ViewLayoutMoreVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attaching happens only once, below. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.view_layout_more_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of {@link ViewLayoutMoreVideoBinding} given an already-inflated layout root.
   */
  @NonNull
  public static ViewLayoutMoreVideoBinding bind(@NonNull View rootView) {
    
    // conslayout is the root view itself, taken without any ID lookup, so it can never be missing.
    // It is the same object getRoot returns, and a root of another type throws a
    // ClassCastException here, before any lookup runs.
    ConstraintLayout conslayout = (ConstraintLayout) rootView;
    // id is set before each lookup, so the message below names the first of recyView and titleText
    // that is absent.
    int id;
    missingId: {
      id = R.id.recyView;
      // Searched first, so if both children are missing, only this ID is reported.
      RecyclerView recyView = ViewBindings.findChildViewById(rootView, id);
      if (recyView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView and conslayout are passed as the same object.
      return new ViewLayoutMoreVideoBinding((ConstraintLayout) rootView, conslayout, recyView,
          titleText);
    }
    // Reached only via a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
