/*
 * Gives typed access to the eleven child views of the item_theather_rank layout, which has a
 * LinearLayout root and includes a RoundCircleImageView, a FrameLayout and several TextViews. Both
 * inflate overloads hand their inflated view to bind. bind looks up each child by id in a fixed
 * order and builds the binding only when all are present, so every public field is non-null once a
 * binding exists. The fields and getRoot are then read directly by callers.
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

public final class ItemTheatherRankBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView despText;

  @NonNull
  public final TextView episodesText;

  @NonNull
  public final TextView fllowText;

  @NonNull
  public final ImageView icImage;

  @NonNull
  public final RoundCircleImageView image;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView numText;

  @NonNull
  public final FrameLayout rankLayout;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView tagsText;

  @NonNull
  public final TextView titleText;

  /**
   * Private so every instance comes from bind with all eleven views already found.
   */
  private ItemTheatherRankBinding(@NonNull LinearLayout rootView, @NonNull TextView despText,
      @NonNull TextView episodesText, @NonNull TextView fllowText, @NonNull ImageView icImage,
      @NonNull RoundCircleImageView image, @NonNull TextView likeText, @NonNull TextView numText,
      @NonNull FrameLayout rankLayout, @NonNull TextView rankText, @NonNull TextView tagsText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.despText = despText;
    this.episodesText = episodesText;
    this.fllowText = fllowText;
    this.icImage = icImage;
    this.image = image;
    this.likeText = likeText;
    this.numText = numText;
    this.rankLayout = rankLayout;
    this.rankText = rankText;
    this.tagsText = tagsText;
    this.titleText = titleText;
  }

  /**
   * Returns the root as LinearLayout instead of the interface's plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTheatherRankBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams at inflation time.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly for addView.
   */
  @NonNull
  public static ItemTheatherRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent lends only LayoutParams; attaching is done separately
    // just below.
    View root = inflater.inflate(R.layout.item_theather_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The eleven ids are checked in declaration order, and only the first absent one is reported. If
   * rootView is not a LinearLayout, the cast in the return throws ClassCastException after all
   * lookups succeed.
   */
  @NonNull
  public static ItemTheatherRankBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it below.
    int id;
    missingId: {
      id = R.id.despText;
      TextView despText = ViewBindings.findChildViewById(rootView, id);
      if (despText == null) {
        break missingId;
      }

      id = R.id.episodesText;
      TextView episodesText = ViewBindings.findChildViewById(rootView, id);
      if (episodesText == null) {
        break missingId;
      }

      id = R.id.fllowText;
      TextView fllowText = ViewBindings.findChildViewById(rootView, id);
      if (fllowText == null) {
        break missingId;
      }

      id = R.id.icImage;
      ImageView icImage = ViewBindings.findChildViewById(rootView, id);
      if (icImage == null) {
        break missingId;
      }

      id = R.id.image;
      RoundCircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.likeText;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.numText;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.rankLayout;
      FrameLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.rankText;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.tagsText;
      TextView tagsText = ViewBindings.findChildViewById(rootView, id);
      if (tagsText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemTheatherRankBinding((LinearLayout) rootView, despText, episodesText, fllowText,
          icImage, image, likeText, numText, rankLayout, rankText, tagsText, titleText);
    }
    // Example: with despText and episodesText present but fllowText absent, id is R.id.fllowText,
    // and the message ends in a name of the form package:id/fllowText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
