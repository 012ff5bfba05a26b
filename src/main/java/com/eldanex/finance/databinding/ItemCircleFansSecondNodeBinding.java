/*
 * Binds the item_circle_fans_second_node layout to four typed children under a ConstraintLayout
 * root: a RoundedImageView, a plain ImageView, an AppCompatImageView and a TextView. bind resolves
 * iv_avatar, iv_circle_chat, iv_user_state and tv_user_name in order, and the private constructor
 * then stores them. Any absent id ends in an exception instead of a binding.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

@SuppressWarnings("all")
public final class ItemCircleFansSecondNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  /**
   * Declared as a plain ImageView while its siblings use AppCompat or library types; the declared
   * type must be the layout's view type or a supertype of it.
   */
  @NonNull
  public final ImageView ivCircleChat;

  @NonNull
  public final AppCompatImageView ivUserState;

  @NonNull
  public final TextView tvUserName;

  private ItemCircleFansSecondNodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivCircleChat,
      @NonNull AppCompatImageView ivUserState, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCircleChat = ivCircleChat;
    this.ivUserState = ivUserState;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleFansSecondNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleFansSecondNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_circle_fans_second_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root in either case, whether or not it was just added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemCircleFansSecondNodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_circle_chat;
      // The checks stop at the first null, so a layout missing both iv_circle_chat and
      // tv_user_name reports iv_circle_chat.
      ImageView ivCircleChat = rootView.findViewById(id);
      if (ivCircleChat == null) {
        break missingId;
      }

      id = R.id.iv_user_state;
      AppCompatImageView ivUserState = rootView.findViewById(id);
      if (ivUserState == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // All four children are non-null here; the root cast is the last thing that can fail before
      // the binding exists.
      return new ItemCircleFansSecondNodeBinding((ConstraintLayout) rootView, ivAvatar,
          ivCircleChat, ivUserState, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
