/*
 * Binds the item_my_like row layout to typed fields for its LinearLayout root and ten child views:
 * cover frame and image, badge, title, episode and pv texts, select icon, and the follow block
 * with its icon and text. inflate creates the view tree and passes it to bind, which finds every
 * child by ID and throws on the first one missing.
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

public final class ItemMyLikeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView fllowIcon;

  /**
   * Holds the follow views; MyLikeAdapter hides this block on every bind.
   */
  @NonNull
  public final LinearLayout fllowLayout;

  @NonNull
  public final TextView fllowText;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Shows the pv count; MyLikeAdapter hides it when pv is null or rejected.
   */
  @NonNull
  public final TextView hotNumText;

  @NonNull
  public final ImageView icImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameText;

  /**
   * Shown only while MyLikeAdapter is in edit mode.
   */
  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final TextView subText;

  public ItemMyLikeBinding(@NonNull LinearLayout rootView, @NonNull ImageView fllowIcon,
      @NonNull LinearLayout fllowLayout, @NonNull TextView fllowText,
      @NonNull FrameLayout frameLayout, @NonNull TextView hotNumText, @NonNull ImageView icImage,
      @NonNull ImageView imageView, @NonNull TextView nameText, @NonNull ImageView selectImg,
      @NonNull TextView subText) {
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
  public static ItemMyLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at inflate time. When attachToParent is true the view
    // is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_my_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyLikeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id holds the ID being searched, so a break here leaves the
    // missing view's ID for the error below.
    missingId: {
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
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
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

      // Returned only once all ten lookups succeeded; the root cast means bind expects the root
      // view of item_my_like.
      return new ItemMyLikeBinding((LinearLayout) rootView, fllowIcon, fllowLayout, fllowText,
          frameLayout, hotNumText, icImage, imageView, nameText, selectImg, subText);
    }
    // Turns the ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
