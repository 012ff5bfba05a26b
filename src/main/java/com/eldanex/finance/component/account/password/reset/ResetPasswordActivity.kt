/*
 * Drives a password-reset screen in which three text watchers validate the phone, code and new
 * password fields, and the code link and reset button change style as those flags change. Tapping
 * the code link opens SentVerifyCodeDialog, whose submit calls getUserId on the view model. A
 * numeric success stores the user id and starts a 60-second countdown that swaps the link for a
 * seconds label. Tapping reset rechecks the flags and sends the phone, stored id, code and
 * password through resetPassWord, and a success closes the activity. Both results arrive through
 * LiveData observed in initObserve.
 */
package com.eldanex.finance.component.account.password.reset

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.CountDownTimer
import android.text.InputType
import android.widget.PopupWindow
import android.view.View
import androidx.activity.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.component.common.SentVerifyCodeDialog
import com.eldanex.finance.databinding.ActivityResetPasswordBinding
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.KeyboardUtil
import com.eldanex.module_common.utils.extension.RegexUtil
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.TextWatcherBridge
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.statics.ConvertUtils
import kotlin.LazyThreadSafetyMode

class ResetPasswordActivity : BaseFrameActivity<ActivityResetPasswordBinding, ResetPassWordViewModel>(),
    View.OnClickListener {

    override val mViewModel: ResetPassWordViewModel by viewModels()

    /**
     * Validity flags set by the text watchers in initViews; all start false, so the screen opens
     * with the reset button in its unable style.
     */
    private var isPhone = false
    private var isCode = false
    private var isPassWord = false

    private var canResetPassword = false

    private var canSeePassword = false
    private var mPopupWindow: PopupWindow? = null
    /**
     * Set only from a numeric getUserId success; it holds 0 until then and is passed as it stands
     * to resetPassWord.
     */
    private var mUserId: Long = 0
    /**
     * Runs after every watcher edit; the code link colour follows isPhone alone, while the reset
     * background needs all three flags, e.g. a valid phone and password with an empty code keeps
     * the unable drawable.
     */
    private fun changeResetPassWordState() {
        if (isPhone) {
            binding.tvGetCode.setTextColor(getResColor(R.color.common_select_red))
        } else {
            binding.tvGetCode.setTextColor(getResColor(R.color.TextColorGray))
        }
        canResetPassword = isPhone && isCode && isPassWord
        if (canResetPassword) {
            binding.tvReset.setBackgroundResource(R.drawable.selector_app_common)
        } else {
            binding.tvReset.setBackgroundResource(R.drawable.selector_app_common_unable)
        }
    }

    private fun doResetPassword() {
        KeyboardUtil.hideKeyboard(this)
        val phone = binding.daetPhoneNumber.text.toString().trim()
        val password = binding.daetNewPassword.text.toString().trim()
        val code = binding.daetSignCode.text.toString().trim()

        mViewModel.resetPassWord(phone, mUserId, code, password)

    }


    /**
     * Switches between visible and masked password input types, keeping TYPE_CLASS_TEXT in both,
     * and swaps the eye icon to match the new state.
     */
    private fun doSwitch() {
        if (!canSeePassword) {
            binding.daetNewPassword.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            canSeePassword = true
            binding.ivCanSee.setImageResource(R.drawable.password_can_see)
        } else {
            binding.daetNewPassword.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            canSeePassword = false
            binding.ivCanSee.setImageResource(R.drawable.password_cannot_see)
        }
    }

    /**
     * Disables the link before the dialog opens so it cannot be tapped again meanwhile; it is
     * enabled again when the dialog is cancelled or when any getUserId result arrives.
     */
    private fun getVeryfyCode(phoneNumber: String) {
        binding.tvGetCode.isEnabled = false
        binding.tvGetCode.setTextColor(getResColor(R.color.TextColorGray))
        val sentVerifyCodeDialog = SentVerifyCodeDialog(phoneNumber)
        // The dialog returns two strings that go with the phone to getUserId; the outcome is
        // handled by the getUserIdLD observer, not here.
        sentVerifyCodeDialog.setOnSubClickListener { code: String, verifyCode: String ->
            mViewModel.getUserId(
                phoneNumber,
                code,
                verifyCode
            )
        }
        sentVerifyCodeDialog.setOnCancelListener { dialog: DialogInterface? ->
            binding.tvGetCode.isEnabled = true
            binding.tvGetCode.setTextColor(getResColor(R.color.common_select_red))
        }
        sentVerifyCodeDialog.show(supportFragmentManager, "SentVerifyCodeDialog")
    }


    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initObserve() {
        super.initObserve()

        mViewModel.getUserIdLD.observe(this) {
            if (it is HttpResult.Failure) {
                ToastUtil.showToast(it.reason)
            } else if (it is HttpResult.Success) {
                // Only a numeric payload is taken as the user id; a non-numeric success shows no
                // toast and starts no countdown, though the link is still enabled below.
                if (RegexUtil.isNumber(it.data)) {
                    mUserId = ConvertUtils.parseStr2Long(it.data)
                    ToastUtil.showToast("发送成功")
                    mMCountDownTimer.start()
                }
            }
            // Runs for every result, so a failure leaves the link tappable again; during a
            // countdown onTick keeps hiding it on each tick.
            binding.tvGetCode.isEnabled = true
            binding.tvGetCode.setTextColor(getResColor(R.color.common_select_red))
        }

        mViewModel.resetPassWordLD.observe(this) {
            if (it is HttpResult.Failure) {
                ToastUtil.showToast(it.reason)
            } else if (it is HttpResult.Success) {
                ToastUtil.showToast("重置密码成功")
                finish()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.daetPhoneNumber.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                isPhone = RegexUtil.isSimpleMobile(it.toString().trim())
                changeResetPassWordState()
            }
        })

        binding.daetSignCode.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                isCode = it.toString().trim().isNotNullOrEmpty()
                changeResetPassWordState()
            }

        })

        binding.daetNewPassword.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                isPassWord = RegexUtil.isPassWord(it.toString().trim())
                changeResetPassWordState()
            }

        })

        binding.tvGetCode.setOnClickListener(this)
        binding.ivCanSee.setOnClickListener(this)
        binding.tvReset.setOnClickListener(this)


        // Posted with a 200 ms delay, so the keyboard request on the phone field runs after
        // initViews has returned.
        binding.daetPhoneNumber.postDelayed({ KeyboardUtil.showKeyboard(binding.daetPhoneNumber) }, 200)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_get_code -> {
                if (!isPhone) {
                    ToastUtil.showToast("请输入正确的手机号码")
                    return
                }
                getVeryfyCode(binding.daetPhoneNumber.text.toString().trim())
            }

            R.id.iv_can_see -> doSwitch()
            R.id.tv_reset -> {
                // Flags are checked in phone, code, password order, so only the first failing
                // field's toast is shown and no request is made.
                if (!isPhone) {
                    ToastUtil.showToast("请输入正确的手机号码")
                    return
                }
                if (!isCode) {
                    ToastUtil.showToast("验证码不能为空")
                    return
                }
                if (!isPassWord) {
                    ToastUtil.showToast("请输入正确的密码")
                    return
                }
                doResetPassword()
            }

        }
    }

    override fun onDestroy() {
        if (mPopupWindow != null && mPopupWindow!!.isShowing) {
            mPopupWindow!!.dismiss()
            mPopupWindow = null
        }
        // Cancels the countdown so no tick or finish callback touches the binding after
        // destruction; this also creates the lazy timer if it was never started.
        mMCountDownTimer.cancel()
        super.onDestroy()
    }


    /**
     * Created on first use; it is only reached from main-thread callbacks, so lazy needs no
     * locking. 60 000 ms in 1 000 ms steps gives about 60 ticks.
     */
    private val mMCountDownTimer: MCountDownTimer by lazy(LazyThreadSafetyMode.NONE) {
        MCountDownTimer(
            60 * 1000L,
            1000
        )
    }

    private inner class MCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            binding.tvGetCode.setTextColor(getResColor(R.color.TextColorGray))
            binding.tvGetCode.isClickable = false
            ViewUtil.gone(binding.tvGetCode)
            ViewUtil.visible(binding.tvTime)
            // Whole seconds by integer division, e.g. 59 400 ms left shows 59.
            binding.tvTime.text = "${millisUntilFinished / 1000} 秒"
        }

        /**
         * Restores the link's colour, clickability and visibility and hides the seconds label, so
         * a new code can be requested.
         */
        override fun onFinish() {
            binding.tvGetCode.setTextColor(getResColor(R.color.common_select_red))
            binding.tvGetCode.isClickable = true
            ViewUtil.visible(binding.tvGetCode)
            ViewUtil.gone(binding.tvTime)
        }
    }

    override fun onPause() {
        // Hides the keyboard whenever the screen loses the foreground, not only on reset.
        KeyboardUtil.hideKeyboard(this)
        super.onPause()
    }
}
