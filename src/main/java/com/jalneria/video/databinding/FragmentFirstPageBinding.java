/*
 * Gives typed access to the fragment_first_page layout: a ConstraintLayout root and sixteen
 * children. These include a ConstraintLayout named LastPlayDialog and the RoundCircleImageView,
 * TextBannerView and SuperViewPager classes from com.jalneria.video.weight. inflate creates the
 * tree and passes the root to bind, which walks the sixteen ids in field order. It throws
 * NullPointerException naming the first one without a view, and otherwise builds one instance with
 * every field set. Because bind requires all sixteen, removing any of these views from the layout
 * makes bind throw.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;
import com.jalneria.video.weight.RoundCircleImageView;
import com.jalneria.video.weight.SuperViewPager;
import com.jalneria.video.weight.TextBannerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FragmentFirstPageBinding implements ViewBinding {
  @NotNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found below the root, kept apart from rootView even though both share a
   * type.
   */
  @NotNull
  public final ConstraintLayout LastPlayDialog;

  @NotNull
  public final ImageView closeBtn;

  @NotNull
  public final RoundCircleImageView image;

  @NotNull
  public final ImageView messImage;

  @NotNull
  public final TextView newText;

  @NotNull
  public final LinearLayout playBtn;

  @NotNull
  public final TextView rankText;

  @NotNull
  public final TextView recomText;

  /**
   * Held as a TextBannerView rather than an editable field; bind fails with ClassCastException if
   * the view under R.id.searchEdit is of another class.
   */
  @NotNull
  public final TextBannerView searchEdit;

  @NotNull
  public final LinearLayout searchLayout;

  /**
   * searchLayout and searthLayout are distinct ids and both must be present; a missing
   * searthLayout is reported even when searchLayout exists.
   */
  @NotNull
  public final LinearLayout searthLayout;

  @NotNull
  public final SuperViewPager superViewPager;

  @NotNull
  public final TextView tagText;

  @NotNull
  public final TextView titleText;

  @NotNull
  public final LinearLayout topbtnLayout;

  @NotNull
  public final TextView vipText;

  private FragmentFirstPageBinding(@NotNull ConstraintLayout rootView,
      @NotNull ConstraintLayout LastPlayDialog, @NotNull ImageView closeBtn,
      @NotNull RoundCircleImageView image, @NotNull ImageView messImage,
      @NotNull TextView newText, @NotNull LinearLayout playBtn, @NotNull TextView rankText,
      @NotNull TextView recomText, @NotNull TextBannerView searchEdit,
      @NotNull LinearLayout searchLayout, @NotNull LinearLayout searthLayout,
      @NotNull SuperViewPager superViewPager, @NotNull TextView tagText,
      @NotNull TextView titleText, @NotNull LinearLayout topbtnLayout, @NotNull TextView vipText) {
    this.rootView = rootView;
    this.LastPlayDialog = LastPlayDialog;
    this.closeBtn = closeBtn;
    this.image = image;
    this.messImage = messImage;
    this.newText = newText;
    this.playBtn = playBtn;
    this.rankText = rankText;
    this.recomText = recomText;
    this.searchEdit = searchEdit;
    this.searchLayout = searchLayout;
    this.searthLayout = searthLayout;
    this.superViewPager = superViewPager;
    this.tagText = tagText;
    this.titleText = titleText;
    this.topbtnLayout = topbtnLayout;
    this.vipText = vipText;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static FragmentFirstPageBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static FragmentFirstPageBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; parent only informs the root's layout params, and attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_first_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static FragmentFirstPageBinding bind(@NotNull View rootView) {
    int id;
    // Sixteen sequential checks share this block; each assigns id first so the error path after it
    // knows which lookup failed.
    missingId: {
      id = R.id.LastPlayDialog;
      ConstraintLayout LastPlayDialog = ViewBindings.findChildViewById(rootView, id);
      if (LastPlayDialog == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // image is fetched as RoundCircleImageView, so the layout must declare that type or a
      // subclass under R.id.image.
      id = R.id.image;
      RoundCircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.messImage;
      ImageView messImage = ViewBindings.findChildViewById(rootView, id);
      if (messImage == null) {
        break missingId;
      }

      id = R.id.newText;
      TextView newText = ViewBindings.findChildViewById(rootView, id);
      if (newText == null) {
        break missingId;
      }

      id = R.id.playBtn;
      LinearLayout playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.rankText;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.recomText;
      TextView recomText = ViewBindings.findChildViewById(rootView, id);
      if (recomText == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      TextBannerView searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searthLayout;
      LinearLayout searthLayout = ViewBindings.findChildViewById(rootView, id);
      if (searthLayout == null) {
        break missingId;
      }

      // Example: if superViewPager is missing, the eleven earlier lookups succeed, id becomes
      // R.id.superViewPager and the message ends with its full name.
      id = R.id.superViewPager;
      SuperViewPager superViewPager = ViewBindings.findChildViewById(rootView, id);
      if (superViewPager == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topbtnLayout;
      LinearLayout topbtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (topbtnLayout == null) {
        break missingId;
      }

      // vipText is the last check; only when it too is found does control reach the constructor.
      id = R.id.vipText;
      TextView vipText = ViewBindings.findChildViewById(rootView, id);
      if (vipText == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is done last, so a layout with all children but another
      // root type fails with ClassCastException.
      return new FragmentFirstPageBinding((ConstraintLayout) rootView, LastPlayDialog, closeBtn,
          image, messImage, newText, playBtn, rankText, recomText, searchEdit, searchLayout,
          searthLayout, superViewPager, tagText, titleText, topbtnLayout, vipText);
    }
    // getResourceName resolves through rootView's Resources, turning the int id into its package,
    // type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
