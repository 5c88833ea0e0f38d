package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalneria.video.R;

/**
 * A view binding class for the {@code view_layout_push_baner.xml} layout.
 */
public final class ViewLayoutPushBanerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pushText;

  @NonNull
  public final ViewPager2 pushviewPage;

  private ViewLayoutPushBanerBinding(@NonNull LinearLayout rootView, @NonNull TextView pushText,
      @NonNull ViewPager2 pushviewPage) {
    this.rootView = rootView;
    this.pushText = pushText;
    this.pushviewPage = pushviewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of {@link ViewLayoutPushBanerBinding} from the given {@link LayoutInflater}.
   */
  @NonNull
  public static ViewLayoutPushBanerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of {@link ViewLayoutPushBanerBinding} from the given {@link LayoutInflater}.
   *
   * @param parent Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true)
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     {@code parent} (true) or not (false)
   */
  @NonNull
  public static ViewLayoutPushBanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with layout params taken from parent when one is given, then attached
    // only if requested. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_layout_push_baner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of {@link ViewLayoutPushBanerBinding} given an already-inflated layout root.
   */
  @NonNull
  public static ViewLayoutPushBanerBinding bind(@NonNull View rootView) {
    
    // Records the ID being searched, so the error path can report it.
    int id;
    missingId: {
      id = R.id.pushText;
      // pushText is checked before pushviewPage, so when both are missing, only pushText is named.
      TextView pushText = ViewBindings.findChildViewById(rootView, id);
      if (pushText == null) {
        break missingId;
      }

      id = R.id.pushviewPage;
      // A view with this ID that is not a ViewPager2 throws a ClassCastException rather than the
      // missing-view error.
      ViewPager2 pushviewPage = ViewBindings.findChildViewById(rootView, id);
      if (pushviewPage == null) {
        break missingId;
      }

      // The unchecked cast requires a LinearLayout root. This cast runs only after both lookups
      // succeed.
      return new ViewLayoutPushBanerBinding((LinearLayout) rootView, pushText, pushviewPage);
    }
    // Runs only after a break, so id identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
