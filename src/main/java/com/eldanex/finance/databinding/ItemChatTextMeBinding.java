/*
 * Wraps the item_chat_text_me layout in a typed handle whose root is a RelativeLayout, exposing
 * three children: a RoundedImageView user icon and two TextViews for content and time. Both
 * inflate overloads lead into bind. bind resolves the three children in one pass and either builds
 * the binding or throws with the resource name of the first id not found.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemChatTextMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView userIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  private ItemChatTextMeBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView userIcon, @NonNull TextView contentText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.userIcon = userIcon;
    this.contentText = contentText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTextMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not resolved against any container, and
    // the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTextMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_text_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTextMeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, used in the error message.
    int id;
    // Lookups go iv_user_icon, tv_content, tv_time, and stop at the first null. For example, with
    // the icon present and tv_content absent, id still holds R.id.tv_content at the break, so
    // tv_time is never checked and only tv_content is reported.
    missingId: {
      id = R.id.iv_user_icon;
      RoundedImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so this binding fails with ClassCastException on any
      // other root type, even when all three children are found.
      return new ItemChatTextMeBinding((RelativeLayout) rootView, userIcon, contentText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
