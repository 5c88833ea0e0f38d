/*
 * Gives typed access to the item_vip_record_list layout: a ConstraintLayout root with three
 * TextViews, timeText, titleText and typeText. inflate passes the inflated view to bind. bind
 * checks the three ids in that order and builds the binding only when all exist, so callers can
 * set the texts without null checks.
 */
package com.jalneria.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalneria.video.R;

public final class ItemVipRecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeText;

  /**
   * Private so every instance comes from bind with its three views already found.
   */
  private ItemVipRecordListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView timeText,
      @NonNull TextView titleText, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.timeText = timeText;
    this.titleText = titleText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from its layout_ attributes at inflation.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true, since it receives addView.
   */
  @NonNull
  public static ItemVipRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ConstraintLayout cast of the root happens only in the return, after all three lookups
   * succeed.
   */
  @NonNull
  public static ItemVipRecordListBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it below.
    int id;
    missingId: {
      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      return new ItemVipRecordListBinding((ConstraintLayout) rootView, timeText, titleText,
          typeText);
    }
    // Example: if timeText is found but titleText is not, id holds R.id.titleText, and the message
    // names it in the form package:id/titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
