/*
 * Binds a layout rooted in a FrameLayout to eleven typed children: three RelativeLayouts, six
 * TextViews, a SuperViewPager and a ViewPager2. inflate builds the tree and forwards the root to
 * bind. bind looks up each id in field order and either returns a binding with all fields set or
 * throws a NullPointerException naming the first missing id. Both pagers are required, so a layout
 * that drops either one cannot be bound.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalneria.video.R;
import com.jalneria.video.weight.SuperViewPager;

public final class FragmentVideoPage2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout begineLayout;

  @NonNull
  public final TextView begineLine;

  @NonNull
  public final TextView begineText;

  @NonNull
  public final RelativeLayout recomedLayout;

  @NonNull
  public final TextView recomedLine;

  @NonNull
  public final TextView recomedText;

  @NonNull
  public final TextView videoLine;

  @NonNull
  public final RelativeLayout videosLayout;

  @NonNull
  public final TextView videosText;

  /**
   * SuperViewPager is an app class. The lookup returns whatever view carries R.id.viewPager, and
   * assigning it to this type throws ClassCastException if the layout declares a different class
   * there.
   */
  @NonNull
  public final SuperViewPager viewPager;

  /**
   * This is a separate view from viewPager under its own id, R.id.viewPager2, and both must be
   * present.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentVideoPage2Binding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout begineLayout, @NonNull TextView begineLine,
      @NonNull TextView begineText, @NonNull RelativeLayout recomedLayout,
      @NonNull TextView recomedLine, @NonNull TextView recomedText, @NonNull TextView videoLine,
      @NonNull RelativeLayout videosLayout, @NonNull TextView videosText,
      @NonNull SuperViewPager viewPager, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.begineLayout = begineLayout;
    this.begineLine = begineLine;
    this.begineText = begineText;
    this.recomedLayout = recomedLayout;
    this.recomedLine = recomedLine;
    this.recomedText = recomedText;
    this.videoLine = videoLine;
    this.videosLayout = videosLayout;
    this.videosText = videosText;
    this.viewPager = viewPager;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below so that bind gets the inflated
    // root, not parent.
    View root = inflater.inflate(R.layout.fragment_video_page2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPage2Binding bind(@NonNull View rootView) {
    // A missing view records its id and jumps to the error below.
    int id;
    // Eleven lookups run in field order. If only videoLine were missing, the first six would
    // succeed, id would become R.id.videoLine, and videosLayout through viewPager2 would never be
    // searched.
    missingId: {
      RelativeLayout begineLayout = ViewBindings.findChildViewById(rootView, R.id.begineLayout);
      if (begineLayout == null) {
        id = R.id.begineLayout;
        break missingId;
      }
      TextView begineLine = ViewBindings.findChildViewById(rootView, R.id.begineLine);
      if (begineLine == null) {
        id = R.id.begineLine;
        break missingId;
      }
      TextView begineText = ViewBindings.findChildViewById(rootView, R.id.begineText);
      if (begineText == null) {
        id = R.id.begineText;
        break missingId;
      }
      RelativeLayout recomedLayout = ViewBindings.findChildViewById(rootView, R.id.recomedLayout);
      if (recomedLayout == null) {
        id = R.id.recomedLayout;
        break missingId;
      }
      TextView recomedLine = ViewBindings.findChildViewById(rootView, R.id.recomedLine);
      if (recomedLine == null) {
        id = R.id.recomedLine;
        break missingId;
      }
      TextView recomedText = ViewBindings.findChildViewById(rootView, R.id.recomedText);
      if (recomedText == null) {
        id = R.id.recomedText;
        break missingId;
      }
      TextView videoLine = ViewBindings.findChildViewById(rootView, R.id.videoLine);
      if (videoLine == null) {
        id = R.id.videoLine;
        break missingId;
      }
      RelativeLayout videosLayout = ViewBindings.findChildViewById(rootView, R.id.videosLayout);
      if (videosLayout == null) {
        id = R.id.videosLayout;
        break missingId;
      }
      TextView videosText = ViewBindings.findChildViewById(rootView, R.id.videosText);
      if (videosText == null) {
        id = R.id.videosText;
        break missingId;
      }
      SuperViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        id = R.id.viewPager;
        break missingId;
      }
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, R.id.viewPager2);
      if (viewPager2 == null) {
        id = R.id.viewPager2;
        break missingId;
      }
      // Nine of the arguments share just two types, RelativeLayout and TextView, so the parameter
      // order alone matches each view to its field. The cast needs a FrameLayout root.
      return new FragmentVideoPage2Binding((FrameLayout) rootView, begineLayout, begineLine,
          begineText, recomedLayout, recomedLine, recomedText, videoLine, videosLayout, videosText,
          viewPager, viewPager2);
    }
    // Only a break reaches here, and each break follows an assignment to id, so the resource name
    // always belongs to the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
