/*
 * Binds the fragment_binge_page layout to one object holding its ConstraintLayout root and six
 * children, among them a SuperViewPager from com.jalneria.video.weight. Calling inflate builds the
 * tree and forwards its root to bind. bind finds bingeText, editBtn, historyText, returnLayout,
 * superViewPager and topbtnLayout in that order, stops at the first id with no view and throws
 * with that id's resource name. The fields are final, so a rebuilt view tree needs a new bind
 * call.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;
import com.jalneria.video.weight.SuperViewPager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FragmentBingePageBinding implements ViewBinding {
  @NotNull
  private final ConstraintLayout rootView;

  @NotNull
  public final TextView bingeText;

  @NotNull
  public final TextView editBtn;

  @NotNull
  public final TextView historyText;

  @NotNull
  public final LinearLayout returnLayout;

  /**
   * Typed as SuperViewPager, so the view under this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NotNull
  public final SuperViewPager superViewPager;

  @NotNull
  public final LinearLayout topbtnLayout;

  private FragmentBingePageBinding(@NotNull ConstraintLayout rootView,
      @NotNull TextView bingeText, @NotNull TextView editBtn, @NotNull TextView historyText,
      @NotNull LinearLayout returnLayout, @NotNull SuperViewPager superViewPager,
      @NotNull LinearLayout topbtnLayout) {
    this.rootView = rootView;
    this.bingeText = bingeText;
    this.editBtn = editBtn;
    this.historyText = historyText;
    this.returnLayout = returnLayout;
    this.superViewPager = superViewPager;
    this.topbtnLayout = topbtnLayout;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static FragmentBingePageBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static FragmentBingePageBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left off in the inflater call; the optional addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_binge_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static FragmentBingePageBinding bind(@NotNull View rootView) {
    int id;
    // Lookups share the single id variable so one error path can report any of the six.
    missingId: {
      id = R.id.bingeText;
      TextView bingeText = ViewBindings.findChildViewById(rootView, id);
      if (bingeText == null) {
        break missingId;
      }

      id = R.id.editBtn;
      TextView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.historyText;
      TextView historyText = ViewBindings.findChildViewById(rootView, id);
      if (historyText == null) {
        break missingId;
      }

      id = R.id.returnLayout;
      LinearLayout returnLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnLayout == null) {
        break missingId;
      }

      // Example: if superViewPager is absent, the four lookups above pass and the message names
      // R.id.superViewPager in full.
      id = R.id.superViewPager;
      SuperViewPager superViewPager = ViewBindings.findChildViewById(rootView, id);
      if (superViewPager == null) {
        break missingId;
      }

      id = R.id.topbtnLayout;
      LinearLayout topbtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (topbtnLayout == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view error.
      return new FragmentBingePageBinding((ConstraintLayout) rootView, bingeText, editBtn,
          historyText, returnLayout, superViewPager, topbtnLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
