/*
 * Builds the header and parameter maps sent with HTTP requests, payment calls and device reports.
 * It reads user state from UserSateManager and device facts from AppCommonInfo. Every builder
 * starts from a new map, so callers may add or remove entries without affecting other requests.
 * buildPayMap, buildRInitInfo and buildReportInfo all start from paramsMap, so each also carries
 * loginType and channel.
 */
@file:JvmName("BaseParam")

package com.eldanex.finance.app

import android.os.Build
import com.eldanex.finance.FinanceApp
import com.eldanex.finance.app.AppConstants.DEFAULT_USER_ID
import com.eldanex.finance.utils.ChannelUtil
import com.eldanex.module_common.http.sign.SignMaker
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.getScreenHeight
import com.eldanex.module_common.utils.extension.getScreenWidth
import com.eldanex.module_common.utils.extension.getXDpi
import com.eldanex.module_common.utils.extension.getYDpi
import com.eldanex.module_common.utils.statics.ConvertUtils
import com.eldanex.module_common.utils.statics.MD5
import com.eldanex.module_common.utils.statics.SystemUtils
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TimeZone

object BaseParamKt {

    /**
     * Http header参数 设置
     */
    fun buildHeaders(): MutableMap<String, String> {
        // Each call builds a new HashMap, so header order is not kept. deviceId, and therefore
        // did, stays empty until privacy consent is stored.
        val authToken: String = UserSateManager.authToken
        val headers: MutableMap<String, String> = HashMap()
        headers["authtoken"] = authToken
        headers["pushtoken"] = FinanceApp.pushToken
        // The user id is used only when the user is logged in and the id parses to a number above
        // zero; otherwise DEFAULT_USER_ID is sent. The same value goes under both guagua_id and
        // guaguaid.
        val guaguaId: String = if (UserSateManager.isLogin()) {
            val userId = UserSateManager.userID
            if (ConvertUtils.parseStr2Int(userId) > 0) userId else DEFAULT_USER_ID.toString()
        } else DEFAULT_USER_ID.toString()
        headers["guagua_id"] = guaguaId
        headers["guaguaid"] = guaguaId
        val meck: String = UserSateManager.meck
        headers["meck"] = meck
        val did: String = AppCommonInfo.deviceId
        headers["did"] = did
        val network: String = AppCommonInfo.phoneNetType
        headers["network"] = network
        // Manufacturer and model are joined with no separator and cut to 20 characters. A
        // 9-character maker plus a 14-character model gives 23 characters, so the last 3 are
        // dropped.
        var mobile = Build.MANUFACTURER + Build.MODEL
        if (mobile.length > 20) {
            mobile = mobile.substring(0, 20)
        }

        headers["mobile"] = mobile
        headers["oemid"] = AppCommonInfo.OEMID.toString()
        val version: String = AppCommonInfo.appVersionName
        headers["version"] = version
        val sv = Build.VERSION.RELEASE
        headers["sv"] = sv
        val language = AppCommonInfo.appLanguage
        headers["language"] = language
        //频道
        val channel = AppCommonInfo.appChannel
        headers["channel"] = channel
        //手机、平板
        var dt = AppCommonInfo.phoneOrTablet
        headers["dt"] = dt
        headers["Last-Modified"] = "0"
        headers["User-Agent"] = "Android"
        headers["Origin"] = "https://www.app.example"
        return headers
    }


    @Suppress("unused")
    fun buildPayMap(
        payType: Int,
        selectedMoney: Int,
        giftId: Long? = null
    ): MutableMap<String, Any> {
        // This is a fresh map from paramsMap, so loginType and channel are sent but are not part
        // of the signed string.
        val params: MutableMap<String, Any> = paramsMap
        //充值规则签名
        val signParam = java.lang.StringBuilder()
        signParam.append("payType=").append(payType).append("&")
        signParam.append("rechargeAmount=").append(selectedMoney).append("&")
        signParam.append("rechargeNum=")
            .append(0)
            .append("&")
        signParam.append("platform=").append(28).append("&")
        signParam.append("guaguaId=")
            .append(UserSateManager.userID)
            .append("&")
        signParam.append("buyerUid=").append(UserSateManager.userID).append("&")
        signParam.append("iapProductId=").append("").append("&")
        // The timestamp is read once, so the signed t and the t parameter match.
        val t = System.currentTimeMillis()
        signParam.append("t=").append(t)

        giftId?.let {
            signParam.append("&").append("giftId=").append(giftId)
        }

        if (payType == 25) {
            signParam.append("&").append("installCmb=").append(ChannelUtil.isCMBAppInstalled())
        }

        // A null signature becomes the empty string.
        val sign: String =
            SignMaker.sign(signParam.toString(), SignMaker.getPaySecretKey()) ?: ""

        params["payType"] = payType
        params["rechargeAmount"] = selectedMoney.toString()

        params["platform"] = 28
        params["rechargeNum"] = 0
        params["guaguaId"] = UserSateManager.userID
        params["buyerUid"] = UserSateManager.userID

        // paySubType is sent but is not signed.
        params["paySubType"] = 30
        params["sign"] = sign
        params["t"] = t
        params["iapProductId"] = ""
        giftId?.let { params["giftId"] = giftId }
        // installCmb is queried again here, in a call separate from the one used for the
        // signature.
        if (payType == 25) {
            params["installCmb"] = ChannelUtil.isCMBAppInstalled()
        }
        return params
    }

