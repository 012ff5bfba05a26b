/*
 * Runs the album purchase screen. It reads an album id and type from the launching intent, asks
 * AlbumPayVM for album details and payment options, and shows the price and a single-choice list
 * of payment rows. Tapping pay either starts a payment through the view model or, when coins are
 * short, offers a recharge dialog. The payment result is routed by pay type to the result screen
 * directly, to the Alipay SDK, or to a web page followed by a confirmation dialog. All routes end
 * at AlbumPayResultActivity, whose answer decides whether the refresh event is posted and this
 * screen closes.
 */
package com.eldanex.finance.component.common.album.pay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.eldanex.finance.R
import com.eldanex.finance.common.dialog.DialogHelper
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.component.common.album.result.AlbumPayResultActivity
import com.eldanex.finance.component.user.recharge.RechargeCoinActivity
import com.eldanex.finance.component.web.WebPageActivity
import com.eldanex.finance.component.web.WebPageConfig
import com.eldanex.finance.databinding.ActivityPayBinding
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.app.countDownByFlow
import com.eldanex.module_common.utils.extension.fenToYuan
import com.eldanex.module_common.utils.statics.MMKVHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * @Description 专辑支付
 */
class AlbumPayActivity : BaseFrameActivity<ActivityPayBinding, AlbumPayVM>() {
    /*============================================== 常量、字段==========================================================*/
    override val mViewModel by viewModels<AlbumPayVM>()
    /**
     * Kept after the first load so the rows can be rebuilt when the coin balance changes after a
     * recharge.
     */
    private val mPayWay: MutableList<AlbumPayTypeEntry> = mutableListOf()        //支付方式列表
    private var mAlbumId = 0L                                                    //专辑ID
    private var mAlbumType = 0                                                   //专辑类型
    /**
     * Set to the first row's type on every rebuild and updated by row clicks; doPay and startPay
     * read it.
     */
    private var mPayType = 0                                                     //支付类型
    /**
     * Compared with mGgCoins in doPay and shown in the coin row. It is refreshed from the initial
     * load and from getUserCoin after a recharge.
     */
    private var mCoins = 0L                                                      //用户元宝数
    private var mGgCoins = 0L                                                    //专辑元宝数
    /**
     * Set when the user leaves for the recharge screen, so that onResume knows to reload the
     * balance once.
     */
    private var isToRecharge = false                                             //是否去充值
    /**
     * The radio buttons live in separately inflated rows rather than one group, so this list is
     * used to uncheck them all by hand.
     */
    private val rbs: MutableList<RadioButton> = mutableListOf()                  //支付方式单选按钮列表


    /*============================================== 对外提供的方法 ======================================================*/
    companion object {
        /**
         * 启动Activity
         * @param albumId Long 专辑ID
         * @param albumType Int 专辑类型
         */
        fun startActivity(context: Context, albumId: Long, albumType: Int) {
            // The extra keys must match the ones read in initViews. A missing extra reads back as
            // 0 there.
            val intent = Intent(context, AlbumPayActivity::class.java)
            intent.putExtra("albumId", albumId)
            intent.putExtra("albumType", albumType)
            context.startActivity(intent)
        }
    }

