/*
 * Lets a user switch the account's bound phone number to a new one, using a number field, a
 * verification-code field, a get-code button and a confirm button. Text watchers keep two validity
 * flags that decide the colour and clickable state of both buttons. Asking for a code disables the
 * get-code button and calls the view model. Its LiveData result either starts a 60-second
 * countdown or re-enables the button. Confirming shows a shared loading dialog and calls the view
 * model. The bind LiveData dismisses the dialog, then shows an error or stores the new number and
 * closes the screen.
 */
package com.eldanex.finance.component.account.change

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.common.dialog.LoadingDialog
import com.eldanex.finance.databinding.ActivityChangeBindBinding
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.app.countDownByFlow
import com.eldanex.module_common.utils.extension.RegexUtil
import com.eldanex.module_common.utils.extension.TextWatcherBridge
import com.eldanex.module_common.utils.extension.getResColor

class ChangeBindPhoneActivity : BaseFrameActivity<ActivityChangeBindBinding, ChangeBindPhoneVM>(),
    View.OnClickListener {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, ChangeBindPhoneActivity::class.java)
            context.startActivity(intent)
        }
    }

    //ViewModel
    override val mViewModel by viewModels<ChangeBindPhoneVM>()

    /**
     * Set by the number field's watcher and read by updateRegisterState; true only while the text
     * passes RegexUtil.isSimpleMobile.
     */
    private var isRightRegisterCount = false
    /**
     * Set by the code field's watcher; any non-empty text counts, including whitespace.
     */
    private var isRightRegisterCode = false

    /**
     * Created on the first bind attempt and reused after that; dismissed by every bind result and
     * in onDestroy.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initDataOnCreate() {
        super.initDataOnCreate()
    }

    override fun initObserve() {
        super.initObserve()


        // getVerifyCode disables the get-code button before the request, so every non-success
        // result must re-enable it here. Success keeps it disabled until the countdown ends.
        mViewModel.sentVerifyCodeLD.observe(this) {
            when (it) {
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
                else -> {}
            }
            if (it is HttpResult.Success) {
                getTimeCountDown()
            } else {
                binding.tvGetCode.isEnabled = true
            }
        }

        mViewModel.changBingLD.observe(this) {
            // Dismissed before the result is checked, so the spinner closes on failure as well as
            // on success.
            loadingDialog?.dismiss()
            when (it) {
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
                is HttpResult.Success -> {
                    // The success payload is taken to be the newly bound phone number and is
                    // stored by doBindSuccess.
                    doBindSuccess(it.data)
                }
            }

        }

    }


    override fun initViews() {
        super.initViews()
        // Pressing Next on the keyboard moves focus to the code field and consumes the event.
        binding.etRegisterAccount.setOnEditorActionListener { _, id, _ ->
            return@setOnEditorActionListener when (id) {
                EditorInfo.IME_ACTION_NEXT -> {
                    binding.etRegisterVerifyCode.requestFocus()
                    true
                }
                else -> false
            }
        }
        binding.etRegisterAccount.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                // Re-evaluated on every edit, so deleting a digit from a valid number immediately
                // greys out the get-code button again.
                isRightRegisterCount = RegexUtil.isSimpleMobile(it.toString())
                if (isRightRegisterCount) {
                    binding.tvGetCode.setTextColor(R.color.common_select_red.getResColor())
                    binding.tvGetCode.isClickable = true
                } else {
                    binding.tvGetCode.setTextColor(R.color.color_BBBBBB.getResColor())
                    binding.tvGetCode.isClickable = false
                }
                updateRegisterState()
            }
        })
        binding.etRegisterVerifyCode.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                isRightRegisterCode = it.toString().isNotEmpty()
                updateRegisterState()
            }
        })
        binding.etRegisterVerifyCode.setOnEditorActionListener { _, id, _ ->
            return@setOnEditorActionListener when (id) {
                EditorInfo.IME_ACTION_DONE -> {
                    // Binds only when the confirm button is clickable. Otherwise it returns false,
                    // so the keyboard handles Done in its default way.
                    if (binding.btRegisterConfirm.isClickable) {
                        attemptBindPhone()
                        return@setOnEditorActionListener true
                    }
                    false
                }
                else -> false
            }
        }
        // setOnClickListener itself makes views clickable, so both handlers re-validate the input
        // rather than relying on the watcher-set clickable state.
        binding.tvGetCode.setOnClickListener(this)
        binding.btRegisterConfirm.setOnClickListener(this)
    }

    private fun attemptBindPhone() {

        val account = binding.etRegisterAccount.text.toString()
        val isRight = RegexUtil.isSimpleMobile(account)
        if (!isRight) {
            ToastUtil.showToast("手机格式有误请重新输入")
            return
        }

        // Only the code is trimmed. A whitespace-only code such as "  " sets the watcher flag and
        // enables confirm, but it is rejected here as empty.
        val verifyCode = binding.etRegisterVerifyCode.text.toString().trim()
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToast("验证码不能为空")
            return
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
        // The account is sent untrimmed, exactly as it passed the format check above.
        mViewModel.changeBindPhone(account, verifyCode)
    }

    private fun doBindSuccess(phoneNumber: String?) {
        // Reports success to any caller that started this screen for a result, before the local
        // user state is updated.
        setResult(RESULT_OK)
        UserSateManager.setUserPhone(phoneNumber)
        ToastUtil.showToast("换绑成功!")
        finish()

    }

    @SuppressLint("SetTextI18n")
    private fun getTimeCountDown() {
        binding.tvGetCode.isEnabled = false
        // The countdown runs in lifecycleScope and shows each tick as seconds, for example "42s".
        // When it finishes, it re-enables the button and restores its label.
        countDownByFlow(60, lifecycleScope, onTick = {
            binding.tvGetCode.text = "${it}s"
        }, onFinish = {
            binding.tvGetCode.isEnabled = true
            binding.tvGetCode.text = getString(R.string.text_get_verify_code)
        })
    }

    /**
     * 获取验证码
     */
    private fun getVerifyCode() {
        // Checks for empty input first, so blank input gets the empty-number message rather than
        // the bad-format message.
        val account = binding.etRegisterAccount.text.toString()
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast("手机号码不能为空")
            return
        }

        val isRight = RegexUtil.isSimpleMobile(account)
        if (!isRight) {
            ToastUtil.showToast("手机格式有误请重新输入")
            return
        }
        binding.tvGetCode.isEnabled = false
        mViewModel.sentBindVerifyCode(account)
    }

    /**
     * 更新注册按钮状态
     */
    private fun updateRegisterState() {
        // Confirm becomes usable only when the number is valid and a code has been typed; each
        // watcher calls this after updating its own flag.
        if (isRightRegisterCount && isRightRegisterCode) {
            binding.btRegisterConfirm.isClickable = true
            binding.btRegisterConfirm.setBackgroundResource(R.drawable.selector_app_common)
        } else {
            binding.btRegisterConfirm.isClickable = false
            binding.btRegisterConfirm.setBackgroundResource(R.drawable.selector_app_common_unable)
        }
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.bt_register_confirm -> {
                attemptBindPhone()
            }
            R.id.tv_get_code -> {
                getVerifyCode()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a dialog that may still be showing when the activity is destroyed, then drops
        // the reference.
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }

    }


}
