/*
 * Gives typed access to the item_emoji layout, a FrameLayout root wrapping one image view. inflate
 * builds the tree and passes its root to bind, which looks up face_item_emoji and fails with that
 * id's name if it is absent.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemEmojiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView faceItemEmoji;

  private ItemEmojiBinding(@NonNull FrameLayout rootView, @NonNull ImageView faceItemEmoji) {
    this.rootView = rootView;
    this.faceItemEmoji = faceItemEmoji;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach stays false gives the root matching layout params;
    // attachToParent set to true then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.face_item_emoji;
      ImageView faceItemEmoji = rootView.findViewById(id);
      if (faceItemEmoji == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a FrameLayout.
      return new ItemEmojiBinding((FrameLayout) rootView, faceItemEmoji);
    }
    // id is the only lookup here, so any failure reports face_item_emoji by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
