/*
 * Binds the activity_pay_album_success layout, fifteen views under a LinearLayout root, to typed
 * public fields. inflate builds the tree and calls bind, which looks up each view by id in the
 * order its fields are declared. The first id that returns null ends the lookups, and its resource
 * name goes into a NullPointerException. When every lookup succeeds, the constructor stores all
 * the references, and they stay fixed for the object's life.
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
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.module_common.widget.TitleLayout;

public final class ActivityPayAlbumSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so only TextView methods are available without a cast.
   */
  @NonNull
  public final TextView btnPayStatus;

  @NonNull
  public final ImageView ivPayStatus;

  /**
   * A nested LinearLayout found by id, separate from the root, which is also a LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutPayInfo;

  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvAlbumName;

  /**
   * Bound as a TextView, so the layout element with this id must be a TextView or a subclass.
   */
  @NonNull
  public final TextView viewPayDetail;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvLiveEndTime;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvPayStatusDes;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvBalance;

  private ActivityPayAlbumSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPayStatus, @NonNull ImageView ivPayStatus,
      @NonNull LinearLayout layoutPayInfo, @NonNull AppLoadingView stateLayout,
      @NonNull TitleLayout titleLayout, @NonNull TextView tvPayPrice,
      @NonNull TextView tvAlbumName, @NonNull TextView viewPayDetail, @NonNull TextView tvNickname,
      @NonNull TextView tvLiveEndTime, @NonNull TextView tvLiveTime, @NonNull TextView tvOrderCode,
      @NonNull TextView tvPayStatusDes, @NonNull TextView tvPayStatus, @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.btnPayStatus = btnPayStatus;
    this.ivPayStatus = ivPayStatus;
    this.layoutPayInfo = layoutPayInfo;
    this.stateLayout = stateLayout;
    this.titleLayout = titleLayout;
    this.tvPayPrice = tvPayPrice;
    this.tvAlbumName = tvAlbumName;
    this.viewPayDetail = viewPayDetail;
    this.tvNickname = tvNickname;
    this.tvLiveEndTime = tvLiveEndTime;
    this.tvLiveTime = tvLiveTime;
    this.tvOrderCode = tvOrderCode;
    this.tvPayStatusDes = tvPayStatusDes;
    this.tvPayStatus = tvPayStatus;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayAlbumSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayAlbumSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout params; the returned view is the layout root,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_pay_album_success, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayAlbumSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run in sequence, each storing its id first. For example, if the first
    // thirteen views exist but tv_pay_status does not, id ends as R.id.tv_pay_status, and
    // tv_balance is never searched.
    missingId: {
      id = R.id.btn_pay_status;
      TextView btnPayStatus = rootView.findViewById(id);
      if (btnPayStatus == null) {
        break missingId;
      }

      id = R.id.iv_pay_status;
      ImageView ivPayStatus = rootView.findViewById(id);
      if (ivPayStatus == null) {
        break missingId;
      }

      id = R.id.layout_pay_info;
      LinearLayout layoutPayInfo = rootView.findViewById(id);
      if (layoutPayInfo == null) {
        break missingId;
      }

      id = R.id.state_layout;
      AppLoadingView stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = rootView.findViewById(id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      // Searched by its own id like the other fields; its view type must be compatible with
      // TextView, because findViewById's generic result is assigned to a TextView.
      id = R.id.view_pay_detail;
      TextView viewPayDetail = rootView.findViewById(id);
      if (viewPayDetail == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_live_end_time;
      TextView tvLiveEndTime = rootView.findViewById(id);
      if (tvLiveEndTime == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      TextView tvLiveTime = rootView.findViewById(id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_order_code;
      TextView tvOrderCode = rootView.findViewById(id);
      if (tvOrderCode == null) {
        break missingId;
      }

      id = R.id.tv_pay_status_des;
      TextView tvPayStatusDes = rootView.findViewById(id);
      if (tvPayStatusDes == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = rootView.findViewById(id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The root cast requires a LinearLayout root
      // element, otherwise ClassCastException replaces the missing-view error.
      return new ActivityPayAlbumSuccessBinding((LinearLayout) rootView, btnPayStatus, ivPayStatus,
          layoutPayInfo, stateLayout, titleLayout, tvPayPrice, tvAlbumName, viewPayDetail,
          tvNickname, tvLiveEndTime, tvLiveTime, tvOrderCode, tvPayStatusDes, tvPayStatus,
          tvBalance);
    }
    // id still holds the value from the failed lookup, which getResourceName turns into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
