/*
 * Runs a coin top-up screen: it shows the user's profile, balance and support contacts, a grid of
 * preset amounts, a list of payment methods and a free amount field, then creates an order and
 * hands it to the matching payment path. View-model LiveData drive the UI. initDataLD builds the
 * payment rows and calls changePayType, which filters the presets by the chosen method's maximum
 * and rebuilds priceModelList. userChargePrice is shared state: grid taps, the text field and
 * changePayType write it, and createOrder reads it. Order results arrive on huiFuBaoOrderLD,
 * cmbAppOrderLD or aliPayAppOrderLD, and a success ends in doAfterPay. changePayType uses
 * priceAdapter, which initViews creates, so it must not run before initViews.
 */
package com.eldanex.finance.component.user.recharge

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.text.Spanned
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.sdk.app.PayTask
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.component.user.recharge.cmb.CMBWebViewActivity
import com.eldanex.finance.component.user.recharge.entry.PayTypeEntry
import com.eldanex.finance.component.user.recharge.entry.RechargePayResultEntry
import com.eldanex.finance.component.user.recharge.entry.RechargePriceEntry
import com.eldanex.finance.component.web.WebPageActivity
import com.eldanex.finance.component.web.WebPageConfig
import com.eldanex.finance.databinding.ActivityRechargeCoinBinding
import com.eldanex.finance.databinding.ItemPayTypeBinding
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.utils.ChannelUtil
import com.eldanex.finance.widget.GridSpacingItemDecoration
import com.eldanex.finance.widget.LoadingDialog
import com.eldanex.module_common.http.sign.SignMaker
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.KeyboardUtil
import com.eldanex.module_common.utils.extension.editClearFocus
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.utils.extension.runWithCatchException
import com.eldanex.module_common.utils.extension.setClickableSpan
import com.eldanex.module_common.utils.extension.TextWatcherBridge
import com.eldanex.module_common.utils.statics.ConvertUtils
import com.eldanex.module_common.utils.statics.IntentUtil
import com.eldanex.module_common.utils.statics.MMKVHelper
import com.heepay.plugin.api.HPlugin
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.eldanex.finance.helper.SocialHolder

class RechargeCoinActivity : BaseFrameActivity<ActivityRechargeCoinBinding,RechargeCoinVM>() {

    companion object {
        fun startActivity(context:Context){
            context.startActivity(Intent(context, RechargeCoinActivity::class.java))
        }
    }

    private var loadingDialog: LoadingDialog? = null
    /**
     * Preset amounts before filtering; changePayType keeps those not above the method's maximum,
     * e.g. a maximum of 500 leaves 10, 50, 100 and 500.
     */
    private val aliPayRechargeList by lazy(LazyThreadSafetyMode.NONE) { intArrayOf(10, 50, 100, 500, 1000, 3000, 5000, 10000, 20000) }
    private val priceModelList = mutableListOf<RechargePriceEntry>()
    private val payTypeList = mutableListOf<PayTypeEntry>()
    private val checkBoxList = mutableListOf<CheckBox>()
    /**
     * Stays null until an amount is picked or typed; createOrder accepts only a value above zero.
     */
    private var userChargePrice: Int? = null//选择的金额
    private lateinit var priceAdapter: RechargePriceAdapter//充值金额adapter
    /**
     * Request code that onActivityResult compares before reading a payment result.
     */
    val RESULTCODE = 4128
    override val mViewModel: RechargeCoinVM by viewModels()//充值viewModel


    override fun initDataOnCreate() {
        super.initDataOnCreate()
        mViewModel.initData()
        mViewModel.getUserCoin()
        // With the defaults (maximum 9999999, payType -1), all nine presets are listed and 10 is
        // preselected, because userChargePrice is still null; the payment-type flags are left
        // alone.
        changePayType()
    }

