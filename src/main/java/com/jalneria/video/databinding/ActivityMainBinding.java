/*
 * Binds the activity_main layout to typed fields for its nine required views, among them two
 * FragmentTabHost instances and three FrameLayouts. inflate expands the layout and hands its root
 * to bind. bind resolves each id in declaration order and either constructs the binding or throws
 * a NullPointerException naming the first id it could not find. The binding only holds references;
 * it does not set up the tab hosts or change any view.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final TextView allChooseBtn;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final LinearLayout editLayout;

  /**
   * Declared as androidx FragmentTabHost, so the view with this id must be of that class, or the
   * assignment after the lookup fails with ClassCastException.
   */
  @NonNull
  public final FragmentTabHost mTabHost;

  @NonNull
  public final FrameLayout realcontent;

  @NonNull
  public final LinearLayout viewLayout;

  @NonNull
  public final FragmentTabHost yTabHost;

  @NonNull
  public final FrameLayout yrealcontent;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull TextView allChooseBtn, @NonNull TextView deleteBtn,
      @NonNull LinearLayout editLayout, @NonNull FragmentTabHost mTabHost,
      @NonNull FrameLayout realcontent, @NonNull LinearLayout viewLayout,
      @NonNull FragmentTabHost yTabHost, @NonNull FrameLayout yrealcontent) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.allChooseBtn = allChooseBtn;
    this.deleteBtn = deleteBtn;
    this.editLayout = editLayout;
    this.mTabHost = mTabHost;
    this.realcontent = realcontent;
    this.viewLayout = viewLayout;
    this.yTabHost = yTabHost;
    this.yrealcontent = yrealcontent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attachToRoot false keeps the returned view as the layout's root. The parent only
    // informs inflation, and addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {

    int id;
    // A labeled block lets any failed lookup jump straight to the error path with break while id
    // still names the view being searched for.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.allChooseBtn;
      TextView allChooseBtn = ViewBindings.findChildViewById(rootView, id);
      if (allChooseBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.editLayout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.mTabHost;
      FragmentTabHost mTabHost = ViewBindings.findChildViewById(rootView, id);
      if (mTabHost == null) {
        break missingId;
      }

      id = R.id.realcontent;
      FrameLayout realcontent = ViewBindings.findChildViewById(rootView, id);
      if (realcontent == null) {
        break missingId;
      }

      id = R.id.viewLayout;
      LinearLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewLayout == null) {
        break missingId;
      }

      id = R.id.yTabHost;
      FragmentTabHost yTabHost = ViewBindings.findChildViewById(rootView, id);
      if (yTabHost == null) {
        break missingId;
      }

      id = R.id.yrealcontent;
      FrameLayout yrealcontent = ViewBindings.findChildViewById(rootView, id);
      if (yrealcontent == null) {
        break missingId;
      }

      // Reached after all nine lookups succeed; rootView must be a ConstraintLayout for the cast
      // to hold.
      return new ActivityMainBinding((ConstraintLayout) rootView, adLayout, allChooseBtn,
          deleteBtn, editLayout, mTabHost, realcontent, viewLayout, yTabHost, yrealcontent);
    }
    // Example: if yTabHost is absent, the first seven lookups pass, the eighth breaks with id
    // equal to R.id.yTabHost, and the message reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
