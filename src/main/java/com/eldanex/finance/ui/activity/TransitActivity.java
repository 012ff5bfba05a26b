/*
 * Opens a target screen chosen by the linkType query parameter of the URI the activity was
 * launched with, and finishes itself right after. When a user is logged in, dispatchLinkType first
 * reports the click with the URI's pushId. It then takes the id from the params query value and
 * starts the screen that matches linkType. When no user is logged in, the whole URI is passed as a
 * string to LoginActivity instead. Each target that is started directly gets the shared flags and
 * the isPush extra from createBaseIntent.
 */
package com.eldanex.finance.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.dispatch.RoomLauncher;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.statics.ConvertUtils;
import com.eldanex.module_common.utils.extension.DateFormatUtils;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.util.HashMap;

import org.json.JSONObject;

public class TransitActivity extends AppCompatActivity {

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing instance of the target forward and removes the
     * screens above it, instead of stacking another copy. NEW_TASK goes with them, and isPush is
     * set on every intent built here.
     */
    private Intent createBaseIntent() {
        Intent intent = new Intent();
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isPush", true);
        return intent;
    }

    private void dispatchLinkType(String linkType, Uri uri) {
        // The report is sent before the switch, so unrecognised link types are reported too.
        reportPushClick(uri, linkType);
        switch (linkType) {
            case "3": {
                // Each id-based case parses params with 0 as the fallback, and a result of 0
                // counts as no id, so nothing opens.
                String id = uri.getQueryParameter("params");
                if (StringExtKt.isNotNullOrEmpty(id)) {
                    long _id = ConvertUtils.INSTANCE.parseStr2Long(id, 0);
                    if (_id != 0L) {
                        Intent intent = createBaseIntent();
                        intent.setClass(this, ChatWithOthersActivity.class);
                        intent.putExtra("id", _id);
                        startActivity(intent);
                    }
                }
                break;
            }
            case "4": {
                String params = uri.getQueryParameter("params");
                if (StringExtKt.isNotNullOrEmpty(params)) {
                    int ROOM_ID = ConvertUtils.INSTANCE.parseStr2Int(params, 0);
                    if (ROOM_ID != 0) {
                        // Rooms are opened through RoomLauncher, not createBaseIntent, so the
                        // shared flags and isPush are not applied here.
                        RoomLauncher.openRoom(this, ROOM_ID);
                    }
                }
                break;
            }
            case "2": {// 跳转到官方客服
                Intent intent = createBaseIntent();
                intent.setClass(this, OfficialCustomerServiceActivity.class);
                startActivity(intent);
                break;
            }
            case "5": {
                String lecturer_ggid = uri.getQueryParameter("params");
                if (StringExtKt.isNotNullOrEmpty(lecturer_ggid)) {
                    long ggid = ConvertUtils.INSTANCE.parseStr2Long(lecturer_ggid, 0);
                    if (ggid != 0L) {
                        // Opens the same screen as case 18, but without the tab position extra.
                        Intent _intent = createBaseIntent();
                        _intent.setClass(this, LecturerHomeActivity.class);
                        _intent.putExtra("lecturer_ggid", ggid);
                        startActivity(_intent);
                    }
                }
                break;
            }
            case "6": {// 跳转外部链接或活动
                String url = uri.getQueryParameter("params");
                if (StringExtKt.isNotNullOrEmpty(url)) {
                    // params holds an encoded URL; the emptiness check is repeated on the decoded
                    // value before WebViewActivity is opened.
                    String _url = StringExtKt.decodeStr(url);
                    if (StringExtKt.isNotNullOrEmpty(_url)) {
                        Intent _intent = createBaseIntent();
                        _intent.setClass(this, WebViewActivity.class);
                        _intent.putExtra(WebViewActivity.EXTRA_URL, _url);
                        startActivity(_intent);
                    }
                }
                break;
            }
            case "8": {
                String msgId = uri.getQueryParameter("params");
                if (StringExtKt.isNotNullOrEmpty(msgId)) {
                    long _msgId = ConvertUtils.INSTANCE.parseStr2Long(msgId, 0);
                    if (_msgId != 0L) {
                        Intent _intent = createBaseIntent();
                        _intent.setClass(this, NeicanDetailsActivity.class);
                        _intent.putExtra("msgId", _msgId);
                        startActivity(_intent);
                    }
                }
                break;
            }
            // Here and below, two link types share one block and produce identical intents.
            case "17":// 跳转到视频详情页面;
            case "28": {
                String vid = uri.getQueryParameter("params");
                if (StringExtKt.isNotNullOrEmpty(vid)) {
                    long _vid = ConvertUtils.INSTANCE.parseStr2Long(vid, 0);
                    if (_vid != 0L) {
                        Intent _intent = createBaseIntent();
                        _intent.setClass(this, VideoDetailActivity.class);
                        _intent.putExtra("vid", _vid);
                        startActivity(_intent);
                    }
                }
                break;
            }
            case "25":// 跳转到视频专辑详情页面;
            case "29": {
                String albumId = uri.getQueryParameter("params");
                if (StringExtKt.isNotNullOrEmpty(albumId)) {
                    long _albumId = ConvertUtils.INSTANCE.parseStr2Long(albumId, 0);
                    if (_albumId != 0L) {
                        Intent _intent = createBaseIntent();
                        _intent.setClass(this, VideoAlbumActivity.class);
                        _intent.putExtra("albumId", _albumId);
                        startActivity(_intent);
                    }
                }
                break;
            }
            case "23":// 跳转到音频详情页面;
            case "26": {
                String audioId = uri.getQueryParameter("params");
                if (StringExtKt.isNotNullOrEmpty(audioId)) {
                    long _audioId = ConvertUtils.INSTANCE.parseStr2Long(audioId, 0);
                    if (_audioId != 0L) {
                        Intent _intent = createBaseIntent();
                        _intent.setClass(this, AudioDetailActivity.class);
                        _intent.putExtra("audioId", _audioId);
                        // This audio target is the only one that also gets isReverse set to true.
                        _intent.putExtra("isReverse", true);
                        startActivity(_intent);
                    }
                }
                break;
            }
            case "24":// 跳转到音频专辑详情页面;
            case "27": {
                String _albumId = uri.getQueryParameter("params");
                if (StringExtKt.isNotNullOrEmpty(_albumId)) {
                    long __albumId = ConvertUtils.INSTANCE.parseStr2Long(_albumId, 0);
                    if (__albumId != 0L) {
                        Intent _intent = createBaseIntent();
                        _intent.setClass(this, AudioAlbumActivity.class);
                        _intent.putExtra("albumId", __albumId);
                        startActivity(_intent);
                    }
                }
                break;
            }
            case "18": {
                String lecturerId = uri.getQueryParameter("params");
                if (StringExtKt.isNotNullOrEmpty(lecturerId)) {
                    long _lecturerId = ConvertUtils.INSTANCE.parseStr2Long(lecturerId, 0);
                    if (_lecturerId != 0L) {
                        Intent _intent = createBaseIntent();
                        _intent.setClass(this, LecturerHomeActivity.class);
                        _intent.putExtra("lecturer_ggid", _lecturerId);
                        // Adds lecturer_home_vp_position 2, which case 5 leaves out for the same
                        // screen.
                        _intent.putExtra("lecturer_home_vp_position", 2);
                        startActivity(_intent);
                    }
                }
                break;
            }
            case "15": {
                Intent lecturerSettingIntent = createBaseIntent();
                lecturerSettingIntent.setClass(this, LecturerSettingActivity.class);
                startActivity(lecturerSettingIntent);
                break;
            }
            case "30":
            case "32":
            // Three link types open the same detail screen, always with commentState 0.
            case "33": {
                String dynamicId = uri.getQueryParameter("params");
                if (StringExtKt.isNotNullOrEmpty(dynamicId)) {
                    long _LdynamicId = ConvertUtils.INSTANCE.parseStr2Long(dynamicId, 0);
                    if (_LdynamicId != 0L) {
                        Intent _intent = createBaseIntent();
                        _intent.setClass(this, CircleTrendsDetailActivity.class);
                        _intent.putExtra("dynamicId", _LdynamicId);
                        _intent.putExtra("commentState", 0);
                        startActivity(_intent);
                    }
                }
                break;
            }
            case "34": {//跳转到动态专区详情
                String zoneId = uri.getQueryParameter("params");
                if (StringExtKt.isNotNullOrEmpty(zoneId)) {
                    long _zoneId = ConvertUtils.INSTANCE.parseStr2Long(zoneId, 0);
                    if (_zoneId != 0L) {
                        Intent _intent = createBaseIntent();
                        _intent.setClass(this, CircleDetailActivity.class);
                        // The zone id is passed under the circleId key.
                        _intent.putExtra("circleId", _zoneId);
                        startActivity(_intent);
                    }
                }
                break;
            }
            // Unrecognised types open nothing, but onCreate still finishes the activity.
            default:
                break;
        }
    }

