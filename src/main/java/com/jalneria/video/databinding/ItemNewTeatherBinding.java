/*
 * Binds the item_new_teather layout. inflate builds the view tree from that resource, optionally
 * adds it to a parent, and hands the root to bind. bind looks up ten required child views by ID
 * and wraps them, with the root, in one immutable holder. If any lookup fails, bind stops at that
 * point and throws, so a returned binding has every field set. Callers read the public fields to
 * fill the row and use getRoot to place it.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;
import com.jalneria.video.weight.RoundCircleImageView;

public final class ItemNewTeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fllowIcon;

  @NonNull
  public final LinearLayout fllowLayout;

  @NonNull
  public final TextView fllowText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView hotNumText;

  @NonNull
  public final ImageView icImage;

  @NonNull
  public final RoundCircleImageView imageView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final TextView subText;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private ItemNewTeatherBinding(@NonNull LinearLayout rootView, @NonNull ImageView fllowIcon,
      @NonNull LinearLayout fllowLayout, @NonNull TextView fllowText,
      @NonNull FrameLayout frameLayout, @NonNull TextView hotNumText, @NonNull ImageView icImage,
      @NonNull RoundCircleImageView imageView, @NonNull TextView nameText,
      @NonNull ImageView selectImg, @NonNull TextView subText) {
    this.rootView = rootView;
    this.fllowIcon = fllowIcon;
    this.fllowLayout = fllowLayout;
    this.fllowText = fllowText;
    this.frameLayout = frameLayout;
    this.hotNumText = hotNumText;
    this.icImage = icImage;
    this.imageView = imageView;
    this.nameText = nameText;
    this.selectImg = selectImg;
    this.subText = subText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams from the parent but
    // leaves the adding to the next step. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_new_teather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemNewTeatherBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so when a break leaves the block it names the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. Only a run in
    // which every lookup succeeds reaches the return inside it.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both fllowText and nameText
      // were absent, the exception would name only fllowText.
      id = R.id.fllowIcon;
      ImageView fllowIcon = ViewBindings.findChildViewById(rootView, id);
      if (fllowIcon == null) {
        break missingId;
      }

      id = R.id.fllowLayout;
      LinearLayout fllowLayout = ViewBindings.findChildViewById(rootView, id);
      if (fllowLayout == null) {
        break missingId;
      }

      id = R.id.fllowText;
      TextView fllowText = ViewBindings.findChildViewById(rootView, id);
      if (fllowText == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.hotNumText;
      TextView hotNumText = ViewBindings.findChildViewById(rootView, id);
      if (hotNumText == null) {
        break missingId;
      }

      id = R.id.icImage;
      ImageView icImage = ViewBindings.findChildViewById(rootView, id);
      if (icImage == null) {
        break missingId;
      }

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

      id = R.id.selectImg;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The cast assumes the view passed in is the layout's LinearLayout root. Any other root type
      // fails here with a ClassCastException.
      return new ItemNewTeatherBinding((LinearLayout) rootView, fllowIcon, fllowLayout, fllowText,
          frameLayout, hotNumText, icImage, imageView, nameText, selectImg, subText);
    }
    // Turns the numeric ID into its full package:type/entry resource name for the message, which
    // is easier to trace back to the layout than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
