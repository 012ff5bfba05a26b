/*
 * Buffers analytics events in a local LitePal table and schedules their upload. Each businessType
 * method builds an entry stamped with the app version and the current time, serializes it to JSON
 * and stores it through insert. insert starts StatisticsService once the table holds VALUE_NUM
 * rows. setStatisticsAlarm adds a repeating alarm that starts the same service every
 * StatisticsService.INTERVAL. Every recording method returns early while
 * StatisticsService.loadState is true, so events raised during an upload are dropped, not stored.
 */
package com.eldanex.finance.service.statistics

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import com.eldanex.finance.app.AppCommonInfo
import com.eldanex.finance.db.ReportLogDb
import com.eldanex.finance.service.statistics.entry.BusinessType1Entry
import com.eldanex.finance.service.statistics.entry.BusinessType2Entry
import com.eldanex.finance.service.statistics.entry.BusinessType3Entry
import com.eldanex.finance.service.statistics.entry.BusinessType4Entry
import com.eldanex.finance.utils.GsonUtil
import com.eldanex.module_common.utils.app.AppUtil
import org.litepal.LitePal

object StatisticsAgent {

    /**
     * Row count that triggers an immediate upload. With 100, the insert that saves the 100th row
     * starts the service, and each later insert starts it again until an upload deletes the rows.
     */
    private const val VALUE_NUM = 100

    /**
     * Saves before counting, so the row just written is included in the threshold check.
     */
    private fun insert(businessData: String?) {
        val db = ReportLogDb()
        db.businessItemData = businessData
        db.save()

        // 避免数据量持续膨胀，先判断是否已达上限
        if (LitePal.count(ReportLogDb::class.java) >=  VALUE_NUM) {
            StatisticsService.startStatisticsService(AppUtil.getAppContext())
        }

    }

    /**
     * 记录 app 事件
     *
     * @param name           事件名称
     */
    fun businessType1(name: String?) {
        if (StatisticsService.loadState) return
        val entry = BusinessType1Entry()
        entry.appVer = AppCommonInfo.appVersionName
        entry.name = name
        entry.triggerTime = System.currentTimeMillis()
        insert(GsonUtil.toJson(entry))
    }

    /**
     * 记录所有页面
     */
    fun businessType2(name: String?) {
        if (StatisticsService.loadState) return
        val entry = BusinessType2Entry()
        entry.appVer = AppCommonInfo.appVersionName
        entry.route = name
        entry.triggerTime = System.currentTimeMillis()
        insert(GsonUtil.toJson(entry))
    }

    /**
     * 页面加载成功
     */
    fun businessType3(name: String?, busId: Long) {
        if (StatisticsService.loadState) return
        val entry = BusinessType3Entry()
        entry.appVer = AppCommonInfo.appVersionName
        entry.route = name
        entry.busId = busId
        entry.triggerTime = System.currentTimeMillis()
        insert(GsonUtil.toJson(entry))
    }

    /**
     * 游戏相关
     */
    fun businessType4(name: String?, busId: Long, busType: String?) {
        if (StatisticsService.loadState) return
        val entry = BusinessType4Entry()
        entry.appVer = AppCommonInfo.appVersionName
        entry.busAction = name
        entry.busId = busId
        entry.busType = busType
        entry.triggerTime = System.currentTimeMillis()
        insert(GsonUtil.toJson(entry))
    }


    /**
     * 使用闹钟启动
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    fun setStatisticsAlarm() {
        val appContext = AppUtil.getAppContext()
        val am = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val i = StatisticsService.pendingStatisticsService(appContext)
        // On Android 12 and later a PendingIntent must state its mutability, so FLAG_MUTABLE is
        // added there. Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
        // refreshes its extras.
        val pi: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getService(appContext, 0, i, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            PendingIntent.getService(appContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        // RTC alarms do not wake the device. The first run comes one INTERVAL (600000 ms) after
        // this call, then every INTERVAL after that. Calling again with an equal PendingIntent
        // replaces the earlier alarm.
        am.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + StatisticsService.INTERVAL,
            StatisticsService.INTERVAL, pi)
    }
}
