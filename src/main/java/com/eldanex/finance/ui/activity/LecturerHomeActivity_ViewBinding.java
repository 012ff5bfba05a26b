/*
 * Binds a LecturerHomeActivity to its views with ButterKnife. The constructor finds twenty-one
 * views in source and assigns them to the activity's fields. It also gives three of them
 * (tv_follow, tv_Living_tag, tv_edit) debounced click listeners that all call the activity's
 * onClick. Those three views are also kept here, so unbind can detach their listeners after it has
 * nulled the activity's fields. The constructor must run on the UI thread, and unbind may run only
 * once.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.lib_widget.PagerSlidingTabStrip;

public class LecturerHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes this field the marker that the bindings are already
   * cleared.
   */
  private LecturerHomeActivity target;

  /**
   * Kept apart from target.tv_follow because unbind nulls that field before it removes the
   * listener.
   */
  private View viewFollow;

  private View viewLivingTag;

  private View viewEdit;

  @UiThread
  public LecturerHomeActivity_ViewBinding(final LecturerHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTablayout'", PagerSlidingTabStrip.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.tv_teacher_desc = Utils.findRequiredViewAsType(source, R.id.tv_teacher_desc, "field 'tv_teacher_desc'", TextView.class);
    target.iv_lecturer_header = Utils.findRequiredViewAsType(source, R.id.iv_lecturer_header, "field 'iv_lecturer_header'", ImageView.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", AppLoadingView.class);
    target.tv_lecturer_name = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_name, "field 'tv_lecturer_name'", TextView.class);
    target.tv_lecturer_title = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_title, "field 'tv_lecturer_title'", TextView.class);
    target.tv_lecturer_fans = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_fans, "field 'tv_lecturer_fans'", TextView.class);
    // The description names both the field and the method, so a missing id gives an error that
    // mentions both. The untyped view is kept so the listener can be set on it, and castView
    // throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClick'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    viewFollow = view;
    // ButterKnife's debouncing: after one click it blocks further debounced clicks until the main
    // thread runs a posted re-enable, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onClick, so the activity must tell the follow,
        // live-tag and edit views apart by the View it receives.
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // line and view_status are bound with plain findRequiredView, so they are stored as View with
    // no type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.view_status = Utils.findRequiredView(source, R.id.view_status, "field 'view_status'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_Living_tag, "field 'tv_Living_tag' and method 'onClick'");
    target.tv_Living_tag = Utils.castView(view, R.id.tv_Living_tag, "field 'tv_Living_tag'", TextView.class);
    viewLivingTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_lecturer_video = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_video, "field 'tv_lecturer_video'", TextView.class);
    target.tv_lecturer_audio = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_audio, "field 'tv_lecturer_audio'", TextView.class);
    target.ll_01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll_01'", LinearLayout.class);
    target.ll_02 = Utils.findRequiredViewAsType(source, R.id.ll_02, "field 'll_02'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, so the statements below can still reach the activity after the
    // field is cleared.
    LecturerHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewpager = null;
    target.toolbar = null;
    target.mAppBar = null;
    target.tv_teacher_desc = null;
    target.iv_lecturer_header = null;
    target.loading_layout = null;
    target.tv_lecturer_name = null;
    target.tv_lecturer_title = null;
    target.tv_lecturer_fans = null;
    target.tv_follow = null;
    target.tv_title = null;
    target.line = null;
    target.view_status = null;
    target.iv_back = null;
    target.tv_Living_tag = null;
    target.tv_lecturer_video = null;
    target.tv_lecturer_audio = null;
    target.ll_01 = null;
    target.ll_02 = null;
    target.tv_edit = null;

    // Removing each listener drops the anonymous object that holds the activity. Nulling the view
    // field afterwards leaves this binding holding no views.
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewLivingTag.setOnClickListener(null);
    viewLivingTag = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
  }
}
