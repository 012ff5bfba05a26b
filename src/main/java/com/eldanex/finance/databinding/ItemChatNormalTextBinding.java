/*
 * Wraps the item_chat_normal_text layout in a typed handle that holds its ConstraintLayout root
 * and the text view tv_normal_text_msg. The inflate overloads build the tree and call bind, which
 * resolves the single child once or throws with the missing id's resource name.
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

public final class ItemChatNormalTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView normalMsg;

  private ItemChatNormalTextBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemChatNormalTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatNormalTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout params sized for that
    // container. The later addView runs only when attachToParent is true and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_chat_normal_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatNormalTextBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, used in the error message.
    int id;
    missingId: {
      id = R.id.tv_normal_text_msg;
      TextView normalMsg = rootView.findViewById(id);
      if (normalMsg == null) {
        break missingId;
      }

      // The cast makes this binding usable only on a root that is a ConstraintLayout; any other
      // root type throws ClassCastException here.
      return new ItemChatNormalTextBinding((ConstraintLayout) rootView, normalMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
