/*
 * Shows a dialog for one received coupon, filling its amount, description, label and expiry from
 * the CouponMsgEntry passed to the constructor. Tapping the use button loads an app config list,
 * takes a page URL from it, and opens that page with the coupon's id, receive time and label, then
 * dismisses the dialog. If no URL is found, a toast is shown instead. Each time the dialog starts,
 * onStart sends the coupon's ownerId to userReadCoupon. The use and close buttons share the same
 * 1500 ms click guard.
 */
package com.eldanex.finance.component.user.welfare.coupon.msg

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.web.WebPageActivity
import com.eldanex.finance.component.web.WebPageConfig
import com.eldanex.finance.databinding.DialogUserGetCouponBinding
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.launchHttpOnMain
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.ui.dialog.BaseDialogFragment
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.extension.SpanHelper
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty

class UserGetCouponDialog(private val flowerWS: CouponMsgEntry) : BaseDialogFragment<DialogUserGetCouponBinding>() {

    /**
     * Background, width and height are set here in the constructor, before any view exists.
     */
    init {
        setBackgroundColor(Color.TRANSPARENT)
        setWidth(getResDimenPx(R.dimen.dp_328))
        setHeight(getResDimenPx(R.dimen.dp_408))
    }


    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The amount is divided by 100 before display.
        val sizeSpan = "¥${flowerWS.amount / 100}"
        // The "¥" sits at index 0, so the relative size covers only the symbol and the bold style
        // covers the remaining digits.
        SpanHelper.build(binding.tvCouponNumber , sizeSpan)
            .setRelativeSize(0.6f , 0 , 1,18)
            .setBold(1,sizeSpan.length,18)
            .create()
        binding.couponInfoText.text = flowerWS.desc
        binding.couponTypeText.text = flowerWS.lableName
        binding.couponDataText.text = "有效期至" + DateFormatUtils.resetDataStyle(flowerWS.endDtime, "yyyy.MM.dd HH:mm")
        // The time of the last click, kept per dialog instance. It starts at 0 so that the first
        // tap always passes the 1500 ms check.
        var toUserLastClick = 0L
        binding.tvToUser.setOnClickListener {
            // ignore clicks within 1500 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            val interval = currentTimeMillis - toUserLastClick
            // The time is recorded even for ignored clicks, so steady tapping keeps extending the
            // blocked window.
            toUserLastClick = System.currentTimeMillis()
            if (interval < 1500L) {
                return@setOnClickListener
            }
            lifecycleScope.launchHttpOnMain({
                val configList = arrayListOf<String>()
                configList.add("11|null|null")
                val result = ApRepository.appConfigList(configList)
                var toUrl:String? = null
                if (result != null && result.list.isNotNullOrEmpty()) {
                    // Every entry is checked, so if several entries have fields37 equal to
                    // "20101", the fields38 of the last one is used.
                    result.list!!.forEach {
                        if (it.fields37 == "20101") {
                            toUrl = it.fields38
                        }
                    }
                }
                val response = flowerWS.receiveDtime
                val receiveTime = DateFormatUtils.parseDateString2Long(response)
                // A null or empty URL falls through to the toast, and the dialog stays open.
                if (toUrl.isNotNullOrEmpty()) {
                    // This shadows the outer toUrl with the full URL plus its query parameters.
                    val toUrl = "$toUrl?did=${flowerWS.id}&dt=$receiveTime&label=${flowerWS.lable}"
                    WebPageActivity.startActivity(requireContext() , WebPageConfig(toUrl))
                    dismiss()
                }else {
                    ToastUtil.showToast("暂无可适用的产品")
                }
            } , {
                // Request failures show the error's msg, and the dialog stays open.
                ToastUtil.showToast(it.msg)
            })
        }
        var closeLastClick = 0L
        binding.ivClose.setOnClickListener {
            // ignore clicks within 1500 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            val interval = currentTimeMillis - closeLastClick
            closeLastClick = System.currentTimeMillis()
            if (interval < 1500L) {
                return@setOnClickListener
            }
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart can run more than once, so the read report may be sent again each time.
        lifecycleScope.launchHttpOnMain {
            val paramsMap = BaseParamKt.paramsMap
            paramsMap["ownerId"] = flowerWS.ownerId
            ApRepository.userReadCoupon(paramsMap)
        }
    }

    override fun initViewBinding(): DialogUserGetCouponBinding = DialogUserGetCouponBinding.inflate(layoutInflater)
}
