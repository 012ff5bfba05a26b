/*
 * Connects a LecturerSettingActivity to its views with ButterKnife. Fifteen views are stored in
 * activity fields. Four views get debounced click listeners that all route to the activity's
 * single onClick. The binding keeps its own references to those four clickable views, so unbind
 * can detach their listeners after clearing the fields. The constructor must run on the UI thread,
 * and a second unbind throws.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.ClearEditText;

public class LecturerSettingActivity_ViewBinding implements Unbinder {
  private LecturerSettingActivity target;

  private View viewArrow;

  private View viewRight;

  private View viewPhone;

  /**
   * rl_icon has no matching activity field, so this is the only reference unbind has for removing
   * its listener.
   */
  private View viewIcon;

  @UiThread
  public LecturerSettingActivity_ViewBinding(final LecturerSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // castView throws IllegalStateException if fl_right is not a FrameLayout. The description
    // names both the field and the method, so an error mentions both.
    view = Utils.findRequiredView(source, R.id.fl_right, "field 'mFlRight' and method 'onClick'");
    target.mFlRight = Utils.castView(view, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
    viewRight = view;
    // The debouncing listener blocks further debounced clicks until the main thread runs a posted
    // re-enable, so two quick taps on fl_right reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    target.mIvIconChange = Utils.findRequiredViewAsType(source, R.id.iv_icon_change, "field 'mIvIconChange'", ImageView.class);
    // The view must be a ClearEditText, not just any EditText, or the lookup throws.
    // mEtIntroduction below accepts a plain EditText.
    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", ClearEditText.class);
    target.mTvGgid = Utils.findRequiredViewAsType(source, R.id.tv_ggid, "field 'mTvGgid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClick'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'mEtQq'", ClearEditText.class);
    target.mEtIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'mEtIntroduction'", EditText.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", ClearEditText.class);
    target.mEtId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'mEtId'", ClearEditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", ClearEditText.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AppLoadingView.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow' and method 'onClick'");
    target.iv_arrow = Utils.castView(view, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    viewArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_icon is looked up only for its click, never cast or stored on the activity. A missing id
    // still throws, with the message naming method 'onClick'.
    view = Utils.findRequiredView(source, R.id.rl_icon, "method 'onClick'");
    viewIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same onClick, so the activity tells fl_right, tv_phone,
        // iv_arrow and rl_icon apart by the View it receives.
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturerSettingActivity target = this.target;
    // The first unbind nulls target just below, so a repeated call stops here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRight = null;
    target.mFlRight = null;
    target.mIvUserIcon = null;
    target.mIvIconChange = null;
    target.mEtNickname = null;
    target.mTvGgid = null;
    target.mTvPhone = null;
    target.mEtQq = null;
    target.mEtIntroduction = null;
    target.mTvAmount = null;
    target.mEtName = null;
    target.mEtId = null;
    target.mEtAddress = null;
    target.mLoadingView = null;
    target.iv_arrow = null;

    // Detaching the listeners releases the captured activity from all four views. The order here
    // differs from bind order, but each pair is independent of the others.
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewArrow.setOnClickListener(null);
    viewArrow = null;
    viewIcon.setOnClickListener(null);
    viewIcon = null;
  }
}
