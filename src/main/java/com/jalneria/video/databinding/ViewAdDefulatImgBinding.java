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
 * A view binding class for the {@code view_ad_defulat_img.xml} layout.
 */
public final class ViewAdDefulatImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutLockVip;

  private ViewAdDefulatImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutLockVip) {
    this.rootView = rootView;
    this.layoutLockVip = layoutLockVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of {@link ViewAdDefulatImgBinding} from the given {@link LayoutInflater}.
   */
  @NonNull
  public static ViewAdDefulatImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of {@link ViewAdDefulatImgBinding} from the given {@link LayoutInflater}.
   *
   * @param parent Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true)
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     {@code parent} (true) or not (false)
   */
  @NonNull
  public static ViewAdDefulatImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the root gets params from parent without being added
    // twice. A null parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_ad_defulat_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of {@link ViewAdDefulatImgBinding} given an already-inflated layout root.
   */
  @NonNull
  public static ViewAdDefulatImgBinding bind(@NonNull View rootView) {
    
    // Records the ID of the current lookup, so the failure message below can report it by resource
    // name.
    int id;
    missingId: {
      id = R.id.layoutLockVip;
      // The found view must really be a LinearLayout. If the ID refers to a view of another class,
      // the assignment throws a ClassCastException.
      LinearLayout layoutLockVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutLockVip == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ViewAdDefulatImgBinding((ConstraintLayout) rootView, layoutLockVip);
    }
    // Reached only by breaking out of the labeled block, which happens only when the lookup above
    // returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
