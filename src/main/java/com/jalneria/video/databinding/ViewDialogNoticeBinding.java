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
 * A view binding class for the {@code view_dialog_notice.xml} layout.
 */
public final class ViewDialogNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  private ViewDialogNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLoading) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of {@link ViewDialogNoticeBinding} from the given {@link LayoutInflater}.
   */
  @NonNull
  public static ViewDialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of {@link ViewDialogNoticeBinding} from the given {@link LayoutInflater}.
   *
   * @param parent Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true)
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     {@code parent} (true) or not (false)
   */
  @NonNull
  public static ViewDialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent contributes only layout params and addView below is
    // the single attach. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.view_dialog_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of {@link ViewDialogNoticeBinding} given an already-inflated layout root.
   */
  @NonNull
  public static ViewDialogNoticeBinding bind(@NonNull View rootView) {
    
    // Kept outside the labeled block, so the failure path after it can still read which ID was
    // being searched.
    int id;
    missingId: {
      id = R.id.ivLoading;
      // If no descendant of rootView has this ID, control leaves the block and the binding fails
      // with a named error.
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ViewDialogNoticeBinding((ConstraintLayout) rootView, ivLoading);
    }
    // Only reached through the break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
