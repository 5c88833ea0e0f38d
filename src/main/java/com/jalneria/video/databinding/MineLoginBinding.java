package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

/**
 * A view binding class for the {@code mine_login.xml} layout.
 */
public final class MineLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loginWeixin;

  private MineLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView loginWeixin) {
    this.rootView = rootView;
    this.loginWeixin = loginWeixin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of {@link MineLoginBinding} from the given {@link LayoutInflater}.
   */
  @NonNull
  public static MineLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of {@link MineLoginBinding} from the given {@link LayoutInflater}.
   *
   * @param parent Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true)
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     {@code parent} (true) or not (false)
   */
  @NonNull
  public static MineLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the root's layout params still
    // come from parent, and the next step adds the view itself. If parent is null while
    // attachToParent is true, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.mine_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of {@link MineLoginBinding} given an already-inflated layout root.
   */
  @NonNull
  public static MineLoginBinding bind(@NonNull View rootView) {
    
    // id always holds the last ID tried, so when the labeled block is left early, the message
    // below names the first view that was not found.
    int id;
    missingId: {
      id = R.id.login_weixin;
      // Searches rootView and its descendants. A null result means the layout has no view with
      // this ID, and the binding is then rejected.
      ImageView loginWeixin = ViewBindings.findChildViewById(rootView, id);
      if (loginWeixin == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a LinearLayout. Any other root type
      // throws a ClassCastException here.
      return new MineLoginBinding((LinearLayout) rootView, loginWeixin);
    }
    // Only reached through a break, after every successful lookup has already returned. This turns
    // the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
