/*
 * Decides whether the current user has a bound phone before an action runs, and reports the answer
 * through a BindCallback. A local phone or a set promptShown flag answers at once with onMustBind;
 * otherwise ApiClient asks the server, using the ContextProvider variant when a provider exists.
 * With mustBind set, a stored "is_must_bind" value that passes isEqualsZero skips the request and
 * sets promptShown, so later checks also answer locally. The target view stays unclickable until
 * the local branches or the subscriber's finish() re-enable it.
 */
package com.eldanex.finance.helper;

import android.content.Context;
import android.view.View;

import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.ContextProvider;
import com.eldanex.finance.bean.CheckUserInfo;
import com.eldanex.finance.component.account.bind.BindPhoneActivity;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.module_common.utils.extension.StringExtKt;
import com.eldanex.module_common.utils.statics.MMKVHelper;

import java.util.HashMap;

/**
 * 绑定手机号码确认
 */

public class BindPhoneChecker {
    private ContextProvider activity;
    private Context context;
    private boolean promptShown;
    private boolean mustBind;

    public BindPhoneChecker(ContextProvider fragment){
        setActivity(fragment);
    }

    private void setActivity(ContextProvider fragment){
        this.activity = fragment;
        if(fragment != null){
            context = fragment.getContext();
        }
    }

    /**
     * 检查是否有绑定手机
     * @param target 按钮, 检查前会禁用
     * @param callback 绑定回调
     */
    public void checkBindPhone(final View target, final BindCallback callback, final int tag1, final int tag2){
        if(target != null){
            target.setClickable(false);
        }
        // Once promptShown is true, whether from setPromptShown or the mustBind branch below, this
        // instance skips the server entirely.
        if(UserUtils.hasPhone() || promptShown){
            if(target != null){
                target.setClickable(true);
            }
            if(callback != null){
                callback.onMustBind(target, tag1);
            }
        }else{
            HashMap<String, Object> params = RequestParams.getBaseParams();
            final RxSubscriber<CheckUserInfo> subscriber = new RxSubscriber<CheckUserInfo>(context) {
                @Override
                public void onSuccess(CheckUserInfo info) {
                    if(info != null) {
                        // Bound means bindPhone passes isEqualsOne and phone is non-blank. The
                        // phone is then cached through UserUtils.updatePhone, so the next check
                        // can take the local path.
                        if(StringExtKt.isEqualsOne(info.bindPhone)
                                && !StringUtils.isNullOrBlankString(info.phone)){  //已绑定手机
                            if(callback != null){
                                callback.onMustBind(target, tag1);
                            }
                            UserUtils.updatePhone(info.phone);
                        }else{
                            if(callback != null){
                                callback.onUnbound(target, tag1, tag2);
                            }
                        }
                    } else {
                        // A null body counts as a failed check, not as unbound, so redirectOnFail
                        // decides whether the binding screen opens.
                        if(callback != null){
                            callback.onCheckFailed(target, tag1, tag2);
                        }
                    }
                }

                @Override
                public void finish() {
                    super.finish();
                    if(target != null){
                        target.setClickable(true);
                    }
                }

                @Override
                public void handleError(Throwable e) {
                    super.handleError(e);
                    if(callback != null){
                        callback.onCheckFailed(target, tag1, tag2);
                    }
                }
            };
            if(mustBind){
                // Defaults to "0" when never stored, so with mustBind set and nothing stored the
                // request is skipped.
                String isBind = MMKVHelper.INSTANCE.getString("is_must_bind","0");
                if(StringExtKt.isEqualsZero(isBind)){
                    promptShown = true;
                    if(target != null){
                        target.setClickable(true);
                    }
                    if(callback != null){
                        callback.onMustBind(target, tag1);
                    }
                }else{
                    if(activity != null){
                        ApiClient.loadCheckUserInfoWithError(params, subscriber, activity);
                    }else{
                        ApiClient.loadCheckUserInfo(params, subscriber);
                    }
                }
            }else{
                if(activity != null){
                    ApiClient.loadCheckUserInfoWithError(params, subscriber, activity);
                }else{
                    ApiClient.loadCheckUserInfo(params, subscriber);
                }
            }
        }
    }

    public void setPromptShown(boolean promptShown) {
        this.promptShown = promptShown;
    }

    public void setMustBind(boolean mustBind) {
        this.mustBind = mustBind;
    }

    /**
     * Receives the check result. onMustBind is the only required method and runs when a phone is
     * bound or binding is not required. The two default methods below open BindPhoneActivity with
     * tag2.
     */
    public static abstract class BindCallback{
        //已绑定手机号或无需绑定
        public abstract void onMustBind(View target, int tag);

        private Context context;
        private boolean redirectOnFail;

        public BindCallback(Context context, boolean redirectOnFail){
            this.context = context;
            this.redirectOnFail = redirectOnFail;
        }

        /**
         * Leaves redirectOnFail false, so by default a failed check does nothing.
         */
        public BindCallback(Context context){
            this.context = context;
        }

        //获取不到数据
        public void onCheckFailed(View view, int tag1, int tag2){
            // Redirects only when redirectOnFail is true. The view and tag1 are unused here and
            // are passed for overrides.
            if(redirectOnFail){
                BindPhoneActivity.Companion.startActivity(context, tag2);
            }
        }

        //未绑定手机号
        public void onUnbound(View view, int tag1, int tag2){
            BindPhoneActivity.Companion.startActivity(context, tag2);
        }
    }
}
