/*
 * Shows the outcome of an album purchase, reading order details from the launching intent and
 * either rendering success right away or asking AlbumPayResultVM to check the order with the
 * server. initViews fills the fields from the intent, shows the loading state and wires the
 * button. initDataOnCreate then branches on those fields. The view model's state and order
 * LiveData drive the screen into success, failure or loading. The button returns RESULT_OK with
 * the intent's payStatus only when it reads "完成", which only the two success paths set.
 */
package com.eldanex.finance.component.common.album.result

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.eldanex.finance.R
import com.eldanex.finance.databinding.ActivityPayAlbumSuccessBinding
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.utils.app.countDownByFlow
import com.eldanex.module_common.utils.extension.fenToYuan
import com.eldanex.module_common.utils.extension.gone
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.visible

class AlbumPayResultActivity : BaseFrameActivity<ActivityPayAlbumSuccessBinding, AlbumPayResultVM>() {

    override val mViewModel: AlbumPayResultVM by viewModels()

    /**
     * These keep their defaults unless the intent's payStatus extra is positive, because initViews
     * reads the other extras only in that case.
     */
    private var mAlbumType: Int = 0
    private var mPayType: Int = 0
    private var mOrderCode: String? = null
    private var mPayStatus: Int = 0
    private var mAlbumName: String? = null
    private var mNickname: String? = null
    private var mPrice: Long = 0L
    private var mGiftDays: Long = 0
    private var mEndTime: String? = null
    private var mUserCoins: Long = 0L

    /**
     * Relies on initViews having already filled the fields. If no branch matches, such as payType
     * 0 or payType 1 with a payStatus other than 2, nothing replaces the loading view that
     * initViews showed.
     */
    override fun initDataOnCreate() {
        super.initDataOnCreate()
        when {
            mPayType == 1 && mPayStatus == 2 -> {//元宝支付 已结束
                paySuccess()
            }
            // This type queries the order through countDownByFlow on lifecycleScope, while payType
            // 124 queries at once; both end in checkOrderStateLD or an ERROR state.
            mPayType == 27 -> {
                countDownByFlow(1, lifecycleScope) {
                    doAfterPay(mOrderCode)
                }
            }
            mPayType == 124 -> {
                doAfterPay(mOrderCode)
            }
        }
    }

    /**
     * 支付之后 比较订单状态
     */
    private fun doAfterPay(orderCode: String?) {
        // A null order code is sent as an empty string rather than skipping the request.
        mViewModel.checkOrderState(mAlbumType, orderCode.orEmpty())
    }

    /**
     * 支付成功
     */
    @SuppressLint("SetTextI18n")
    private fun paySuccess() {
        binding.stateLayout.showContent()
        binding.ivPayStatus.setImageResource(R.drawable.ic_pay_success)
        binding.tvPayStatus.text = getString(R.string.text_pay_success)
        binding.tvPayStatusDes.text = getString(R.string.text_pay_success_des)

        binding.layoutPayInfo.visibility = View.VISIBLE
        binding.tvAlbumName.text = "专辑: $mAlbumName"
        binding.tvNickname.text = "老师名称: $mNickname"

        // The intent price is shown unconverted. For payType 1 the balance is the intent's coins
        // minus the price, so userCoins 500 and price 120 show 380.
        if (mPayType != 1) {
            binding.tvPayPrice.text = "支付金额: ￥$mPrice"
            binding.tvBalance.visibility = View.GONE
        } else {
            binding.tvPayPrice.text = "支付金额: ${mPrice}元宝"
            binding.tvBalance.text = "(余额: ${mUserCoins - mPrice}元宝)"
            binding.tvBalance.visibility = View.VISIBLE
        }

        // Both the end time and a positive day count are needed. An end time with giftDays 0 hides
        // both gift rows.
        if (mEndTime.isNotNullOrEmpty() && mGiftDays > 0) {
            binding.tvLiveTime.visible()
            binding.tvLiveEndTime.visible()
            binding.tvLiveTime.text = "赠送直播间: ${mGiftDays}天"
            binding.tvLiveEndTime.text = "赠送直播间时间截止至 $mEndTime"
        } else {
            binding.tvLiveTime.gone()
            binding.tvLiveEndTime.gone()
        }
        binding.tvOrderCode.text = "订单号: $mOrderCode"
        binding.btnPayStatus.text = "完成"

        binding.viewPayDetail.visibility = View.VISIBLE
    }

