/*
 * Binds the item_drama_list layout: a LinearLayout root with two TextViews, an ImageView, a
 * RecyclerView and a plain View. The inflate overloads create the views and call bind, which looks
 * up the five children in field order. If a child is missing, bind throws with its resource name.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ItemDramaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyview;

  @NonNull
  public final TextView title;

  /**
   * Typed as View, so the lookup accepts whatever widget carries this id, and callers get only the
   * View API.
   */
  @NonNull
  public final View view;

  private ItemDramaListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnMore,
      @NonNull ImageView icon, @NonNull RecyclerView recyview, @NonNull TextView title,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.icon = icon;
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
  public static ItemDramaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDramaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's own root because attachToRoot is false. The optional attach is
    // done separately with addView.
    View root = inflater.inflate(R.layout.item_drama_list, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDramaListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the exception below.
    int id;
    // Lookups stop at the first null. With recyview and title both missing, the error names
    // recyview, since it is checked earlier.
    missingId: {
      id = R.id.btnMore;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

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
      // No cast is needed on this result, so any view type with this id passes.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout; a different root type throws ClassCastException
      // here instead of the missing-view error.
      return new ItemDramaListBinding((LinearLayout) rootView, btnMore, icon, recyview, title,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
