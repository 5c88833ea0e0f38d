/*
 * Gives typed access to the views of the fragment_video_page layout: a FrameLayout root, three
 * RelativeLayout sections with their TextViews, one more TextView, and a SuperViewPager. Both
 * inflate overloads end in bind, and callers who already have an inflated view can call bind
 * directly. bind looks up each child once and passes all of them to the private constructor. Every
 * field is final and set only there, so a binding always points at the views it was built from.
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

import com.jalneria.video.R;
import com.jalneria.video.weight.SuperViewPager;

/**
 * Every public field is non-null once an instance exists, because bind throws before reaching the
 * constructor if any lookup fails.
 */
public final class FragmentVideoPageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as the concrete FrameLayout type
   * rather than a plain View.
   */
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

  @NonNull
  public final SuperViewPager viewPager;

  private FragmentVideoPageBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout begineLayout, @NonNull TextView begineLine,
      @NonNull TextView begineText, @NonNull RelativeLayout recomedLayout,
      @NonNull TextView recomedLine, @NonNull TextView recomedText, @NonNull TextView videoLine,
      @NonNull RelativeLayout videosLayout, @NonNull TextView videosText,
      @NonNull SuperViewPager viewPager) {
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
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is attached nowhere,
    // so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the XML root's layout params are resolved against it. attachToRoot
    // stays false so that inflate returns the layout's own root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_video_page, parent, false);
    if (attachToParent) {
      // Whenever attachToParent is true, parent must be non-null, or this call throws before any
      // binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the exception below.
    int id;
    // id is overwritten before each lookup, so on failure it holds the first id that was not
    // found. For example, if begineLine is absent, id is R.id.begineLine and begineText is never
    // searched.
    missingId: {
      id = R.id.begineLayout;
      RelativeLayout begineLayout = ViewBindings.findChildViewById(rootView, id);
      if (begineLayout == null) {
        break missingId;
      }

      id = R.id.begineLine;
      TextView begineLine = ViewBindings.findChildViewById(rootView, id);
      if (begineLine == null) {
        break missingId;
      }

      id = R.id.begineText;
      TextView begineText = ViewBindings.findChildViewById(rootView, id);
      if (begineText == null) {
        break missingId;
      }

      id = R.id.recomedLayout;
      RelativeLayout recomedLayout = ViewBindings.findChildViewById(rootView, id);
      if (recomedLayout == null) {
        break missingId;
      }

      id = R.id.recomedLine;
      TextView recomedLine = ViewBindings.findChildViewById(rootView, id);
      if (recomedLine == null) {
        break missingId;
      }

      id = R.id.recomedText;
      TextView recomedText = ViewBindings.findChildViewById(rootView, id);
      if (recomedText == null) {
        break missingId;
      }

      id = R.id.videoLine;
      TextView videoLine = ViewBindings.findChildViewById(rootView, id);
      if (videoLine == null) {
        break missingId;
      }

      id = R.id.videosLayout;
      RelativeLayout videosLayout = ViewBindings.findChildViewById(rootView, id);
      if (videosLayout == null) {
        break missingId;
      }

      id = R.id.videosText;
      TextView videosText = ViewBindings.findChildViewById(rootView, id);
      if (videosText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      SuperViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a FrameLayout fails here
      // with ClassCastException rather than the missing-view error.
      return new FragmentVideoPageBinding((FrameLayout) rootView, begineLayout, begineLine,
          begineText, recomedLayout, recomedLine, recomedText, videoLine, videosLayout, videosText,
          viewPager);
    }
    // Turns the numeric id into its full resource name so the message identifies the view, for
    // instance the viewPager entry when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
