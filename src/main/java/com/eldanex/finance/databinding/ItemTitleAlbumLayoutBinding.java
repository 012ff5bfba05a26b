/*
 * Gives typed access to the item_title_album_layout header: a FrameLayout root whose tree holds
 * two RadioButtons, a RadioGroup and a tv_more TextView. The inflate overloads build the tree and
 * delegate to bind, which resolves the four children in a fixed order and returns a holder only
 * when all of them exist.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemTitleAlbumLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton hotAreaButton;

  @NonNull
  public final RadioButton wonderfulFirstButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView moreView;

  private ItemTitleAlbumLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton hotAreaButton, @NonNull RadioButton wonderfulFirstButton,
      @NonNull RadioGroup radioGroup, @NonNull TextView moreView) {
    this.rootView = rootView;
    this.hotAreaButton = hotAreaButton;
    this.wonderfulFirstButton = wonderfulFirstButton;
    this.radioGroup = radioGroup;
    this.moreView = moreView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_title_album_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleAlbumLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up and is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.rb_hot_area;
      // The buttons are resolved before the group; because findViewById searches the whole subtree
      // under rootView, this order does not depend on how the views are nested, only decides which
      // absent id gets reported.
      RadioButton hotAreaButton = rootView.findViewById(id);
      if (hotAreaButton == null) {
        break missingId;
      }

      id = R.id.rb_wonderful_first;
      RadioButton wonderfulFirstButton = rootView.findViewById(id);
      if (wonderfulFirstButton == null) {
        break missingId;
      }

      id = R.id.rg_container;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView moreView = rootView.findViewById(id);
      if (moreView == null) {
        break missingId;
      }

      return new ItemTitleAlbumLayoutBinding((FrameLayout) rootView, hotAreaButton,
          wonderfulFirstButton, radioGroup, moreView);
    }
    // Only reached through a break; for example, if both buttons and the group resolve but tv_more
    // does not, id still holds R.id.tv_more and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
