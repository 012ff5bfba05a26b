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
import com.eldanex.lib_widget.TitleLayout;

/**
 * Binds activity_pay_album_success. All fifteen child views are required; if any one is absent,
 * bind throws instead of returning a partial binding.
 */
public final class ActivityPayAlbumSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPayStatus;

  @NonNull
  public final ImageView ivPayStatus;

  @NonNull
  public final LinearLayout llAlbumDetail;

  @NonNull
  public final AppLoadingView loadingView;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tvAlbumMoney;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLecturerName;

  @NonNull
  public final TextView tvLiveEndTime;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPayDes;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvUserMoney;

  /**
   * Parameter order must match the argument list in bind. Most parameters are TextView, so
   * swapping two would still compile but wire the wrong views to the wrong fields.
   */
  private ActivityPayAlbumSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPayStatus, @NonNull ImageView ivPayStatus,
      @NonNull LinearLayout llAlbumDetail, @NonNull AppLoadingView loadingView,
      @NonNull TitleLayout titleLayout, @NonNull TextView tvAlbumMoney,
      @NonNull TextView tvAlbumName, @NonNull TextView tvHint, @NonNull TextView tvLecturerName,
      @NonNull TextView tvLiveEndTime, @NonNull TextView tvLiveTime, @NonNull TextView tvOrderNum,
      @NonNull TextView tvPayDes, @NonNull TextView tvPayStatus, @NonNull TextView tvUserMoney) {
    this.rootView = rootView;
    this.btnPayStatus = btnPayStatus;
    this.ivPayStatus = ivPayStatus;
    this.llAlbumDetail = llAlbumDetail;
    this.loadingView = loadingView;
    this.titleLayout = titleLayout;
    this.tvAlbumMoney = tvAlbumMoney;
    this.tvAlbumName = tvAlbumName;
    this.tvHint = tvHint;
    this.tvLecturerName = tvLecturerName;
    this.tvLiveEndTime = tvLiveEndTime;
    this.tvLiveTime = tvLiveTime;
    this.tvOrderNum = tvOrderNum;
    this.tvPayDes = tvPayDes;
    this.tvPayStatus = tvPayStatus;
    this.tvUserMoney = tvUserMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayAlbumSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayAlbumSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens in the next step,
    // and attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_pay_album_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayAlbumSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in constructor order. id is set before each findViewById, so a break leaves it on
    // the first missing view, and no later lookup runs.
    missingId: {
      id = R.id.btn_pay_status;
      TextView btnPayStatus = (TextView) rootView.findViewById(id);
      if (btnPayStatus == null) {
        break missingId;
      }

      id = R.id.iv_pay_status;
      ImageView ivPayStatus = (ImageView) rootView.findViewById(id);
      if (ivPayStatus == null) {
        break missingId;
      }

      id = R.id.ll_album_detail;
      LinearLayout llAlbumDetail = (LinearLayout) rootView.findViewById(id);
      if (llAlbumDetail == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AppLoadingView loadingView = (AppLoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = (TitleLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_album_money;
      TextView tvAlbumMoney = (TextView) rootView.findViewById(id);
      if (tvAlbumMoney == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = (TextView) rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_name;
      TextView tvLecturerName = (TextView) rootView.findViewById(id);
      if (tvLecturerName == null) {
        break missingId;
      }

      id = R.id.tv_live_end_time;
      TextView tvLiveEndTime = (TextView) rootView.findViewById(id);
      if (tvLiveEndTime == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      TextView tvLiveTime = (TextView) rootView.findViewById(id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = (TextView) rootView.findViewById(id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_pay_des;
      TextView tvPayDes = (TextView) rootView.findViewById(id);
      if (tvPayDes == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = (TextView) rootView.findViewById(id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_user_money;
      TextView tvUserMoney = (TextView) rootView.findViewById(id);
      if (tvUserMoney == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException. The argument order
      // here has to line up with the constructor parameters.
      return new ActivityPayAlbumSuccessBinding((LinearLayout) rootView, btnPayStatus, ivPayStatus,
          llAlbumDetail, loadingView, titleLayout, tvAlbumMoney, tvAlbumName, tvHint,
          tvLecturerName, tvLiveEndTime, tvLiveTime, tvOrderNum, tvPayDes, tvPayStatus,
          tvUserMoney);
    }
    // Only reached through a break out of the labeled block. The message carries the resource name
    // of the missing id rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
