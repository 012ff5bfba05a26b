/*
 * Wraps the item_wonderful_live layout as a typed holder of its views. inflate builds the view
 * tree and hands its root to bind, which looks up each required child by id and passes them to the
 * private constructor. The root RelativeLayout serves both as getRoot() and as contentLayout, so
 * those two references point to the same view. Any absent child stops binding with a
 * NullPointerException naming that id, so a holder is only built when every field can be filled.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.RatioImageView;

public final class ItemWonderfulLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RatioImageView ivIcon;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemWonderfulLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull RatioImageView ivIcon,
      @NonNull RelativeLayout contentLayout, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivIcon = ivIcon;
    this.contentLayout = contentLayout;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWonderfulLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWonderfulLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // while still returning the inflated root itself, not the parent. Attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.item_wonderful_live, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWonderfulLiveBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before testing, so a break out of this block leaves id on
    // the first view that was not found.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RatioImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // This is not a lookup: the root is cast, so a root that is not a RelativeLayout fails here
      // with a ClassCastException rather than the missing-id error.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemWonderfulLiveBinding((RelativeLayout) rootView, flContainer, ivIcon,
          contentLayout, tvName, tvTime, tvTitle);
    }
    // For example, if tv_time is absent, id still holds R.id.tv_time and the message ends with its
    // full resource name in package:id/tv_time form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
