/*
 * Binds the dialog_apprentice layout: a LinearLayout root holding a confirm Button, a close
 * ImageView, a title TextView, and three parallel groups numbered none, 1 and 2, each made of a
 * FrameLayout, a TextView and an ImageView. inflate hands the new tree to bind, which checks all
 * twelve IDs in order and builds the object only when each one resolves. The numbered fields are
 * independent references, and nothing here links tvPrice1 to tvLayout1 beyond their IDs.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class DialogApprenticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout tvLayout;

  @NonNull
  public final FrameLayout tvLayout1;

  @NonNull
  public final FrameLayout tvLayout2;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  /**
   * Held as an ImageView. The view under tv_price_layout must be an ImageView or a subclass for
   * the lookup in bind to succeed, and the same holds for the 1 and 2 variants.
   */
  @NonNull
  public final ImageView tvPriceLayout;

  @NonNull
  public final ImageView tvPriceLayout1;

  @NonNull
  public final ImageView tvPriceLayout2;

  @NonNull
  public final TextView tvQuestionDialogTitle;

  private DialogApprenticeBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull ImageView ivClose, @NonNull FrameLayout tvLayout, @NonNull FrameLayout tvLayout1,
      @NonNull FrameLayout tvLayout2, @NonNull TextView tvPrice, @NonNull TextView tvPrice1,
      @NonNull TextView tvPrice2, @NonNull ImageView tvPriceLayout,
      @NonNull ImageView tvPriceLayout1, @NonNull ImageView tvPriceLayout2,
      @NonNull TextView tvQuestionDialogTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.tvLayout = tvLayout;
    this.tvLayout1 = tvLayout1;
    this.tvLayout2 = tvLayout2;
    this.tvPrice = tvPrice;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvPriceLayout = tvPriceLayout;
    this.tvPriceLayout1 = tvPriceLayout1;
    this.tvPriceLayout2 = tvPriceLayout2;
    this.tvQuestionDialogTitle = tvQuestionDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApprenticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApprenticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. If attachToParent is true, addView below does so, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_apprentice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApprenticeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, not the layout order. A layout missing both tv_layout2 and
    // tv_price reports tv_layout2, because it is checked first and the break skips the rest.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_layout;
      FrameLayout tvLayout = rootView.findViewById(id);
      if (tvLayout == null) {
        break missingId;
      }

      id = R.id.tv_layout1;
      FrameLayout tvLayout1 = rootView.findViewById(id);
      if (tvLayout1 == null) {
        break missingId;
      }

      id = R.id.tv_layout2;
      FrameLayout tvLayout2 = rootView.findViewById(id);
      if (tvLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price1;
      TextView tvPrice1 = rootView.findViewById(id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_price2;
      TextView tvPrice2 = rootView.findViewById(id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_price_layout;
      ImageView tvPriceLayout = rootView.findViewById(id);
      if (tvPriceLayout == null) {
        break missingId;
      }

      id = R.id.tv_price_layout1;
      ImageView tvPriceLayout1 = rootView.findViewById(id);
      if (tvPriceLayout1 == null) {
        break missingId;
      }

      id = R.id.tv_price_layout2;
      ImageView tvPriceLayout2 = rootView.findViewById(id);
      if (tvPriceLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_question_dialog_title;
      TextView tvQuestionDialogTitle = rootView.findViewById(id);
      if (tvQuestionDialogTitle == null) {
        break missingId;
      }

      // Several arguments share a type, such as tvPrice1 and tvPrice2 or tvLayout and tvLayout1.
      // Swapping two of them would still compile, so the order must match the constructor's
      // parameter list exactly.
      return new DialogApprenticeBinding((LinearLayout) rootView, btnConfirm, ivClose, tvLayout,
          tvLayout1, tvLayout2, tvPrice, tvPrice1, tvPrice2, tvPriceLayout, tvPriceLayout1,
          tvPriceLayout2, tvQuestionDialogTitle);
    }
    // id still holds the ID that failed, and its resource name becomes the end of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
