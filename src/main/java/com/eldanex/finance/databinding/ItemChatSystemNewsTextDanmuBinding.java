/*
 * Wraps the item_chat_system_news_text_danmu layout in a typed handle exposing its
 * ConstraintLayout root and the text view tv_system_news_msg. The inflate paths create the tree,
 * attaching it only on request, and then rely on bind. bind resolves the child once and either
 * returns a complete binding or throws naming the missing id.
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

public final class ItemChatSystemNewsTextDanmuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newsMsg;

  private ItemChatSystemNewsTextDanmuBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemChatSystemNewsTextDanmuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSystemNewsTextDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps layout params correct for that
    // container. The manual addView that follows requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_system_news_text_danmu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSystemNewsTextDanmuBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, used in the error message.
    int id;
    missingId: {
      id = R.id.tv_system_news_msg;
      TextView newsMsg = rootView.findViewById(id);
      if (newsMsg == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; binding a root of another type throws
      // ClassCastException here.
      return new ItemChatSystemNewsTextDanmuBinding((ConstraintLayout) rootView, newsMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
