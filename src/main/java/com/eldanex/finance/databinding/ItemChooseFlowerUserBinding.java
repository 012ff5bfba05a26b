/*
 * Wraps the item_choose_flower_user layout in a typed handle with a LinearLayout root and two
 * TextViews, tv_id and tv_name. The inflate overloads build the tree and delegate to bind, which
 * finds both children once. bind returns a complete binding, or throws naming the first id it
 * could not resolve.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemChooseFlowerUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView nameText;

  private ItemChooseFlowerUserBinding(@NonNull LinearLayout rootView, @NonNull TextView idText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.idText = idText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseFlowerUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseFlowerUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params for that container. The separate addView
    // runs only for attachToParent true, which therefore requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_choose_flower_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseFlowerUserBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, used in the error message.
    int id;
    // tv_id is checked before tv_name, so if both are missing, id holds R.id.tv_id at the break
    // and only that id is named in the exception.
    missingId: {
      id = R.id.tv_id;
      TextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ItemChooseFlowerUserBinding((LinearLayout) rootView, idText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
