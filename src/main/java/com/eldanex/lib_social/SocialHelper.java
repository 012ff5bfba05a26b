package com.eldanex.lib_social;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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
 * Shares to and logs in with WeChat through its OpenSDK, and shares to QQ through the QQ app.
 * WeChat answers in WXHelperActivity, which hands the answer to onWXResp; the pending callback
 * then hears how it ended.
 */
public class SocialHelper {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String wxAppId;
    private IWXAPI wxApi;
    private SocialShareCallback shareCallback;
    private SocialLoginCallback loginCallback;

    public SocialHelper(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    private IWXAPI wxApi(Context context) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), wxAppId, true);
            wxApi.registerApp(wxAppId);
        }
        return wxApi;
    }

    IWXAPI getWxApi(Context context) {
        return wxApi(context);
    }

    /** Whether WeChat is installed. */
    public boolean checkWx(Context context) {
        return wxApi(context).isWXAppInstalled();
    }

    public void shareWX(Activity activity, ShareEntity entity, SocialShareCallback callback) {
        if (activity == null || entity == null) {
            return;
        }
        if (!checkWx(activity)) {
            if (callback != null) callback.socialError("您还没有安装微信");
            return;
        }
        Bundle params = entity.params;
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = params.getString(WXShareEntity.KEY_WX_WEB_URL);
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = params.getString(WXShareEntity.KEY_WX_TITLE);
        message.description = params.getString(WXShareEntity.KEY_WX_SUMMARY);
        int imgRes = params.getInt(WXShareEntity.KEY_WX_IMG_RES);
        if (imgRes != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), imgRes);
            if (bitmap != null) message.setThumbImage(bitmap);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = params.getBoolean(WXShareEntity.KEY_WX_TIMELINE)
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        shareCallback = callback;
        wxApi(activity).sendReq(req);
    }

    public void shareQQ(Activity activity, ShareEntity entity, SocialShareCallback callback) {
        if (activity == null || entity == null) {
            return;
        }
        if (!isInstalled(activity, QQ_PACKAGE)) {
            if (callback != null) callback.socialError("您还没有安装QQ");
            return;
        }
        Bundle params = entity.params;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(QQ_PACKAGE);
        intent.putExtra(Intent.EXTRA_SUBJECT, params.getString(QQShareEntity.KEY_QQ_TITLE));
        intent.putExtra(Intent.EXTRA_TEXT, params.getString(QQShareEntity.KEY_QQ_SUMMARY) + " "
                + params.getString(QQShareEntity.KEY_QQ_TARGET_URL));
        try {
            activity.startActivity(intent);
            if (callback != null) callback.shareSuccess(ShareEntity.TYPE_QQ);
        } catch (ActivityNotFoundException e) {
            if (callback != null) callback.socialError("分享失败");
        }
    }

    public void loginWX(Activity activity, SocialLoginCallback callback) {
        if (!checkWx(activity)) {
            if (callback != null) callback.socialError("您还没有安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login" + System.currentTimeMillis();
        loginCallback = callback;
        wxApi(activity).sendReq(req);
    }

    public void openWXMini(Activity activity, WXOpenMini mini, SocialShareCallback callback) {
        if (!checkWx(activity)) {
            if (callback != null) callback.socialError("您还没有安装微信");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = mini.userName;
        req.path = mini.path;
        req.miniprogramType = mini.type;
        wxApi(activity).sendReq(req);
    }

    /** WeChat's answer to the last login or share. */
    public void onWXResp(BaseResp resp) {
        boolean ok = resp.errCode == BaseResp.ErrCode.ERR_OK;
        if (resp instanceof SendAuth.Resp) {
            if (loginCallback != null) {
                if (ok) loginCallback.loginSuccess(((SendAuth.Resp) resp).code);
                else loginCallback.socialError(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "登录取消" : "登录失败");
            }
            loginCallback = null;
        } else if (resp instanceof SendMessageToWX.Resp) {
            if (shareCallback != null) {
                if (ok) shareCallback.shareSuccess(ShareEntity.TYPE_WX);
                else shareCallback.socialError(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "分享取消" : "分享失败");
            }
            shareCallback = null;
        }
    }

    /** The QQ app answers through the activity result; the shares here need nothing from it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Forgets the pending callbacks, so a closed screen is not called back. */
    public void clear() {
        shareCallback = null;
        loginCallback = null;
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
