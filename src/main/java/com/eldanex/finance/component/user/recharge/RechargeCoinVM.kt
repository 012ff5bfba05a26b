/*
 * Backs the coin recharge screen. initData loads the pay-type list and chooses between showing
 * content and the empty state, getUserCoin publishes the balance, and createOrder checks the
 * account status before it requests an order. Results reach the screen only through the LiveData
 * fields, which are set inside vmLaunchHttpOnMain, and failures go to errorLD or to the empty
 * state view.
 */
package com.eldanex.finance.component.user.recharge

import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.user.coin.UserCoinEntry
import com.eldanex.finance.component.user.recharge.entry.HuiFuBaoOrderBaseEntry
import com.eldanex.finance.component.user.recharge.entry.PayTypeListEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.finance.http.repository.PayRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.mvvm.v.BaseViewModel

class RechargeCoinVM : BaseViewModel() {
    val initDataLD = MutableLiveData<PayTypeListEntry>()


    /**
     * The three order fields share one entry type, and the paySdk passed to createOrder decides
     * which one is set, so each observer sees only orders for its own paySdk.
     */
    val huiFuBaoOrderLD = MutableLiveData<HuiFuBaoOrderBaseEntry>()

    val cmbAppOrderLD = MutableLiveData<HuiFuBaoOrderBaseEntry>()

    val aliPayAppOrderLD = MutableLiveData<HuiFuBaoOrderBaseEntry>()

    val userCoinLD = MutableLiveData<UserCoinEntry>()


    /**
     * An order is created only when unRegisterStatus returns exactly -1, and null or any other
     * value posts an ApiException instead. paySdk 1, 3 and 4 each fill their own LiveData, while
     * any other value sends no order request and posts nothing.
     */
    fun createOrder(paySdk: Int, payType: Int, userChargePrice: Int) {
        vmLaunchHttpOnMain({
            val unRegisterStatus = ApRepository.unRegisterStatus(BaseParamKt.paramsMap)
            if (unRegisterStatus != null && unRegisterStatus == -1) {
                val map = BaseParamKt.buildPayMap(payType, userChargePrice)
                when (paySdk) {
                    1 -> {
                        huiFuBaoOrderLD.value = PayRepository.createHuifubaoOrder(map)
                    }
                    3 -> {
                        cmbAppOrderLD.value = PayRepository.createHuifubaoOrder(map)
                    }
                    4 -> {
                        aliPayAppOrderLD.value = PayRepository.createHuifubaoOrder(map)
                    }

                }
            } else
                errorLD.value = ApiException(-1, "您的账号在注销流程中,不可进行充值")
        }, {
            errorLD.value = it
        })
    }

    fun getUserCoin() {
        vmLaunchHttpOnMain({
            val entry = ApRepository.getUserCoin(BaseParamKt.paramsMap)
            if (entry != null)
                userCoinLD.value = entry
        })
    }

    fun initData() {
        changeStateView(false, true)
        vmLaunchHttpOnMain({
            // The !! throws if the repository returns null. initDataLD receives the whole
            // unfiltered entry, and the two filters only decide whether any usable item exists: an
            // item counts only if its paySdk is 1 to 4 and its payType is one of the five listed
            // codes.
            val entry = PayRepository.getPayType(BaseParamKt.paramsMap)!!
            val filterList = intArrayOf(1, 2, 3, 4)
            val payTypeFilter = intArrayOf(18, 19, 123, 25, 26)

            val data = entry.data
            if (entry.code == 0 && !data.isNullOrEmpty()) {
                val list = data.filter { it.paySdk in filterList }
                val payTypeList = list.filter { it.payType in payTypeFilter }
                if (payTypeList.isEmpty()) {
                    changeStateView(false, false, true)
                } else {
                    initDataLD.value = entry
                    changeStateView(true)
                }
            } else {
                changeStateView(false, false, true)
            }

        }, {
            changeStateView(false, false, true)
        })

    }
}