    /*============================================== 生命周期方法 =======================================================*/
    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        // Passes the ids read from the intent in initViews. If this ran before them, both would
        // still be 0.
        mViewModel.initData(mAlbumType, mAlbumId)
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.LOADING -> binding.loadingView.showLoading()
                is StateLayoutEnum.HIDE -> binding.loadingView.showContent()
                is StateLayoutEnum.EMPTY -> binding.loadingView.showEmpty()
                is StateLayoutEnum.ERROR -> binding.loadingView.showError()
            }
        }
        mViewModel.initDataLD.observe(this) {
            val entry = it.first                                 //专辑信息
            val payTypeList = it.second                          //支付方式列表
            // Both values are nullable sections of the response. A missing section leaves the
            // previous value, initially 0.
            entry.fortune?.run { mCoins = this.coins }
            entry.albumInfo?.run { mGgCoins = this.ggyb }
            setAlbumDetail(entry)
            // The list is appended rather than replaced, and the same list feeds later rebuilds
            // from userCoinLD.
            mPayWay.addAll(payTypeList)
            setAlbumPayType(payTypeList)
        }
        mViewModel.userCoinLD.observe(this) {
            mCoins = it.coins
            // Rebuilding redraws the balance text, but it also resets the selection to the first
            // row.
            setAlbumPayType(mPayWay)
        }
        mViewModel.payResultLD.observe(this) { result ->
            DialogHelper.dismissAnimLoading()
            when (result) {
                is HttpResult.Success -> result.data?.run {
                    // Type 1 needs no further step and goes straight to the result screen. Type 27
                    // hands the returned data to the Alipay SDK. Type 124 opens the returned data
                    // as a web page. Any other type does nothing.
                    when (payType) {
                        1 -> doPaySuccess(this)
                        27 -> doAliPay(this)
                        124 -> {
                            val config = WebPageConfig(this.data)
                            config.showShareIcon = false
                            config.showWebCloseIcon = false
                            WebPageActivity.startActivity(mActivity, config)
                            // Shown together with the web page, so the user can confirm completion
                            // after coming back from it.
                            showFinishDialog(this)
                        }
                        else -> {}
                    }
                }
                is HttpResult.Failure -> ToastUtil.showToast(result.reason)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        mAlbumId = intent.getLongExtra("albumId", 0L)
        mAlbumType = intent.getIntExtra("albumType", 0)
        // Reads a stored value with a fallback used when nothing is stored, then appends it after
        // the notice label.
        val sevicePhone = MMKVHelper.getString("50101", "010-12345678")
        binding.noticePhone.text = TextUtils.concat(getString(R.string.text_notice_phone) , sevicePhone)
        // Retrying from the loading view repeats the same load as the first start.
        binding.loadingView.setLoadingHandler(::initDataOnCreate)
        binding.loadingView.showLoading()
        // 1.5秒内的重复点击不处理
        var lastClick = 0L
        binding.immediatePayment.setOnClickListener {
            // lastClick is updated even when a click is ignored, so a run of quick taps keeps
            // extending the block. Example: taps at 0 ms, 1000 ms and 2000 ms give one payment
            // (the first tap), because each later interval is 1000 ms.
            val interval = System.currentTimeMillis() - lastClick
            lastClick = System.currentTimeMillis()
            if (interval < 1500L) {
                return@setOnClickListener
            }
            doPay()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 matches the one used in doPaySuccess. Other codes, a non-OK result or
        // missing data are ignored.
        if (data != null && requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val status = data.getIntExtra("status", 0)
            // A positive status posts the album refresh event and closes this screen. Zero or a
            // missing status only shows a failure toast.
            if (status > 0) {
                callAlbumDetail()
                this.finish()
            } else {
                ToastUtil.showToast("支付失败")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the balance only once after returning from the recharge screen opened by
        // showGoldDialog. The userCoinLD observer then rebuilds the rows.
        if (isToRecharge) {
            mViewModel.getUserCoin()
            isToRecharge = false
        }
    }

    /*============================================== 内部方法==========================================================*/
    /**
     * 刷新专辑详情
     */
    private fun callAlbumDetail() {
        // The event code posted depends on the album type. Any type other than 1 or 2 posts
        // nothing.
        if (mAlbumType == 1) {
            EventBus.getDefault().post(Event(41, mAlbumId))
        } else if (mAlbumType == 2) {
            EventBus.getDefault().post(Event(48, mAlbumId))
        }
    }

    /**
     * 支付
     */
    fun doPay() {
        // The balance check applies only to coin payment (type 1). Example: with 50 coins, an
        // album costing 80 and type 1 selected, the dialog reports 80 instead of starting payment.
        // With any other type selected, payment starts regardless of balance.
        if (mCoins >= mGgCoins || mPayType != 1) {
            DialogHelper.showAnimLoading(this@AlbumPayActivity)
            mViewModel.startPay(mAlbumType, mPayType, mAlbumId)
        } else {
            showGoldDialog(mGgCoins.toString())
        }
    }

    /**
     * 支付成功
     */
    fun doPaySuccess(data: AlbumPayInfoEntry) {
        // Called by every payment route. It hands the result screen the order fields and the
        // cached balance, which is not reduced by this purchase here.
        val intent = Intent(mActivity, AlbumPayResultActivity::class.java)
        intent.putExtra("albumName", data.albumName)
        intent.putExtra("nickname", data.nickname)
        intent.putExtra("price", data.price)
        intent.putExtra("payType", data.payType)
        intent.putExtra("giftDays", data.giftDays)
        intent.putExtra("orderCode", data.orderCode)
        intent.putExtra("endTime", data.endTime)
        intent.putExtra("userCoins", mCoins)
        intent.putExtra("albumType", mAlbumType)
        intent.putExtra("payStatus", 2)
        // The answer comes back to onActivityResult under request code 100.
        startActivityForResult(intent, 100)
    }

    /**
     * 设置专辑详情
     * @param entry AlbumOrderInfoEntry
     */
    private fun setAlbumDetail(entry: AlbumOrderInfoEntry) {
        val albumInfo = entry.albumInfo
        albumInfo?.run {
            GlideImageLoader.loadImage(mActivity, this.albumPic, binding.albumBackground, R.drawable.img_loading_album)
            binding.albumName.text = this.albumName
            val colorSpan  = ForegroundColorSpan(Color.parseColor("#F15353"))
            // The gift line is shown only for a positive number of days. Otherwise it is hidden
            // entirely.
            if (this.giftDays > 0) {
                binding.albumSub.visibility = View.VISIBLE
                val sb = SpannableStringBuilder("赠送")
                val num = this.giftDays.toString()
                sb.append(num)
                sb.append("天直播间讲解")
                // The color span starts after the two-character prefix and covers the digits and
                // one more character.
                sb.setSpan(colorSpan, 2, 2+num.length+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.albumSub.text = sb
            } else {
                binding.albumSub.visibility = View.GONE
            }
            val sb = SpannableStringBuilder()
            sb.append("需支付 ")
            // realPrice is in fen and shown in yuan. For example, 1999 shows as "19.99".
            val price = fenToYuan(this.realPrice)
            sb.append(price )
            sb.append(" 元")
            // The spans start at 4, the length of "需支付 ". For 1999 fen, price is "19.99" and the
            // span covers indices 4 to 9.
            sb.setSpan(colorSpan, 4, 4+price.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            sb.setSpan(AbsoluteSizeSpan(24, true), 4, 4+price.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            sb.setSpan(StyleSpan(Typeface.BOLD), 4, 4+price.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            binding.albumMoney.text = sb
        }
    }

    /**
     * 设置支付方式列表
     * @param payTypes List<AlbumPayTypeEntry>
     */
    @SuppressLint("SetTextI18n", "InflateParams")
    private fun setAlbumPayType(payTypes: List<AlbumPayTypeEntry>) {
        rbs.clear()
        // Clearing both the views and the button list lets this method be called repeatedly
        // without duplicating rows.
        binding.payWayLayout.removeAllViews()
        for (i in payTypes.indices) {
            val entry = payTypes[i]
            val view = AppUtil.inflate(R.layout.item_pay_layout)
            var ivPayPic = view.findViewById<ImageView>(R.id.iv_pay_pic)
            var tvPayName = view.findViewById<TextView>(R.id.tv_pay_name)
            var tvPayDetail = view.findViewById<TextView>(R.id.tv_pay_detail)
            var tvPayDes = view.findViewById<TextView>(R.id.tv_pay_des)
            var rbPay = view.findViewById<RadioButton>(R.id.rb_pay)
            GlideImageLoader.loadImage(mActivity, entry.icon, ivPayPic, R.drawable.icon)
            tvPayName.text = entry.payName
            // The first row is always preselected, and its type becomes the current choice.
            if (i == 0) {
                rbPay.isChecked = true
                mPayType = entry.payType
            }
            // Only the coin row shows the balance and the coin price.
            if (entry.payType == 1) {
                val sb = SpannableStringBuilder()
                sb.append("当前余额: ")
                val coins = mCoins.toString()
                sb.append(coins)
                sb.append("元宝")
                val colorSpan  = ForegroundColorSpan(Color.parseColor("#F15353"))
                // Index 6 is the length of "当前余额: ", so the span covers exactly the balance
                // digits.
                sb.setSpan(colorSpan, 6, 6+coins.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                tvPayDetail.text = sb
                tvPayDetail.visibility = View.VISIBLE
                tvPayDes.text = "如使用元宝支付，则需支付${mGgCoins}元宝"
                tvPayDes.visibility = View.VISIBLE
            } else {
                tvPayDetail.visibility = View.GONE
                tvPayDes.visibility = View.GONE
            }
            rbs.add(rbPay)
            // The pay type is stored on the row so that the click handler can read it back without
            // capturing the list index.
            view.setTag(R.id.paytype, entry.payType)
            binding.payWayLayout.addView(view)
            view.setOnClickListener {
                // A click selects the whole row: it stores that row's type, unchecks every button
                // and checks only this row's button.
                mPayType = it.getTag(R.id.paytype) as Int
                val rb = it.findViewById<RadioButton>(R.id.rb_pay)
                rbs.forEach { button ->
                    button.isChecked = false
                }
                rb.isChecked = true
            }
        }
    }

    private fun showGoldDialog(money: String) {
        val sb = SpannableStringBuilder("当前余额不足")
        sb.append(money)
        sb.append("元宝 \n请充值后购买")
        // The span starts at 6, the length of "当前余额不足", so only the required amount is colored.
        sb.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_red)), 6, 6+ money.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        FinanceDialog.Builder(this)
                .setIsHaveTitle(false)
                .setMessageGravity(Gravity.CENTER)
                .setMessage(sb)
                .setNegativeButton(R.string.btn_cancel) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.text_recharge) { _, _ ->
                    isToRecharge = true
                    // The flag was set just before this, so onResume reloads the balance when the
                    // user returns.
                    RechargeCoinActivity.startActivity(mActivity)
                }
                .show()
    }

    private fun doAliPay(data: AlbumPayInfoEntry) {
        // payV2 blocks until the Alipay flow finishes, so it runs on the IO dispatcher. The result
        // is handled back on the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                PayTask(mActivity).payV2(data.data, true)
            }
            val payResult = AlbumPayResultEntry(result)
            val resultStatus = payResult.resultStatus
            when {
                // Only status 9000 opens the result screen. Status 8000 shows a pending message
                // and leaves the screen as it is. Any other status shows a failure toast.
                TextUtils.equals(resultStatus, "9000") -> {
                    doPaySuccess(data)
                    ToastUtil.showToast("支付成功")
                }
                TextUtils.equals(resultStatus, "8000") -> {
                    ToastUtil.showToast("支付结果确认中")
                }
                else -> {
                    ToastUtil.showToast("支付失败")
                }
            }
        }
    }


    /**
     * 显示完成提示框
     */
    private fun showFinishDialog(data: AlbumPayInfoEntry) {
        // The dialog is built inside the countDownByFlow block tied to lifecycleScope. Confirming
        // calls doPaySuccess, the same end point as the other payment routes.
        countDownByFlow(1, lifecycleScope) {
            FinanceDialog.Builder(this@AlbumPayActivity)
                .setIsHaveTitle(false)
                .setMessageGravity(Gravity.CENTER)
                .setMessage("本次专辑购买完成？")
                .setNegativeButton("取消")
                .setPositiveButton("完成") { _, _ ->
                    doPaySuccess(data)
                }
                .show()
        }
    }

}
