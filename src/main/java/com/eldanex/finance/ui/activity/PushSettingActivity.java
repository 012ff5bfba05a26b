/*
 * Shows and edits the user's push-notification preferences, kept on the server as per-category
 * flags. On data init it fetches the flags and sets five switches from them, and a click on a
 * switch posts that one category's new 0/1 value. Each time the screen resumes it checks whether
 * the system allows notifications for the app and, if not, shows a modal dialog that either leads
 * to the app's system settings page or closes the screen. An event of type 32 carrying true
 * reloads the flags while this screen is on top.
 */
package com.eldanex.finance.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import androidx.core.app.NotificationManagerCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanex.finance.R;
import com.eldanex.finance.base.ActivityStack;
import com.eldanex.finance.base.BaseActivity;
import com.eldanex.finance.bean.PushSettingBean;
import com.eldanex.finance.event.EventMessage;
import com.eldanex.finance.network.ApiClient;
import com.eldanex.finance.network.RequestParams;
import com.eldanex.finance.network.okhttp.JsonCallback;
import com.eldanex.lib_base.log.LogUtils;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;

public class PushSettingActivity extends BaseActivity {

    @BindView(R.id.switch_tw_view)
    SwitchButton mSwitchTwView;
    @BindView(R.id.switch_tw_vip)
    SwitchButton mSwitchTwVip;
    @BindView(R.id.switch_notice)
    SwitchButton mSwitchNotice;
    @BindView(R.id.switch_notification_center)
    SwitchButton mSwitchNotificationCenter;
    @BindView(R.id.switch_broadcasting_remind)
    SwitchButton mSwitchBroadcastingRemind;
    @BindView(R.id.switch_cattle_qa)
    SwitchButton mSwitchCattleQa;

