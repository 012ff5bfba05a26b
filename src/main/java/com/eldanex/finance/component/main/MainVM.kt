package com.eldanex.finance.component.main

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.AppCommonInfo
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.main.entry.AdvertisementEntry
import com.eldanex.finance.component.main.main.msg.MsgEntry
import com.eldanex.finance.component.main.main.updata.CheckVersionEntry
import com.eldanex.finance.component.user.welfare.coupon.msg.CouponMsgEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.finance.http.repository.ItlbRepository
import com.eldanex.finance.http.repository.UserRepository
import com.eldanex.module_common.mvvm.v.BaseViewModel
import com.eldanex.module_common.utils.extension.compareVersion

/**
 * The main screen's data: the home ad, the update check, the unread messages and coupons.
 */
class MainVM : BaseViewModel() {
    val versionLiveDate = MutableLiveData<CheckVersionEntry>()
    val homeADLD = MutableLiveData<MutableList<AdvertisementEntry>>()
    val unreadMsgLD = MutableLiveData<MsgEntry>()
    val unreadCouponLD = MutableLiveData<CouponMsgEntry>()

    /** 首页广告: the ad dialog shows only when the list holds one. */
    fun initData() {
        vmLaunchHttpOnMain({
            val ads = ItlbRepository.homeAdvertisement(BaseParamKt.paramsMap)?.index
            if (!ads.isNullOrEmpty()) homeADLD.value = ads.toMutableList()
        })
    }

    /** Posts the server's version only when it is newer than the installed one, as the settings check does. */
    fun checkAppUpdate() {
        vmLaunchHttpOnMain({
            val entry = UserRepository.checkVersion(BaseParamKt.paramsMap)
            if ((entry?.ver?.let { compareVersion(it, AppCommonInfo.appVersionName) } ?: 0) > 0) {
                versionLiveDate.value = entry
            }
        })
    }

    fun getUnreadMsg() {
        vmLaunchHttpOnMain({ unreadMsgLD.value = ApRepository.unreadMsg(BaseParamKt.paramsMap) })
    }

    /** The first unread coupon, if any. */
    fun userUnreadCoupon() {
        vmLaunchHttpOnMain({
            ApRepository.userUnreadCoupon(BaseParamKt.paramsMap).firstOrNull()?.let { unreadCouponLD.value = it }
        })
    }
}
