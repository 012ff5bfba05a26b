/*
 * Gives typed access to the item_enter_msg_text layout, a ConstraintLayout root with one text
 * view. inflate builds the tree and hands the root to bind, which finds tv_normal_text_msg or
 * throws naming that id.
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

public final class ItemEnterMsgTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNormalTextMsg;

  private ItemEnterMsgTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNormalTextMsg) {
    this.rootView = rootView;
    this.tvNormalTextMsg = tvNormalTextMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnterMsgTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnterMsgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that the parent only lends layout params; the root is added
    // on the next line when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_enter_msg_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnterMsgTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tv_normal_text_msg;
      // The search covers only rootView's own subtree, so a view with the same id in another
      // layout cannot be picked up.
      TextView tvNormalTextMsg = rootView.findViewById(id);
      if (tvNormalTextMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ItemEnterMsgTextBinding((ConstraintLayout) rootView, tvNormalTextMsg);
    }
    // id names the view that was not found, turned here from a number into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
