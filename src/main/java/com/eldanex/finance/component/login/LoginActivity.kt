/*
 * Drives a two-tab sign-in screen: one tab logs in with an account and password, the other
 * registers with a phone number, a verification code and a password, and a social login button
 * sits beside them. Text watchers on each field set the isRight* flags. updateLoginState or
 * updateRegisterState then combines those flags with the agreement checkbox to set the button
 * state. Button taps build a parameter map and hand it to LoginViewModel. initObserve sends each
 * result to onLoginFinish, or sends errors to a handler that can switch on an extra verification
 * step. onLoginFinish saves the account, marks the user logged in and lets doLoginSuccess pick the
 * next screen from the from value read in initViews.
 */
package com.eldanex.finance.component.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.InputType
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.lifecycleScope
import com.eldanex.finance.R
import com.eldanex.finance.app.AppCommonInfo
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.app.reportDeviceToken
import com.eldanex.finance.common.dialog.LoadingDialog
import com.eldanex.finance.component.account.password.reset.ResetPasswordActivity
import com.eldanex.finance.component.common.SentVerifyCodeDialog
import com.eldanex.finance.component.main.MainActivity
import com.eldanex.finance.component.web.WebPageActivity
import com.eldanex.finance.component.web.WebPageConfig
import com.eldanex.finance.databinding.ActivityLoginBinding
import com.eldanex.finance.db.UserLoginInfoDB
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.lib_social.SocialHelper
import com.eldanex.lib_social.callback.SocialLoginCallback
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.app.countDownByFlow
import com.eldanex.module_common.utils.extension.KeyboardUtil
import com.eldanex.module_common.utils.extension.RegexUtil
import com.eldanex.module_common.utils.extension.TextWatcherBridge
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.statics.ActivityStackManager
import com.eldanex.module_common.utils.statics.MMKVHelper
import com.eldanex.lib_base.log.LogUtils
import org.greenrobot.eventbus.EventBus
import com.eldanex.finance.helper.SocialHolder
import com.eldanex.finance.navigation.NavActionHandler
import com.eldanex.finance.navigation.WebCmdParser

/**
 * 登陆页面，目前分为账号登陆和注册两个部分
 */
