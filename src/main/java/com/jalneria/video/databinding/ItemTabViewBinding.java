/*
 * Binds the item_tab_view layout, a LinearLayout root holding a tabEdit text and a tabIcon image.
 * inflate creates the tree, and bind looks up both children by ID, throwing with the name of the
 * first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ItemTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.tab_edit. bind maps the snake_case IDs tab_edit and tab_icon to these camelCase
   * fields.
   */
  @NonNull
  public final TextView tabEdit;

  @NonNull
  public final ImageView tabIcon;

  /**
   * Private; only bind creates instances, after both lookups succeed.
   */
  private ItemTabViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tabEdit,
      @NonNull ImageView tabIcon) {
    this.rootView = rootView;
    this.tabEdit = tabEdit;
    this.tabIcon = tabIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. addView needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabViewBinding bind(@NonNull View rootView) {
    int id;
    // tab_edit is checked before tab_icon, so if both are missing the message names tab_edit.
    missingId: {
      id = R.id.tab_edit;
      TextView tabEdit = ViewBindings.findChildViewById(rootView, id);
      if (tabEdit == null) {
        break missingId;
      }

      id = R.id.tab_icon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemTabViewBinding((LinearLayout) rootView, tabEdit, tabIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
