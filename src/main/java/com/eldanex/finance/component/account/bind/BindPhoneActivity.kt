/*
 * Lets a signed-in user bind a phone number by entering the number, an SMS verification code and,
 * if the account has no password yet, a new password. On create it asks the view model for the
 * account state. Its observer closes the screen if a phone is already bound; otherwise it shows or
 * hides the password row. Two flags, kept up to date by text watchers, decide whether the get-code
 * link and the confirm button are active. Confirm validates the input, then submit shows a loading
 * dialog and calls the view model, and the bind-result observer dismisses it and, on success,
 * stores the phone, sets RESULT_OK and finishes.
 */
package com.eldanex.finance.component.account.bind

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.common.dialog.LoadingDialog
import com.eldanex.finance.databinding.ActivityBindPhoneBinding
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.app.countDownByFlow
import com.eldanex.module_common.utils.extension.RegexUtil
import com.eldanex.module_common.utils.extension.TextWatcherBridge
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.isEqualsOne

/**
 * @Description 绑定手机
 */
class BindPhoneActivity : BaseFrameActivity<ActivityBindPhoneBinding, BindPhoneViewModel>(), View.OnClickListener {

    /**  注册手机默认错误 */
    private var isRightRegisterCount = false

    /**  注册验证码默认错误 */
    private var isRightRegisterCode = false

    /**  密码是否可见 */
    private var canSeeRegisterPassword = false

    /**
     * Created lazily by the first submit and reused on later attempts; the bind-result observer
     * dismisses it and onDestroy releases it.
     */
    private var loadingDialog: LoadingDialog? = null

    override val mViewModel: BindPhoneViewModel by viewModels()

    /**
     * Read from the "bind_phone_type" extra in initViews and passed unchanged to
     * bindPhoneAndPassword; getIntExtra gives 0 when the extra is absent.
     */
    private var bindPhoneType: Int? = null

