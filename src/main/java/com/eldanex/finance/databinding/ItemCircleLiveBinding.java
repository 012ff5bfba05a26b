/*
 * Binds the item_circle_live layout, whose root is a LinearLayout rather than a ConstraintLayout,
 * to two required children: a RoundedImageView under iv_avatar and a TextView under tv_live_tip.
 * inflate hands the detached root to bind. bind checks both ids in order and throws, naming
 * whichever is missing first.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

@SuppressWarnings("all")
public final class ItemCircleLiveBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final TextView tvLiveTip;

  private ItemCircleLiveBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull TextView tvLiveTip) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvLiveTip = tvLiveTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_circle_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleLiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_live_tip;
      TextView tvLiveTip = rootView.findViewById(id);
      if (tvLiveTip == null) {
        break missingId;
      }

      // The cast to LinearLayout means that binding a tree whose root is any other ViewGroup fails
      // here with ClassCastException.
      return new ItemCircleLiveBinding((LinearLayout) rootView, ivAvatar, tvLiveTip);
    }
    // If tv_live_tip is absent but iv_avatar exists, id still holds tv_live_tip from its
    // assignment just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
