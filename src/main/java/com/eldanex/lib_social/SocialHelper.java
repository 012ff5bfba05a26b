/*
 * Holds one lazily made WeChat API object plus the callback of the latest login and the latest
 * share. Each WeChat request stores its callback before sendReq. The answer reaches onWXResp
 * through WXHelperActivity, which takes the callback out and reports success or an error message.
 * A QQ share is an ACTION_SEND intent aimed at the QQ package and started for result; the hosting
 * activity must pass its result to onActivityResult. A newer request replaces the stored callback
 * of an older one, and clear drops both.
 */
package com.eldanex.lib_social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.eldanex.lib_social.callback.SocialLoginCallback;
import com.eldanex.lib_social.callback.SocialShareCallback;
import com.eldanex.lib_social.entities.QQShareEntity;
import com.eldanex.lib_social.entities.ShareEntity;
import com.eldanex.lib_social.entities.WXOpenMini;
import com.eldanex.lib_social.entities.WXShareEntity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login, WeChat and QQ shares and WeChat mini programs. WeChat goes through its open SDK;
 * its answer comes back to WXHelperActivity, which hands it to onWXResp. QQ is shared by handing
 * the link to the QQ app.
 */
public class SocialHelper {
    /**
     * Used both to test whether QQ can take the share and to address the share intent.
     */
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String wxAppId;
    /**
     * Made on the first getWxApi call and reused for every later request and answer.
     */
    private IWXAPI wxApi;
    private SocialShareCallback shareCallback;
    private SocialLoginCallback loginCallback;
    /**
     * Passed to shareSuccess: 1 for a WeChat chat, 2 for the WeChat timeline, 3 for QQ; set by the
     * latest share started.
     */
    private int shareType;

    public SocialHelper(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    /**
     * Package-private so WXHelperActivity handles answers with the same API object; the
     * application context keeps it from holding an activity.
     */
    IWXAPI getWxApi(Context context) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), wxAppId, true);
            wxApi.registerApp(wxAppId);
        }
        return wxApi;
    }

    public boolean checkWx(Context context) {
        return getWxApi(context).isWXAppInstalled();
    }

    public void loginWX(Activity activity, SocialLoginCallback callback) {
        // Without WeChat the error goes to the new callback, and any callback already stored is
        // left as it was.
        if (!checkWx(activity)) {
            if (callback != null) callback.socialError("您还未安装微信");
            return;
        }
        // Stored before sending so onWXResp can find it when the answer arrives.
        loginCallback = callback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        getWxApi(activity).sendReq(req);
    }

    public void shareWX(Activity activity, ShareEntity entity, SocialShareCallback callback) {
        if (activity == null || entity == null) return;
        if (!checkWx(activity)) {
            if (callback != null) callback.socialError("您还未安装微信");
            return;
        }
        Bundle params = entity.getParams();
        // Bundle.getBoolean gives false for a missing key, so the share then goes to a chat.
        boolean timeline = params.getBoolean(WXShareEntity.KEY_WX_TIMELINE);
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = params.getString(WXShareEntity.KEY_WX_WEB_URL);
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = params.getString(WXShareEntity.KEY_WX_TITLE);
        message.description = params.getString(WXShareEntity.KEY_WX_SUMMARY);
        // A missing key reads as 0, which skips the thumbnail.
        int imgRes = params.getInt(WXShareEntity.KEY_WX_IMG_RES);
        if (imgRes != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), imgRes);
            // If the resource can't be decoded, the share goes out without a thumbnail.
            if (bitmap != null) message.setThumbImage(Bitmap.createScaledBitmap(bitmap, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds makes each share's transaction string different.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        shareCallback = callback;
        shareType = timeline ? 2 : 1;
        getWxApi(activity).sendReq(req);
    }

    public void shareQQ(Activity activity, ShareEntity entity, SocialShareCallback callback) {
        if (activity == null || entity == null) return;
        PackageManager pm = activity.getPackageManager();
        // The same intent both probes for a QQ activity and is later started.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(QQ_PACKAGE);
        if (pm.queryIntentActivities(intent, 0).isEmpty()) {
            if (callback != null) callback.socialError("您还未安装QQ");
            return;
        }
        Bundle params = entity.getParams();
        intent.putExtra(Intent.EXTRA_SUBJECT, params.getString(QQShareEntity.KEY_QQ_TITLE));
        // Subject and text are the extras QQ receives; the text is the summary and the link joined
        // by a space.
        intent.putExtra(Intent.EXTRA_TEXT, params.getString(QQShareEntity.KEY_QQ_SUMMARY) + " "
                + params.getString(QQShareEntity.KEY_QQ_TARGET_URL));
        shareCallback = callback;
        shareType = 3;
        // The result arrives in the activity's onActivityResult, which must pass it on to this
        // class.
        activity.startActivityForResult(intent, REQUEST_QQ_SHARE);
    }

    /**
     * Shared by shareQQ and onActivityResult; any other request code is ignored there.
     */
    static final int REQUEST_QQ_SHARE = 10103;

    /** The QQ app's answer to shareQQ, handed on by the sharing screen. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_QQ_SHARE || shareCallback == null) return;
        // Every result code other than RESULT_OK is reported as a cancel.
        if (resultCode == Activity.RESULT_OK) {
            shareCallback.shareSuccess(shareType);
        } else {
            shareCallback.socialError("分享取消");
        }
    }

    public void openWXMini(Activity activity, WXOpenMini mini, SocialShareCallback callback) {
        if (!checkWx(activity)) {
            if (callback != null) callback.socialError("您还未安装微信");
            return;
        }
        // No callback is stored for the launch, and onWXResp handles no answer for it.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = mini.userName;
        req.path = mini.path;
        req.miniprogramType = mini.miniProgramType;
        getWxApi(activity).sendReq(req);
    }

    /** WeChat's answer to a login or a share. */
    void onWXResp(BaseResp resp) {
        // The callback is taken out and cleared before it is called, so a repeated answer reports
        // nothing.
        if (resp instanceof SendAuth.Resp) {
            SocialLoginCallback callback = loginCallback;
            loginCallback = null;
            if (callback == null) return;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The code from the WeChat auth answer is passed on as it came.
                callback.loginSuccess(((SendAuth.Resp) resp).code);
            } else {
                // A user cancel gets one message; any other error code gets the failure message.
                callback.socialError(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "登录取消" : "登录失败");
            }
        } else if (resp instanceof SendMessageToWX.Resp) {
            SocialShareCallback callback = shareCallback;
            shareCallback = null;
            if (callback == null) return;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                callback.shareSuccess(shareType);
            } else {
                callback.socialError(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "分享取消" : "分享失败");
            }
        }
    }

    /**
     * Later answers then find no callback and are dropped; the API object and shareType are kept.
     */
    public void clear() {
        shareCallback = null;
        loginCallback = null;
    }
}
