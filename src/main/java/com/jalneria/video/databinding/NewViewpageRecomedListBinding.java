package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalneria.video.R;

/**
 * A view binding class for the {@code new_viewpage_recomed_list.xml} layout.
 */
public final class NewViewpageRecomedListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView flagsRecview;

  @NonNull
  public final SmartRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RecyclerView recyview;

  private NewViewpageRecomedListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView flagsRecview, @NonNull SmartRefreshLayout mSwipeRefreshLayout,
      @NonNull RecyclerView recyview) {
    this.rootView = rootView;
    this.flagsRecview = flagsRecview;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.recyview = recyview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of {@link NewViewpageRecomedListBinding} from the given {@link LayoutInflater}.
   */
  @NonNull
  public static NewViewpageRecomedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of {@link NewViewpageRecomedListBinding} from the given {@link LayoutInflater}.
   *
   * @param parent Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true)
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     {@code parent} (true) or not (false)
   */
  @NonNull
  public static NewViewpageRecomedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. The parent only supplies layout params, and the
    // view is attached below only when asked. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.new_viewpage_recomed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of {@link NewViewpageRecomedListBinding} given an already-inflated layout root.
   */
  @NonNull
  public static NewViewpageRecomedListBinding bind(@NonNull View rootView) {
    
    // id is updated before each lookup. This lets the error message below name exactly the lookup
    // that failed.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first missing one
      // in this order is reported.
      id = R.id.flagsRecview;
      RecyclerView flagsRecview = ViewBindings.findChildViewById(rootView, id);
      if (flagsRecview == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      // The generic lookup returns the type of the variable it is assigned to. A view with this ID
      // but of another class fails with a ClassCastException, not the missing-view error.
      SmartRefreshLayout mSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyview;
      RecyclerView recyview = ViewBindings.findChildViewById(rootView, id);
      if (recyview == null) {
        break missingId;
      }

      // Every child lookup must succeed before the root is cast. A root that is not a LinearLayout
      // throws a ClassCastException only after all three views are found.
      return new NewViewpageRecomedListBinding((LinearLayout) rootView, flagsRecview,
          mSwipeRefreshLayout, recyview);
    }
    // Reached only through a break with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
