/*
 * Binds the push-settings screen's six switches into the activity and sends clicks on all of them
 * to the activity's single onClick(View), which branches on the view id. Each switch is also kept
 * in a private field of this class, so unbind can null the activity's fields and then detach every
 * listener. The constructor needs an already inflated layout that contains all six ids as
 * SwitchButton views.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.kyleduo.switchbutton.SwitchButton;

public class PushSettingActivity_ViewBinding implements Unbinder {
  private PushSettingActivity target;

  /**
   * One field per clicked view. The activity's own fields are nulled first in unbind, so these are
   * what let it still reach the views.
   */
  private View viewSwitchTwView;

  private View viewSwitchTwVip;

  private View viewSwitchNotice;

  private View viewSwitchNotificationCenter;

  private View viewSwitchBroadcastingRemind;

  private View viewSwitchCattleQa;

  @UiThread
  public PushSettingActivity_ViewBinding(final PushSettingActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View and cast afterwards; a missing id or a view of another type throws
    // with the quoted field description.
    view = Utils.findRequiredView(source, R.id.switch_tw_view, "field 'mSwitchTwView' and method 'onClick'");
    target.mSwitchTwView = Utils.castView(view, R.id.switch_tw_view, "field 'mSwitchTwView'", SwitchButton.class);
    viewSwitchTwView = view;
    // Every switch forwards to the same target.onClick; the debouncing listener drops rapid repeat
    // clicks before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_tw_vip, "field 'mSwitchTwVip' and method 'onClick'");
    target.mSwitchTwVip = Utils.castView(view, R.id.switch_tw_vip, "field 'mSwitchTwVip'", SwitchButton.class);
    viewSwitchTwVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_notice, "field 'mSwitchNotice' and method 'onClick'");
    target.mSwitchNotice = Utils.castView(view, R.id.switch_notice, "field 'mSwitchNotice'", SwitchButton.class);
    viewSwitchNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_notification_center, "field 'mSwitchNotificationCenter' and method 'onClick'");
    target.mSwitchNotificationCenter = Utils.castView(view, R.id.switch_notification_center, "field 'mSwitchNotificationCenter'", SwitchButton.class);
    viewSwitchNotificationCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This switch gets the same click forwarding as the others, so its clicks also reach onClick,
    // whatever that method does with its id.
    view = Utils.findRequiredView(source, R.id.switch_broadcasting_remind, "field 'mSwitchBroadcastingRemind' and method 'onClick'");
    target.mSwitchBroadcastingRemind = Utils.castView(view, R.id.switch_broadcasting_remind, "field 'mSwitchBroadcastingRemind'", SwitchButton.class);
    viewSwitchBroadcastingRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_cattle_qa, "field 'mSwitchCattleQa' and method 'onClick'");
    target.mSwitchCattleQa = Utils.castView(view, R.id.switch_cattle_qa, "field 'mSwitchCattleQa'", SwitchButton.class);
    viewSwitchCattleQa = view;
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
    PushSettingActivity target = this.target;
    // Capture-then-null ordering makes a second unbind throw rather than touch views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchTwView = null;
    target.mSwitchTwVip = null;
    target.mSwitchNotice = null;
    target.mSwitchNotificationCenter = null;
    target.mSwitchBroadcastingRemind = null;
    target.mSwitchCattleQa = null;

    // Clearing each listener releases the anonymous listener, which keeps the activity reachable
    // through the captured target.
    viewSwitchTwView.setOnClickListener(null);
    viewSwitchTwView = null;
    viewSwitchTwVip.setOnClickListener(null);
    viewSwitchTwVip = null;
    viewSwitchNotice.setOnClickListener(null);
    viewSwitchNotice = null;
    viewSwitchNotificationCenter.setOnClickListener(null);
    viewSwitchNotificationCenter = null;
    viewSwitchBroadcastingRemind.setOnClickListener(null);
    viewSwitchBroadcastingRemind = null;
    viewSwitchCattleQa.setOnClickListener(null);
    viewSwitchCattleQa = null;
  }
}
