/*
 * Wraps the recharge order layout so its 41 views are reachable as typed final fields. inflate
 * builds the hierarchy and delegates to bind; bind can also be called on a view inflated
 * elsewhere. bind looks views up one by one, stops at the first absent id, and otherwise passes
 * everything to the private constructor, so a built instance always has every field set. Nine
 * amount slots, numbered 0 to 8, each take three views (a RatioFrameLayout, an ImageView and a
 * TextView) sharing the same index. The root must be a LinearLayout.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.ClearEditText;
import com.eldanex.lib_widget.RatioFrameLayout;
import com.eldanex.lib_widget.TitleLayout;

public final class ActivityPaymentOrderBinding implements ViewBinding {
  /**
   * The view handed to bind, returned as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * From R.id.btn_recharge; most fields here follow their id in camel case, so renaming an id
   * means renaming the matching field and local in bind.
   */
  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final ClearEditText etEnterRecharge;

  /**
   * Frames flMoney0 to flMoney8 come from fl_money0 to fl_money8; index N here matches ivMoneyN
   * and tvMoneyN, so code that walks the slots by index should keep all three arrays of views
   * aligned.
   */
  @NonNull
  public final RatioFrameLayout flMoney0;

  @NonNull
  public final RatioFrameLayout flMoney1;

  @NonNull
  public final RatioFrameLayout flMoney2;

  @NonNull
  public final RatioFrameLayout flMoney3;

  @NonNull
  public final RatioFrameLayout flMoney4;

  @NonNull
  public final RatioFrameLayout flMoney5;

  @NonNull
  public final RatioFrameLayout flMoney6;

  @NonNull
  public final RatioFrameLayout flMoney7;

  @NonNull
  public final RatioFrameLayout flMoney8;

  @NonNull
  public final ImageView ivMoney0;

  @NonNull
  public final ImageView ivMoney1;

  @NonNull
  public final ImageView ivMoney2;

  @NonNull
  public final ImageView ivMoney3;

  @NonNull
  public final ImageView ivMoney4;

  @NonNull
  public final ImageView ivMoney5;

  @NonNull
  public final ImageView ivMoney6;

  @NonNull
  public final ImageView ivMoney7;

  @NonNull
  public final ImageView ivMoney8;

  /**
   * From R.id.iv_photo_login; unlike the indexed slots, the remaining views appear once each.
   */
  @NonNull
  public final ImageView ivPhotoLogin;

  /**
   * From R.id.ll_paylist.
   */
  @NonNull
  public final LinearLayout llPaylist;

  /**
   * From R.id.loading_view, the same id name the payment screen binding also looks up.
   */
  @NonNull
  public final AppLoadingView loadingView;

  /**
   * From R.id.rl_coupon; tvCouponName is looked up separately, so each is bound independently of
   * the other.
   */
  @NonNull
  public final RelativeLayout rlCoupon;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvGuaguacoin;

  /**
   * Texts tvMoney0 to tvMoney8 from tv_money0 to tv_money8, paired by index with the frames and
   * images above.
   */
  @NonNull
  public final TextView tvMoney0;

  @NonNull
  public final TextView tvMoney1;

  @NonNull
  public final TextView tvMoney2;

  @NonNull
  public final TextView tvMoney3;

  @NonNull
  public final TextView tvMoney4;

  @NonNull
  public final TextView tvMoney5;

  @NonNull
  public final TextView tvMoney6;

  @NonNull
  public final TextView tvMoney7;

  @NonNull
  public final TextView tvMoney8;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvRechargeId;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTel;

  /**
   * Takes the root plus 41 views, 42 parameters in all, bound purely by position. Nine
   * RatioFrameLayouts, ten ImageViews and eighteen TextViews sit in runs of the same type, so
   * swapping two of them in this list or in the call in bind still compiles but binds the wrong
   * view to a field.
   */
  private ActivityPaymentOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btnRecharge,
      @NonNull ClearEditText etEnterRecharge, @NonNull RatioFrameLayout flMoney0,
      @NonNull RatioFrameLayout flMoney1, @NonNull RatioFrameLayout flMoney2,
      @NonNull RatioFrameLayout flMoney3, @NonNull RatioFrameLayout flMoney4,
      @NonNull RatioFrameLayout flMoney5, @NonNull RatioFrameLayout flMoney6,
      @NonNull RatioFrameLayout flMoney7, @NonNull RatioFrameLayout flMoney8,
      @NonNull ImageView ivMoney0, @NonNull ImageView ivMoney1, @NonNull ImageView ivMoney2,
      @NonNull ImageView ivMoney3, @NonNull ImageView ivMoney4, @NonNull ImageView ivMoney5,
      @NonNull ImageView ivMoney6, @NonNull ImageView ivMoney7, @NonNull ImageView ivMoney8,
      @NonNull ImageView ivPhotoLogin, @NonNull LinearLayout llPaylist,
      @NonNull AppLoadingView loadingView, @NonNull RelativeLayout rlCoupon,
      @NonNull TitleLayout titleLayout, @NonNull TextView tvCouponName,
      @NonNull TextView tvGuaguacoin, @NonNull TextView tvMoney0, @NonNull TextView tvMoney1,
      @NonNull TextView tvMoney2, @NonNull TextView tvMoney3, @NonNull TextView tvMoney4,
      @NonNull TextView tvMoney5, @NonNull TextView tvMoney6, @NonNull TextView tvMoney7,
      @NonNull TextView tvMoney8, @NonNull TextView tvNickname, @NonNull TextView tvQq,
      @NonNull TextView tvRechargeId, @NonNull TextView tvTag, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.etEnterRecharge = etEnterRecharge;
    this.flMoney0 = flMoney0;
    this.flMoney1 = flMoney1;
    this.flMoney2 = flMoney2;
    this.flMoney3 = flMoney3;
    this.flMoney4 = flMoney4;
    this.flMoney5 = flMoney5;
    this.flMoney6 = flMoney6;
    this.flMoney7 = flMoney7;
    this.flMoney8 = flMoney8;
    this.ivMoney0 = ivMoney0;
    this.ivMoney1 = ivMoney1;
    this.ivMoney2 = ivMoney2;
    this.ivMoney3 = ivMoney3;
    this.ivMoney4 = ivMoney4;
    this.ivMoney5 = ivMoney5;
    this.ivMoney6 = ivMoney6;
    this.ivMoney7 = ivMoney7;
    this.ivMoney8 = ivMoney8;
    this.ivPhotoLogin = ivPhotoLogin;
    this.llPaylist = llPaylist;
    this.loadingView = loadingView;
    this.rlCoupon = rlCoupon;
    this.titleLayout = titleLayout;
    this.tvCouponName = tvCouponName;
    this.tvGuaguacoin = tvGuaguacoin;
    this.tvMoney0 = tvMoney0;
    this.tvMoney1 = tvMoney1;
    this.tvMoney2 = tvMoney2;
    this.tvMoney3 = tvMoney3;
    this.tvMoney4 = tvMoney4;
    this.tvMoney5 = tvMoney5;
    this.tvMoney6 = tvMoney6;
    this.tvMoney7 = tvMoney7;
    this.tvMoney8 = tvMoney8;
    this.tvNickname = tvNickname;
    this.tvQq = tvQq;
    this.tvRechargeId = tvRechargeId;
    this.tvTag = tvTag;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for layout params while
    // still returning the layout's own top view, which bind needs as its root. When attachToParent
    // is true, parent is dereferenced below, so a non-null parent is required in that case.
    View root = inflater.inflate(R.layout.activity_payment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the shared error path after this block, and id then holds the
    // id that failed. Lookups run in the order written: both controls, the nine frames, the nine
    // images, the other single views, then the texts. Only the first absence is reported. With two
    // absent ids, the second shows up only after the first is restored.
    missingId: {
      id = R.id.btn_recharge;
      Button btnRecharge = rootView.findViewById(id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.et_enter_recharge;
      ClearEditText etEnterRecharge = rootView.findViewById(id);
      if (etEnterRecharge == null) {
        break missingId;
      }

      // The nine frames are checked before any image, so a slot missing all three of its views is
      // reported by its frame id.
      id = R.id.fl_money0;
      RatioFrameLayout flMoney0 = rootView.findViewById(id);
      if (flMoney0 == null) {
        break missingId;
      }

      id = R.id.fl_money1;
      RatioFrameLayout flMoney1 = rootView.findViewById(id);
      if (flMoney1 == null) {
        break missingId;
      }

      id = R.id.fl_money2;
      RatioFrameLayout flMoney2 = rootView.findViewById(id);
      if (flMoney2 == null) {
        break missingId;
      }

      id = R.id.fl_money3;
      RatioFrameLayout flMoney3 = rootView.findViewById(id);
      if (flMoney3 == null) {
        break missingId;
      }

      id = R.id.fl_money4;
      RatioFrameLayout flMoney4 = rootView.findViewById(id);
      if (flMoney4 == null) {
        break missingId;
      }

      id = R.id.fl_money5;
      RatioFrameLayout flMoney5 = rootView.findViewById(id);
      if (flMoney5 == null) {
        break missingId;
      }

      id = R.id.fl_money6;
      RatioFrameLayout flMoney6 = rootView.findViewById(id);
      if (flMoney6 == null) {
        break missingId;
      }

      id = R.id.fl_money7;
      RatioFrameLayout flMoney7 = rootView.findViewById(id);
      if (flMoney7 == null) {
        break missingId;
      }

      id = R.id.fl_money8;
      RatioFrameLayout flMoney8 = rootView.findViewById(id);
      if (flMoney8 == null) {
        break missingId;
      }

      id = R.id.iv_money0;
      ImageView ivMoney0 = rootView.findViewById(id);
      if (ivMoney0 == null) {
        break missingId;
      }

      id = R.id.iv_money1;
      ImageView ivMoney1 = rootView.findViewById(id);
      if (ivMoney1 == null) {
        break missingId;
      }

      id = R.id.iv_money2;
      ImageView ivMoney2 = rootView.findViewById(id);
      if (ivMoney2 == null) {
        break missingId;
      }

      id = R.id.iv_money3;
      ImageView ivMoney3 = rootView.findViewById(id);
      if (ivMoney3 == null) {
        break missingId;
      }

      id = R.id.iv_money4;
      ImageView ivMoney4 = rootView.findViewById(id);
      if (ivMoney4 == null) {
        break missingId;
      }

      id = R.id.iv_money5;
      ImageView ivMoney5 = rootView.findViewById(id);
      if (ivMoney5 == null) {
        break missingId;
      }

      id = R.id.iv_money6;
      ImageView ivMoney6 = rootView.findViewById(id);
      if (ivMoney6 == null) {
        break missingId;
      }

      id = R.id.iv_money7;
      ImageView ivMoney7 = rootView.findViewById(id);
      if (ivMoney7 == null) {
        break missingId;
      }

      id = R.id.iv_money8;
      ImageView ivMoney8 = rootView.findViewById(id);
      if (ivMoney8 == null) {
        break missingId;
      }

      id = R.id.iv_photo_login;
      ImageView ivPhotoLogin = rootView.findViewById(id);
      if (ivPhotoLogin == null) {
        break missingId;
      }

      id = R.id.ll_paylist;
      LinearLayout llPaylist = rootView.findViewById(id);
      if (llPaylist == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AppLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_coupon;
      RelativeLayout rlCoupon = rootView.findViewById(id);
      if (rlCoupon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = rootView.findViewById(id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_guaguacoin;
      TextView tvGuaguacoin = rootView.findViewById(id);
      if (tvGuaguacoin == null) {
        break missingId;
      }

      // Example: if only tv_money3 is absent, the 30 lookups before it succeed (2 controls, 9
      // frames, 9 images, 7 single views and tv_money0 to tv_money2), id is left at
      // R.id.tv_money3, and the ten lookups after it are skipped.
      id = R.id.tv_money0;
      TextView tvMoney0 = rootView.findViewById(id);
      if (tvMoney0 == null) {
        break missingId;
      }

      id = R.id.tv_money1;
      TextView tvMoney1 = rootView.findViewById(id);
      if (tvMoney1 == null) {
        break missingId;
      }

      id = R.id.tv_money2;
      TextView tvMoney2 = rootView.findViewById(id);
      if (tvMoney2 == null) {
        break missingId;
      }

      id = R.id.tv_money3;
      TextView tvMoney3 = rootView.findViewById(id);
      if (tvMoney3 == null) {
        break missingId;
      }

      id = R.id.tv_money4;
      TextView tvMoney4 = rootView.findViewById(id);
      if (tvMoney4 == null) {
        break missingId;
      }

      id = R.id.tv_money5;
      TextView tvMoney5 = rootView.findViewById(id);
      if (tvMoney5 == null) {
        break missingId;
      }

      id = R.id.tv_money6;
      TextView tvMoney6 = rootView.findViewById(id);
      if (tvMoney6 == null) {
        break missingId;
      }

      id = R.id.tv_money7;
      TextView tvMoney7 = rootView.findViewById(id);
      if (tvMoney7 == null) {
        break missingId;
      }

      id = R.id.tv_money8;
      TextView tvMoney8 = rootView.findViewById(id);
      if (tvMoney8 == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = rootView.findViewById(id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_recharge_id;
      TextView tvRechargeId = rootView.findViewById(id);
      if (tvRechargeId == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      // Reached only after all 41 lookups returned non-null; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityPaymentOrderBinding((LinearLayout) rootView, btnRecharge, etEnterRecharge,
          flMoney0, flMoney1, flMoney2, flMoney3, flMoney4, flMoney5, flMoney6, flMoney7, flMoney8,
          ivMoney0, ivMoney1, ivMoney2, ivMoney3, ivMoney4, ivMoney5, ivMoney6, ivMoney7, ivMoney8,
          ivPhotoLogin, llPaylist, loadingView, rlCoupon, titleLayout, tvCouponName, tvGuaguacoin,
          tvMoney0, tvMoney1, tvMoney2, tvMoney3, tvMoney4, tvMoney5, tvMoney6, tvMoney7, tvMoney8,
          tvNickname, tvQq, tvRechargeId, tvTag, tvTel);
    }
    // getResourceName gives the package:type/entry form, so the message ends in something like
    // id/tv_money3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
