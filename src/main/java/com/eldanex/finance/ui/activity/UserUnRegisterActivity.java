/*
 * Runs the account-deletion flow. loadData fetches the deletion state and shows one of three
 * layouts: request, open question or success. For the finished state it instead shows a
 * non-cancelable dialog whose confirm button logs the user out. The request layout sends the
 * contact field to the server and switches to the success layout when the call succeeds. A
 * clickable span in the agreement text opens a notice page in AgreementActivity.
 */
package com.eldanex.finance.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.websocket.WebSocketManager;
import com.eldanex.finance.base.ActivityStackManager;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.UnRegisterState;
import com.eldanex.finance.databinding.ActivityUserUnregisterBinding;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.util.HashMap;

public class UserUnRegisterActivity extends FinanceBaseActivity<ActivityUserUnregisterBinding> {


    public static void start(Context context) {
        context.startActivity(new Intent(context, UserUnRegisterActivity.class));
    }

    @Override
    protected void loadData() {
        super.loadData();
        ApiClient.getUnregisterState(RequestParams.getBaseParams(), new RxSubscriber<UnRegisterState>(activity) {
            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // Puts the loading view into its error state. The retry handler set in initView
                // calls loadData again.
                binding.loadingView.showError();
            }

            @Override
            public void onSuccess(UnRegisterState unRegisterState) {
                // A null state leaves the loading view unchanged, because showContent is reached
                // only inside this branch.
                if (unRegisterState != null) {
                    // The mapping is: existent 0, or existent 1 with status 8, shows the request
                    // layout; status 2 shows the question layout; status 9 hides all three and
                    // shows the dialog. Any other pair falls through to the success layout; for
                    // example, existent 1 with status 5 shows success.
                    if (unRegisterState.existent == 0) {
                        ViewUtil.visible(binding.requestLayout);
                        ViewUtil.gone(binding.successLayout);
                        ViewUtil.gone(binding.questLayout);
                    } else if (unRegisterState.existent == 1 && unRegisterState.status == 2) {
                        ViewUtil.visible(binding.questLayout);
                        ViewUtil.gone(binding.successLayout);
                        ViewUtil.gone(binding.requestLayout);
                        // Only the first question's text is shown, after a fixed prefix. If the
                        // list is empty, the question text keeps whatever it had before.
                        if (CollectionExtKt.isNotNullOrEmpty(unRegisterState.question)) {
                            StringBuilder builder = new StringBuilder();
                            builder.append("您的账户注销遇到问题：").append(unRegisterState.question.get(0).q);
                            binding.questionText.setText(builder);
                        }
                    }  else if (unRegisterState.existent == 1 && unRegisterState.status == 8) {
                        ViewUtil.visible(binding.requestLayout);
                        ViewUtil.gone(binding.successLayout);
                        ViewUtil.gone(binding.questLayout);
                    }   else if (unRegisterState.existent == 1 && unRegisterState.status == 9) {
                        // Content is still shown below, but with all three layouts gone the dialog
                        // is the only thing the user can act on.
                        showUnregisteredDialog();
                        ViewUtil.gone(binding.requestLayout);
                        ViewUtil.gone(binding.successLayout);
                        ViewUtil.gone(binding.questLayout);
                    } else {
                        ViewUtil.visible(binding.successLayout);
                        ViewUtil.gone(binding.questLayout);
                        ViewUtil.gone(binding.requestLayout);
                    }
                    binding.loadingView.showContent();
                }
            }
        }, this);
    }

    private void showUnregisteredDialog() {
        // Because the dialog cannot be cancelled, confirming it is the only way out, and that
        // always leads to logout().
        new MessageDialog.Builder(activity)
                .setMessage("您已注销成功")
                .setPositiveButton("确定", (dialog, which) -> onDialogConfirm(dialog, which))
                .setCancelable(false)
                .show();
    }

    private void onDialogConfirm(DialogInterface dialog, int which) {
        logout();
    }

    @Override
    protected void initView() {
        super.initView();
        binding.loadingView.setLoadingHandler(this::loadData);
        setupAgreementText();
        binding.requestText.setOnClickListener(this);
    }

    private void setupAgreementText() {
        final ForegroundColorSpan redSpan = new ForegroundColorSpan((getResources().getColor(R.color.common_select_red)));

        String mainAgreementText = "点击“申请注销”按钮，即表示您已阅读并同意";
        String mAgreementTitle = "《重要提醒》";

        ClickableSpan agreementSelectSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(activity, AgreementActivity.class);
                intent.putExtra("title", "风险提示及免责声明");
                intent.putExtra("url", "https://h5.example/app/importantInfo.html");
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Sets the link color again here and turns off the default underline, so the
                // clickable title matches the red span.
                ds.setColor(activity.getResources().getColor(R.color.common_select_red));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();

            }
        };

        // Both spans run from the end of the main text to the end of the string, which covers
        // exactly the bracketed title.
        SpannableString SpanAgreement = new SpannableString(mainAgreementText + mAgreementTitle);

        SpanAgreement.setSpan(
                redSpan,
                mainAgreementText.length(),
                SpanAgreement.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        SpanAgreement.setSpan(
                agreementSelectSpan,
                mainAgreementText.length(),
                SpanAgreement.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );


        binding.agreementText.setHighlightColor(Color.parseColor("#16646464"));
        binding.agreementText.setText(SpanAgreement);
        // Without LinkMovementMethod, the ClickableSpan would be drawn but would not receive taps.
        binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int id = v.getId();
        if (R.id.tv_request == id) {
            submitUnregister();
        }
    }

    private void submitUnregister() {
        HashMap<String,Object> map = RequestParams.getBaseParams();
        // The contact text is sent exactly as typed, with no trimming.
        map.put("contactInformation", binding.contactInput.getText().toString());
        ApiClient.applyUnregister(map, new RxSubscriber<Object>(activity, true) {
            @Override
            public void onSuccess(Object o) {
                // On success the screen switches to the success layout directly, without fetching
                // the state again.
                ViewUtil.visible(binding.successLayout);
                ViewUtil.gone(binding.questLayout);
                ViewUtil.gone(binding.requestLayout);
            }
        }, this);
    }


    private void logout() {
        // The socket is released and the login flag is cleared before the stored user data is
        // wiped, so nothing keeps working under the old session while it is torn down.
        WebSocketManager.getInstance().release();

        FinanceApp.getInstance().setLoginStatus(0);

        // 清除登录信息
        UserUtils.clearUserInfo();
        //发送退出登录的广播
        activity.sendBroadcast(new Intent("com.eldanex.action.LOGOUTSECCESS"));
        //销毁所有的activity
        ActivityStackManager.getInstance().finishAll();
        //跳转至登录界面
        Intent intent = new Intent(activity, LoginActivity.class);
        // The login screen is started last, after the stack has been told to finish, so it becomes
        // the screen left in front.
        startActivity(intent);
    }
}
