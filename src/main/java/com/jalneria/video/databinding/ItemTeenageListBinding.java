/*
 * Binds the item_teenage_list layout, a LinearLayout root holding a RoundCircleImageView and a
 * name text. inflate builds the tree, and bind finds both children by ID, throwing with the first
 * missing one's name.
 */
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

import com.jalneria.video.R;
import com.jalneria.video.weight.RoundCircleImageView;

public final class ItemTeenageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RoundCircleImageView. A different view class under R.id.imageView fails with a
   * ClassCastException in bind.
   */
  @NonNull
  public final RoundCircleImageView imageView;

  @NonNull
  public final TextView nameText;

  /**
   * Private; bind calls it only after both views were found.
   */
  private ItemTeenageListBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCircleImageView imageView, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeenageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeenageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. addView needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_teenage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeenageListBinding bind(@NonNull View rootView) {
    int id;
    // imageView is checked first, so when both IDs are missing the message names imageView.
    missingId: {
      id = R.id.imageView;
      RoundCircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemTeenageListBinding((LinearLayout) rootView, imageView, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
