/*
 * Gives typed access to the item_enter_msg_text_danmu layout, a ConstraintLayout root with one
 * text view. inflate builds the tree and passes the root to bind. bind finds tv_normal_text_msg,
 * the same id that item_enter_msg_text uses, or throws naming it.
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

public final class ItemEnterMsgTextDanmuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNormalTextMsg;

  private ItemEnterMsgTextDanmuBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemEnterMsgTextDanmuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnterMsgTextDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates this layout, not item_enter_msg_text; attach stays false so the parent only
    // supplies layout params, and attachToParent set to true adds the root by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_enter_msg_text_danmu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnterMsgTextDanmuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tv_normal_text_msg;
      // The lookup is scoped to rootView's subtree, so the shared id resolves to the text view
      // inside this layout only.
      TextView tvNormalTextMsg = rootView.findViewById(id);
      if (tvNormalTextMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemEnterMsgTextDanmuBinding((ConstraintLayout) rootView, tvNormalTextMsg);
    }
    // The message carries the resource name of the id that failed, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