class LoginActivity : BaseFrameActivity<ActivityLoginBinding, LoginViewModel>(),
    View.OnClickListener {
    /**
     * Intent keys and values that callers use to open this screen: EXTRA_FROM takes one of the
     * FROM_* values, which doLoginSuccess switches on, and EXTRA_STRING carries the text that the
     * web-url and notification branches act on.
     */
    companion object {
        const val LOGIN_ACCOUNT = "LOGIN_ACCOUNT"
        const val IS_REFRESH = "is_refresh"
        const val FROM_LOGIN = 0
        const val FROM_START = 1
        const val FROM_REFRESH_TOKEN = 2
        const val FROM_WEB_URL = 3
        const val FROM_NOTIFICATION = 4

        private var REGISTER_URL: String = ""
        private var REGISTER_TEXT: String = ""
        const val EXTRA_FROM = "from"
        const val EXTRA_STRING = "extra_string"

        // 弹出前显示的是登陆还是注册页面
        const val SHOW_LOGIN = 0
        const val SHOW_REGISTER = 1

        /**
         * Opens the screen with only the tab choice set. EXTRA_FROM is not put, so initViews falls
         * back to FROM_LOGIN and doLoginSuccess takes its default branch to MainActivity.
         */
        fun startLoginActivity(context: Context, showType: Int) {
            val loginIntent = Intent(context, LoginActivity::class.java)
            loginIntent.putExtra("login_show_type", showType)
            context.startActivity(loginIntent)
        }
    }

    /**
     * 绑定LoginViewModel
     */
    override val mViewModel: LoginViewModel by viewModels()

    /**
     * Filled from SocialHolder on the first social login and cleared in onDestroy.
     */
    private var socialHelper: SocialHelper? = null
    /**
     * Set once the server answers a login with error code 10001 or 10002. From then on every
     * sign-in attempt opens the verify dialog first; nothing in this class resets it.
     */
    private var needShowVerify = false

    /**
     * Created on first use by showLoadingDialog and then reused. It is not cancelable, so only
     * disMissDialog closes it.
     */
    private var animLoadingDialog: LoadingDialog? = null

    /**
     * 是否可以看普通登陆密码
     */
    private var canSeeLoginPassword = false

    /**
     * 是否可以看注册密码
     */
    private var canSeeRegisterPassword = false

    /**
     * 登陆账号和密码是否符合要求
     */
    private var isRightCount = false
    private var isRightPassWord = false

    /**
     * Register-tab counterparts of the login flags. All three, plus the register checkbox, must be
     * true for updateRegisterState to enable the register button.
     */
    private var isRightRegisterCount = false
    private var isRightRegisterPassWord = false
    private var isRightRegisterCode = false
    /**
     * Source of the launch, one of the FROM_* values; read in initViews with FROM_LOGIN as the
     * default when the extra is absent.
     */
    private var from: Int = 0
    /**
     * Passed on in the event posted for FROM_REFRESH_TOKEN. initViews reads it with true as the
     * default, so a missing extra means true, not the false it starts with.
     */
    private var isRefresh: Boolean = false

    /**
     * Reads the launch extras, picks the tab, wires keyboard actions, agreement links, text
     * watchers and click listeners, and pre-fills the last successful account.
     */
    override fun initViews() {
        super.initViews()
        intent?.apply {
            from = getIntExtra(EXTRA_FROM, FROM_LOGIN)
            isRefresh = getBooleanExtra(IS_REFRESH, true)
            //初始化登陆或是注册的页面
            val showType =
                intent?.getIntExtra("login_show_type", SHOW_LOGIN)
                    ?: SHOW_LOGIN
            // For example, showType 1 (SHOW_REGISTER) passes false and opens the register tab; any
            // value other than 0 does the same.
            switchContainerType(showType == SHOW_LOGIN)
        }
        // 数字/字母登陆监听
        binding.etLoginUserCount.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == R.id.et_login_user_count) {
                binding.etLoginPassword.requestFocus()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.etLoginPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == R.id.login) {
                // The keyboard's done key logs in only while the sign-in button is enabled, so it
                // follows the same gate as a tap.
                if (binding.btSignIn.isEnabled) {
                    attemptLogin()
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }
        binding.etRegisterAccount.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.etRegisterPassword.requestFocus()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.etRegisterPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.btRegisterConfirm.isEnabled) {
                    attemptRegister()
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }
        // Both agreement texts get their own builder output. LinkMovementMethod is what makes the
        // ClickableSpans respond to taps.
        binding.tvUserTips.text = getStringBuilder()
        binding.tvUserTips.movementMethod = LinkMovementMethod.getInstance()
        binding.tvRegisterProtocol.text = getStringBuilder()
        binding.tvRegisterProtocol.movementMethod = LinkMovementMethod.getInstance()
        initTextWatcher()
        // Pre-fills the account saved by onLoginFinish. The watchers are already attached at this
        // point, so setting the text runs the account watcher and computes isRightCount before the
        // user types.
        MMKVHelper.getString("login_account")?.run {
            if (isNotNullOrEmpty()) {
                binding.etLoginUserCount.setText(this)
                binding.etLoginPassword.requestFocus()
            }
        }
        binding.tvForgotPassword.setOnClickListener(this)// 忘记密码
        binding.ibWxlogin.setOnClickListener(this)
        binding.llLogin.setOnClickListener(this)
        binding.llRegister.setOnClickListener(this)
        binding.btSignIn.setOnClickListener(this)
        binding.tvGetCode.setOnClickListener(this)
        binding.ivLoginCanSee.setOnClickListener(this)
        binding.ivRegisterCanSee.setOnClickListener(this)
        binding.btRegisterConfirm.setOnClickListener(this)
    }

    override fun isOverridePendingTransition(): Boolean {
        return false
    }

    override fun changeDate() {

    }

    /**
     * Each watcher recomputes one flag on every edit and then re-evaluates its tab's button, so
     * the button follows the current text.
     */
    private fun initTextWatcher() {
        // 输入名称的监听
        binding.etLoginUserCount.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                //判断是否满足长度的要求
                isRightCount = checkLoginCount(it.toString())
                updateLoginState()
            }
        })
        binding.etLoginPassword.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                // Any non-empty login password counts; only registration checks the password
                // against RegexUtil.isPassWord.
                isRightPassWord = it.toString().length > 0
                updateLoginState()
            }
        })
        binding.etRegisterAccount.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                // The get-code text is colored and clickable only while the number matches the
                // simple mobile pattern; otherwise it is greyed and not clickable.
                isRightRegisterCount = RegexUtil.isSimpleMobile(it.toString())
                if (isRightRegisterCount) {
                    binding.tvGetCode.setTextColor(getResColor(R.color.common_select_red))
                    binding.tvGetCode.isClickable = true
                } else {
                    binding.tvGetCode.setTextColor(getResColor(R.color.color_BBBBBB))
                    binding.tvGetCode.isClickable = false
                }
                updateRegisterState()
            }
        })
        binding.etRegisterVerifyCode.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                isRightRegisterCode = it.toString().length > 0
                updateRegisterState()
            }
        })
        binding.etRegisterPassword.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                isRightRegisterPassWord = it.toString().length > 0
                updateRegisterState()
            }
        })
        // Checkbox changes rerun the same evaluation, so ticking or unticking the agreement
        // updates the button at once.
        binding.cbRegisterAgreement.setOnCheckedChangeListener { _, _ ->
            updateRegisterState()
        }
        binding.cbLoginAgreement.setOnCheckedChangeListener { _, _ ->
            updateLoginState()
        }
    }

    /**
     * 处理点击事件
     */
    override fun onClick(view: View) {
        // The tab, sign-in, get-code and register actions also report a named event to
        // StatisticsAgent after the action itself runs.
        when (view.id) {
            R.id.tv_forgot_password -> {
                startActivity(Intent(this, ResetPasswordActivity::class.java))
            }
            R.id.tv_get_code -> {
                getVerifyCode()
                StatisticsAgent.businessType2("登录注册-注册tab-获取验证码")
            }
            R.id.ib_wxlogin -> {
                wxLogin()
            }
            R.id.bt_sign_in -> {
                attemptLogin()
                StatisticsAgent.businessType2("登录注册-登录tab-登录")
            }
            R.id.ll_login -> {
                switchContainerType(true)
                StatisticsAgent.businessType2("登录注册-登录tab")
            }
            R.id.ll_register -> {
                switchContainerType(false)
                StatisticsAgent.businessType2("登录注册-注册tab")
            }
            R.id.iv_login_can_see -> {
                doLoginSwitch()
            }
            R.id.iv_register_can_see -> {
                doRegisterSwitch()
            }
            R.id.bt_register_confirm -> {
                attemptRegister()
                StatisticsAgent.businessType2("登录注册-注册tab-注册")
            }
            else -> {
            }
        }
    }

    /**
     * 切换[isLogin]为true则切换的是登陆的界面，否则切换的注册的界面
     */
    private fun switchContainerType(isLogin: Boolean) {
        // Paints the chosen tab's title and underline in the select color, greys the other title
        // and shows only the chosen container. The other underline is made invisible, keeping its
        // space, while the other container is gone.
        if (isLogin) {
            //登陆的状态
            binding.tvLogin.setTextColor(getResColor(R.color.common_select_red))
            ViewUtil.visible(binding.tvLineLogin)
            binding.tvLineLogin.setBackgroundColor(
                getResColor(
                    R.color.common_select_red
                )
            )
            binding.tvRegister.setTextColor(getResColor(R.color.text_title_color))
            ViewUtil.invisible(binding.tvLineRegister)
            ViewUtil.visible(binding.llLoginContainer)
            ViewUtil.gone(binding.llRegisterContainer)
        } else {
            //注册的状态
            binding.tvRegister.setTextColor(getResColor(R.color.common_select_red))
            ViewUtil.visible(binding.tvLineRegister)
            binding.tvLineRegister.setBackgroundColor(
                getResColor(
                    R.color.common_select_red
                )
            )
            binding.tvLogin.setTextColor(getResColor(R.color.text_title_color))
            ViewUtil.invisible(binding.tvLineLogin)
            ViewUtil.visible(binding.llRegisterContainer)
            ViewUtil.gone(binding.llLoginContainer)
        }
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.apply {
            // Every result path closes the loading dialog first; an error also re-enables sign-in
            // and shows the server message.
            this.errorLD.observe(this@LoginActivity) {
                disMissDialog()
                //登陆失败，按钮可以继续点
                binding.btSignIn.isEnabled = true
                ToastUtil.showToast(it.msg)

                // Error code 10001 or 10002 turns on needShowVerify and opens the verify dialog at
                // once; later sign-in taps reopen it through attemptLogin.
                if (10001 == it.code || 10002 == it.code) {
                    needShowVerify = true
                    showVerifyDialog()
                }
            }

            //普通登陆的值监听
            this.userInfoLiveData.observe(this@LoginActivity) { info ->
                disMissDialog()
                // Re-enables the button that newLogin disabled. The social and register paths do
                // not touch it.
                binding.btSignIn.isEnabled = true
                onLoginFinish(info)
            }
            this.wxInfoLiveData.observe(this@LoginActivity) { info ->
                disMissDialog()
                onLoginFinish(info)
            }
            this.registerLiveData.observe(this@LoginActivity) { info ->
                disMissDialog()
                onLoginFinish(info)
            }
        }
    }

    /**
     * 注册逻辑
     */
    private fun attemptRegister() {
        // Only the password is checked here; the account, the code and the agreement were already
        // needed to enable the button. Characters at or below a space are trimmed from both ends
        // of the password before the RegexUtil.isPassWord check.
        val registerCount = binding.etRegisterAccount.text.toString()
        val registerCode = binding.etRegisterVerifyCode.text.toString()
        KeyboardUtil.hideKeyboard(binding.etLoginUserCount)

        val registerPassword =
            binding.etRegisterPassword.text.toString().trim { it <= ' ' }

        if (!RegexUtil.isPassWord(registerPassword)) {
            ToastUtil.showToast(R.string.text_register_toast_password_regular)
            return
        }
        showLoadingDialog()
        // Puts phone, password and verifyCode into BaseParamKt.paramsMap and hands it to
        // userRegister. The answer comes back through registerLiveData or errorLD.
        val params = BaseParamKt.paramsMap
        params["phone"] = registerCount
        params["password"] = registerPassword
        params["verifyCode"] = registerCode
        mViewModel.userRegister(params)
    }

    override fun isCanClickBack() = false

    //弹出登陆加载框
    private fun showLoadingDialog() {
        // Lazy creation, so repeated calls show the same dialog instance.
        if (null == animLoadingDialog) {
            animLoadingDialog = LoadingDialog(this).apply {
                setCancelable(false)
            }
        }
        animLoadingDialog?.show()
    }

    /**
     * 显示验证窗口
     */
    private fun showVerifyDialog() {
        // On submit the dialog returns the typed code and a second code value. Both go to
        // newLogin, so the retry carries them as inputCode and verifyCode.
        val dialog = SentVerifyCodeDialog()
        dialog.setOnSubClickListener { inputVerificationCode, cryptoVerifyCode ->
            newLogin(inputVerificationCode, cryptoVerifyCode)
        }
        dialog.show(supportFragmentManager, "SentVerifyCodeDialog1")
    }

    /**
     * 获取验证码，采用调用两个不同弹框方法弹
     */
    @SuppressLint("SetTextI18n")
    private fun getVerifyCode() {
        // Checks that the phone is non-empty and matches the mobile pattern, then lets
        // SentVerifyCodeDialog send the code. Only its success callback starts the countdown.
        val phone = binding.etRegisterAccount.text.toString()
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("手机号码不能为空")
            return
        }
        if (!RegexUtil.isSimpleMobile(phone)) {
            ToastUtil.showToast("手机格式有误请重新输入")
            return
        }

        val dialog = SentVerifyCodeDialog(phoneNumber = phone)
        dialog.setOnSendSuccessListener {
            StatisticsAgent.businessType2("登录注册-注册tab-获取验证码-确定（图片验证码）")
            binding.tvGetCode.isEnabled = false
            // Disables the get-code text for a 60-step countdown on lifecycleScope, showing each
            // tick with an s suffix such as 59s, and restores the enabled state and label when it
            // finishes.
            countDownByFlow(
                60,
                lifecycleScope,
                onTick = {
                    binding.tvGetCode.text = "${it}s"
                },
                onFinish = {
                    binding.tvGetCode.isEnabled = true
                    binding.tvGetCode.text = getString(R.string.text_get_verify_code)
                }
            )
        }
        dialog.show(supportFragmentManager, "SentVerifyCodeDialog2")
    }

    //是否能看登陆密码
    private fun doLoginSwitch() {
        // Switches between the visible and hidden password input types and swaps the eye icon to
        // match the new state.
        if (!canSeeLoginPassword) {
            binding.etLoginPassword.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            canSeeLoginPassword = true
            binding.ivLoginCanSee.setImageResource(R.drawable.password_can_see)
        } else {
            binding.etLoginPassword.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            canSeeLoginPassword = false
            binding.ivLoginCanSee.setImageResource(R.drawable.password_cannot_see)
        }

        // Puts the cursor back at the end of the text after the input type change.
        binding.etLoginPassword.text?.run {
            binding.etLoginPassword.setSelection(this.length)
        }
    }

    //是否能看注册密码
    private fun doRegisterSwitch() {
        if (!canSeeRegisterPassword) {
            binding.etRegisterPassword.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            canSeeRegisterPassword = true
            binding.ivRegisterCanSee.setImageResource(R.drawable.password_can_see)
        } else {
            binding.etRegisterPassword.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            canSeeRegisterPassword = false
            binding.ivRegisterCanSee.setImageResource(R.drawable.password_cannot_see)
        }

        // Same cursor reset as the login field, after the register password's type change.
        binding.etRegisterPassword.text?.run {
            binding.etRegisterPassword.setSelection(this.length)
        }
    }

    /**
     * 返回键退出app
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A back key press calls AppCommonInfo.exitApp and consumes the event; other keys and the
        // back key's other actions fall through to the default handling.
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    AppCommonInfo.exitApp()
                    return true
                }
            }
            else -> {
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 显示隐私条款，账户安全。
     */
    private fun getStringBuilder(): SpannableStringBuilder {
        // 文字
        val content = "我已阅读并同意"
        // Builds the agreement line from the lead-in, the service-terms title, a joining character
        // and the privacy title. Each title is a SpannableString spanned over its full length.
        val protocolContent = "《示例应用网络服务条款》"
        val privacyContent = "《示例应用隐私政策》"
        val spannableStringBuilder = SpannableStringBuilder(content)
        // 协议
        val protocolClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val config =
                    WebPageConfig("https://agreement.example/service.html")
                config.showShareIcon = false
                WebPageActivity.startActivity(mActivity, config)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = getResColor(R.color.common_select_red)
                ds.isUnderlineText = false
            }
        }
        // One ForegroundColorSpan instance is set on both titles, on top of the color that each
        // clickable span sets in updateDrawState.
        val colorSpanRed = ForegroundColorSpan(getResColor(R.color.common_red))
        val protocolSpannableString = SpannableString(protocolContent)
        protocolSpannableString.setSpan(
            protocolClickableSpan,
            0,
            protocolSpannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        protocolSpannableString.setSpan(
            colorSpanRed,
            0,
            protocolSpannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Appending a SpannableString keeps its spans in the builder, so each link stays on its
        // own title range.
        spannableStringBuilder.append(protocolSpannableString)
        spannableStringBuilder.append("及")
        // 隐私
        val privacyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val config = WebPageConfig("http://agreement.example/privacy.html")
                config.showShareIcon = false
                WebPageActivity.startActivity(mActivity, config)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = getResColor(R.color.common_select_red)
                ds.isUnderlineText = false
            }
        }
        val privacySpannableString = SpannableString(privacyContent)
        privacySpannableString.setSpan(
            privacyClickableSpan,
            0,
            privacySpannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        privacySpannableString.setSpan(
            colorSpanRed,
            0,
            privacySpannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(privacySpannableString)
        return spannableStringBuilder
    }

    /**
     * 验证登陆的长度和用户名是否符合要求
     */
    private fun checkLoginCount(count: String): Boolean {
        // An account passes if it is an email, a simple mobile number, or just longer than 3
        // characters. For example, abcd passes on length alone, while abc fails unless it matches
        // a pattern.
        val isEmail = RegexUtil.isEmail(count)
        val isPhone = RegexUtil.isSimpleMobile(count)
        return isEmail || isPhone || count.length > 3
    }

    /**
     * 修改登陆按钮状态是否可以选中
     */
    private fun updateLoginState() {
        // The enabled style and state need a valid account, a non-empty password and the ticked
        // agreement together.
        val isAgree = binding.cbLoginAgreement.isChecked
        if (isRightCount && isRightPassWord && isAgree) {
            binding.btSignIn.setBackgroundResource(R.drawable.selector_app_common)
            binding.btSignIn.isEnabled = true
        } else {
            binding.btSignIn.setBackgroundResource(R.drawable.selector_app_common_unable)
            binding.btSignIn.isEnabled = !isAgree
        }
    }

    /**
     * 修改注册按钮是否可以选中
     */
    private fun updateRegisterState() {
        // All four conditions must hold; otherwise the button is disabled and shown in the unable
        // style.
        if (binding.cbRegisterAgreement.isChecked && isRightRegisterCount && isRightRegisterCode && isRightRegisterPassWord) {
            binding.btRegisterConfirm.isEnabled = true
            binding.btRegisterConfirm.setBackgroundResource(R.drawable.selector_app_common)
        } else {
            binding.btRegisterConfirm.isEnabled = false
            binding.btRegisterConfirm.setBackgroundResource(R.drawable.selector_app_common_unable)
        }
    }

    /**
     * 登陆验证并尝试登陆
     */
    private fun attemptLogin() {
        // Without the agreement the attempt stops with a toast. Once needShowVerify is set, the
        // verify dialog collects the codes and calls newLogin itself.
        if (!binding.cbLoginAgreement.isChecked) {
            ToastUtil.showToast("请阅读并勾选协议")
            return
        }
        if (needShowVerify) {
            showVerifyDialog()
        } else {
            newLogin()
        }
    }

    /**
     * 新登陆
     */
    private fun newLogin(inputVerificationCode: String? = null, cryptoVerifyCode: String? = null) {
        // Disables sign-in until an observer enables it again. It sends the account as ggId and
        // the untrimmed password, and adds inputCode and verifyCode only when they are non-empty,
        // so a plain tap sends just ggId and password.
        showLoadingDialog()
        binding.btSignIn.isEnabled = false
        val params = BaseParamKt.paramsMap
        params["ggId"] = binding.etLoginUserCount.text.toString()
        params["password"] = binding.etLoginPassword.text.toString()
        if (inputVerificationCode.isNotNullOrEmpty()) {
            params["inputCode"] = inputVerificationCode!!
        }
        if (cryptoVerifyCode.isNotNullOrEmpty()) {
            params["verifyCode"] = cryptoVerifyCode!!
        }
        mViewModel.doLogin(params)
    }

    /**
     * 登陆成功
     */
    private fun onLoginFinish(info: UserLoginInfoDB) {
        // Saves whatever the login account field holds, even after a social or register login. An
        // empty field saves an empty string, which initViews then ignores.
        val loginCount = binding.etLoginUserCount.text.toString()
        // 用户填写的登录账户持久化（从登录页登录成功后）
        MMKVHelper.putString("login_account", loginCount)

        // A failure while marking the user logged in, sending the broadcast or reporting the token
        // is only logged; the flow still reaches setResult and navigation.
        try {
            UserSateManager.setLogin(info)
            //登录成功，发送广播
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.eldanex.action.LOGINSECCESS"))
            //登录成功，上报设备token
            reportDeviceToken(1)
        } catch (e: Exception) {
            LogUtils.logError(e)
        }
        // RESULT_OK lets a caller that started this screen for a result see that login happened.
        setResult(Activity.RESULT_OK)
        doLoginSuccess()
    }

    /**
     * 登陆成功后的处理逻辑
     */
    private fun doLoginSuccess() {
        // Chooses where to go after login from the from value read in initViews.
        when (from) {
            FROM_REFRESH_TOKEN -> {
                // 通知其他页面重新登录的结果
                EventBus.getDefault().post(Event(32, isRefresh))
                // If ActivityStackManager reports an empty list, MainActivity is started before
                // this screen finishes.
                if (ActivityStackManager.isActivityListEmpty()) {
                    startActivity(Intent(this, MainActivity::class.java))
                    overridePendingTransition(0, R.anim.anim_splash)
                }
                finish()
            }
            FROM_WEB_URL -> {
                // Hands EXTRA_STRING to WebCmdParser with a NavActionHandler bound to this
                // activity, then closes with a slide animation.
                val adClickHandler = WebCmdParser()
                adClickHandler.setActions(NavActionHandler(mActivity))
                adClickHandler.handleCommand(intent.getStringExtra(EXTRA_STRING))
                finish()
                overridePendingTransition(R.anim.anim_enter_right, R.anim.anim_leave_left)
            }
            FROM_NOTIFICATION -> {
                // A non-empty EXTRA_STRING is parsed as a Uri and opened with ACTION_VIEW. If the
                // start throws, for example because no activity handles it, the error is logged
                // and the screen still finishes.
                intent.getStringExtra(EXTRA_STRING)?.run {
                    if (this.isNotNullOrEmpty()) {
                        try {
                            val urlStr = this
                            val url = Uri.parse(urlStr)
                            val intent = Intent(Intent.ACTION_VIEW, url)
                            startActivity(intent)
                        } catch (e: java.lang.Exception) {
                            LogUtils.logError(e)
                        }
                    }
                }
                finish()
                overridePendingTransition(R.anim.anim_enter_right, R.anim.anim_leave_left)
            }
            else -> {
                //跳转，返回
                val intent = Intent(this, MainActivity::class.java)
                // is_show_bind is 2 when UserSateManager.canShowBind() is true, otherwise 1.
                intent.putExtra("is_show_bind", if (UserSateManager.canShowBind()) 2 else 1)
                startActivity(intent)
                finish()
                overridePendingTransition(0, R.anim.anim_splash)
            }
        }
    }

    /**
     * Hides the keyboard whenever the screen stops, such as when a web page or the reset screen
     * opens over it.
     */
    override fun onStop() {
        super.onStop()
        KeyboardUtil.hideKeyboard(binding.etLoginUserCount)
    }

    //登陆弹窗消失
    private fun disMissDialog() {
        // Checks isShowing first, so a dialog that was never created or is already closed is left
        // alone.
        if (animLoadingDialog?.isShowing == true) {
            animLoadingDialog?.dismiss()
        }
    }

    /**
     * 微信登录
     */
    private fun wxLogin() {
        // Shows the loading dialog before handing off to loginWX. On success the returned code
        // goes to doWxLogin, whose result comes back through wxInfoLiveData; on error the message
        // is shown and the dialog closed.
        if (!binding.cbLoginAgreement.isChecked) {
            ToastUtil.showToast("请阅读并勾选协议")
            return
        }
        showLoadingDialog()
        if (socialHelper == null) {
            socialHelper = SocialHolder.socialHelper
        }
        socialHelper?.loginWX(this, object : SocialLoginCallback {
            override fun loginSuccess(code: Any) {
                val wxCode = code as String
                mViewModel.doWxLogin(wxCode)
            }

            override fun socialError(errMsg: String) {
                ToastUtil.showToast(errMsg)
                disMissDialog()
            }
        })
    }

    /**
     * Closes the dialog before dropping the reference, so a dialog that is showing is dismissed
     * rather than left on the destroyed activity, and clears the social helper.
     */
    override fun onDestroy() {
        disMissDialog()
        socialHelper?.clear()
        animLoadingDialog = null
        super.onDestroy()
    }
}