    /**
     * 支付成功
     */
    @SuppressLint("SetTextI18n")
    private fun doPaySuccess(albumPayStatusBean: AlbumPayStatusEntry) {
        binding.ivPayStatus.setImageResource(R.drawable.ic_pay_success)
        binding.tvPayStatus.text = getString(R.string.text_pay_success)
        binding.tvPayStatusDes.text = getString(R.string.text_pay_success_des)

        binding.layoutPayInfo.visibility = View.VISIBLE
        binding.tvAlbumName.text = "专辑: ${albumPayStatusBean.albumName}"
        binding.tvNickname.text = "老师名称: ${albumPayStatusBean.nickname}"

        // Unlike paySuccess, which shows the intent price as-is, the server price is in fen and
        // shown in yuan here. For example, 2000 shows as ￥20 and 1999 as ￥19.99.
        binding.tvPayPrice.text = "支付金额: ￥${fenToYuan(albumPayStatusBean.price)}"
        binding.tvBalance.visibility = View.GONE

        if (albumPayStatusBean.endTime.isNotNullOrEmpty() && albumPayStatusBean.giftDays > 0) {
            binding.tvLiveTime.visible()
            binding.tvLiveEndTime.visible()
            binding.tvLiveTime.text = "赠送直播间: ${albumPayStatusBean.giftDays}天"
            binding.tvLiveEndTime.text = "赠送直播间时间截止至 ${albumPayStatusBean.endTime}"
        } else {
            binding.tvLiveTime.gone()
            binding.tvLiveEndTime.gone()
        }
        binding.tvOrderCode.text = "订单号: ${albumPayStatusBean.orderCode}"
        binding.btnPayStatus.text = "完成"

        binding.viewPayDetail.visibility = View.VISIBLE
    }

    /**
     * 支付失败
     */
    private fun payFailure() {
        binding.ivPayStatus.setImageResource(R.drawable.ic_pay_failure)
        binding.tvPayStatus.text = getString(R.string.text_pay_failure)
        binding.tvPayStatusDes.text = getString(R.string.text_pay_failure_des)

        // INVISIBLE rather than GONE keeps the info area's space, so the layout does not shift
        // between outcomes.
        binding.layoutPayInfo.visibility = View.INVISIBLE

        // Because the button no longer reads "完成", tapping it finishes without setting a result.
        binding.btnPayStatus.text = getString(R.string.text_repay)
        binding.viewPayDetail.visibility = View.INVISIBLE
    }

    override fun initObserve() {
        super.initObserve()

        // The view model's changeStateView calls arrive here. ERROR is not shown as an error page
        // but as the failure content.
        mViewModel.stateViewLD.observe(this) { state ->
            when (state) {
                is StateLayoutEnum.LOADING -> {
                    binding.stateLayout.showLoading()
                }
                is StateLayoutEnum.HIDE -> {
                    binding.stateLayout.showContent()
                }
                is StateLayoutEnum.EMPTY -> {
                    binding.stateLayout.showEmpty()
                }
                is StateLayoutEnum.ERROR -> {
                    payFailure()
                    binding.stateLayout.showContent()
                }
            }
        }
        // Only payStatus 2 counts as success; any other server value, including 0, shows the
        // failure view.
        mViewModel.checkOrderStateLD.observe(this) {
            when {
                it.payStatus == 2 -> {
                    doPaySuccess(it)
                }
                else -> {
                    payFailure()
                }
            }
        }

    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initViews() {
        super.initViews()

        if (intent != null) {
            mPayStatus = intent.getIntExtra("payStatus", 0)
        }

        // Zero or a missing extra means no order details are read.
        if (mPayStatus > 0) {
            mAlbumName = intent.getStringExtra("albumName")
            mNickname = intent.getStringExtra("nickname")
            mPrice = intent.getLongExtra("price", 0)
            mPayType = intent.getIntExtra("payType", 0)
            mGiftDays = intent.getLongExtra("giftDays", 0)
            mOrderCode = intent.getStringExtra("orderCode")
            mEndTime = intent.getStringExtra("endTime")
            mUserCoins = intent.getLongExtra("userCoins", 0)
            mAlbumType = intent.getIntExtra("albumType", 0)
        }

        // ignores clicks within 1500 ms of the previous one
        var lastClick = 0L
        binding.btnPayStatus.setOnClickListener {
            val current = System.currentTimeMillis()
            val timeD = current - lastClick
            // The timestamp updates even on ignored taps, so steady tapping faster than 1500 ms
            // apart keeps being ignored.
            lastClick = System.currentTimeMillis()
            if (timeD < 1500) return@setOnClickListener

            // The result carries the payStatus from the launching intent, not the status returned
            // by the server check.
            if (TextUtils.equals("完成", binding.btnPayStatus.text)) {
                val intent = Intent()
                intent.putExtra("status", mPayStatus)
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        }

        // Loading stays visible until paySuccess or an observer replaces it.
        binding.stateLayout.showLoading()
    }
}
