/*
 * Binds the layout_system_tips_circle_chat layout: a user icon, content, message time and user
 * name under a ConstraintLayout root. inflate creates the tree and calls bind, which first takes
 * the root itself as contentLayout and then finds iv_user_icon, tv_content, tv_msg_time and
 * tv_user_name in that order. The holder exists only when all four are found; otherwise bind
 * throws a NullPointerException naming the first missing id.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class LayoutSystemTipsCircleChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RoundedImageView userIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvUserName;

  private LayoutSystemTipsCircleChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RoundedImageView userIcon,
      @NonNull TextView tvContent, @NonNull TextView tvMsgTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.userIcon = userIcon;
    this.tvContent = tvContent;
    this.tvMsgTime = tvMsgTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSystemTipsCircleChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSystemTipsCircleChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the layout root. When attachToParent is true it is
    // added to parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_system_tips_circle_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSystemTipsCircleChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before ids are checked; contentLayout is the same object as the root.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The id iv_user_icon is bound to the field userIcon.
      id = R.id.iv_user_icon;
      RoundedImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = rootView.findViewById(id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new LayoutSystemTipsCircleChatBinding((ConstraintLayout) rootView, contentLayout,
          userIcon, tvContent, tvMsgTime, tvUserName);
    }
    // For example, a missing tv_msg_time leaves id on R.id.tv_msg_time, whose full resource name
    // ends the message; tv_user_name is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
