/*
 * Gives typed access to the seventeen required views of the activity_search_video layout under a
 * FrameLayout root. These include two custom FlowLayoutTag views, an EditText, a NestedScrollView
 * and three RecyclerViews. Creation always runs inflate, then bind, then the private constructor.
 * bind resolves every ID in a fixed order and aborts on the first one it cannot find, so a
 * constructed object has all seventeen fields set. Fields are public and final: callers read them
 * directly but cannot replace them after binding.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;
import com.jalneria.video.weight.FlowLayoutTag;

public final class ActivitySearchVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * FlowLayoutTag is an app type, not a framework widget. The lookup returns a generic type, so a
   * view of another class under this ID fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final FlowLayoutTag allflow;

  @NonNull
  public final TextView changeBtn;

  @NonNull
  public final LinearLayout changeLayout;

  @NonNull
  public final TextView changeSearchBtn;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final LinearLayout guessLayout;

  @NonNull
  public final RecyclerView guessRecyView;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final FlowLayoutTag historyflow;

  /**
   * Named layout and typed NestedScrollView, this is one of the child views, not the root, which
   * stays in rootView.
   */
  @NonNull
  public final NestedScrollView layout;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final RecyclerView rankRecyView;

  @NonNull
  public final ImageView returnBtn;

  /**
   * The only editable view in this binding. Nothing in this class reads or sets its text.
   */
  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TextView searthBtn;

  @NonNull
  public final LinearLayout searthLayout;

  @NonNull
  public final RecyclerView sechRecyview;

  /**
   * Eighteen parameters in the same order as the fields. bind passes them positionally, and
   * several share a type (five LinearLayouts, three RecyclerViews, three TextViews), so a
   * reordering would still compile.
   */
  private ActivitySearchVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FlowLayoutTag allflow, @NonNull TextView changeBtn,
      @NonNull LinearLayout changeLayout, @NonNull TextView changeSearchBtn,
      @NonNull ImageView deleteBtn, @NonNull LinearLayout guessLayout,
      @NonNull RecyclerView guessRecyView, @NonNull LinearLayout historyLayout,
      @NonNull FlowLayoutTag historyflow, @NonNull NestedScrollView layout,
      @NonNull LinearLayout otherLayout, @NonNull RecyclerView rankRecyView,
      @NonNull ImageView returnBtn, @NonNull EditText searchEdit, @NonNull TextView searthBtn,
      @NonNull LinearLayout searthLayout, @NonNull RecyclerView sechRecyview) {
    this.rootView = rootView;
    this.allflow = allflow;
    this.changeBtn = changeBtn;
    this.changeLayout = changeLayout;
    this.changeSearchBtn = changeSearchBtn;
    this.deleteBtn = deleteBtn;
    this.guessLayout = guessLayout;
    this.guessRecyView = guessRecyView;
    this.historyLayout = historyLayout;
    this.historyflow = historyflow;
    this.layout = layout;
    this.otherLayout = otherLayout;
    this.rankRecyView = rankRecyView;
    this.returnBtn = returnBtn;
    this.searchEdit = searchEdit;
    this.searthBtn = searthBtn;
    this.searthLayout = searthLayout;
    this.sechRecyview = sechRecyview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case, so the returned view is the FrameLayout
    // root, not the parent. Attaching is done separately so bind is still handed that root.
    View root = inflater.inflate(R.layout.activity_search_video, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchVideoBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups below decides which ID an error names. With searchEdit and
    // sechRecyview both absent, id is left at searchEdit, because the block is left at the first
    // null.
    missingId: {
      // findChildViewById searches the views below rootView, so rootView itself never satisfies an
      // ID here even if it carries one.
      id = R.id.allflow;
      FlowLayoutTag allflow = ViewBindings.findChildViewById(rootView, id);
      if (allflow == null) {
        break missingId;
      }

      id = R.id.changeBtn;
      TextView changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.changeLayout;
      LinearLayout changeLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeLayout == null) {
        break missingId;
      }

      id = R.id.changeSearchBtn;
      TextView changeSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeSearchBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.guessLayout;
      LinearLayout guessLayout = ViewBindings.findChildViewById(rootView, id);
      if (guessLayout == null) {
        break missingId;
      }

      id = R.id.guessRecyView;
      RecyclerView guessRecyView = ViewBindings.findChildViewById(rootView, id);
      if (guessRecyView == null) {
        break missingId;
      }

      id = R.id.historyLayout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.historyflow;
      FlowLayoutTag historyflow = ViewBindings.findChildViewById(rootView, id);
      if (historyflow == null) {
        break missingId;
      }

      id = R.id.layout;
      NestedScrollView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.rankRecyView;
      RecyclerView rankRecyView = ViewBindings.findChildViewById(rootView, id);
      if (rankRecyView == null) {
        break missingId;
      }

      id = R.id.returnBtn;
      ImageView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searthBtn;
      TextView searthBtn = ViewBindings.findChildViewById(rootView, id);
      if (searthBtn == null) {
        break missingId;
      }

      id = R.id.searthLayout;
      LinearLayout searthLayout = ViewBindings.findChildViewById(rootView, id);
      if (searthLayout == null) {
        break missingId;
      }

      id = R.id.sechRecyview;
      RecyclerView sechRecyview = ViewBindings.findChildViewById(rootView, id);
      if (sechRecyview == null) {
        break missingId;
      }

      // The cast to FrameLayout happens last, after all seventeen lookups, so a wrong root type
      // surfaces as ClassCastException only when every child is present.
      return new ActivitySearchVideoBinding((FrameLayout) rootView, allflow, changeBtn,
          changeLayout, changeSearchBtn, deleteBtn, guessLayout, guessRecyView, historyLayout,
          historyflow, layout, otherLayout, rankRecyView, returnBtn, searchEdit, searthBtn,
          searthLayout, sechRecyview);
    }
    // getResourceName yields the package:type/entry form, for example ...:id/searthBtn, which
    // points the message at the layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
