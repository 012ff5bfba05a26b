/*
 * Inflates the item_circle_chat layout, or wraps an existing view, and holds typed references to
 * its avatar, user-state icon, four text views and a red-point view. Both inflate paths end in
 * bind, which checks the seven children in declaration order; the first null lookup stops the
 * sequence and becomes the thrown message. The root is cast to ConstraintLayout only when the
 * holder is built.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemCircleChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  /**
   * Typed as AppCompatImageView, so a plain ImageView under R.id.iv_user_state would fail the
   * assignment in bind.
   */
  @NonNull
  public final AppCompatImageView ivUserState;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * A plain View: any view type under R.id.view_red_point passes the lookup, since only its
   * presence is checked.
   */
  @NonNull
  public final View viewRedPoint;

  private ItemCircleChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull AppCompatImageView ivUserState,
      @NonNull TextView tvContent, @NonNull TextView tvTag, @NonNull TextView tvTime,
      @NonNull TextView tvUserName, @NonNull View viewRedPoint) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivUserState = ivUserState;
    this.tvContent = tvContent;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.viewRedPoint = viewRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout parameters during inflation; addView attaches only when requested,
    // and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.item_circle_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleChatBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_state;
      AppCompatImageView ivUserState = rootView.findViewById(id);
      if (ivUserState == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_red_point;
      // This is the last lookup; reaching it means the six earlier children were all found.
      View viewRedPoint = rootView.findViewById(id);
      if (viewRedPoint == null) {
        break missingId;
      }

      // The root cast happens only after every lookup, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ItemCircleChatBinding((ConstraintLayout) rootView, ivAvatar, ivUserState,
          tvContent, tvTag, tvTime, tvUserName, viewRedPoint);
    }
    // Example: a layout lacking iv_user_state passes the avatar check, leaves id at
    // R.id.iv_user_state and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
