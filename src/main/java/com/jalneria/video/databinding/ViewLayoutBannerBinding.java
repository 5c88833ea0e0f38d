package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;
import com.youth.banner.Banner;

/**
 * A view binding class for the {@code view_layout_banner.xml} layout.
 */
public final class ViewLayoutBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  private ViewLayoutBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of {@link ViewLayoutBannerBinding} from the given {@link LayoutInflater}.
   */
  @NonNull
  public static ViewLayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of {@link ViewLayoutBannerBinding} from the given {@link LayoutInflater}.
   *
   * @param parent Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true)
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     {@code parent} (true) or not (false)
   */
  @NonNull
  public static ViewLayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and the optional addView below is its only attach.
    // Requesting attachment with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of {@link ViewLayoutBannerBinding} given an already-inflated layout root.
   */
  @NonNull
  public static ViewLayoutBannerBinding bind(@NonNull View rootView) {
    
    // Holds the ID of the lookup under way, for use in the error message.
    int id;
    missingId: {
      id = R.id.banner;
      // The generic return is typed as Banner by this assignment. A different view class under
      // this ID fails with a ClassCastException instead.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout.
      return new ViewLayoutBannerBinding((ConstraintLayout) rootView, banner);
    }
    // Only reachable via the break, so id is the banner ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
