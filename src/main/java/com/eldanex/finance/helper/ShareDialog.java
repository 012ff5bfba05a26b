/*
 * Shows a bottom share sheet for WeChat friend, WeChat timeline and QQ, and reports a completed
 * share to the server. Callers set the entities with setWechatSessionShare, setWechatTimelineShare
 * and setQqShare before calling showWithQq or showWithoutQq, because createShareView wires a row's
 * click only when its entity exists. A click notifies ShareListener, starts the share through
 * SocialHelper, records the target URL and closes the sheet. shareCallback then reports the
 * channel, the constructor's contentType and that URL. Registered as the activity's lifecycle
 * listener, the controller closes the sheet and clears SocialHelper in onDestroy.
 */
package com.eldanex.finance.helper;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.base.base.BaseController;
import com.eldanex.lib_social.SocialHelper;
import com.eldanex.lib_social.callback.SocialShareCallback;
import com.eldanex.lib_social.entities.QQShareEntity;
import com.eldanex.lib_social.entities.ShareEntity;
import com.eldanex.lib_social.entities.WXShareEntity;

import java.util.HashMap;

/**
 * 分享Dialog
 */

public class ShareDialog extends BaseController {
    /**
     * These are passed to the constructor as contentType and sent unchanged as content_type.
     */
    public static final int TYPE_IMAGE = 0;   //图片
    public static final int TYPE_VIDEO = 1;   //视频
    public static final int TYPE_NEWS = 3;    //新闻

    private Dialog shareDialog;
    private FinanceBaseActivity activity;
    private SocialHelper socialHelper;

    private ShareEntity sessionEntity;
    private ShareEntity timelineEntity;
    private ShareEntity qqEntity;
    private int contentType;
    /**
     * Empty until a share row is clicked, and shareSuccess reports nothing while it stays empty.
     * Each click overwrites it with that entity's URL.
     */
    private String targetUrl = "";  //已分享的Url
    private ShareListener shareListener;

    public interface ShareListener{
        //1. 微信好友, 2. 微信朋友圈, 4.QQ
        void onShareTypeSelected(int type);
    }

    /**
     * The int passed to shareSuccess comes from SocialHelper and is sent unchanged as share_type.
     */
    private final SocialShareCallback shareCallback = new SocialShareCallback() {
        @Override
        public void shareSuccess(int i) {
            if(!TextUtils.isEmpty(targetUrl)){
                reportShare(i, contentType, targetUrl);
            }
        }

        @Override
        public void socialError(String s) {
            ToastUtil.showToast(s);
        }
    };

    public ShareDialog(FinanceBaseActivity activity, int type, SocialHelper socialHelper) {
        this.contentType = type;
        this.activity = activity;
        // A null helper falls back to the one held by SocialHolder.INSTANCE.
        if(socialHelper == null){       //为空则使用默认
            this.socialHelper = SocialHolder.INSTANCE.socialHelper;
        }else{
            this.socialHelper = socialHelper;
        }
        // With a null activity the controller is not registered with any activity's lifecycle.
        if(activity != null){
            activity.setLifecycleListener(this);
        }
    }

