/*
 * Gives typed access to the item_vip_recomed_list layout: a ConstraintLayout root with an
 * ImageView, a RoundCircleImageView and two TextViews. Both inflate overloads end in bind. bind
 * resolves the four ids in a fixed order and builds the binding only when all are present, so the
 * public fields are never null.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;
import com.jalneria.video.weight.RoundCircleImageView;

public final class ItemVipRecomedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icImg;

  /**
   * Declared as RoundCircleImageView, so bind's typed lookup expects that class under R.id.img.
   */
  @NonNull
  public final RoundCircleImageView img;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subText;

  /**
   * Private; bind is the only caller, with all four views already found.
   */
  private ItemVipRecomedListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icImg,
      @NonNull RoundCircleImageView img, @NonNull TextView nameText, @NonNull TextView subText) {
    this.rootView = rootView;
    this.icImg = icImg;
    this.img = img;
    this.nameText = nameText;
    this.subText = subText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipRecomedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes yield no LayoutParams during
    // inflation.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static ItemVipRecomedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_recomed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is icImg, img, nameText, subText, and the first absent one stops the chain. The root is
   * cast only once all four are found.
   */
  @NonNull
  public static ItemVipRecomedListBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it below.
    int id;
    missingId: {
      id = R.id.icImg;
      ImageView icImg = ViewBindings.findChildViewById(rootView, id);
      if (icImg == null) {
        break missingId;
      }

      id = R.id.img;
      RoundCircleImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      return new ItemVipRecomedListBinding((ConstraintLayout) rootView, icImg, img, nameText,
          subText);
    }
    // Example: with icImg and img present but nameText absent, id is R.id.nameText, reported as a
    // name of the form package:id/nameText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
