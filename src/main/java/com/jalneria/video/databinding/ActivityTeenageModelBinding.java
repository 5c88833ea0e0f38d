/*
 * Holds the four required views of the activity_teenage_model layout under a LinearLayout root: a
 * CheckBox, an ImageView and two TextViews. inflate creates the tree and delegates to bind. bind
 * is the only path to the private constructor, so each holder it returns has every field set. A
 * layout lacking any of the four IDs makes bind throw a NullPointerException whose message carries
 * the first missing ID's resource name.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ActivityTeenageModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CheckBox, so its checked state is reachable through this field without a cast.
   */
  @NonNull
  public final CheckBox checkImage;

  @NonNull
  public final TextView logoutBtn;

  @NonNull
  public final ImageView returnBtn;

  @NonNull
  public final TextView xieyiText;

  private ActivityTeenageModelBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkImage, @NonNull TextView logoutBtn, @NonNull ImageView returnBtn,
      @NonNull TextView xieyiText) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.logoutBtn = logoutBtn;
    this.returnBtn = returnBtn;
    this.xieyiText = xieyiText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenageModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenageModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. If attachToParent is true, the root is added to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_teenage_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenageModelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the code after the block can name whichever ID caused the
    // break.
    missingId: {
      id = R.id.checkImage;
      CheckBox checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      TextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.returnBtn;
      ImageView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.xieyiText;
      TextView xieyiText = ViewBindings.findChildViewById(rootView, id);
      if (xieyiText == null) {
        break missingId;
      }

      return new ActivityTeenageModelBinding((LinearLayout) rootView, checkImage, logoutBtn,
          returnBtn, xieyiText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
