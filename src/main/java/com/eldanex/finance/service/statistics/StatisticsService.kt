/*
 * Uploads the buffered event rows to the server and then empties the table. Manual starts and the
 * repeating alarm both deliver intents to onHandleIntent, which tells them apart by the "alarm"
 * extra and calls uploadLog. uploadLog sets loadState and reads every row into a JSON object. It
 * sends these together with device and account data through ReportRepository, deletes the rows and
 * clears loadState in a finally block.
 */
package com.eldanex.finance.service.statistics

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Build
import com.eldanex.finance.app.AppCommonInfo
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.db.ReportLogDb
import com.eldanex.finance.http.repository.ReportRepository
import com.eldanex.finance.utils.DeviceIdUtils
import com.eldanex.module_common.http.launchHttpOnMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONException
import org.json.JSONObject
import org.litepal.LitePal

class StatisticsService : IntentService("StatisticsService") {

    companion object {

        const val ACTION_STATISTICS = "com.eldanex.finance.ACTION_STATISTICS"

        /**
         * Value of the "alarm" extra on alarm intents. startStatisticsService leaves this extra
         * out, so onHandleIntent reads the default 0 for manual starts.
         */
        const val ALARM = 1

        const val INTERVAL = 10 * 60 * 1000L //10分钟

        /**
         * True from the start of an upload until it finishes; StatisticsAgent drops
         * events meanwhile.
         */
        @Volatile
        var loadState = false
            private set

        /**
         * 构建闹钟使用的 Intent
         */
        @JvmStatic
        fun pendingStatisticsService(context: Context?): Intent {
            val intent = Intent(context, StatisticsService::class.java)
            intent.putExtra("action", ACTION_STATISTICS)
            intent.putExtra("alarm", ALARM)
            return intent
        }


        @JvmStatic
        fun startStatisticsService(context: Context) {
            val intent = Intent(context, StatisticsService::class.java)
            intent.putExtra("action", ACTION_STATISTICS)
            context.startService(intent)
        }

        fun upLoadState(b: Boolean) {
            loadState = b
        }
    }


    /**
     * 返回需要上传的 businessData 数据 json
     */
    private fun  getBusinessData() : List<JSONObject>?{
        // A single row that fails to parse makes the whole result null; it does not just skip that
        // row.
        val logList= LitePal.findAll(ReportLogDb::class.java)
        return try {
            val jsonLog = ArrayList<JSONObject>()
            for (reportLogModel in logList) {
                if (reportLogModel.businessItemData.isNullOrEmpty()) {
                    continue
                }
                jsonLog.add(JSONObject(reportLogModel.businessItemData!!))
            }
            jsonLog
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * commonData值设置
     */
    private fun getCommonData():Map<String,Any?>{
        val map= mutableMapOf<String,Any?>()
        map["accountId"] = UserSateManager.userID
        map["channel"] = AppCommonInfo.appChannel
        map["device"] = Build.BRAND
        map["deviceId"] = AppCommonInfo.deviceId
        map["network"] = AppCommonInfo.phoneNetType
        map["oemid"] = "28"
        map["resolution"] = AppCommonInfo.deviceSize
        map["token"] = DeviceIdUtils.getDeviceId()
        return map
    }


    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) return
        val action = intent.getStringExtra("action")
        val alarm = intent.getIntExtra("alarm", 0)
        // Manual starts upload without any check, while alarm starts upload only when at least one
        // row is stored. Any other action is ignored.
        if (ACTION_STATISTICS == action && alarm == 0) {
            uploadLog()
        } else if (ACTION_STATISTICS == action && alarm == ALARM) {
            if (LitePal.count(ReportLogDb::class.java) > 0) {
                uploadLog()
            }
        }
    }

    @Synchronized
    fun uploadLog() {
        // The check and the set run under the instance lock, so two calls cannot both pass. A call
        // made while an upload is running returns at once.
        if (loadState) return
        upLoadState(true)
        launchHttpOnMain (CoroutineScope(Dispatchers.IO), {
            try {
                val map= BaseParamKt.paramsMap
                map["commonData"] = getCommonData()
                // A null result from getBusinessData is sent as the string "[]".
                map["businessData"] = getBusinessData()
                    ?: "[]"
                ReportRepository.reportAppData(map)
                // Rows are deleted only after reportAppData returns, so an exception there keeps them.
                LitePal.deleteAll(ReportLogDb::class.java)
            } finally {
                // Runs whether or not the report call throws, so a failed upload does not leave
                // recording turned off.
                upLoadState(false)
            }
        })
    }


}
