/*
 * Wraps the vip section layout, rooted in a ConstraintLayout, with nine typed child fields: two
 * LinearLayouts, three TextViews, three ImageViews and a CardView. It is either inflated alone
 * through inflate or, as FragmentMinePageBinding does, bound to an already inflated included view
 * through bind. bind checks the nine ids in field order, and the first absent one aborts with a
 * NullPointerException naming it. The caller therefore gets every field set or no binding at all.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class FragmentMineVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView markText;

  @NonNull
  public final ImageView mineImageKaitong;

  @NonNull
  public final TextView mineTvMore;

  @NonNull
  public final LinearLayout mineVipLayout;

  @NonNull
  public final TextView mineVipOpen;

  @NonNull
  public final ImageView vipBg;

  @NonNull
  public final CardView vipCard;

  @NonNull
  public final ImageView vipGainImage;

  private FragmentMineVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout2, @NonNull TextView markText,
      @NonNull ImageView mineImageKaitong, @NonNull TextView mineTvMore,
      @NonNull LinearLayout mineVipLayout, @NonNull TextView mineVipOpen, @NonNull ImageView vipBg,
      @NonNull CardView vipCard, @NonNull ImageView vipGainImage) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.markText = markText;
    this.mineImageKaitong = mineImageKaitong;
    this.mineTvMore = mineTvMore;
    this.mineVipLayout = mineVipLayout;
    this.mineVipOpen = mineVipOpen;
    this.vipBg = vipBg;
    this.vipCard = vipCard;
    this.vipGainImage = vipGainImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params. The root is attached by hand
    // below so that bind receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_mine_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineVipBinding bind(@NonNull View rootView) {
    // A missing view records its id and jumps to the error below.
    int id;
    // Suppose the layout holds every view except vipGainImage. The first eight lookups succeed, id
    // ends as R.id.vipGainImage, the return is skipped, and control falls to the throw after the
    // block.
    missingId: {
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, R.id.linearLayout2);
      if (linearLayout2 == null) {
        id = R.id.linearLayout2;
        break missingId;
      }
      TextView markText = ViewBindings.findChildViewById(rootView, R.id.markText);
      if (markText == null) {
        id = R.id.markText;
        break missingId;
      }
      ImageView mineImageKaitong = ViewBindings.findChildViewById(rootView, R.id.mine_image_kaitong);
      if (mineImageKaitong == null) {
        id = R.id.mine_image_kaitong;
        break missingId;
      }
      TextView mineTvMore = ViewBindings.findChildViewById(rootView, R.id.mine_tv_more);
      if (mineTvMore == null) {
        id = R.id.mine_tv_more;
        break missingId;
      }
      LinearLayout mineVipLayout = ViewBindings.findChildViewById(rootView, R.id.mine_vip_layout);
      if (mineVipLayout == null) {
        id = R.id.mine_vip_layout;
        break missingId;
      }
      TextView mineVipOpen = ViewBindings.findChildViewById(rootView, R.id.mine_vip_open);
      if (mineVipOpen == null) {
        id = R.id.mine_vip_open;
        break missingId;
      }
      ImageView vipBg = ViewBindings.findChildViewById(rootView, R.id.vip_bg);
      if (vipBg == null) {
        id = R.id.vip_bg;
        break missingId;
      }
      CardView vipCard = ViewBindings.findChildViewById(rootView, R.id.vip_card);
      if (vipCard == null) {
        id = R.id.vip_card;
        break missingId;
      }
      ImageView vipGainImage = ViewBindings.findChildViewById(rootView, R.id.vipGainImage);
      if (vipGainImage == null) {
        id = R.id.vipGainImage;
        break missingId;
      }
      // With three ImageViews and three TextViews among the arguments, only this order keeps each
      // view in its matching field; the compiler would not catch a swap. The cast needs a
      // ConstraintLayout root.
      return new FragmentMineVipBinding((ConstraintLayout) rootView, linearLayout2, markText,
          mineImageKaitong, mineTvMore, mineVipLayout, mineVipOpen, vipBg, vipCard, vipGainImage);
    }
    // This is reached only through a break, and every break follows an assignment to id. That is
    // what lets the compiler accept the read of id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
