/*
 * Holds direct references to the card container and two text views of a notification-center item,
 * so callers can reach them without repeated lookups. The inflate methods inflate the item layout
 * and hand the result to bind. bind resolves each child by id and fails fast if one is absent.
 * getRoot returns the top ConstraintLayout.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemNotificationCenterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  private ItemNotificationCenterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvContainer, @NonNull TextView tvContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. Attaching by hand
    // afterwards keeps the returned view the item itself, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_notification_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationCenterLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view; for
    // example, an absent tv_content yields a message ending in id/tv_content.
    missingId: {
      id = R.id.cv_container;
      CardView cvContainer = rootView.findViewById(id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemNotificationCenterLayoutBinding((ConstraintLayout) rootView, cvContainer,
          tvContent, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