    override fun initObserve() {
        super.initObserve()
        //页面状态
        mViewModel.stateViewLD.observe(this) {
            // Any state other than LOADING or HIDE shows the error view.
            if (it == StateLayoutEnum.LOADING) {
                binding.loadingView.showLoading()
            } else if (it == StateLayoutEnum.HIDE) {
                binding.loadingView.hide()
            } else {
                binding.loadingView.showError()
            }

        }
        //用户余额
        mViewModel.userCoinLD.observe(this){
            binding.guaguaCoinText.text ="余额:${it.coins}元宝"
        }
        //支付方式列表
        mViewModel.initDataLD.observe(this){
            // The `!!` throws if the payment list is null.
            val data = it.data!!
            // Rows, checkboxes and entries are cleared so a repeated emission does not duplicate
            // them.
            binding.payListLayout.removeAllViews()
            checkBoxList.clear()
            payTypeList.clear()
            for (item in data) {
                // This local binding shadows the activity's binding, which is why the row is added
                // through this@RechargeCoinActivity.
                val binding = ItemPayTypeBinding.inflate(AppUtil.inflater)
                if (it.defaultPayType == item.payType) {
                    binding.checkbox.isChecked = true
                    // The flag is set here directly because changePayType runs before this item is
                    // added to payTypeList, so its own flag loop cannot find it.
                    item.isChecked = true
                    changePayType(item.max, item.payType)
                } else {
                    binding.checkbox.isChecked = false
                }
                binding.tvName.text = item.payName
                GlideImageLoader.loadImage(mActivity, item.icon, binding.ivIcon, R.drawable.icon)
                binding.root.setOnClickListener {
                    // Tapping the row that is already checked does nothing; otherwise only this
                    // row's box stays checked and the amount filter is reapplied for its maximum.
                    if (!binding.checkbox.isChecked) {
                        for (check in checkBoxList) {
                            check.isChecked = check == binding.checkbox
                        }
                        changePayType(item.max, item.payType)
                    }
                }
                checkBoxList.add(binding.checkbox)
                this@RechargeCoinActivity.binding.payListLayout.addView(binding.root)
                payTypeList.add(item)
            }
        }
        //汇付宝支付
        mViewModel.huiFuBaoOrderLD.observe(this){
            // Every order result first dismisses the loading dialog that createOrder showed.
            disMissDialog()
            if (it.code == 0 && it.data != null) {
                val tokenId = it.data!!.tokenId
                val agentId = it.data!!.agentId
                val paySubType = it.data!!.paySubType
                val billNo = it.data!!.billNo
                //验证签名
                val param: String =
                    "agentId=\"" + agentId + "\"&billNo=\"" + billNo + "\"&paySubType=\"" + paySubType +
                            "\"&tokenId=\"" + tokenId + "\""
                // The four fields are joined in fixed key order with quoted values and checked by
                // SignMaker.doCheck against the signature carried in message and the embedded key.
                val verify = SignMaker.doCheck(
                    param, it.message,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC8rlAIlJ/1KXV5cQzSfNPCElW6+HUjOCZcTrkjiC+sF4cIGCqbsQIcsdh3KcKjI2V6n5iIEqKrgQPfXyM9q8kVDfv4H13BAk5ye7ky0QXR1cFzneNPAcH6OGXkRmSXoVSabysFJD40aQME7OcmrNkH7C4PwcYd7YomwrPvkaWTBwIDAQAB"
                )
                // paySubType "123" ignores the signature result and opens the returned url in
                // WebPageActivity without share or close icons; any other subtype reaches HPlugin
                // only when the check passed.
                if (it.data!!.paySubType == "123") {
                    val url = it.data!!.url
                    val config= WebPageConfig(url)
                    config.showShareIcon=false
                    config.showWebCloseIcon=false
                    WebPageActivity.startActivity(mActivity,config)
                } else if (verify) {
                    // HPlugin receives token, agent, bill number and subtype joined by commas.
                    HPlugin.pay(
                        mActivity,
                        tokenId + "," + agentId + "," + billNo + "," + paySubType
                    )
                } else {
                    ToastUtil.showToast("验证失败,请稍后再试!")
                }
            } else {
                ToastUtil.showToast(it.message)
            }
        }
        //招行app支付
        mViewModel.cmbAppOrderLD.observe(this){
            disMissDialog()
            runWithCatchException {
                // When ChannelUtil reports "1", the order url is opened with ACTION_VIEW;
                // otherwise the in-app CMBWebViewActivity gets baseUrl, url and param.
                if ("1" == ChannelUtil.isCMBAppInstalled()) {
                    val intent = Intent()
                    intent.data = Uri.parse(it.data!!.url)
                    intent.action = Intent.ACTION_VIEW
                    startActivity(intent)
                } else {
                    CMBWebViewActivity.startActivity(mActivity,
                        it.data!!.baseUrl, it.data!!.url, it.data!!.param
                    )
                }
            }
        }
        //支付宝APP充值
        mViewModel.aliPayAppOrderLD.observe(this){
            disMissDialog()
            if (it.data != null) {
                val data = it.data!!.data
                if (!data.isNullOrEmpty()){
                    // The coroutine runs on Main, and doAliPay moves the blocking PayTask call to
                    // IO. Only a resultStatus of "9000" leads to doAfterPay; any other value, or a
                    // missing key, shows the failure toast.
                    lifecycleScope.launch(Dispatchers.Main) {
                        val result = doAliPay(data)
                        val resultInfo = result["resultStatus"]
                        if (TextUtils.equals(resultInfo, "9000")) {
                            doAfterPay()//支付成功
                        } else {
                            ToastUtil.showToast("支付失败")
                        }
                    }
                }else{
                    ToastUtil.showToast("订单创建异常请重试")
                }
            }else{
                ToastUtil.showToast("订单创建异常请重试")
            }
        }

        //错误提示
        mViewModel.errorLD.observe(this){
            // Errors also dismiss the dialog, so a failed request does not leave it spinning.
            disMissDialog()
            ToastUtil.showToast(it.msg)
        }
    }


