/*
 * Binds the dialog_follow layout, a LinearLayout root with four TextViews: agreBtn, cancelBtn,
 * message and title. These reuse ID names from dialog_agreement, but each lookup here only
 * searches beneath the root handed to bind. Each inflate overload builds the tree and calls bind,
 * which finds the four views in order and throws naming the first absent ID.
 */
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

public final class DialogFollowBinding implements ViewBinding {
   @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreBtn;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private DialogFollowBinding(@NonNull LinearLayout rootView, @NonNull TextView agreBtn,
      @NonNull TextView cancelBtn, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.agreBtn = agreBtn;
    this.cancelBtn = cancelBtn;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and the caller must place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFollowBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check skips the constructor and jumps to the error path, with id
    // naming the failed view.
    missingId: {
      id = R.id.agreBtn;
      TextView agreBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four views were found; the cast holds only if bind was given a LinearLayout.
      return new DialogFollowBinding((LinearLayout) rootView, agreBtn, cancelBtn, message, title);
    }
    // For example, a tree lacking only title ends here with id equal to R.id.title, and the
    // message carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
