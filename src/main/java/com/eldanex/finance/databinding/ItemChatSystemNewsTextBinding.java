/*
 * Wraps the item_chat_system_news_text layout in a typed handle holding its ConstraintLayout root
 * and the text view tv_system_news_msg. The inflate overloads build the view tree and delegate to
 * bind, which finds that child once, or fails with the id's resource name when it is absent.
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

public final class ItemChatSystemNewsTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newsMsg;

  private ItemChatSystemNewsTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView newsMsg) {
    this.rootView = rootView;
    this.newsMsg = newsMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSystemNewsTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSystemNewsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the inflater builds matching layout params, while attaching
    // stays a separate step that only runs for attachToParent true and so needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_chat_system_news_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSystemNewsTextBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, used in the error message.
    int id;
    missingId: {
      id = R.id.tv_system_news_msg;
      TextView newsMsg = rootView.findViewById(id);
      if (newsMsg == null) {
        break missingId;
      }

      return new ItemChatSystemNewsTextBinding((ConstraintLayout) rootView, newsMsg);
    }
    // getResourceName yields the id's full package:type/entry name for the message; an id it
    // cannot resolve throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
