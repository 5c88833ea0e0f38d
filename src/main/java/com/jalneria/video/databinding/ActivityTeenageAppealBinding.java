/*
 * Binds the activity_teenage_appeal layout, a LinearLayout holding a returnBtn ImageView and a
 * tv_content TextView, into a holder whose two fields are non-null. inflate builds the tree and
 * bind looks up both IDs, then either returns a new holder or throws with the missing ID's
 * resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ActivityTeenageAppealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView returnBtn;

  @NonNull
  public final TextView tvContent;

  private ActivityTeenageAppealBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView returnBtn, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.returnBtn = returnBtn;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenageAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenageAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the LinearLayout root is what bind receives. parent, if given,
    // only informs its layout params.
    View root = inflater.inflate(R.layout.activity_teenage_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenageAppealBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups run in order, returnBtn first and then tv_content, so a layout missing both
    // reports returnBtn.
    missingId: {
      id = R.id.returnBtn;
      ImageView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException for any other root type.
      return new ActivityTeenageAppealBinding((LinearLayout) rootView, returnBtn, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