    private void reportShare(int shareType, int contentType, String url){
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("share_type", shareType);    //分享渠道
        params.put("content_type", contentType); //内容类型
        params.put("url", url);
        // The response body is not used.
        ApiClient.requestChatDelete(params, new RxSubscriber<Object>(activity) {
            @Override
            public void onSuccess(Object result) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    /**
     * 显示弹框
     */
    public void showContentDialog(View view){
        //弹出对话框
        if(shareDialog == null){
            // The dialog is built once; later calls reuse it and ignore the view passed in, so a
            // new view appears only while shareDialog is null.
            shareDialog = new Dialog(activity, R.style.DialogWithShadow);
            shareDialog.setContentView(view);
            shareDialog.setCanceledOnTouchOutside(true);
            Window window = shareDialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.BOTTOM;
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
        }
        // showDialog shows the sheet only while the activity is non-null and not finishing.
        DialogUtils.showDialog(activity, shareDialog);
    }

    /**
     * 隐藏弹框
     */
    public void dismissDialog(){
        // The row clicks below close the sheet through DialogUtils directly, so a click does not
        // clear socialHelper the way this method does.
        DialogUtils.dismissDialog(shareDialog);
        if(socialHelper != null){
            socialHelper.clear();
        }
    }

    /**
     * 分享页面
     */
    public View createShareView(boolean taged){
        View dialogContentView = View.inflate(activity, R.layout.dialog_share_newer, null);
        LinearLayout layoutQQ = dialogContentView.findViewById(R.id.share_qq);
        LinearLayout layoutWX = dialogContentView.findViewById(R.id.share_wx);
        LinearLayout layoutWC = dialogContentView.findViewById(R.id.share_wc);

        // With taged false the QQ row is hidden. A row whose entity is null stays visible but gets
        // no click listener.
        if(!taged){
            layoutQQ.setVisibility(View.GONE);
        }
        if(qqEntity != null){
            layoutQQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(shareListener != null){
                        shareListener.onShareTypeSelected(4);
                    }
                    socialHelper.shareQQ(activity, qqEntity, shareCallback);
                    // The URL is read after shareQQ returns, from the "targetUrl" key of the QQ
                    // entity's params; the WeChat rows read "key_wx_web_url" instead.
                    targetUrl = qqEntity.getParams().getString("targetUrl");
                    DialogUtils.dismissDialog(shareDialog);
                }
            });
        }
        if(sessionEntity != null){
            layoutWX.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(shareListener != null){
                        shareListener.onShareTypeSelected(1);
                    }
                    socialHelper.shareWX(activity, sessionEntity, shareCallback);
                    targetUrl = sessionEntity.getParams().getString("key_wx_web_url");
                    DialogUtils.dismissDialog(shareDialog);
                }
            });
        }
        if(timelineEntity != null){
            layoutWC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(shareListener != null){
                        shareListener.onShareTypeSelected(2);
                    }
                    socialHelper.shareWX(activity, timelineEntity, shareCallback);
                    targetUrl = timelineEntity.getParams().getString("key_wx_web_url");
                    DialogUtils.dismissDialog(shareDialog);
                }
            });
        }
        return dialogContentView;
    }


    /**
     * 完整入参的微信网页分享(朋友圈)
     * @param shareTitle 标题
     * @param shareUrl   分享地址
     * @param shareDescription 分享描述
     */
    public void setWechatTimelineShare(String shareTitle, String shareUrl, String shareDescription){
        // The true flag and logo3 set the timeline entity apart from the session entity, which is
        // built with false and logo2.
        timelineEntity = WXShareEntity
                .createWebPageInfo(true, shareTitle, R.drawable.ico_share_logo3, shareUrl, shareDescription);
    }

    /**
     * 完整入参的微信网页分享(好友)
     * @param shareTitle 标题
     * @param shareUrl   分享地址
     * @param shareDescription 分享描述
     */
    public void setWechatSessionShare(String shareTitle, String shareUrl, String shareDescription){
        sessionEntity = WXShareEntity
                .createWebPageInfo(false, shareTitle, R.drawable.ico_share_logo2, shareUrl, shareDescription);
    }

    /**
     * QQ分享
     * @param shareTitle 标题
     * @param shareImageUrl  图标
     * @param shareUrl  路径
     */
    public void setQqShare(String shareTitle, String shareImageUrl, String shareUrl){
        // Only the title, image and URL come from the caller; the other arguments are the same for
        // every QQ share.
        qqEntity = QQShareEntity.createImageTextInfo(shareImageUrl, shareTitle,
                "http://m.finance.example/img/ico_share_wx.jpg", shareUrl, "示例应用");
    }

    /**
     * 设置分享回调
     */
    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * 显示分享框(含QQ分享)
     */
    public void showWithQq(){
        showContentDialog(createShareView(true));
    }

    /**
     * 显示分享框(无QQ分享)
     */
    public void showWithoutQq(){
        showContentDialog(createShareView(false));
    }


}
