/*
 * Binds SettingActivity's views by id and sends clicks on eight of them to target.onClick with the
 * clicked view. Six of these rows are also stored in activity fields. Two text views (tv_ping,
 * tv_font_size) are fields with no listener, and two views (rl_font_size, tv_Logout) get only a
 * listener. Each clickable view is also kept in this object so that unbind can remove its listener
 * after nulling the activity fields and target. Clicks pass through DebouncingOnClickListener,
 * which ignores a click that arrives right after an earlier one.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These references exist only so unbind can detach the listeners, since two of these views have
   * no activity field.
   */
  private View bindPhoneView;
  private View aboutView;
  private View versionCodeView;
  private View checkUpdateView;
  private View cacheSizeView;
  private View cleanCacheView;
  private View fontSizeView;
  private View logoutView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // One local is reused for each view that is both looked up and given a listener.
    View view;
    // The lookup and the type cast are separate steps because the untyped view is needed for the
    // listener and the typed one for the field.
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "field 'mRlBindPhone' and method 'onClick'");
    target.mRlBindPhone = Utils.castView(view, R.id.rl_bind_phone, "field 'mRlBindPhone'", RelativeLayout.class);
    bindPhoneView = view;
    // Every listener forwards to the same onClick, so that method must tell the rows apart by the
    // id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'mRlAbout' and method 'onClick'");
    target.mRlAbout = Utils.castView(view, R.id.rl_about, "field 'mRlAbout'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version_code, "field 'mTvVersionCode' and method 'onClick'");
    target.mTvVersionCode = Utils.castView(view, R.id.tv_version_code, "field 'mTvVersionCode'", TextView.class);
    versionCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_update, "field 'mRlCheckUpdate' and method 'onClick'");
    target.mRlCheckUpdate = Utils.castView(view, R.id.rl_check_update, "field 'mRlCheckUpdate'", RelativeLayout.class);
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cache_size, "field 'mTvCacheSize' and method 'onClick'");
    target.mTvCacheSize = Utils.castView(view, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    cacheSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean_cache, "field 'mRlCleanCache' and method 'onClick'");
    target.mRlCleanCache = Utils.castView(view, R.id.rl_clean_cache, "field 'mRlCleanCache'", RelativeLayout.class);
    cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views: stored in fields but given no click handling.
    target.tv_ping = Utils.findRequiredViewAsType(source, R.id.tv_ping, "field 'tv_ping'", TextView.class);
    target.tv_font_size = Utils.findRequiredViewAsType(source, R.id.tv_font_size, "field 'tv_font_size'", TextView.class);
    // Click-only view: no activity field is set, so the stored reference is its only handle here.
    view = Utils.findRequiredView(source, R.id.rl_font_size, "method 'onClick'");
    fontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the font-size row, the logout view is bound only for its click, and onClick receives it
    // as the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_Logout, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so later calls hit the guard above.
    this.target = null;

    target.mRlBindPhone = null;
    target.mRlAbout = null;
    target.mTvVersionCode = null;
    target.mRlCheckUpdate = null;
    target.mTvCacheSize = null;
    target.mRlCleanCache = null;
    target.tv_ping = null;
    target.tv_font_size = null;

    // Removing each listener drops the anonymous class, which holds the activity, from the view.
    // Each view reference is then nulled.
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    versionCodeView.setOnClickListener(null);
    versionCodeView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    cacheSizeView.setOnClickListener(null);
    cacheSizeView = null;
    cleanCacheView.setOnClickListener(null);
    cleanCacheView = null;
    fontSizeView.setOnClickListener(null);
    fontSizeView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