    //支付宝提交订单
    suspend fun doAliPay(order:String):Map<String,String> {
        // payV2 waits for the payment to finish, so it is kept off the main thread and its result
        // map is returned to the caller.
        return withContext(Dispatchers.IO){
            val alipay = PayTask(mActivity)
            alipay.payV2(order, true)
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun initViews() {
        super.initViews()
        //头像
        val user = UserSateManager.getUser()
        // With no user, an empty string is passed to the image loader.
        val face =user?.face ?: ""
        GlideImageLoader.loadImage(mActivity,face,binding.loginPhotoImage)
        //昵称
        binding.nicknameText.text ="${UserSateManager.guaGuaName}  (${UserSateManager.userID})"
        //客服电话
        val phone = MMKVHelper.getString("50101","")!!
        initCallPhone(phone)
        //客服qq
        val qqNumber = MMKVHelper.getString("50102","")!!
        initQQCall(qqNumber)
        //充值金额列表
        priceAdapter=RechargePriceAdapter()
        // A tap unchecks every preset, checks the tapped one and takes its price. The field is
        // then cleared, and the watcher ignores empty text, so userChargePrice keeps the preset
        // value.
        priceAdapter.setOnItemClickListener { _, _, position ->
            for (check in priceAdapter.data) {
                if (check.isChecked) {
                    check.isChecked = false
                }
            }
            priceAdapter.data[position].isChecked = true
            userChargePrice = priceAdapter.data[position].price
            KeyboardUtil.hideKeyboard(binding.etEnterRecharge)
            binding.etEnterRecharge.editClearFocus()
            binding.etEnterRecharge.setText("")
            priceAdapter.notifyDataSetChanged()
        }
        // Three columns with matching spacing between cells.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(3, getResDimenPx(R.dimen.dp_10),false))
        binding.recyclerView.layoutManager=GridLayoutManager(mActivity,3)
        binding.recyclerView.adapter= priceAdapter
        //充值输入框
        binding.etEnterRecharge.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                val dataStr = it.toString()
                // Empty text leaves userChargePrice unchanged; for example, deleting a typed 50
                // keeps 50 until another amount is chosen.
                if (dataStr.isNotEmpty()) {
                    val result = ConvertUtils.parseStr2Int(dataStr)
                    userChargePrice = result
                }
            }
        })
        // Focusing the field unchecks all presets and takes whatever number is already in the
        // field as the amount.
        binding.etEnterRecharge.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                for (check in priceModelList) {//所有金额设置成未选中
                    if (check.isChecked) {
                        check.isChecked = false
                    }
                }
                priceAdapter.setList(priceModelList)
                userChargePrice = ConvertUtils.parseStr2Int(binding.etEnterRecharge.text.toString())
            }
        }
        //立即充值
        binding.rechargeButton.setOnClickListener {
            // The statistics event fires before the order checks, so it counts taps even when
            // validation stops the order.
            StatisticsAgent.businessType2("我的-充值-立即充值")
            createOrder()
        }
    }

    //切换支付方式，按其上限筛选金额
    private fun changePayType(maxCunt: Int = 9999999, payType: Int = -1) {
        var selectValue = userChargePrice
        // A missing, zero or too-large amount falls back to 10; for example, 5000 with a maximum
        // of 1000 becomes 10.
        if (selectValue == null || selectValue == 0 || selectValue > maxCunt) {
            selectValue = 10
        }
        // A checked preset that fits the maximum wins over that fallback. A typed amount such as
        // 300 that matches no preset leaves no preset checked and keeps userChargePrice at 300.
        if (priceModelList.isNotEmpty()) {
            for (item in priceModelList) {
                if (item.isChecked) {
                    if (item.price <= maxCunt) {
                        selectValue = item.price
                    }
                }
            }
        }
        // The list is rebuilt from the filtered presets on every call, not patched.
        priceModelList.clear()
        //根据支付方式筛选金额
        val rechargeList = aliPayRechargeList.filter { p ->
               p<=maxCunt
        }
        for (price in rechargeList) {
            if (selectValue == null || price != selectValue) {
                priceModelList.add(RechargePriceEntry(price, false))
            } else {
                // The matching preset becomes the amount, and the field is cleared and unfocused
                // so that a typed value does not compete with it.
                userChargePrice = price
                KeyboardUtil.hideKeyboard(binding.etEnterRecharge)
                binding.etEnterRecharge.editClearFocus()
                binding.etEnterRecharge.setText("")
                priceModelList.add(RechargePriceEntry(price, true))
            }
        }
        priceAdapter.setList(priceModelList)
        // A payType of zero or below (the default -1) leaves the payment-type flags as they are.
        if (payType > 0) {
            for (pay in payTypeList) {
                if (pay.isChecked) {
                    pay.isChecked = false
                }
            }
            for (pay in payTypeList) {
                if (pay.payType == payType) {
                    pay.isChecked = true
                }
            }
        }
        // The hint shows the current method's maximum, for example "单次充值范围1-1000元".
        binding.etEnterRecharge.hint ="单次充值范围1-${maxCunt}元"
    }

    //创建订单
    private fun createOrder() {
        if (userChargePrice != null) {
            if (userChargePrice!! > 0) {
                var paySdk: Int? = null
                var payType: Int? = null
                var payName: String? = null
                // If several entries were checked, the last one in the list is used.
                for (p in payTypeList) {
                    if (p.isChecked) {
                        paySdk = p.paySdk
                        payType = p.payType
                        payName = p.payName
                    }
                }
                if (paySdk != null && payType != null && !payName.isNullOrEmpty()) {
                    // Methods whose name contains "微信" first need WeChat to be present; otherwise
                    // a toast is shown and no order is made.
                    if (payName.contains("微信")) {
                        val result = SocialHolder.socialHelper.checkWx(applicationContext)
                        if (!result) {
                            ToastUtil.showToast(R.string.text_not_install_wx)
                            return
                        }
                    }
                    // paySdk 2 is refused with a toast before any dialog or request.
                    if (paySdk == 2) {
                        ToastUtil.showToast("暂不支持盈华讯方支付")
                        return
                    }
                    // The dialog is shown before the request, and each result or error observer
                    // dismisses it.
                    showDialog()
                    mViewModel.createOrder(paySdk,payType,userChargePrice!!)
                } else {
                    ToastUtil.showToast("请选择支付方式")
                }
            } else {
                ToastUtil.showToast("请选择或者输入充值金额")
            }
        } else {
            ToastUtil.showToast("请选择或者输入充值金额")
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for RESULTCODE with RESULT_OK are examined.
        if (requestCode == RESULTCODE && resultCode == Activity.RESULT_OK) {
            if (data != null && data.extras != null) {
                // respCode "01" calls doAfterPay, "00" reports a cancellation, "-1" reports a
                // failure, and any other value shows nothing here.
                val pay_result = data.extras!!.getString("respCode")
                if (!TextUtils.isEmpty(pay_result)) {
                    if ("01" == pay_result) {
                        doAfterPay()
                    }
                    if ("00" == pay_result) {
                        //支付取消
                        ToastUtil.showToast("支付取消")
                    }
                    if ("-1" == pay_result) {
                        //支付异常
                        ToastUtil.showToast("支付失败")
                    }
                }
                // Independently of respCode, respMessage is parsed into RechargePayResultEntry,
                // and a resultStatus of "9000" is also treated as success.
                val pay_message = data.extras!!.getString("respMessage")
                val resultInfo = RechargePayResultEntry(pay_message).resultStatus
                if (TextUtils.equals(resultInfo, "9000")) {
                    doAfterPay()//支付成功
                } else{
                    ToastUtil.showToast("支付失败")
                }
            }
        }

    }
    //支付成功走的逻辑
     fun doAfterPay(){
        // The balance is reloaded so userCoinLD updates the label, then a confirmation dialog and
        // a toast are shown.
        mViewModel.getUserCoin()
        FinanceDialog.Builder(this)
            .setMessage("充值成功")
            .setNegativeButton("确定")
            .show()
        ToastUtil.showToast("支付成功")
    }

    private fun initCallPhone(phone: String) {
        val callPhoneText = "客服电话: ${phone}"
        // 6 is the length of the prefix "客服电话: " (four characters, a colon and a space), so the
        // span covers exactly the number; an empty phone gives the range 6 to 6.
        val start = 6
        val end = start + phone.length
        val textColor = R.color.blue_link_text.getResColor()
        binding.tvTel.setClickableSpan(callPhoneText, start, end,
            flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            textColor = textColor
        ) { _, _ ->
            runWithCatchException({
                ToastUtil.showToast("您未开启通话权限,请打开相关权限重试!")
            }) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phone}"))
                startActivity(intent)
            }
        }
    }

    private fun initQQCall(qq: String) {
        val qqText = "客服QQ: ${qq}"
        // The prefix "客服QQ: " also has six characters, so the span starts right after it.
        val start = 6
        val end = start + qq.length
        val textColor = R.color.blue_link_text.getResColor()
        binding.tvQq.setClickableSpan(qqText, start, end,
            flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            textColor = textColor
        ) { _, _ -> IntentUtil.doContactQQ(mActivity, qq) }
    }

    private fun showDialog() {
        // The dialog is built once and reused; the back key can cancel it, but touching outside
        // cannot.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(mActivity).apply { setCanceledOnTouchOutside(false); setCancelable(true) }
        }
        loadingDialog?.show()
    }

    private fun disMissDialog() {
        // Does nothing if no order was ever started.
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // An ACTION_DOWN outside the field's visible rectangle hides the keyboard and clears
        // focus; the event is still passed on to the views.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val x=ev.x
            val y=ev.y
            val touchableRect =  Rect()
            binding.etEnterRecharge.getGlobalVisibleRect(touchableRect)
            if (!touchableRect.contains(x.toInt(),y.toInt())){
                KeyboardUtil.hideKeyboard(binding.etEnterRecharge)
                binding.etEnterRecharge.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }
}
