/*
 * Binds a page layout rooted in a ScrollView to fourteen typed fields, two of which are nested
 * bindings for included sections. bind looks up every child id in a fixed order. When it reaches
 * the history and vip views, it hands each one to FragmentMineHistoryBinding.bind or
 * FragmentMineVipBinding.bind, which check their own children. The first absent id anywhere in
 * this chain, outer or inner, stops the whole bind with a NullPointerException, so no partly
 * filled binding is returned.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;
import com.jalneria.video.weight.RoundCircleImageView;

public final class FragmentMinePageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final RelativeLayout headerSection;

  /**
   * Holds a full FragmentMineHistoryBinding rather than a plain view, so its children are reached
   * as history.mineMore and so on. history.getRoot() is the included LinearLayout.
   */
  @NonNull
  public final FragmentMineHistoryBinding history;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final RoundCircleImageView mineImgHead;

  @NonNull
  public final ImageView mineImgMessage;

  @NonNull
  public final ImageView mineImgSet;

  @NonNull
  public final TextView mineTvLoginid;

  @NonNull
  public final TextView mineTvLoginname;

  @NonNull
  public final RecyclerView otherrecyView;

  @NonNull
  public final RelativeLayout topIcons;

  /**
   * Nested binding for the included vip section; vip.getRoot() is its ConstraintLayout.
   */
  @NonNull
  public final FragmentMineVipBinding vip;

  @NonNull
  public final LinearLayout vipCard;

  private FragmentMinePageBinding(@NonNull ScrollView rootView, @NonNull FrameLayout adLayout,
      @NonNull RelativeLayout headerSection, @NonNull FragmentMineHistoryBinding history,
      @NonNull ConstraintLayout layoutHeader, @NonNull LinearLayout layoutLogin,
      @NonNull RoundCircleImageView mineImgHead, @NonNull ImageView mineImgMessage,
      @NonNull ImageView mineImgSet, @NonNull TextView mineTvLoginid,
      @NonNull TextView mineTvLoginname, @NonNull RecyclerView otherrecyView,
      @NonNull RelativeLayout topIcons, @NonNull FragmentMineVipBinding vip,
      @NonNull LinearLayout vipCard) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.headerSection = headerSection;
    this.history = history;
    this.layoutHeader = layoutHeader;
    this.layoutLogin = layoutLogin;
    this.mineImgHead = mineImgHead;
    this.mineImgMessage = mineImgMessage;
    this.mineImgSet = mineImgSet;
    this.mineTvLoginid = mineTvLoginid;
    this.mineTvLoginname = mineTvLoginname;
    this.otherrecyView = otherrecyView;
    this.topIcons = topIcons;
    this.vip = vip;
    this.vipCard = vipCard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinePageBinding bind(@NonNull View rootView) {
    // A missing view records its id and jumps to the error below.
    int id;
    missingId: {
      // findChildViewById returns the view typed as the variable's declared class. A view with
      // this id but a different class fails with ClassCastException instead of taking the null
      // branch.
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, R.id.adLayout);
      if (adLayout == null) {
        id = R.id.adLayout;
        break missingId;
      }
      RelativeLayout headerSection = ViewBindings.findChildViewById(rootView, R.id.header_section);
      if (headerSection == null) {
        id = R.id.header_section;
        break missingId;
      }
      View history = ViewBindings.findChildViewById(rootView, R.id.history);
      if (history == null) {
        id = R.id.history;
        break missingId;
      }
      // The inner bind runs before layoutHeader is looked up. If the included history layout lacks
      // one of its own views, the exception names that inner id (for example mine_nexticon), even
      // when later outer views such as layout_header are also absent. The inner root must also be
      // a LinearLayout for the inner cast to pass.
      FragmentMineHistoryBinding historyBinding = FragmentMineHistoryBinding.bind(history);
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, R.id.layout_header);
      if (layoutHeader == null) {
        id = R.id.layout_header;
        break missingId;
      }
      LinearLayout layoutLogin = ViewBindings.findChildViewById(rootView, R.id.layoutLogin);
      if (layoutLogin == null) {
        id = R.id.layoutLogin;
        break missingId;
      }
      RoundCircleImageView mineImgHead = ViewBindings.findChildViewById(rootView, R.id.mineImgHead);
      if (mineImgHead == null) {
        id = R.id.mineImgHead;
        break missingId;
      }
      ImageView mineImgMessage = ViewBindings.findChildViewById(rootView, R.id.mine_img_message);
      if (mineImgMessage == null) {
        id = R.id.mine_img_message;
        break missingId;
      }
      ImageView mineImgSet = ViewBindings.findChildViewById(rootView, R.id.mine_img_set);
      if (mineImgSet == null) {
        id = R.id.mine_img_set;
        break missingId;
      }
      TextView mineTvLoginid = ViewBindings.findChildViewById(rootView, R.id.mine_tv_loginid);
      if (mineTvLoginid == null) {
        id = R.id.mine_tv_loginid;
        break missingId;
      }
      TextView mineTvLoginname = ViewBindings.findChildViewById(rootView, R.id.mine_tv_loginname);
      if (mineTvLoginname == null) {
        id = R.id.mine_tv_loginname;
        break missingId;
      }
      RecyclerView otherrecyView = ViewBindings.findChildViewById(rootView, R.id.otherrecyView);
      if (otherrecyView == null) {
        id = R.id.otherrecyView;
        break missingId;
      }
      RelativeLayout topIcons = ViewBindings.findChildViewById(rootView, R.id.top_icons);
      if (topIcons == null) {
        id = R.id.top_icons;
        break missingId;
      }
      View vip = ViewBindings.findChildViewById(rootView, R.id.vip);
      if (vip == null) {
        id = R.id.vip;
        break missingId;
      }
      // As with history, a failure inside the vip section is reported with the inner id, and
      // vip_card below is then never checked. The included root must be a ConstraintLayout.
      FragmentMineVipBinding vipBinding = FragmentMineVipBinding.bind(vip);
      LinearLayout vipCard = ViewBindings.findChildViewById(rootView, R.id.vip_card);
      if (vipCard == null) {
        id = R.id.vip_card;
        break missingId;
      }
      // Argument order must match the constructor's parameters. Several neighbours share a type
      // (two ImageViews, two TextViews, two RelativeLayouts), so a swap would compile but put the
      // wrong view in a field.
      return new FragmentMinePageBinding((ScrollView) rootView, adLayout, headerSection,
          historyBinding, layoutHeader, layoutLogin, mineImgHead, mineImgMessage, mineImgSet,
          mineTvLoginid, mineTvLoginname, otherrecyView, topIcons, vipBinding, vipCard);
    }
    // getResourceName turns the int into a full name in the form package:id/entry, so the message
    // names the layout id rather than a bare number. It runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
