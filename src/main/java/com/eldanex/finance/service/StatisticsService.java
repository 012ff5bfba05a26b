/*
 * Uploads locally stored statistics rows to the server in one batch, then deletes the sent rows
 * once the server accepts them. Intents from startUpload or from createAlarmIntent reach
 * onHandleIntent on the service's worker thread, which calls uploadStatistics. The alarm path
 * first skips the call when the table is empty. A static uploading flag is set before the request
 * is built and cleared in the subscriber's finish callback, so a call made while a request is
 * still pending returns without sending anything.
 */
package com.eldanex.finance.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.app.DeviceInfo;
import com.eldanex.finance.db.ReportLogDb;
import com.eldanex.finance.utils.DeviceIdUtils;
import com.eldanex.finance.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * 数据统计上报服务
 */
public class StatisticsService extends IntentService {
    public static final String ACTION_STATISTICS = "com.eldanex.finance.ACTION_STATISTICS";

    //定时上报间隔时间(10分钟)
    public static final long STATISTICS_INTERVAL_MS = 10 * 60 * 1000;

    /**
     * Must be nonzero: onHandleIntent reads a missing alarm extra as 0, which marks a direct
     * start, so 1 is what tells the alarm path apart.
     */
    public static final int ALARM_FLAG = 1;

    /**
     * Static and volatile because every instance and callers on other threads read it through
     * isUploading; it stays true from the moment a request is built until its finish callback
     * runs.
     */
    private static volatile boolean uploading;

    public StatisticsService() {
        super("StatisticsService");
    }

    public StatisticsService(String name) {
        super(name);
    }

    /**
     * Parses each stored row's business JSON string in table order. One malformed row makes the
     * whole result null rather than a partial list, and an empty row list gives an empty list.
     */
    private List<JSONObject> getBusinessData(List<ReportLogDb> reportLogDbs) {
        List<JSONObject> jsonLists = new ArrayList<>();
        try {
            for (ReportLogDb db : reportLogDbs) {
                jsonLists.add(new JSONObject(db.getBusinessItemData()));
            }
            return jsonLists;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Map<String,Object> getCommonData() {
        Map<String, Object> commonData = new HashMap<>();
        commonData.put("accountId", UserUtils.getGgId());
        commonData.put("channel", DeviceInfo.getInstance().getChannel());
        commonData.put("device", DeviceInfo.getInstance().getBrand());
        commonData.put("deviceId", DeviceInfo.getInstance().getAndroidId());
        commonData.put("network", DeviceInfo.getInstance().getNetworkType());
        commonData.put("oemid", DeviceInfo.getInstance().getOemId());
        commonData.put("resolution", DeviceInfo.getInstance().getScreenSize());
        commonData.put("token", DeviceIdUtils.getDeviceId());
       return commonData;
    }

    public static boolean isUploading() {
        return uploading;
    }

    public static Intent createAlarmIntent(Context context) {
        Intent intent = new Intent(context, StatisticsService.class);
        intent.putExtra("action", StatisticsService.ACTION_STATISTICS);
        intent.putExtra("alarm", StatisticsService.ALARM_FLAG);
        return intent;
    }

    public static void startUpload(Context context) {
        Intent intent = new Intent(context, StatisticsService.class);
        intent.putExtra("action", StatisticsService.ACTION_STATISTICS);
        context.startService(intent);
    }

    public static void setUploading(boolean uploading) {
        StatisticsService.uploading = uploading;
    }

    /**
     * 上报数据，并删除保存的上报数据
     */
    public synchronized void uploadStatistics() {
        // The method is synchronized, but the request completes asynchronously after it returns,
        // so this flag, not the lock, is what stops a second batch from being sent while one is
        // pending.
        if (uploading) {
            return;
        }
        setUploading(true);
        Map<String, Object>  jsonObject = RequestParams.getBaseParams();
        jsonObject.put("commonData",getCommonData());
        // Rows saved after this read are not in the batch and are not deleted by onSuccess, so
        // they wait for the next upload.
        final List<ReportLogDb> rows = LitePal.findAll(ReportLogDb.class);
        final List<JSONObject> businessData = getBusinessData(rows);
        jsonObject.put("businessData",businessData);
        ApiClient.reportStatistics(jsonObject, new RxSubscriber<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                // Only the rows that went into the request are deleted; a null businessData sent none.
                if (businessData != null) {
                    for (ReportLogDb row : rows) {
                        row.delete();
                    }
                }
            }

            @Override
            public void finish() {
                super.finish();
                setUploading(false);
            }
        });
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getStringExtra("action");
        int alarm = intent.getIntExtra("alarm", 0);
        // A direct start (alarm extra absent, read as 0) uploads unconditionally. An alarm start
        // counts stored rows first, so an empty table sends no request. Any other action or alarm
        // value is ignored.
        if (ACTION_STATISTICS.equals(action) && alarm == 0) {
            uploadStatistics();
        } else if (StatisticsService.ACTION_STATISTICS.equals(action) && alarm == ALARM_FLAG) {
            int count = LitePal.count(ReportLogDb.class);
            if (count > 0) {
                uploadStatistics();
            }
        }
    }

}
