package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

/**
 * A view binding class for the {@code view_episode_select_item.xml} layout.
 */
public final class ViewEpisodeSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private ViewEpisodeSelectItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of {@link ViewEpisodeSelectItemBinding} from the given {@link LayoutInflater}.
   */
  @NonNull
  public static ViewEpisodeSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of {@link ViewEpisodeSelectItemBinding} from the given {@link LayoutInflater}.
   *
   * @param parent Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is true)
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     {@code parent} (true) or not (false)
   */
  @NonNull
  public static ViewEpisodeSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attaching happens once, below. Layout params still come from
    // parent when one is given. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_episode_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new instance of {@link ViewEpisodeSelectItemBinding} given an already-inflated layout root.
   */
  @NonNull
  public static ViewEpisodeSelectItemBinding bind(@NonNull View rootView) {
    
    // The last assigned ID is what the error message reports when a lookup fails.
    int id;
    missingId: {
      id = R.id.tv_text;
      // A view found with this ID but not a TextView throws a ClassCastException. A missing view
      // breaks to the error path.
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The unchecked cast requires the root to be a LinearLayout.
      return new ViewEpisodeSelectItemBinding((LinearLayout) rootView, tvText);
    }
    // Reached only after the break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
