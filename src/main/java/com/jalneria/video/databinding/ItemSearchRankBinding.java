/*
 * Binds the item_search_rank layout, a FrameLayout root with an image, a title text, a more-button
 * text and a RecyclerView. inflate builds and optionally attaches the tree, then bind finds the
 * four children by ID and wraps them. The first missing child ends the lookup with an exception
 * naming its ID.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ItemSearchRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView moreBtn;

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final TextView titleText;

  /**
   * Private; bind is the only caller, and it calls this only after every child was found.
   */
  private ItemSearchRankBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull TextView moreBtn, @NonNull RecyclerView recyView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.image = image;
    this.moreBtn = moreBtn;
    this.recyView = recyView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false builds parent-based layout params. The later addView
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a lookup failure leaves root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemSearchRankBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks from this block, and id then still holds the ID being looked up. For
    // example, id is R.id.recyView if image and moreBtn were found but the list was not.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.moreBtn;
      TextView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.recyView;
      RecyclerView recyView = ViewBindings.findChildViewById(rootView, id);
      if (recyView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the bound view to be the layout's FrameLayout root.
      return new ItemSearchRankBinding((FrameLayout) rootView, image, moreBtn, recyView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
