package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

/**
 * A view binding class for the {@code view_dialog_loadplay.xml} layout.
 */
public final class ViewDialogLoadplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  private ViewDialogLoadplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoading) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of {@link ViewDialogLoadplayBinding} from the given {@link LayoutInflater}.
   */
  @NonNull
  public static ViewDialogLoadplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of {@link ViewDialogLoadplayBinding} from the given {@link LayoutInflater}.
   *
   * @param parent Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true)
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     {@code parent} (true) or not (false)
   */
  @NonNull
  public static ViewDialogLoadplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, using parent only for layout params. Attaching
    // happens just once, below. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_dialog_loadplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of {@link ViewDialogLoadplayBinding} given an already-inflated layout root.
   */
  @NonNull
  public static ViewDialogLoadplayBinding bind(@NonNull View rootView) {
    
    // Tracks the ID being looked up, so the error path can name it.
    int id;
    missingId: {
      id = R.id.ivLoading;
      // This searches the whole subtree of rootView, not just its direct children. Without a match
      // the binding is refused.
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. Any other root type throws a ClassCastException at this
      // cast.
      return new ViewDialogLoadplayBinding((ConstraintLayout) rootView, ivLoading);
    }
    // Reachable only via the break, so id is the ID that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
