/*
 * Wraps the dialog_prompt layout, a LinearLayout root with six TextView children, into one object
 * with a field per child. The inflate overloads inflate the layout and route the root through
 * bind. bind resolves agreBtn, cancelBtn, message, title, yinsiText and yonghuText in that order
 * and throws on the first id with no matching view, so a returned instance never holds a null
 * field.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DialogPromptBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  @NotNull
  public final TextView agreBtn;

  @NotNull
  public final TextView cancelBtn;

  @NotNull
  public final TextView message;

  @NotNull
  public final TextView title;

  @NotNull
  public final TextView yinsiText;

  @NotNull
  public final TextView yonghuText;

  private DialogPromptBinding(@NotNull LinearLayout rootView, @NotNull TextView agreBtn,
      @NotNull TextView cancelBtn, @NotNull TextView message, @NotNull TextView title,
      @NotNull TextView yinsiText, @NotNull TextView yonghuText) {
    this.rootView = rootView;
    this.agreBtn = agreBtn;
    this.cancelBtn = cancelBtn;
    this.message = message;
    this.title = title;
    this.yinsiText = yinsiText;
    this.yonghuText = yonghuText;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static DialogPromptBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DialogPromptBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached first so bind sees the new root in every case; adding it to parent is a
    // separate step that needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static DialogPromptBinding bind(@NotNull View rootView) {
    int id;
    // A labeled block lets any failed lookup jump straight to the shared error path below, keeping
    // the last id assigned.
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

      // Example: if only yinsiText is absent, four lookups succeed, id becomes R.id.yinsiText, and
      // the exception message reports that name.
      id = R.id.yinsiText;
      TextView yinsiText = ViewBindings.findChildViewById(rootView, id);
      if (yinsiText == null) {
        break missingId;
      }

      id = R.id.yonghuText;
      TextView yonghuText = ViewBindings.findChildViewById(rootView, id);
      if (yonghuText == null) {
        break missingId;
      }

      return new DialogPromptBinding((LinearLayout) rootView, agreBtn, cancelBtn, message, title,
          yinsiText, yonghuText);
    }
    // The resource name is read from rootView's own Resources, so the message shows the id's full
    // name, not its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
