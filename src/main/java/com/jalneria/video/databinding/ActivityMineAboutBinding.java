/*
 * Binds the activity_mine_about layout, rooted at a RelativeLayout, to ten typed fields: nine
 * LinearLayouts and one ImageView. Callers get it through inflate, which expands the layout and
 * forwards the root to bind, or by calling bind directly on an existing tree. bind looks up each
 * id in turn and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException carrying the missing id's resource name.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ActivityMineAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appLayout;

  @NonNull
  public final LinearLayout ertongLayout;

  @NonNull
  public final LinearLayout gerenLayout;

  /**
   * Field names are camelCase forms of the ids: this one is bound from R.id.icon_back.
   */
  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final LinearLayout mineSetxitongLy;

  /**
   * Comes from its own id, R.id.mine_setxitong_ly1, which is distinct from the id behind
   * mineSetxitongLy.
   */
  @NonNull
  public final LinearLayout mineSetxitongLy1;

  @NonNull
  public final LinearLayout sanfangLayout;

  @NonNull
  public final LinearLayout shaonianLayout;

  @NonNull
  public final LinearLayout yinsiLayout;

  @NonNull
  public final LinearLayout yonghuLayout;

  /**
   * Takes views in the same order bind passes them. Because many parameters share a type, a
   * reordering here would still compile but would bind views to the wrong fields.
   */
  private ActivityMineAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout appLayout, @NonNull LinearLayout ertongLayout,
      @NonNull LinearLayout gerenLayout, @NonNull ImageView iconBack,
      @NonNull LinearLayout mineSetxitongLy, @NonNull LinearLayout mineSetxitongLy1,
      @NonNull LinearLayout sanfangLayout, @NonNull LinearLayout shaonianLayout,
      @NonNull LinearLayout yinsiLayout, @NonNull LinearLayout yonghuLayout) {
    this.rootView = rootView;
    this.appLayout = appLayout;
    this.ertongLayout = ertongLayout;
    this.gerenLayout = gerenLayout;
    this.iconBack = iconBack;
    this.mineSetxitongLy = mineSetxitongLy;
    this.mineSetxitongLy1 = mineSetxitongLy1;
    this.sanfangLayout = sanfangLayout;
    this.shaonianLayout = shaonianLayout;
    this.yinsiLayout = yinsiLayout;
    this.yonghuLayout = yonghuLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout instance on every call.
    return rootView;
  }

  @NonNull
  public static ActivityMineAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root stays detached here so the returned view is the layout's own root. The
    // optional attachment follows through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineAboutBinding bind(@NonNull View rootView) {

    int id;
    // Each step sets id and then searches; a null result breaks out of the block with id still
    // holding the missing view's identifier.
    missingId: {
      id = R.id.appLayout;
      LinearLayout appLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLayout == null) {
        break missingId;
      }

      id = R.id.ertongLayout;
      LinearLayout ertongLayout = ViewBindings.findChildViewById(rootView, id);
      if (ertongLayout == null) {
        break missingId;
      }

      id = R.id.gerenLayout;
      LinearLayout gerenLayout = ViewBindings.findChildViewById(rootView, id);
      if (gerenLayout == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.mine_setxitong_ly;
      LinearLayout mineSetxitongLy = ViewBindings.findChildViewById(rootView, id);
      if (mineSetxitongLy == null) {
        break missingId;
      }

      id = R.id.mine_setxitong_ly1;
      LinearLayout mineSetxitongLy1 = ViewBindings.findChildViewById(rootView, id);
      if (mineSetxitongLy1 == null) {
        break missingId;
      }

      id = R.id.sanfangLayout;
      LinearLayout sanfangLayout = ViewBindings.findChildViewById(rootView, id);
      if (sanfangLayout == null) {
        break missingId;
      }

      id = R.id.shaonianLayout;
      LinearLayout shaonianLayout = ViewBindings.findChildViewById(rootView, id);
      if (shaonianLayout == null) {
        break missingId;
      }

      id = R.id.yinsiLayout;
      LinearLayout yinsiLayout = ViewBindings.findChildViewById(rootView, id);
      if (yinsiLayout == null) {
        break missingId;
      }

      id = R.id.yonghuLayout;
      LinearLayout yonghuLayout = ViewBindings.findChildViewById(rootView, id);
      if (yonghuLayout == null) {
        break missingId;
      }

      // All ten views were found; the RelativeLayout cast fails with ClassCastException if bind
      // was given a different root type.
      return new ActivityMineAboutBinding((RelativeLayout) rootView, appLayout, ertongLayout,
          gerenLayout, iconBack, mineSetxitongLy, mineSetxitongLy1, sanfangLayout, shaonianLayout,
          yinsiLayout, yonghuLayout);
    }
    // Example: on a tree without R.id.sanfangLayout, six lookups pass and the seventh breaks, so
    // the message names sanfangLayout's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
