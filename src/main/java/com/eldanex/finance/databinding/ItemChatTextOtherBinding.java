/*
 * Wraps the item_chat_text_other layout in a typed handle with a RelativeLayout root and three
 * children: the user icon, the content text and the time text. inflate builds the tree and, when
 * asked, adds it to the parent before calling bind. bind looks each child up once, so callers use
 * the fields directly, and it never returns a binding with a missing child.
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

public final class ItemChatTextOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView userIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  private ItemChatTextOtherBinding(@NonNull RelativeLayout rootView,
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
  public static ItemChatTextOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTextOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to produce fitting layout params. Attaching is done by
    // the addView below, which runs only for attachToParent true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_text_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTextOtherBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, used in the error message.
    int id;
    // The fixed order iv_user_icon, tv_content, tv_time decides the reported id when several are
    // absent. If all three are missing, the block breaks at the first lookup, and the message
    // names iv_user_icon.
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

      return new ItemChatTextOtherBinding((RelativeLayout) rootView, userIcon, contentText,
          timeText);
    }
    // getResourceName converts the id to its full package:type/entry form for the message; an id
    // that cannot be resolved throws Resources.NotFoundException instead of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