    /**
     * 上报推送点击
     */
    private void reportPushClick(Uri dataUri, String pushType) {
        // Any failure while building or sending the report is logged and swallowed, so the
        // dispatch that follows still runs.
        try {
            // pushId may be missing; org.json's put with a null value removes the key, so the
            // report then has no pushId field.
            String pushId = dataUri.getQueryParameter("pushId");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pushId", pushId);
            jsonObject.put("pushClickTime", DateFormatUtils.INSTANCE.parseDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            jsonObject.put("userId", UserUtils.getGgId());
            jsonObject.put("pushType", pushType);
            jsonObject.put("userAgent", "Android");
            HashMap<String, Object> hashMapPageView = RequestParams.getBaseParams();
            hashMapPageView.put("param", jsonObject.toString());
            // This activity finishes right after dispatch, so the subscriber gets the application
            // context, and the empty onSuccess ignores the response.
            ApiClient.requestRoomLook(hashMapPageView, new RxSubscriber<Object>(AppContext.getContext()) {
                @Override
                public void onSuccess(Object object) {
                }
            });
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                // Logged-out users go to LoginActivity with from set to 4 and the full URI as
                // extra_string, and nothing is dispatched here.
                if (UserUtils.isLoggedIn()) {
                    try {
                        String linkType = uri.getQueryParameter("linkType");
                        if (StringExtKt.isNotNullOrEmpty(linkType)) {
                            dispatchLinkType(linkType, uri);
                        }
                    } catch (Exception e) {
                        LogUtils.printThrowable(e);
                    }
                } else {
                    Intent intent = new Intent(TransitActivity.this, LoginActivity.class);
                    intent.putExtra("from", 4);
                    intent.putExtra("extra_string", uri.toString());
                    startActivity(intent);
                }
            }
        }
        // Called on every path, so this activity never stays open; any screen it started remains.
        finish();
    }
}
