package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

/**
 * A view binding class for the {@code view_lock.xml} layout.
 */
public final class ViewLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutLockAD;

  @NonNull
  public final LinearLayout layoutLockContent;

  @NonNull
  public final LinearLayout layoutLockVip;

  private ViewLockBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutLockAD,
      @NonNull LinearLayout layoutLockContent, @NonNull LinearLayout layoutLockVip) {
    this.rootView = rootView;
    this.layoutLockAD = layoutLockAD;
    this.layoutLockContent = layoutLockContent;
    this.layoutLockVip = layoutLockVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of {@link ViewLockBinding} from the given {@link LayoutInflater}.
   */
  @NonNull
  public static ViewLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of {@link ViewLockBinding} from the given {@link LayoutInflater}.
   *
   * @param parent Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true)
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     {@code parent} (true) or not (false)
   */
  @NonNull
  public static ViewLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, and addView below is the only attach step. Passing
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.view_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of {@link ViewLockBinding} given an already-inflated layout root.
   */
  @NonNull
  public static ViewLockBinding bind(@NonNull View rootView) {
    
    // id holds the ID of the current lookup. The error message after the labeled block reports it.
    int id;
    missingId: {
      // The three lookups run in a fixed order: AD, content, then VIP. Only the first missing view
      // is reported.
      id = R.id.layoutLockAD;
      LinearLayout layoutLockAD = ViewBindings.findChildViewById(rootView, id);
      if (layoutLockAD == null) {
        break missingId;
      }

      // The resource ID uses a snake_case name while the field is camelCase. Renaming the ID in
      // the layout requires changing this line.
      id = R.id.layout_lock_content;
      LinearLayout layoutLockContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutLockContent == null) {
        break missingId;
      }

      id = R.id.layoutLockVip;
      LinearLayout layoutLockVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutLockVip == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. This cast runs only after all three children are found.
      return new ViewLockBinding((ConstraintLayout) rootView, layoutLockAD, layoutLockContent,
          layoutLockVip);
    }
    // Only reached through a break, so id is the first missing child's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
