/*
 * Wraps the payment screen layout so its views can be reached as typed final fields instead of
 * repeated lookups. A caller either inflates the layout through an inflate method or passes an
 * already inflated view to bind, and both routes end in bind. bind looks up every required view by
 * id and hands them all to the private constructor at once. Binding succeeds or fails as a whole,
 * so an instance never holds a null view, and the root must be a LinearLayout because bind casts
 * it.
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

public final class ActivityPayBinding implements ViewBinding {
  /**
   * The view that was passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.iv_album_bg. Field names here do not always echo the ids (payWayLayout comes
   * from ll_pay_way), so check bind before renaming an id in the layout.
   */
  @NonNull
  public final ImageView albumBackground;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout payWayLayout;

  @NonNull
  public final AppLoadingView loadingView;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView albumMoney;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final TextView albumSub;

  @NonNull
  public final TextView immediatePayment;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView notice1;

  @NonNull
  public final TextView noticePhone;

  @NonNull
  public final TextView payType;

  /**
   * Private, so bind is the only way in, and bind checks every argument for null first.
   */
  private ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView albumBackground,
      @NonNull View line, @NonNull LinearLayout payWayLayout,
      @NonNull AppLoadingView loadingView, @NonNull TitleLayout titleLayout,
      @NonNull TextView albumMoney, @NonNull TextView albumName, @NonNull TextView albumSub,
      @NonNull TextView immediatePayment, @NonNull TextView notice, @NonNull TextView notice1,
      @NonNull TextView noticePhone, @NonNull TextView payType) {
    this.rootView = rootView;
    this.albumBackground = albumBackground;
    this.line = line;
    this.payWayLayout = payWayLayout;
    this.loadingView = loadingView;
    this.titleLayout = titleLayout;
    this.albumMoney = albumMoney;
    this.albumName = albumName;
    this.albumSub = albumSub;
    this.immediatePayment = immediatePayment;
    this.notice = notice;
    this.notice1 = notice1;
    this.noticePhone = noticePhone;
    this.payType = payType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while returning the layout's own top view, which bind needs as its root. When attachToParent
    // is true, parent is dereferenced below, so a non-null parent is required in that case.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the shared error path after this block, with id still holding
    // the id that failed. For example, if tv_notice is absent, the nine lookups before it succeed,
    // id is left at R.id.tv_notice, and the three after it never run.
    missingId: {
      id = R.id.iv_album_bg;
      ImageView albumBackground = rootView.findViewById(id);
      if (albumBackground == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_pay_way;
      LinearLayout payWayLayout = rootView.findViewById(id);
      if (payWayLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AppLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_album_money;
      TextView albumMoney = rootView.findViewById(id);
      if (albumMoney == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView albumName = rootView.findViewById(id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.tv_album_sub;
      TextView albumSub = rootView.findViewById(id);
      if (albumSub == null) {
        break missingId;
      }

      id = R.id.tv_immediate_payment;
      TextView immediatePayment = rootView.findViewById(id);
      if (immediatePayment == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView notice = rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.tv_notice1;
      TextView notice1 = rootView.findViewById(id);
      if (notice1 == null) {
        break missingId;
      }

      id = R.id.tv_notice_phone;
      TextView noticePhone = rootView.findViewById(id);
      if (noticePhone == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView payType = rootView.findViewById(id);
      if (payType == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if every view
      // was found.
      return new ActivityPayBinding((LinearLayout) rootView, albumBackground, line, payWayLayout,
          loadingView, titleLayout, albumMoney, albumName, albumSub, immediatePayment, notice,
          notice1, noticePhone, payType);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in something
    // like id/tv_notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
