/*
 * Wraps the item_chat_gift_text_danmu layout in a typed handle that holds its root and its one
 * text view, tv_gift_msg. Both inflate overloads build the view tree and pass the root to bind.
 * bind looks the text view up once, then either returns the binding or throws with the resource
 * name of the missing id.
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

public final class ItemChatGiftTextDanmuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView giftMsg;

  private ItemChatGiftTextDanmuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView giftMsg) {
    this.rootView = rootView;
    this.giftMsg = giftMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatGiftTextDanmuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatGiftTextDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so that the root's layout params are built for that
    // container. Attaching happens below, and only when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_gift_text_danmu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatGiftTextDanmuBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, used in the error message.
    int id;
    missingId: {
      id = R.id.tv_gift_msg;
      TextView giftMsg = rootView.findViewById(id);
      if (giftMsg == null) {
        break missingId;
      }

      return new ItemChatGiftTextDanmuBinding((ConstraintLayout) rootView, giftMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
