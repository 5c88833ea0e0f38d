/*
 * Wraps a layout rooted in a LinearLayout that holds a single RecyclerView. inflate creates the
 * tree and forwards its root to bind. bind either finds the RecyclerView by id or throws a
 * NullPointerException naming that id, and the finished binding keeps both views for the caller.
 */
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

import com.jalneria.video.R;

public final class FragmentMineOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView otherrecyView;

  private FragmentMineOtherBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView otherrecyView) {
    this.rootView = rootView;
    this.otherrecyView = otherrecyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root gets layout params suited to it. Attaching is done by hand
    // below so that the root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_mine_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineOtherBinding bind(@NonNull View rootView) {
    // A missing view records its id and jumps to the error below.
    int id;
    // The label and the String declared after the block share the name missingId. Java keeps
    // labels in a separate namespace, so the two never clash.
    missingId: {
      RecyclerView otherrecyView = ViewBindings.findChildViewById(rootView, R.id.otherrecyView);
      if (otherrecyView == null) {
        id = R.id.otherrecyView;
        break missingId;
      }

      // This throws ClassCastException if the root is not a LinearLayout, even though the child
      // was found.
      return new FragmentMineOtherBinding((LinearLayout) rootView, otherrecyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
