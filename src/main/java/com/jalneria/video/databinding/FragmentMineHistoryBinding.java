/*
 * Wraps a layout rooted in a LinearLayout that holds a RelativeLayout, an ImageView and a
 * RecyclerView, each exposed as a typed final field. inflate builds the tree and passes its root
 * to bind. FragmentMinePageBinding also calls bind directly on an included view, so a change to
 * this layout's ids or root type shows up there too. bind looks up the three views in field order
 * and stops at the first one that is absent.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class FragmentMineHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout mineMore;

  @NonNull
  public final ImageView mineNexticon;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMineHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout mineMore, @NonNull ImageView mineNexticon,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.mineMore = mineMore;
    this.mineNexticon = mineNexticon;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineHistoryBinding bind(@NonNull View rootView) {
    // A missing view records its id and jumps to the error below.
    int id;
    // Checks run mineMore, then mineNexticon, then recyclerView. If mine_nexticon is absent,
    // mineMore has already been found, id becomes R.id.mine_nexticon and recyclerView is never
    // looked up. The error then ends with a name in the form package:id/mine_nexticon.
    missingId: {
      RelativeLayout mineMore = ViewBindings.findChildViewById(rootView, R.id.mineMore);
      if (mineMore == null) {
        id = R.id.mineMore;
        break missingId;
      }
      ImageView mineNexticon = ViewBindings.findChildViewById(rootView, R.id.mine_nexticon);
      if (mineNexticon == null) {
        id = R.id.mine_nexticon;
        break missingId;
      }
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }
      // The cast needs the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even when all three children exist.
      return new FragmentMineHistoryBinding((LinearLayout) rootView, mineMore, mineNexticon,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