    /**
     * The notification-permission prompt; created in bindBackButton, tested in onResume to avoid
     * showing a second prompt, and dismissed in onDestroy.
     */
    private Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("推送设置");
    }

    @Override
    protected void initData() {
        super.initData();
        // Each flag arrives as a string; only the exact value "1" turns its switch on, so "0" or
        // any other value turns it off. A null flag makes equals throw before the later switches
        // are set.
        ApiClient.getPushSetting(RequestParams.create(), new JsonCallback<PushSettingBean>(true, this) {
            @Override
            public void onSuccess(PushSettingBean pushSettingBean) {
                if (pushSettingBean.followedMsgPush.equals("1")) {
                    mSwitchTwView.setChecked(true);
                } else {
                    mSwitchTwView.setChecked(false);
                }
                if (pushSettingBean.vipMsgPush.equals("1")) {
                    mSwitchTwVip.setChecked(true);
                } else {
                    mSwitchTwVip.setChecked(false);
                }
                if (pushSettingBean.chatMsgPush.equals("1")) {
                    mSwitchNotice.setChecked(true);
                } else {
                    mSwitchNotice.setChecked(false);
                }
                if (pushSettingBean.systemMsgPush.equals("1")) {
                    mSwitchNotificationCenter.setChecked(true);
                } else {
                    mSwitchNotificationCenter.setChecked(false);
                }
                if (pushSettingBean.qaaMsgPush.equals("1")) {
                    mSwitchCattleQa.setChecked(true);
                } else {
                    mSwitchCattleQa.setChecked(false);
                }
            }
        }, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queried on every resume so that returning from the system settings page re-checks the
        // permission the user may have just changed.
        boolean areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        // Three cases: enabled with an existing dialog dismisses it; disabled with no dialog or a
        // hidden one builds and shows a new dialog; disabled while the dialog is showing does
        // nothing, so prompts never stack.
        if (areNotificationsEnabled && dialog != null) {
            dialog.dismiss();

        } else if (!areNotificationsEnabled && (dialog == null || !dialog.isShowing())) {
            bindBackButton();
        }
    }

    /**
     * Every call creates a new Dialog and overwrites the field, so the old dialog must be
     * dismissed or hidden first, which the onResume condition ensures. The dialog cannot be closed
     * by touching outside it; its cancel icon and the back key both finish the activity.
     */
    private void bindBackButton() {
        dialog = new Dialog(this, R.style.ServiceDialogTheme);
        Window window = dialog.getWindow();
        // requestFeature has to precede setContentView on a window, otherwise Android throws; the
        // title is removed so only the inflated layout is visible.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // A BitmapDrawable with no bitmap draws nothing, leaving a transparent window background
        // so the dialog layout supplies its own look.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setWindowAnimations(R.style.top_bottom_ping_pongAnim);
        window.setGravity(Gravity.CENTER);
        View view = View.inflate(this, R.layout.dialog_push_item, null);
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        view.findViewById(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                //下面这种方法可以直接到设置界面
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Builds a URI of the form package:<this app's package>, which points the
                // application-details settings screen at this app.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        window.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Checking ACTION_UP makes one back press finish the activity once rather than on
                // both the down and the up event.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    finish();
                }
                // Returning false leaves the key unconsumed, so the dialog's own back handling
                // still runs after finish.
                return false;
            }
        });
        dialog.show();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops the dialog window from outliving the destroyed activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    @OnClick({R.id.switch_tw_view, R.id.switch_tw_vip, R.id.switch_notice, R.id.switch_notification_center,
            R.id.switch_broadcasting_remind, R.id.switch_cattle_qa
    })
    public void onClick(View view) {
        // Each case reads the switch's current checked state, re-applies it, and sends 1 when
        // checked or 0 otherwise under that switch's server key; for example, a checked VIP switch
        // posts vipMsgPush=1. R.id.switch_broadcasting_remind reaches the default branch.
        switch (view.getId()) {
            case R.id.switch_tw_view:
                if (mSwitchTwView.isChecked()) {
                    mSwitchTwView.setChecked(true);
                    updatePushSetting("followedMsgPush", 1);

                } else {
                    mSwitchTwView.setChecked(false);
                    updatePushSetting("followedMsgPush", 0);
                }
                break;
            case R.id.switch_tw_vip:
                if (mSwitchTwVip.isChecked()) {
                    mSwitchTwVip.setChecked(true);
                    updatePushSetting("vipMsgPush", 1);

                } else {
                    mSwitchTwVip.setChecked(false);
                    updatePushSetting("vipMsgPush", 0);
                }
                break;
            case R.id.switch_cattle_qa:
                if (mSwitchCattleQa.isChecked()) {
                    mSwitchCattleQa.setChecked(true);
                    updatePushSetting("qaaMsgPush", 1);

                } else {
                    mSwitchCattleQa.setChecked(false);
                    updatePushSetting("qaaMsgPush", 0);
                }
                break;
            case R.id.switch_notice:
                if (mSwitchNotice.isChecked()) {
                    mSwitchNotice.setChecked(true);
                    updatePushSetting("chatMsgPush", 1);

                } else {
                    mSwitchNotice.setChecked(false);
                    updatePushSetting("chatMsgPush", 0);
                }
                break;
            case R.id.switch_notification_center:
                if (mSwitchNotificationCenter.isChecked()) {
                    mSwitchNotificationCenter.setChecked(true);
                    updatePushSetting("systemMsgPush", 1);

                } else {
                    mSwitchNotificationCenter.setChecked(false);
                    updatePushSetting("systemMsgPush", 0);
                }
                break;


            default:
                break;
        }
    }

    /**
     * Posts a single key/value pair per call, so toggling several switches sends one request each.
     * Only success is handled here, with a log line; this method never moves the switch back.
     */
    public void updatePushSetting(String key, int value) {
        HashMap<String, Object> params = RequestParams.create();
        params.put(key, value);
        ApiClient.postPushSetting(params, new JsonCallback<Object>(activity) {
            @Override
            public void onSuccess(Object o) {
                LogUtils.logDebug("设置push权限成功");
            }
        }, this);
    }

    /**
     * 重新刷新
     */
    @Override
    public void resetRefresh() {
        super.resetRefresh();
        // Re-runs the fetch, so every switch is set again from the server's current flags.
        initData();
    }

    @Override
    protected boolean needsEventBus() {
        // Returning true makes the base class deliver events to handleEvent.
        return true;
    }

    @Override
    protected void handleEvent(EventMessage eventMessage) {
        super.handleEvent(eventMessage);
        // Reloads only when the event type is 32, the top activity in ActivityStack is a
        // PushSettingActivity, and the data unboxes to true. Data that is not a Boolean throws
        // ClassCastException, and null data throws NullPointerException on unboxing.
        if (eventMessage != null && eventMessage.type == 32) {
            Activity top = ActivityStack.getInstance().getTopActivity();
            if (top != null && top instanceof PushSettingActivity) {
                if ((Boolean) eventMessage.data) {
                    resetRefresh();
                }
            }
        }
    }

}
