package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

/**
 * A view binding class for the {@code view_layout_vip_.xml} layout.
 */
public final class ViewLayoutVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final TextView vipMoreBtn;

  @NonNull
  public final RecyclerView vipRecview;

  private ViewLayoutVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout vipLayout,
      @NonNull TextView vipMoreBtn, @NonNull RecyclerView vipRecview) {
    this.rootView = rootView;
    this.layout = layout;
    this.vipLayout = vipLayout;
    this.vipMoreBtn = vipMoreBtn;
    this.vipRecview = vipRecview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of {@link ViewLayoutVipBinding} from the given {@link LayoutInflater}.
   */
  @NonNull
  public static ViewLayoutVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of {@link ViewLayoutVipBinding} from the given {@link LayoutInflater}.
   *
   * @param parent Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true)
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     {@code parent} (true) or not (false)
   */
  @NonNull
  public static ViewLayoutVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then attached by hand, so it is attached once at most. Layout params
    // still come from parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_layout_vip_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of {@link ViewLayoutVipBinding} given an already-inflated layout root.
   */
  @NonNull
  public static ViewLayoutVipBinding bind(@NonNull View rootView) {
    
    // layout is the root itself, not found by ID, so it is never missing. A root that is not a
    // ConstraintLayout throws a ClassCastException before any child lookup.
    ConstraintLayout layout = (ConstraintLayout) rootView;
    // id follows the lookups in order: vipLayout, then vipMoreBtn, then vipRecview. The first one
    // missing is the one reported.
    int id;
    missingId: {
      id = R.id.vipLayout;
      LinearLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vipMoreBtn;
      // The view under this ID must be a TextView, or the assignment throws a ClassCastException.
      TextView vipMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipMoreBtn == null) {
        break missingId;
      }

      id = R.id.vipRecview;
      RecyclerView vipRecview = ViewBindings.findChildViewById(rootView, id);
      if (vipRecview == null) {
        break missingId;
      }

      // rootView and layout are passed as the same object, so getRoot and the layout field refer
      // to one view.
      return new ViewLayoutVipBinding((ConstraintLayout) rootView, layout, vipLayout, vipMoreBtn,
          vipRecview);
    }
    // Reached only through a break, with id naming the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
