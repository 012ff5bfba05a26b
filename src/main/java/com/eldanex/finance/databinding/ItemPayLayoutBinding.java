/*
 * Binds a payment-option item made of an icon, a radio button and three text views inside a
 * LinearLayout. The inflate methods inflate item_pay_layout, attach it to the parent only on
 * request, and pass it to bind. bind resolves each child by id in declaration order. It either
 * returns the filled binding or throws a NullPointerException naming the first absent id.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemPayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPayPic;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Same object as rootView, exposed publicly under this name; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final RadioButton rbPay;

  @NonNull
  public final TextView tvPayDes;

  @NonNull
  public final TextView tvPayDetail;

  @NonNull
  public final TextView tvPayName;

  private ItemPayLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPayPic,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout rootContainer,
      @NonNull RadioButton rbPay, @NonNull TextView tvPayDes, @NonNull TextView tvPayDetail,
      @NonNull TextView tvPayName) {
    this.rootView = rootView;
    this.ivPayPic = ivPayPic;
    this.llContainer = llContainer;
    this.rootContainer = rootContainer;
    this.rbPay = rbPay;
    this.tvPayDes = tvPayDes;
    this.tvPayDetail = tvPayDetail;
    this.tvPayName = tvPayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through, so the inflater never attaches. A true flag adds the
    // view afterwards and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_pay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_pay_pic;
      ImageView ivPayPic = rootView.findViewById(id);
      if (ivPayPic == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      // This cast sits between lookups. If iv_pay_pic or ll_container is missing, the
      // NullPointerException wins; otherwise a non-LinearLayout root throws ClassCastException
      // here, before rb_pay is searched.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.rb_pay;
      RadioButton rbPay = rootView.findViewById(id);
      if (rbPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_des;
      TextView tvPayDes = rootView.findViewById(id);
      if (tvPayDes == null) {
        break missingId;
      }

      id = R.id.tv_pay_detail;
      TextView tvPayDetail = rootView.findViewById(id);
      if (tvPayDetail == null) {
        break missingId;
      }

      id = R.id.tv_pay_name;
      TextView tvPayName = rootView.findViewById(id);
      if (tvPayName == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views, so every @NonNull field is filled.
      return new ItemPayLayoutBinding((LinearLayout) rootView, ivPayPic, llContainer,
          rootContainer, rbPay, tvPayDes, tvPayDetail, tvPayName);
    }
    // getResourceName turns the numeric id into its full package:id/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
