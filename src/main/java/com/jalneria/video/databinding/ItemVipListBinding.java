/*
 * Gives typed access to the item_vip_list layout: a LinearLayout root holding a RecyclerView, a
 * title TextView and a plain View. inflate builds the layout and passes it to bind. bind checks
 * all three ids before building the binding, so each field is non-null.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ItemVipListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyview;

  @NonNull
  public final TextView title;

  /**
   * Typed only as View, so any widget carrying R.id.view satisfies the lookup.
   */
  @NonNull
  public final View view;

  private ItemVipListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyview,
      @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.recyview = recyview;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipListBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root without inflater-made LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ItemVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run recyview, title, view. A root that is not a LinearLayout fails at the final cast,
   * not in this chain.
   */
  @NonNull
  public static ItemVipListBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it below.
    int id;
    missingId: {
      id = R.id.recyview;
      RecyclerView recyview = ViewBindings.findChildViewById(rootView, id);
      if (recyview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemVipListBinding((LinearLayout) rootView, recyview, title, view);
    }
    // Example: if recyview is found but title is missing, id holds R.id.title, and the exception
    // names it in the form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
