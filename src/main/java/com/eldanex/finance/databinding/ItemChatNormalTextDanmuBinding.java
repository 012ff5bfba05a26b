/*
 * Wraps the item_chat_normal_text_danmu layout in a typed handle exposing its ConstraintLayout
 * root and the one text view tv_normal_text_msg. Callers either inflate a fresh tree, which then
 * goes through bind, or bind an existing root directly. Either way the child is looked up once and
 * kept in a final field.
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

public final class ItemChatNormalTextDanmuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView normalMsg;

  private ItemChatNormalTextDanmuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView normalMsg) {
    this.rootView = rootView;
    this.normalMsg = normalMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatNormalTextDanmuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_* attributes are not applied against any
    // container, and the view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatNormalTextDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_normal_text_danmu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatNormalTextDanmuBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, used in the error message.
    int id;
    missingId: {
      id = R.id.tv_normal_text_msg;
      TextView normalMsg = rootView.findViewById(id);
      if (normalMsg == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, because the cast here throws
      // ClassCastException for any other root type.
      return new ItemChatNormalTextDanmuBinding((ConstraintLayout) rootView, normalMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
