/*
 * Binds the item_recomed_list_new layout: a LinearLayout root holding two RecyclerViews, recyview
 * and vipRecview, plus a vipLayout container and a vipMoreBtn text. inflate creates the tree, and
 * bind finds the four children by ID in declaration order, throwing with the name of the first one
 * absent. The binding sets no adapter or layout manager on either list; it only holds references
 * to them.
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

public final class ItemRecomedListNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyview;

  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final TextView vipMoreBtn;

  @NonNull
  public final RecyclerView vipRecview;

  /**
   * Private; only bind constructs this, after all four lookups return non-null.
   */
  private ItemRecomedListNewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyview, @NonNull LinearLayout vipLayout,
      @NonNull TextView vipMoreBtn, @NonNull RecyclerView vipRecview) {
    this.rootView = rootView;
    this.recyview = recyview;
    this.vipLayout = vipLayout;
    this.vipMoreBtn = vipMoreBtn;
    this.vipRecview = vipRecview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecomedListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecomedListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams without attaching. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.item_recomed_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecomedListNewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out with id naming that view.
    missingId: {
      id = R.id.recyview;
      // findChildViewById searches the descendants of rootView, so a view with this ID must sit
      // inside the root rather than be the root.
      RecyclerView recyview = ViewBindings.findChildViewById(rootView, id);
      if (recyview == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      LinearLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      // If recyview and vipLayout were found but this lookup and vipRecview both fail, the message
      // names vipMoreBtn, since checking stops at the first miss.
      id = R.id.vipMoreBtn;
      TextView vipMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipMoreBtn == null) {
        break missingId;
      }

      id = R.id.vipRecview;
      RecyclerView vipRecview = ViewBindings.findChildViewById(rootView, id);
      if (vipRecview == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be this layout's LinearLayout root.
      return new ItemRecomedListNewBinding((LinearLayout) rootView, recyview, vipLayout, vipMoreBtn,
          vipRecview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