    override fun isCanClickBack(): Boolean = false

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        //触发获取账号状态
        mViewModel.checkUserState()
    }

    override fun initObserve() {
        super.initObserve()
        // Whether the password row shows is decided from UserSateManager, not from the observed
        // state. attemptBindPhone later reads that visibility to decide whether a password is
        // required.
        mViewModel.userStateLiveDate.observe(this) {
            //如果用户绑定了手机号 就finish这个页面
            if (it.bindPhone.isEqualsOne()) {
                ToastUtil.showToast("您已绑定手机号")
                finish()
            } else {
                isUserSetPassWord(UserSateManager.isSetPassWord())
            }
        }
        // The dialog is dismissed on both outcomes. On failure nothing else happens, so the user
        // can edit and retry. On success the phone is read again from the field at the moment the
        // result arrives.
        mViewModel.bingStateLD.observe(this) {
            loadingDialog?.dismiss()
            if (it) {
                doBindSuccess(binding.etRegisterAccount.text.toString())
            }
        }
    }

    override fun initViews() {
        super.initViews()
        bindPhoneType = intent?.getIntExtra("bind_phone_type", 0)
        // Next on the phone field moves focus to the code field, and Next there moves it to the
        // password field. Returning true consumes the action, while false leaves the default
        // handling in place.
        binding.etRegisterAccount.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.etRegisterVerifyCode.requestFocus()
                true
            } else false
        }
        binding.etRegisterVerifyCode.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.etRegisterPassword.requestFocus()
                true
            } else false
        }

        binding.etRegisterAccount.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                // This runs on every edit. The get-code link is styled and clickable only while
                // the number passes isSimpleMobile, and the confirm button is refreshed because it
                // depends on this flag.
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
                // Only non-emptiness counts here; the trimmed check in attemptBindPhone rejects a
                // code made only of spaces.
                isRightRegisterCode = it.toString().isNotEmpty()
                updateRegisterState()
            }
        })
        // Done submits only while the confirm button is clickable, that is, while both flags are
        // true. The password itself is checked inside attemptBindPhone.
        binding.etRegisterPassword.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE && binding.btRegisterConfirm.isClickable) {
                attemptBindPhone()
                true
            } else false
        }
        binding.commonTitle.setTitleBackListener {
            doBackClick()
        }
        // All four views share onClick, which dispatches by view id.
        binding.tvNotBind.setOnClickListener(this)
        binding.tvGetCode.setOnClickListener(this)
        binding.ivRegisterCanSee.setOnClickListener(this)
        binding.btRegisterConfirm.setOnClickListener(this)
    }

    /**
     * Back only finishes the screen; the default back handling is not called.
     */
    override fun onBackPressed() {
        doBackClick()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_register_can_see -> doRegisterSwitch()
            R.id.tv_get_code -> getVerifyCode()
            R.id.bt_register_confirm -> attemptBindPhone()
            R.id.tv_not_bind -> doBackClick()
        }
    }

    private fun doBackClick() {
        finish()
    }

    /**
     * Switches between the visible-password and masked input types and swaps the icon to match.
     * Setting inputType can move the cursor, so the selection is put back at the end of the
     * existing text.
     */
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
        if (binding.etRegisterPassword.text != null) {
            binding.etRegisterPassword.setSelection(binding.etRegisterPassword.text?.length ?: 0)
        }
    }

    /**
     * @Description 更新确认按钮状态（是否可点击及背景）
     */
    private fun updateRegisterState() {
        // The password is not part of this check because its row may be hidden; it is validated
        // only when confirm is pressed.
        if (isRightRegisterCount && isRightRegisterCode) {
            binding.btRegisterConfirm.isClickable = true
            binding.btRegisterConfirm.setBackgroundResource(R.drawable.selector_app_common)
        } else {
            binding.btRegisterConfirm.isClickable = false
            binding.btRegisterConfirm.setBackgroundResource(R.drawable.selector_app_common_unable)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun getTimeCountDown() {
        // It counts down from 60, showing "60s", "59s" and so on. It runs in lifecycleScope, so it
        // stops with the activity, and onFinish restores the label and enables the button
        // again.
        binding.tvGetCode.isEnabled = false
        countDownByFlow(60, this.lifecycleScope, { time ->
            binding.tvGetCode.text = "${time}s"
        }, onFinish = {
            binding.tvGetCode.isEnabled = true
            binding.tvGetCode.text = getString(R.string.text_get_verify_code)
        })
    }

    /**
     * The empty and format checks are repeated before the dialog opens. The countdown starts only
     * when the dialog reports a successful send, so a failed send leaves the link usable.
     */
    private fun getVerifyCode() {
        val phoneNum = binding.etRegisterAccount.text.toString()
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast("手机号码不能为空")
            return
        }
        if (!RegexUtil.isSimpleMobile(phoneNum)) {
            ToastUtil.showToast("手机格式有误请重新输入")
            return
        }
        val sendVerifyCodeDialog = BindVerifyCodeDialog(phoneNum).apply {
            setOnSendSuccessListener {
                getTimeCountDown()
            }
        }
        sendVerifyCodeDialog.show(supportFragmentManager, "SentVerifyCodeDialog")
    }

    private fun attemptBindPhone() {
        val phoneNum = binding.etRegisterAccount.text.toString()
        // Checks run in order: phone format, trimmed code, then the password, only while its
        // container is visible. The first failure shows a toast and returns without calling
        // submit.
        if (!RegexUtil.isSimpleMobile(phoneNum)) {
            ToastUtil.showToast("手机格式有误请重新输入")
            return
        }
        val verifyCode = binding.etRegisterVerifyCode.text.toString().trim()
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToast("验证码不能为空")
            return
        }
        // Stays null when isUserSetPassWord has hidden the row, so accounts that already have a
        // password send none to the view model.
        var password: String? = null
        if (binding.llPasswordContainer.visibility == View.VISIBLE) {
            password = binding.etRegisterPassword.text.toString().trim()
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showToast("密码不能为空")
                return
            }
            if (!RegexUtil.isPassWord(password)) {
                ToastUtil.showToast("密码格式有误请重新输入")
                return
            }
        }
        submit(phoneNum, verifyCode, password)
    }

    private fun submit(phoneNumber: String, verifyCode: String, password: String?) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
        // The outcome comes back through bingStateLD, which initObserve observes.
        mViewModel.bindPhoneAndPassword(phoneNumber, verifyCode, password, bindPhoneType)
    }

    /**
     * @Description 是否需要设置密码
     */
    private fun isUserSetPassWord(isSetPassWord: Boolean) {
        // invisible keeps the space of the password container, while the divider view is removed
        // from the layout with gone.
        if (isSetPassWord) {
            ViewUtil.invisible(binding.llPasswordContainer)
            ViewUtil.gone(binding.view)
        } else {
            ViewUtil.visible(binding.llPasswordContainer)
            ViewUtil.visible(binding.view)
        }
    }

    /**
     * @Description 绑定成功处理
     */
    private fun doBindSuccess(phone: String) {
        // The result is set before finish so a caller that started this screen for a result
        // receives RESULT_OK. The new phone is also cached in UserSateManager.
        setResult(RESULT_OK)
        UserSateManager.setUserPhone(phone)
        ToastUtil.showToast("绑定成功!")
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the dialog and dropping the reference stops a dialog that is still showing
        // from outliving the activity.
        loadingDialog?.let {
            it.dismiss()
            loadingDialog = null
        }
    }

    companion object {
        @JvmOverloads
        fun startActivity(context: Context?, bindPhoneType: Int? = 5) {
            val appContext = context ?: AppUtil.getAppContext()
            val intent = Intent(appContext, BindPhoneActivity::class.java)
            if (context == null) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            intent.putExtra("bind_phone_type", bindPhoneType)
            appContext.startActivity(intent)
        }
    }
}
