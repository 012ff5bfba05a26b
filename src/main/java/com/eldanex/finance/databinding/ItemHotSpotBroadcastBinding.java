/*
 * Binds the item_hot_spot_broadcast layout, a LinearLayout root holding a plain ImageView and a
 * TextView, to a holder with one final field per view. inflate creates the tree and passes its
 * root to bind, which finds both children by ID and throws if either is missing.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemHotSpotBroadcastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain ImageView, so whatever view the layout declares under iv_avatar must be an
   * ImageView or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView title;

  private ItemHotSpotBroadcastBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotSpotBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotSpotBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_spot_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotSpotBroadcastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView avatar = rootView.findViewById(R.id.iv_avatar);
      if (avatar == null) {
        id = R.id.iv_avatar;
        break missingId;
      }
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        id = R.id.tv_title;
        break missingId;
      }
      return new ItemHotSpotBroadcastBinding((LinearLayout) rootView, avatar, title);
    }
    // This point is reached only after a break, so id holds the first missing child.
    // getResourceName turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
