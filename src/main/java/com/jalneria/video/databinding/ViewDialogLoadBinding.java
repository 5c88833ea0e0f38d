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
 * A view binding class for the {@code view_dialog_load.xml} layout.
 */
public final class ViewDialogLoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  private ViewDialogLoadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLoading) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of {@link ViewDialogLoadBinding} from the given {@link LayoutInflater}.
   */
  @NonNull
  public static ViewDialogLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of {@link ViewDialogLoadBinding} from the given {@link LayoutInflater}.
   *
   * @param parent Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true)
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     {@code parent} (true) or not (false)
   */
  @NonNull
  public static ViewDialogLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the optional addView below is the only attach step.
    // Passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.view_dialog_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of {@link ViewDialogLoadBinding} given an already-inflated layout root.
   */
  @NonNull
  public static ViewDialogLoadBinding bind(@NonNull View rootView) {
    
    // id keeps the last ID searched, so the exception below names the view that could not be
    // found.
    int id;
    missingId: {
      id = R.id.ivLoading;
      // A null result means the layout lacks this ID. The binding then throws instead of holding a
      // null field marked NonNull.
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // The root of the inflated layout must be a ConstraintLayout, or this cast throws a
      // ClassCastException.
      return new ViewDialogLoadBinding((ConstraintLayout) rootView, ivLoading);
    }
    // Runs only after the break above, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
