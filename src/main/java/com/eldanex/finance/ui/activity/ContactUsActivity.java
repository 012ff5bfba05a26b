/*
 * Shows a contact page whose rows each open a different contact channel: an in-app customer
 * service screen, a dial prompt for the hotline, a clipboard copy of a WeChat ID, a Weibo profile,
 * and a QQ contact. initView reads the hotline and QQ numbers from PreferenceHelper, shows them on
 * their rows and registers the activity as the click listener of five rows. onClick then
 * dispatches by view id. The hotline and Weibo confirmation dialogs are built on first use, kept
 * in fields for reuse, and dismissed and released in onDestroy.
 */
package com.eldanex.finance.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.eldanex.finance.R;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.databinding.ActivityContactUsBinding;
import com.eldanex.finance.helper.PreferenceHelper;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.module_common.utils.statics.IntentUtil;
import com.eldanex.module_common.utils.statics.SystemUtils;

public class ContactUsActivity extends FinanceBaseActivity<ActivityContactUsBinding> {
    /**
     * Each dialog field stays null until first requested and is reused after that; onDestroy
     * dismisses any that is still showing and clears the reference.
     */
    private MessageDialog hotLineDialog;
    private MessageDialog pendingDialog;
    private MessageDialog weiboDialog;

    /**
     * Both numbers are filled once in initView from preferences; the hotline dialog and the dial
     * URI both read hotLineNumber.
     */
    private String hotLineNumber;
    private String qqNumber;

    /**
     * Starts the page with no extras, since all contact data comes from preferences in initView.
     */
    public static void start(Context activity) {
        Intent intent = new Intent(activity, ContactUsActivity.class);
        activity.startActivity(intent);
    }

    private void openOnlineService() {

        OfficialCustomerServiceActivity.start(activity);


    }

    /**
     * Builds the title-less dialog once: confirming opens the Weibo profile, and cancelling only
     * dismisses the dialog.
     */
    private void showWeiboDialog() {
        if (weiboDialog == null) {
            MessageDialog.Builder builder = new MessageDialog.Builder(activity);
            weiboDialog = builder.setTitleVisible(false)
                    .setMessage("是否要访问示例资讯官方微博？")
                    .setConfirmButton("确定", (dialog, which) -> openWeiboProfile(dialog, which))
                    .setCancelButton("取消", (dialog, which) -> dismissWeiboDialog(dialog, which))
                    .create();
        }
        weiboDialog.show();
    }

    private void showHotLineDialog() {
        if (hotLineDialog == null) {
            MessageDialog.Builder builder = new MessageDialog.Builder(activity);
            // The message text is fixed when the dialog is created, so a dialog that already
            // exists keeps the number that was set at that time.
            hotLineDialog = builder.setTitle("服务时间")
                    .setMessage("周一至周五  10:00-19:00 \n" +  hotLineNumber)
                    .setConfirmButton("拨打", (dialog, which) -> callHotLine(dialog, which))
                    .setCancelButton("取消", (dialog, which) -> dismissHotLineDialog(dialog, which))
                    .create();
        }

        hotLineDialog.show();
    }

    private void copyWeChatId() {
        // Copies a fixed account name to the clipboard, and the toast tells the user to paste it
        // into the app's search box.
        SystemUtils.INSTANCE.copyTextToClip(activity, "exampleofficial");
        ToastUtil.showToast("微信号“exampleofficial”已经复制,打开微信-在搜索框粘贴");
    }

    private void openWeiboProfile(DialogInterface dialog, int which) {
        // First tries an explicit profile screen in the Weibo app, with the account id in the uid
        // extra. If starting it throws, for example ActivityNotFoundException when the app is
        // absent, it falls back to opening the profile web page with ACTION_VIEW.
        try {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.sina.weibo", "com.sina.weibo.page.ProfileInfoActivity");
            // Launches the target activity in its own task rather than in this app's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            intent.putExtra("uid", "1234567890");
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://weibo.com/u/1234567890"));
            activity.startActivity(intent);
        }
    }

    private void dismissWeiboDialog(DialogInterface dialog, int which) {
        weiboDialog.dismiss();
    }
    private void callHotLine(DialogInterface dialog, int which) {
        // ACTION_DIAL only fills the dialer with the number, so the user still places the call and
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotLineNumber));
        startActivity(intent);
    }
    private void dismissHotLineDialog(DialogInterface dialog, int which) {
        hotLineDialog.dismiss();
    }

    @Override
    protected void initView() {
        super.initView();
        // Both values are read before the bars are filled and the listeners are attached, so they
        // are assigned before any click reaches onClick.
        hotLineNumber = PreferenceHelper.getInstance().getString("50101");
        qqNumber = PreferenceHelper.getInstance().getString("50102");

        binding.hotLineBar.setRightText(hotLineNumber);
        binding.qqBar.setRightText(qqNumber);

        binding.onlineBar.setOnClickListener(this);
        binding.hotLineBar.setOnClickListener(this);
        binding.weChatBar.setOnClickListener(this);
        binding.weiboBar.setOnClickListener(this);
        binding.qqBar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The hotline and QQ rows do nothing while their stored number is empty; the online,
        // WeChat and Weibo rows act on every click.
        int id = v.getId();
        if (R.id.sb_online == id) {
            openOnlineService();
        } else if (R.id.sb_hot_line == id) {
            if (!hotLineNumber.equals("")) showHotLineDialog();
        } else if (R.id.sb_wx == id) {

            copyWeChatId();

        } else if (R.id.sb_wb == id) {
            showWeiboDialog();
        } else if (R.id.sb_qq == id) {
            if (!qqNumber.equals("")) IntentUtil.INSTANCE.doContactQQ(activity, qqNumber);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed if it is still showing while the activity is torn down, and
        // then its reference is dropped.
        if (hotLineDialog != null) {
            if (hotLineDialog.isShowing()) {
                hotLineDialog.dismiss();
            }
            hotLineDialog = null;
        }
        if (pendingDialog != null) {
            if (pendingDialog.isShowing()) {
                pendingDialog.dismiss();
            }
            pendingDialog = null;
        }
        if (weiboDialog != null) {
            if (weiboDialog.isShowing()) {
                weiboDialog.dismiss();
            }
            weiboDialog = null;
        }
    }
}