    val paramsMap: MutableMap<String, Any>
        get() {
        // LinkedHashMap keeps insertion order. A new one is built on each read, so no caller
        // shares another caller's entries.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["loginType"] = UserSateManager.getLoginType()
        params["channel"] = AppCommonInfo.appChannel
        return params
    }


    /**
     * 上报 -相关信息
     */
    @Suppress("unused")
    fun buildRInitInfo(): MutableMap<String, Any> {
        val parameter: MutableMap<String, Any> = paramsMap
        parameter["imei"] = AppCommonInfo.onlyIMEI
        parameter["androidId"] = AppCommonInfo.androidId
        parameter["device"] = "${Build.MANUFACTURER}"
        // Unlike buildReportInfo, screenSize here joins the getXDpi and getYDpi values rather than
        // the screen width and height.
        parameter["screenSize"] = "${getXDpi()}" + "x" + "${getYDpi()}"
        parameter["storageSpace"] = SystemUtils.getTotalInternalMemorySize().toString()
        parameter["memorySize"] =
            SystemUtils.getTotalRunningMemorySize(AppUtil.getAppContext()).toString()
        // A null CPU name becomes the empty string here.
        parameter["cpuModel"] = SystemUtils.getCpuName() ?: ""
        parameter["oemid"] = AppCommonInfo.OEMID.toString()
        // channel is already present from paramsMap. Reassigning it keeps its first position in
        // the LinkedHashMap.
        parameter["channel"] = AppCommonInfo.appChannel
        parameter["clientVer"] = AppCommonInfo.appVersionName
        parameter["sysVer"] = Build.VERSION.SDK_INT.toString()
        parameter["countryCode"] = AppCommonInfo.appCountry
        parameter["nativeLanguage"] = AppCommonInfo.appLanguage
        parameter["timeZone"] = "${TimeZone.getDefault().displayName}"
        parameter["network"] = AppCommonInfo.phoneNetType
        parameter["unitType"] = "${Build.MODEL}"
        parameter["isp"] = AppCommonInfo.operators
        return parameter
    }


    /**
     * 上报 -相关信息
     */
    @Suppress("unused")
    fun buildReportInfo(): MutableMap<String, Any> {
        val parameter: MutableMap<String, Any> = paramsMap
        //use MD5
        parameter["did"] = AppCommonInfo.deviceId
        // idfa is the MD5 of the same deviceId that is sent as did.
        parameter["idfa"] = MD5.md5(AppCommonInfo.deviceId)
        parameter["device"] = "${Build.MANUFACTURER}"
        parameter["screenSize"] = "${getScreenWidth()}" + "x" + "${getScreenHeight()}"
        parameter["storageSpace"] = SystemUtils.getTotalInternalMemorySize().toString()
        parameter["memorySize"] =
            SystemUtils.getTotalRunningMemorySize(AppUtil.getAppContext()).toString()
        // The string template turns a null CPU name into the text "null", unlike buildRInitInfo.
        parameter["cpuModel"] = "${SystemUtils.getCpuName()}"
        parameter["oemid"] = AppCommonInfo.OEMID.toString()
        parameter["channel"] = AppCommonInfo.appChannel
        parameter["clientVer"] = AppCommonInfo.appVersionName
        parameter["sysVer"] = Build.VERSION.SDK_INT.toString()
        parameter["countryCode"] = AppCommonInfo.appCountry
        parameter["nativeLanguage"] = AppCommonInfo.appLanguage
        parameter["timeZone"] = "${TimeZone.getDefault().displayName}"
        parameter["isp"] = AppCommonInfo.operators
        parameter["network"] = AppCommonInfo.phoneNetType
        parameter["reportType"] = "1"
        parameter["ggid"] = UserSateManager.userID
        parameter["authToken"] = "${UserSateManager.authToken}"
        parameter["pushToken"] = FinanceApp.pushToken
        parameter["unitType"] = "${Build.MODEL}"
        // mac is always sent as the empty string.
        parameter["mac"] = ""
        return parameter
    }
}

/** The common request parameters, as BaseParamKt.paramsMap builds them. */
val paramsMap: MutableMap<String, Any>
    get() = BaseParamKt.paramsMap
