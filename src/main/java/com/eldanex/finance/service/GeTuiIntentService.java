/*
 * Receives callbacks from the GeTui push SDK and turns pass-through payloads into local
 * notifications. A payload is parsed as JSON, and only one carrying a "ggcj" object goes on. That
 * object becomes a PushGgcjModel, and handleGgcjPush posts a notification only when pop is 1,
 * notifications are enabled, and buildPendingIntent knows the actionId. The pushId is both the
 * notification id and the PendingIntent request code, so it ties a notification to its tap target.
 * The client-id callback stores the id and may report it. Command results are sent by action code
 * to loggers that turn result codes into readable text.
 */
package com.eldanex.finance.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;

import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.base.ActivityStack;
import com.eldanex.finance.common.AppConfig;
import com.eldanex.finance.network.json.JsonUtils;
import com.eldanex.finance.ui.activity.AudioAlbumActivity;
import com.eldanex.finance.ui.activity.AudioDetailActivity;
import com.eldanex.finance.ui.activity.ChatWithOthersActivity;
import com.eldanex.finance.ui.activity.InformationDetailActivity;
import com.eldanex.finance.ui.activity.LecturerHomeActivity;
import com.eldanex.finance.ui.activity.LecturerSettingActivity;
import com.eldanex.finance.ui.activity.MainActivity;
import com.eldanex.finance.ui.activity.MyViewPointActivity;
import com.eldanex.finance.ui.activity.MyWelfareActivity;
import com.eldanex.finance.ui.activity.NeicanDetailsActivity;
import com.eldanex.finance.ui.activity.OfficialCustomerServiceActivity;
import com.eldanex.finance.ui.activity.TransitActivity;
import com.eldanex.finance.ui.activity.VideoAlbumActivity;
import com.eldanex.finance.ui.activity.VideoDetailActivity;
import com.eldanex.finance.ui.activity.WebViewActivity;
import com.eldanex.finance.ui.activity.ZhiboDetailsActivity;
import com.eldanex.finance.utils.StringUtils;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.finance.utils.log.LogUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的消息, 所有消息在线程中回调, 如果注册了该服务, 则务必要在 AndroidManifest中声明, 否则无法接受消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GeTuiIntentService extends GTIntentService {

    /**
     * Only logs the SDK service process id; nothing else depends on it.
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtils.logInfoTagged("PushTag", "onReceiveServicePid -> " + pid);
    }

    /**
     * Entry point for pass-through messages; anything without a "ggcj" key is logged and ignored.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // A null payload is skipped silently; the bytes are decoded with the platform default
        // charset, which is UTF-8 on Android.
        if (payload != null) {
            String data = new String(payload);
            LogUtils.logInfoTagged("PushTag", "推动消息内容:" + "data=" + data);

            try {
                // Malformed JSON throws here and is swallowed by the catch below, so a bad payload
                // never reaches the notification code.
                JSONObject jsonObj = new JSONObject(data);
                if (jsonObj.has("ggcj")) {
                    handleGgcjPush(context, jsonObj);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理"ggcj"推送消息, 弹出通知
     */
    private void handleGgcjPush(Context context, JSONObject jsonObj) {
        // The constructor catches its own errors, so a "ggcj" value that is not an object still
        // yields a model with default fields (pop 0, actionId 0), and the pop check below drops
        // it.
        PushGgcjModel pushGgcj = new PushGgcjModel(jsonObj);
        // Only pop == 1 shows anything; any other value, including the default 0 when "pop" is
        // absent, ends handling with no notification.
        if (pushGgcj.pop != 1) {
            return;
        }
        // Flags are OR-ed together: shake "1" and ring "0" give DEFAULT_VIBRATE only, both "1"
        // give vibrate plus sound, and any other string, null included, adds nothing.
        int defaults = 0;
        if ("1".equals(pushGgcj.shake)) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if ("1".equals(pushGgcj.ring)) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        // The PendingIntent is built only when notifications are enabled, because building it for
        // actionId 8 also flags MainActivity for refresh.
        if (UserUtils.isNotificationEnabled()) {
            PendingIntent pi = buildPendingIntent(context, pushGgcj);
            // A null PendingIntent means buildPendingIntent had no case for the actionId (for
            // example 7, 10 or the -1 default), and then no notification is posted.
            if (pi != null) {
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null) {
                    // From Android O on, a notification must name an existing channel; creating
                    // channel "1000" again on every push is harmless because re-creating an
                    // existing channel id keeps it. The builder below must use the same id.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = new NotificationChannel("1000", "示例应用", NotificationManager.IMPORTANCE_HIGH);
                        nm.createNotificationChannel(notificationChannel);
                    }
                    // Priority and default sound/vibrate only take effect on devices older than O;
                    // on O and later the channel's IMPORTANCE_HIGH governs them.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "1000").setSmallIcon(R.drawable.push_small_icon)
                            .setTicker(pushGgcj.content).setAutoCancel(true).setDefaults(defaults)
                            .setWhen(System.currentTimeMillis()) //系统发出该通知的时间
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon)) //图标
                            .setPriority(Notification.PRIORITY_MAX)
                            .setVisibility(Notification.VISIBILITY_PUBLIC); // Notification的显示等级, -- public 所有信息都显示
                    String title;
                    // An empty or missing push title falls back to the app name, and the same
                    // title is reused for the expanded big-text view.
                    if (StringUtils.isEmpty(pushGgcj.title)) {
                        title = context.getString(R.string.app_name);
                    } else {
                        title = pushGgcj.title;
                    }
                    builder.setContentTitle(title);

                    // Every notification gets the app-name group and is marked as its own group
                    // summary.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //Android 7.0 以上 同一应用的通知合并为一组
                        builder.setGroup(context.getString(R.string.app_name));
                        builder.setGroupSummary(true);
                    }

                    // 大文本样式, 展开时显示完整内容
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // BigTextStyle shows the whole content when expanded; the collapsed line
                        // from setContentText may be cut off.
                        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.bigText(pushGgcj.content);
                        style.setBigContentTitle(title);
                        builder.setStyle(style);
                    }

                    // 通知的文本内容
                    builder.setContentText(pushGgcj.content);
                    // Tapping opens the screen chosen by actionId; setAutoCancel(true) above
                    // removes the notification on tap.
                    builder.setContentIntent(pi);
                    Notification n = builder.build();
                    // pushId is the notification id, so a second push with the same pushId
                    // replaces the earlier notification instead of adding one.
                    nm.notify(pushGgcj.pushId, n);
                }
            }
        }
    }

    /**
     * Maps actionId to a target activity and its extras and wraps it in a PendingIntent; it
     * returns null for any actionId without a case, and the caller treats that as "do not notify".
     */
    private PendingIntent buildPendingIntent(Context context, PushGgcjModel pushGgcj) {
        // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP with
        // SINGLE_TOP reuses an existing instance of the target and delivers the intent to it.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        Intent intent = new Intent();
        intent.setFlags(flags);
        // Every target gets isPush, pushId and actionId, so the opened screen can tell it came
        // from a push.
        intent.putExtra("isPush", true);
        intent.putExtra("pushId", pushGgcj.pushId);
        intent.putExtra("actionId", pushGgcj.actionId);

        PendingIntent pi = null;
        long id;
        // Most cases read params as a numeric id; when params is null or not a number, parseLong
        // throws, the error is printed, and the id extra stays 0, so the screen still opens with
        // id 0.
        switch (pushGgcj.actionId) {
            case 1://打开指定的直播间
                intent.setClass(context, ZhiboDetailsActivity.class);
                id = 0;
                try {
                    id = Long.parseLong(pushGgcj.params);
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                }
                intent.putExtra("id", id);
                // Request code pushId plus FLAG_UPDATE_CURRENT means a later push with the same
                // pushId overwrites this intent's extras, while different pushIds keep separate
                // intents. FLAG_IMMUTABLE is required on recent Android versions.
                pi = PendingIntent.getActivity(context, pushGgcj.pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case 2://打开官方客服
                intent.setClass(context, OfficialCustomerServiceActivity.class);
                pi = PendingIntent.getActivity(context, pushGgcj.pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case 3://打开聊天界面
                intent.setClass(context, ChatWithOthersActivity.class);
                id = 0;
                try {
                    id = Long.parseLong(pushGgcj.params);
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                }
                intent.putExtra("id", id);
                pi = PendingIntent.getActivity(context, pushGgcj.pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case 4://打开中台，fromType 1
                // params goes through untouched under TransitActivity.KEY_PARAMS; cases 4 and 9
                // differ only in fromType, 1 here and 0 in case 9.
                intent.setClass(context, TransitActivity.class);
                intent.putExtra(TransitActivity.KEY_PARAMS, pushGgcj.params);
                intent.putExtra("fromType", 1);
                pi = PendingIntent.getActivity(context, pushGgcj.pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case 5://打开老师主页
                intent.setClass(context, LecturerHomeActivity.class);
                id = 0;
                try {
                    id = Long.parseLong(pushGgcj.params);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                intent.putExtra("lecturer_id", id);
                pi = PendingIntent.getActivity(context, pushGgcj.pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case 6://h5链接
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.KEY_URL, pushGgcj.params);
                pi = PendingIntent.getActivity(context, pushGgcj.pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case 8://打开内参详情
                // Runs when the notification is built, not when it is tapped: the first
                // MainActivity in the stack is marked for refresh, and the loop stops after it.
                if (ActivityStack.getInstance().size() > 0) {
                    for (Activity activity : ActivityStack.getInstance().getActivities()) {
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).setNeedRefresh(true);
                            break;
                        }
                    }
                }
                intent.setClass(context, NeicanDetailsActivity.class);
                id = 0;
                try {
                    id = Long.parseLong(pushGgcj.params);
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                }
                intent.putExtra("msgId", id);
                pi = PendingIntent.getActivity(context, pushGgcj.pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case 9://打开中台，fromType 0
                intent.setClass(context, TransitActivity.class);
                intent.putExtra(TransitActivity.KEY_PARAMS, pushGgcj.params);
                intent.putExtra("fromType", 0);
                pi = PendingIntent.getActivity(context, pushGgcj.pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case 12://打开资讯详情, params 格式为 "id_columnid"
                intent.setClass(context, InformationDetailActivity.class);
                // Case 12 expects params as "id_columnid": "123_45" gives ids 123 and columnid
                // "45", while "123" with no underscore leaves ids -1 and columnid "".
                String columnid = "";
                long ids = -1;
                try {
                    // A null params throws here and lands in the catch below, which leaves the
                    // defaults in place.
                    String[] array = pushGgcj.params.split("_");
                    if (array.length >= 2) {
                        ids = Integer.parseInt(array[0]);
                        columnid = array[1];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The two extras are added only if parsing produced something; with both defaults
                // kept the screen opens with no id or columnid extras.
                if (!StringUtils.isEmpty(columnid) || ids != -1) {
                    intent.putExtra("id", ids);
                    intent.putExtra("columnid", columnid);
                }
                pi = PendingIntent.getActivity(context, pushGgcj.pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case 13://打开我的福利
                intent.setClass(context, MyWelfareActivity.class);
                pi = PendingIntent.getActivity(context, pushGgcj.pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case 14://打开我的观点
                intent.setClass(context, MyViewPointActivity.class);
                pi = PendingIntent.getActivity(context, pushGgcj.pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case 15://打开老师设置
                intent.setClass(context, LecturerSettingActivity.class);
                pi = PendingIntent.getActivity(context, pushGgcj.pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case 17://指定的视频
                intent.setClass(context, VideoDetailActivity.class);
                id = 0;
                try {
                    id = Long.parseLong(pushGgcj.params);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                intent.putExtra("vid", id);
                pi = PendingIntent.getActivity(context, pushGgcj.pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case 18://进入老师主页的第三页
                intent.setClass(context, LecturerHomeActivity.class);
                id = 0;
                try {
                    id = Long.parseLong(pushGgcj.params);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                intent.putExtra("lecturer_id", id);
                // Same as case 5 but also passes ViewPager position 2, which selects the third
                // page of the lecturer home screen.
                intent.putExtra("lecturer_home_vp_position", 2);
                pi = PendingIntent.getActivity(context, pushGgcj.pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case 23://打开音频详情
                intent.setClass(context, AudioDetailActivity.class);
                id = 0;
                try {
                    id = Long.parseLong(pushGgcj.params);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                intent.putExtra("audioId", id);
                // isReverse is passed as true only for the audio detail target.
                intent.putExtra("isReverse", true);
                pi = PendingIntent.getActivity(context, pushGgcj.pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case 24://打开音频专辑详情
                intent.setClass(context, AudioAlbumActivity.class);
                id = 0;
                try {
                    id = Long.parseLong(pushGgcj.params);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                intent.putExtra("albumId", id);
                pi = PendingIntent.getActivity(context, pushGgcj.pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case 25://打开视频专辑
                intent.setClass(context, VideoAlbumActivity.class);
                id = 0;
                try {
                    id = Long.parseLong(pushGgcj.params);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                intent.putExtra("albumId", id);
                pi = PendingIntent.getActivity(context, pushGgcj.pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
        }
        // Still null when no case matched, which the caller checks before posting.
        return pi;
    }

    /**
     * Called with the push client id; an empty id is ignored and leaves FinanceApp.clientId
     * unchanged.
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.logInfoTagged("PushTag", "onReceiveClientId -> clientid = " + clientid);
        // The id is kept in memory on FinanceApp for the running process whether or not it is
        // reported below.
        if (!TextUtils.isEmpty(clientid)) {
            FinanceApp.clientId = clientid;
            String userId = AppConfig.getInstance().getString("guagua_id", "");
            // The id is saved under "key_clientid" and reported only when the logged-in user id
            // differs from the stored "guagua_id"; when they match, nothing is saved or reported.
            if (!TextUtils.equals(UserUtils.getUserId(), userId)) {
                AppConfig.getInstance().putString("key_clientid", clientid);
                FinanceApp.getInstance().reportClientId(1);
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtils.logInfoTagged("PushTag", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    /**
     * Receives results of earlier SDK commands; the action code decides which message subclass the
     * object is cast to, and any other action is only logged.
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        LogUtils.logInfoTagged("PushTag", "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        // Each numeric action maps to exactly one cast, so a new branch must pair its code with
        // the matching message subclass.
        if (action == 10009) {
            logSetTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            logBindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            logUnBindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            logFeedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    /**
     * Only logs the fields of a notification shown by the SDK itself; the app does nothing else
     * with it.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        LogUtils.logInfoTagged("PushTag", "onNotificationMessageArrived -> " + "appid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId() +
                "\nmessageid = " + msg.getMessageId() + "\npkg = " + msg.getPkgName() + "\ncid = " + msg.getClientId() + "\ntitle = " +
                msg.getTitle() + "\ncontent = " + msg.getContent());
    }

    /**
     * Only logs SDK-notification clicks; the notifications built in handleGgcjPush open their
     * targets through their own PendingIntent, not through this callback.
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        LogUtils.logInfoTagged("PushTag", "onNotificationMessageClicked -> " + "appid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId() +
                "\nmessageid = " + msg.getMessageId() + "\npkg = " + msg.getPkgName() + "\ncid = " + msg.getClientId() + "\ntitle = " +
                msg.getTitle() + "\ncontent = " + msg.getContent());
    }

    /**
     * Turns a set-tag result code into a readable message for the log; sn is the sequence number
     * the SDK returns with the result.
     */
    private void logSetTagResult(SetTagCmdMessage setTagMsg) {
        String sn = setTagMsg.getSn();
        String code = setTagMsg.getCode();

        // The starting text covers codes with no case below, so an unlisted code is logged as an
        // unknown error.
        String text = "设置标签失败，未知异常";
        // The SDK returns the code as a string, so it is converted to an int before the switch.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "接口调用成功";
                break;
            case 20001:
                text = "接口调用失败, tag数量过大, 最大不能超过200个";
                break;
            case 20002:
                text = "设置标签失败，频率过快";
                break;
            case 20003:
                text = "设置标签失败, 标签重复";
                break;
            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;
            case 20005:
                text = "设置标签失败，未知异常";
                break;
            case 20006:
                text = "接口调用失败, tag 为空";
                break;
            case 20008:
                text = "还未登陆成功";
                break;
            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;
            case 20010:
                text = "已存 tag 超过限制";
                break;
            default:
                break;
        }

        LogUtils.logInfoTagged("PushTag", "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * Same pattern as logSetTagResult for bind-alias results, with codes in the 30001 to 30008
     * range; unlisted codes keep the default failure text.
     */
    private void logBindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        String sn = bindAliasCmdMessage.getSn();
        String code = bindAliasCmdMessage.getCode();

        String text = "绑定别名失败，未知异常";
        switch (Integer.valueOf(code)) {
            case 0:
                text = "绑定别名成功";
                break;
            case 30001:
                text = "绑定别名失败，请求频次超限";
                break;
            case 30002:
                text = "绑定别名失败，参数错误";
                break;
            case 30003:
                text = "绑定别名失败，请求被过滤";
                break;
            case 30004:
                text = "绑定别名失败，未知异常";
                break;
            case 30005:
                text = "绑定别名失败，未获取到cid";
                break;
            case 30006:
                text = "绑定别名失败，网络错误";
                break;
            case 30007:
                text = "绑定别名失败，别名无效";
                break;
            case 30008:
                text = "绑定别名失败，sn无效";
                break;
            default:
                break;
        }

        LogUtils.logInfoTagged("PushTag", "bindAlias result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * Mirrors logBindAliasResult with the same codes, only the wording says unbinding.
     */
    private void logUnBindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        String sn = unBindAliasCmdMessage.getSn();
        String code = unBindAliasCmdMessage.getCode();

        String text = "取消绑定别名失败，未知异常";
        switch (Integer.valueOf(code)) {
            case 0:
                text = "取消绑定别名成功";
                break;
            case 30001:
                text = "取消绑定别名失败，请求频次超限";
                break;
            case 30002:
                text = "取消绑定别名失败，参数错误";
                break;
            case 30003:
                text = "取消绑定别名失败，请求被过滤";
                break;
            case 30004:
                text = "取消绑定别名失败，未知异常";
                break;
            case 30005:
                text = "取消绑定别名失败，未获取到cid";
                break;
            case 30006:
                text = "取消绑定别名失败，网络错误";
                break;
            case 30007:
                text = "取消绑定别名失败，别名无效";
                break;
            case 30008:
                text = "取消绑定别名失败，sn无效";
                break;
            default:
                break;
        }

        LogUtils.logInfoTagged("PushTag", "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * Logs the feedback fields in one entry under the onReceiveCommandResult label, so these lines
     * can be told apart from the other command loggers.
     */
    private void logFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        LogUtils.logInfoTagged("PushTag", "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

    /**
     * "ggcj" 推送消息
     */
    public static class PushGgcjModel implements Serializable {

        /**
         * Fixed serialization version, so serialized instances stay readable as long as the fields
         * stay compatible.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Selects the tap target in buildPendingIntent; -1 when the key is absent, which no case
         * handles, so such a push shows no notification.
         */
        public int actionId;
        /**
         * Holds the data for the target: a numeric id for most actions, "id_columnid" for action
         * 12, a URL for action 6, and raw parameters for actions 4 and 9.
         */
        public String params;
        /**
         * Used as both the notification id and the PendingIntent request code, so equal pushIds
         * replace each other.
         */
        public int pushId;
        public String guaguaId;
        public String title;
        public String content;
        public String shake;
        public String ring;
        public String actId;
        /**
         * Display gate: only 1 makes handleGgcjPush post a notification.
         */
        public int pop;

        /**
         * Reads the nested "ggcj" object from the whole payload, not from the ggcj value itself.
         */
        public PushGgcjModel(JSONObject jsonObj) {
            try {
                // If "ggcj" is missing or not an object, this throws before any field is set,
                // leaving every field at its Java default.
                JSONObject ggcjObj = jsonObj.getJSONObject("ggcj");
                // Only actionId has an explicit fallback (-1); the other fields use whatever
                // defaults JsonUtils applies.
                this.actionId = JsonUtils.getInt(ggcjObj, "actionId", -1);
                this.params = JsonUtils.getString(ggcjObj, "params");
                this.pushId = JsonUtils.getInt(ggcjObj, "pushId");
                this.guaguaId = JsonUtils.getString(ggcjObj, "guagua_id");
                this.title = JsonUtils.getString(ggcjObj, "title");
                this.content = JsonUtils.getString(ggcjObj, "content");
                this.shake = JsonUtils.getString(ggcjObj, "shake");
                this.ring = JsonUtils.getString(ggcjObj, "ring");
                this.actId = JsonUtils.getString(ggcjObj, "act_id");
                this.pop = JsonUtils.getInt(ggcjObj, "pop");
            } catch (Exception e) {
                LogUtils.printThrowable(e);
            }
        }
    }
}
