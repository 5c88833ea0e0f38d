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
 * A view binding class for the {@code text_activity.xml} layout.
 */
public final class TextActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView returnBtn;

  private TextActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView returnBtn) {
    this.rootView = rootView;
    this.returnBtn = returnBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of {@link TextActivityBinding} from the given {@link LayoutInflater}.
   */
  @NonNull
  public static TextActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of {@link TextActivityBinding} from the given {@link LayoutInflater}.
   *
   * @param parent Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true)
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     {@code parent} (true) or not (false)
   */
  @NonNull
  public static TextActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the root keeps the layout params derived from parent.
    // Attaching is done separately below. With a null parent, attachToParent must be false or
    // addView throws.
    View root = inflater.inflate(R.layout.text_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of {@link TextActivityBinding} given an already-inflated layout root.
   */
  @NonNull
  public static TextActivityBinding bind(@NonNull View rootView) {
    
    // Holds the ID of the lookup in progress, so the message after the labeled block names the
    // missing view.
    int id;
    missingId: {
      id = R.id.returnBtn;
      // Looks through rootView and its descendants. A missing return button makes the binding fail
      // instead of returning a null field.
      ImageView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new TextActivityBinding((ConstraintLayout) rootView, returnBtn);
    }
    // Runs only after a break, so id is the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
