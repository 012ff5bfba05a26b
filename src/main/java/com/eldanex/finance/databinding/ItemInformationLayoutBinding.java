/*
 * Gives typed access to the item_information_layout view tree, a ConstraintLayout root holding
 * content text, a RoundedImageView icon and time text. inflate creates the tree and calls bind.
 * bind finds the three children in turn and builds the holder, or throws on the first one missing.
 * The holder does not change after construction.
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

public final class ItemInformationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView time;

  private ItemInformationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull RoundedImageView icon, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it;
    // otherwise the new root stays detached.
    View root = inflater.inflate(R.layout.item_information_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order item_information_content, item_information_iv,
    // item_information_time. For example, with the icon and time both absent, the message names
    // item_information_iv and the time lookup never runs.
    missingId: {
      TextView content = rootView.findViewById(R.id.item_information_content);
      if (content == null) {
        id = R.id.item_information_content;
        break missingId;
      }
      RoundedImageView icon = rootView.findViewById(R.id.item_information_iv);
      if (icon == null) {
        id = R.id.item_information_iv;
        break missingId;
      }
      TextView time = rootView.findViewById(R.id.item_information_time);
      if (time == null) {
        id = R.id.item_information_time;
        break missingId;
      }
      // The cast requires a ConstraintLayout root; a root of any other class throws
      // ClassCastException here.
      return new ItemInformationLayoutBinding((ConstraintLayout) rootView, content, icon, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
