/*
 * Binds the fragment_young_thearth layout: a ConstraintLayout root holding a RecyclerView, a
 * SmartRefreshLayout and a TextView. Either inflate overload creates the views and calls bind,
 * which looks up the three children in a fixed order. bind stops at the first missing child and
 * reports its resource name.
 */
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalneria.video.R;

public final class FragmentYoungThearthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewTeenage;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView textTeenage;

  private FragmentYoungThearthBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewTeenage, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView textTeenage) {
    this.rootView = rootView;
    this.recyclerViewTeenage = recyclerViewTeenage;
    this.smartRefreshLayout = smartRefreshLayout;
    this.textTeenage = textTeenage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYoungThearthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYoungThearthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ConstraintLayout itself. Attaching is left to
    // the addView call below.
    View root = inflater.inflate(R.layout.fragment_young_thearth, parent, false);
    if (attachToParent) {
      // parent.addView needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYoungThearthBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the exception below.
    int id;
    // The order of the checks decides which id the error reports. If both recyclerViewTeenage and
    // textTeenage are absent, only recyclerViewTeenage is named.
    missingId: {
      id = R.id.recyclerViewTeenage;
      RecyclerView recyclerViewTeenage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTeenage == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textTeenage;
      TextView textTeenage = ViewBindings.findChildViewById(rootView, id);
      if (textTeenage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout surfaces as ClassCastException at this cast, after
      // all three children have been found.
      return new FragmentYoungThearthBinding((ConstraintLayout) rootView, recyclerViewTeenage,
          smartRefreshLayout, textTeenage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
