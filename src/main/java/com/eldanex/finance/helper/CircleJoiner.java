/*
 * Makes sure the user belongs to a circle before continuing. joinCircle asks the server for the
 * join state; when the user is not a member, a non-cancelable dialog offers to join, and its
 * confirm button sends a second request. Each outcome reaches JoinCallback as onJoined or
 * onJoinFailed, and a null callback is checked before each call. The ContextProvider goes to both
 * ApiClient calls and supplies the dialog's context, while the subscribers use the application
 * context.
 */
package com.eldanex.finance.helper;

import android.content.DialogInterface;

import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.ContextProvider;
import com.eldanex.finance.bean.JoinBean;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.util.HashMap;

/**
 * 加入圈子，添加成员
 */

public class CircleJoiner {

    public interface JoinCallback{
        void onJoined();      //已加入圈子
        void onJoinFailed();  //加入失败
    }

    public void joinCircle(final long circleId, final JoinCallback callback, final ContextProvider provider){
        HashMap<String, Object> params = RequestParams.create();
        params.put("circleId", circleId);
        ApiClient.loadJoinBeanWithError(params, new RxSubscriber<JoinBean>(AppContext.getContext()) {
            @Override
            public void onSuccess(JoinBean result) {
                // A null result is treated like a non-member and leads to the join prompt rather
                // than to onJoinFailed.
                if(result != null && result.isJoin()){
                    if(callback != null){
                        callback.onJoined();
                    }
                }else{
                    showJoinConfirm(circleId, callback, provider);
                }

            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                if(callback != null){
                    callback.onJoinFailed();
                }
            }
        }, provider);
    }

    private void showJoinConfirm(final long circleId, final JoinCallback callback, final ContextProvider provider){
        // provider.getContext() is dereferenced here, so reaching the prompt needs a non-null
        // provider.
        MessageDialog.Builder builder = new MessageDialog.Builder(provider.getContext());
        // setCancelable(false) stops the back key from closing the prompt, so one of the two
        // buttons decides the outcome.
        builder.setCancelable(false)
                .setMessage(StringExtKt.formatString("%s", "加入圈子，获取更多精彩内容"))
                .setPositiveButton("加入圈子",  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, Object> params = RequestParams.create();
                        params.put("circleId", circleId);
                        ApiClient.loadCircleCountWithError(params, new RxSubscriber<Object>(AppContext.getContext(), true) {
                            @Override
                            public void handleError(Throwable e) {
                                super.handleError(e);
                                if(callback != null){
                                    callback.onJoinFailed();
                                }
                            }

                            @Override
                            public void onSuccess(Object o) {
                                // Any successful response counts as joined; its body is not
                                // inspected.
                                if(callback != null){
                                    callback.onJoined();
                                }
                            }
                        }, provider);
                    }
                }).setNegativeButton("暂不加入", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(callback != null){
                    callback.onJoinFailed();
                }
            }
        }).show();
    }

}
