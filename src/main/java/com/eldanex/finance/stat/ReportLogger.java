/*
 * Turns events into JSON rows stored through LitePal and hands them to StatisticsService for
 * upload. Each of the four log methods fills a different bean with the app version, its arguments
 * and the current time, then calls saveRecord, which starts an upload once 100 rows are stored.
 * scheduleUpload adds a repeating 10-minute alarm that starts the same service. Events arriving
 * while an upload is running are dropped.
 */
package com.eldanex.finance.stat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.app.DeviceInfo;
import com.eldanex.finance.bean.BusinessType1Bean;
import com.eldanex.finance.bean.BusinessType2Bean;
import com.eldanex.finance.bean.BusinessType3Bean;
import com.eldanex.finance.bean.BusinessType4Bean;
import com.eldanex.finance.db.ReportLogDb;
import com.eldanex.finance.service.StatisticsService;
import com.eldanex.finance.utils.GsonUtil;

import org.litepal.LitePal;

public class ReportLogger {
    /**
     * Row count at which saveRecord starts an upload; while the table holds this many or more,
     * every further save starts it again.
     */
    private static final int MAX_LOG_COUNT = 100;

    public static void logNameEvent(String eventName) {
        // The event is discarded, not queued, while an upload is in progress.
        if (StatisticsService.isUploading()) {
            return;
        }
        BusinessType1Bean businessItem = new BusinessType1Bean();
        // appVer is filled with the installed version name of the app. All four log methods do the
        // same.
        businessItem.appVer = DeviceInfo.getInstance().getVersionName();
        businessItem.name = eventName;
        businessItem.triggerTime = System.currentTimeMillis();
        saveRecord(GsonUtil.toJson(businessItem));

    }

    public static void logRouteEvent(String route) {
        if (StatisticsService.isUploading()) {
            return;
        }
        BusinessType2Bean businessItem2 = new BusinessType2Bean();
        businessItem2.appVer = DeviceInfo.getInstance().getVersionName();
        businessItem2.route = route;
        businessItem2.triggerTime = System.currentTimeMillis();

        saveRecord(GsonUtil.toJson(businessItem2));
    }

    public static void logRouteBusEvent(String route, long busId) {
        if (StatisticsService.isUploading()) {
            return;
        }
        BusinessType3Bean businessItem3 = new BusinessType3Bean();
        businessItem3.appVer = DeviceInfo.getInstance().getVersionName();
        businessItem3.route = route;
        businessItem3.busId = busId;
        businessItem3.triggerTime = System.currentTimeMillis();

        saveRecord(GsonUtil.toJson(businessItem3));
    }

    public static void logBusEvent(String action, long busId, String busType) {
        if (StatisticsService.isUploading()) {
            return;
        }
        BusinessType4Bean businessItem4 = new BusinessType4Bean();
        businessItem4.appVer = DeviceInfo.getInstance().getVersionName();
        businessItem4.busAction = action;
        businessItem4.busId = busId;
        businessItem4.busType = busType;
        businessItem4.triggerTime = System.currentTimeMillis();

        saveRecord(GsonUtil.toJson(businessItem4));
    }

    /**
     * Saves before counting, so the new row is included: with 99 stored rows, this save makes 100
     * and starts the upload.
     */
    private static void saveRecord(String content) {
        ReportLogDb log = new ReportLogDb();
        log.setBusinessItemData(content);
        log.save();

        if (LitePal.count(ReportLogDb.class) >= MAX_LOG_COUNT) {
            StatisticsService.startUpload(FinanceApp.getInstance());
        }
    }

    public static void scheduleUpload() {
        Context context = FinanceApp.getInstance().getApplicationContext();
        AlarmManager alarmMgr;
        PendingIntent alarmIntent;
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on each call, so
        // AlarmManager replaces the earlier alarm instead of adding another.
        alarmIntent = PendingIntent.getService(context, 0, StatisticsService.createAlarmIntent(context), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // RTC does not wake the device; the first run comes 600000 ms (10 minutes) after this call
        // and then every 600000 ms.
        alarmMgr.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 10 * 60 * 1000, 10 * 60 * 1000, alarmIntent);
    }


}
