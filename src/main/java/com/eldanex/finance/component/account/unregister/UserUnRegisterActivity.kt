/*
 * Runs the account-unregister screen. On creation it asks the view model for the current
 * unregister state. It then shows one of three panels (request, question, success) or, for a
 * finished case, a logout dialog. Loading and error views follow stateViewLD. The request button
 * sends the typed text through requestUnregister and stays disabled until requestStateLD reports
 * back. The dialog's button leads to a full logout that ends on LoginActivity.
 */
package com.eldanex.finance.component.account.unregister

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.app.reportDeviceToken
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.component.login.LoginActivity
import com.eldanex.finance.component.web.WebPageActivity
import com.eldanex.finance.component.web.WebPageConfig
import com.eldanex.finance.databinding.ActivityUserUnregisterBinding
import com.eldanex.finance.websocket.OKWebSocketManager
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.gone
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.visible
import com.eldanex.module_common.utils.statics.ActivityStackManager

class UserUnRegisterActivity : BaseFrameActivity<ActivityUserUnregisterBinding, UserUnRegisterViewModel>() {
    /**
     * The view model is scoped to this activity by viewModels(), so its LiveData outlives
     * configuration changes.
     */
    override val mViewModel: UserUnRegisterViewModel by viewModels()

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        // Results arrive through stateViewLD and unRegisterStateLD, which are observed in
        // initObserve; the error view's retry handler calls this again.
        mViewModel.checkUnregisterState()
    }

    /**
     * Reached only from the success dialog's button. The session is torn down and the broadcast
     * sent before the stack is finished, and LoginActivity is started last.
     */
    private fun doLogout() {
        OKWebSocketManager.getInstance().sentLogoutMessage()
        reportDeviceToken(0)
        UserSateManager.clearUser()
        sendBroadcast(Intent("com.eldanex.action.LOGOUTSECCESS"))
        ActivityStackManager.finishAllActivity()
        startActivity(Intent(mActivity, LoginActivity::class.java))
    }

    override fun initViews() {
        super.initViews()
        initAgreement()
        // Retrying from the error view reruns initDataOnCreate, which fetches the state again.
        binding.stateLayout.setLoadingHandler {
            initDataOnCreate()
        }
        binding.btnRequest.setOnClickListener {
            // Disabled to block duplicate submissions; the requestStateLD observer re-enables it
            // whatever the result.
            binding.btnRequest.isEnabled = false
            // The text is passed as typed; this code does not check for empty input.
            mViewModel.requestUnregister(binding.etContent.text.toString())
        }
    }

    private fun initAgreement() {
        val colorSpan = ForegroundColorSpan(getResColor(R.color.common_select_red))
        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val config = WebPageConfig("https://agreement.example/app/importantInfo.html")
                WebPageActivity.startActivity(mActivity, config)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getResColor(R.color.common_select_red)
                // The link keeps the red colour but drops the default underline and shadow.
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }
        // The prefix 我已阅读并同意 is 7 characters, so spans from index 7 to ss.length (15) cover
        // exactly the 8 characters of 《注销账户须知》.
        val string = "我已阅读并同意《注销账户须知》"
        val ss = SpannableString(string)
        ss.setSpan(colorSpan, 7, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(clickSpan, 7, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvAgreement.highlightColor = Color.parseColor("#16646464")
        binding.tvAgreement.text = ss
        // Without LinkMovementMethod, the ClickableSpan in a TextView would not receive taps.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        super.initObserve()
        // Any value other than LOADING or HIDE shows the error view.
        mViewModel.stateViewLD.observe(this) {
            if (it == StateLayoutEnum.LOADING) {
                binding.stateLayout.showLoading()
            } else if (it == StateLayoutEnum.HIDE) {
                binding.stateLayout.showContent()
            } else {
                binding.stateLayout.showError()
            }
        }
        // The branches are checked in order. Existent 0 or status 8 shows the request panel,
        // status 2 shows the question panel and status 9 hides all panels. Every other pair, such
        // as existent 1 with status 3, shows the success panel.
        mViewModel.unRegisterStateLD.observe(this) {
            if (it.existent == 0) {
                //未申请过注销流程
                binding.llRequest.visible()
                binding.llRequestSuccess.gone()
                binding.llRequestQuest.gone()
            } else if (it.existent == 1 && it.status == 2) {
                //注销遇到问题，展示问题
                binding.llRequestQuest.visible()
                binding.llRequestSuccess.gone()
                binding.llRequest.gone()
                // Only the first question's q is shown; with a null or empty list the panel
                // appears with tvQuestion left unchanged.
                if (it.question.isNotNullOrEmpty()) {
                    binding.tvQuestion.setText("您的账户注销遇到问题：" + it.question!![0].q)
                }
            } else if (it.existent == 1 && it.status == 8) {
                binding.llRequest.visible()
                binding.llRequestSuccess.gone()
                binding.llRequestQuest.gone()
            } else if (it.existent == 1 && it.status == 9) {
                //账户注销成功，弹窗提示后直接推出登录
                startLogout()
                binding.llRequest.gone()
                binding.llRequestSuccess.gone()
                binding.llRequestQuest.gone()
            } else {
                binding.llRequestSuccess.visible()
                binding.llRequestQuest.gone()
                binding.llRequest.gone()
            }
        }
        mViewModel.requestStateLD.observe(this) {
            when (it) {
                is HttpResult.Failure -> {
                    // On failure the panels stay as they were, so the user can submit again.
                    ToastUtil.showToast(it.reason)
                }
                is HttpResult.Success -> {
                    // On success the screen switches to the success panel without fetching the
                    // state again.
                    binding.llRequestSuccess.visible()
                    binding.llRequestQuest.gone()
                    binding.llRequest.gone()
                }
            }
            // This runs after either branch and undoes the disable done at click time.
            binding.btnRequest.isEnabled = true
        }
    }

    private fun startLogout() {
        FinanceDialog.Builder(mActivity)
            .setMessage("您已注销成功")
            .setPositiveButton("确定") { _, _ ->
                doLogout()
            }
            .setCancelable(false)
            .show()
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }
}
