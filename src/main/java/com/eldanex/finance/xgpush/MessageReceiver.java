/*
 * Receiver for Tencent XG push events. A successful registration stores the device token in
 * FinanceApp.pushToken, and it reports the token when a user id is known. Text messages are parsed
 * as JSON, with the "ggcj" object either at the top level or inside a JSON string under "content",
 * and handlePopPush acts on them only for a logged-in user with pop equal to 1. Notification
 * clicks parse the custom content JSON. The tag and unregister results are only logged, and the
 * account and attribute callbacks are empty.
 */
package com.eldanex.finance.xgpush;

import android.content.Context;
import android.text.TextUtils;

import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.app.AppStartTasksKt;
import com.eldanex.finance.utils.JsonUtils;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.util.StringUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信鸽推送  消息接收
 */
public class MessageReceiver extends XGPushBaseReceiver {

    /**
     * Built from a JSON object that holds a nested "ggcj" object. If "ggcj" is missing,
     * getJSONObject throws before any field is set, so every field keeps its Java default (null or
     * 0). If a later read fails, the fields read before it keep their values. Either exception is
     * logged and not rethrown.
     */
    public static class PushPayload implements Serializable {

        private static final long serialVersionUID = 1L;

        public String title;

        public String content;

        public int actionId;

        public String params;

        public int pushId;

        public String guagua_id;

        public String shake;

        public String ring;

        public String activityId;

        public int pop;

        public PushPayload(JSONObject data) {
            try {
                JSONObject gg = data.getJSONObject("ggcj");
                actionId = JsonUtils.getInt(gg, "actionId", -1);
                params = JsonUtils.getString(gg, "params");
                pushId = JsonUtils.getInt(gg, "pushId");
                guagua_id = JsonUtils.getString(gg, "guagua_id");
                title = JsonUtils.getString(gg, "title");
                content = JsonUtils.getString(gg, "content");

                shake = JsonUtils.getString(gg, "shake");
                ring = JsonUtils.getString(gg, "ring");
                // The JSON key "act_id" feeds activityId.
                activityId = JsonUtils.getString(gg, "act_id");
                pop = JsonUtils.getInt(gg, "pop");

            } catch (Exception e) {
                LogUtils.printThrowable(e);
            }
        }
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null) {
            return;
        }
        // The token is used only when registration succeeded and the token is non-empty.
        if (errorCode == XGPushBaseReceiver.SUCCESS && message != null && !TextUtils.isEmpty(message.getToken())) {

            String token = message.getToken();
            // Kept in a static field, so code elsewhere can read the token without waiting for
            // this callback again.
            FinanceApp.pushToken = token;

            String ggId = UserUtils.getGgId();

            // The token is reported only when a logged-in user id (ggId) is present.
            if (!StringUtils.isNullOrBlankString(ggId) && !TextUtils.isEmpty(token)) {
                AppStartTasksKt.reportDeviceToken(1);
            }
            LogUtils.logDebugTagged("PushTag", token);
        }
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }

        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            LogUtils.logDebugTagged("PushTag", "反注册成功");
        }
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            LogUtils.logDebugTagged("PushTag", "设置成功");
        }
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }

        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            LogUtils.logDebugTagged("PushTag", "删除成功");
        }
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {

        String data = message.getContent();
        LogUtils.logInfoTagged("PushTag", "推动消息内容:data=" + data);
        // A JSONException from either parse below is printed and the message is dropped.
        try {
            JSONObject jsonData = new JSONObject(data);
            // Two layouts are accepted: {"ggcj":{...}} is passed through directly, while
            // {"content":"{\"ggcj\":{...}}"} has its content string parsed as a second JSON
            // document. Anything else is ignored.
            if (jsonData.has("ggcj")) {
                handlePopPush(context,jsonData);
            }else if (jsonData.has("content")) {
                String pushContentJson = jsonData.getString("content");

                JSONObject contentJson = new JSONObject(pushContentJson);
                if (contentJson.has("ggcj")) {
                    handlePopPush(context,contentJson);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handlePopPush(Context context,JSONObject jsonData) {
        // Pushes that arrive while no user is logged in are ignored.
        if(!UserUtils.isLoggedIn()) {
            return;
        }

        PushPayload payload = new PushPayload(jsonData);
        // A payload that failed to parse has pop 0, so it stops here along with every payload
        // whose pop is not exactly 1.
        if (payload.pop != 1) {
            return;
        }

        // The flags are enabled only for the exact string "1". Calling equals on the literal makes
        // a null field yield false.
        boolean shakeEnable = "1".equals(payload.shake);
        boolean ringEnable = "1".equals(payload.ring);
    }

    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        // Only the clicked action type is handled, and other action types are ignored.
        if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {

            String customContent = message.getCustomContent();

            if (customContent != null && customContent.length() != 0) {
                try {
                    LogUtils.logInfoTagged("PushTag", customContent);
                    JSONObject customJson = new JSONObject(customContent);
                    // isNull is true both when "key" is absent and when it holds JSON null.
                    if (!customJson.isNull("key")) {
                        String key = customJson.getString("key");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult message) {
        LogUtils.logDebugTagged("PushTag", message.toString());
    }

    @Override
    public void onSetAccountResult(Context context, int errorCode, String account) {

    }

    @Override
    public void onDeleteAccountResult(Context context, int errorCode, String account) {
    }

    @Override
    public void onSetAttributeResult(Context context, int errorCode, String attribute) {

    }

    @Override
    public void onDeleteAttributeResult(Context context, int errorCode, String attribute) {

    }

    @Override
    public void onQueryTagsResult(Context context, int errorCode, String data, String operateName) {

    }
}
