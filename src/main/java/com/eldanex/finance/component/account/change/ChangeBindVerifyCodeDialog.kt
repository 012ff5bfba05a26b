/*
 * Dialog that shows a downloaded picture verification code, takes the user's typed answer and
 * either hands both codes to a caller or asks the server to send a bind code to the given phone
 * number. Each start loads an image, and every successful load starts a 60-second countdown whose
 * finish loads a new image, so the picture keeps refreshing while the dialog is shown. The
 * expected answer is taken from the response's Set-Cookie header and kept in verifyCode, which
 * submit needs before it does anything. The two listeners should be set before submit; a set
 * subClickListener takes precedence over the network send.
 */
package com.eldanex.finance.component.account.change

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.databinding.PhoneRegisterVerificationDialogBinding
import com.eldanex.finance.http.repository.UserRepository
import com.eldanex.finance.http.repository.VerifyCodeRepository
import com.eldanex.module_common.http.launchHttpOnIO
import com.eldanex.module_common.http.launchHttpOnMain
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.ui.dialog.BaseDialogFragment
import com.eldanex.module_common.utils.app.countDownByFlow
import com.eldanex.module_common.utils.extension.KeyboardUtil
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.extension.editGetFocus
import com.eldanex.module_common.utils.extension.screenWidth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * 修改绑定手机号，图片验证码弹窗
 */
class ChangeBindVerifyCodeDialog(private val phoneNumber: String? = null) :
    BaseDialogFragment<PhoneRegisterVerificationDialogBinding>(),
    View.OnClickListener {
    /**
     * Stays null until the first image loads; submit silently does nothing while it is null.
     */
    private var verifyCode: String? = null//图片验证码
    /**
     * Called only after sendBindCode returns without error, right before dismissing.
     */
    private var sendSuccessListener: (() -> Unit)? =null
    private var subClickListener : ((String, String) -> Unit)?=null//第一个String为输入的验证码，第二个String为Cookie中的验证码
    /**
     * Holds the running countdown so it can be cancelled before a new one starts or when the
     * dialog closes.
     */
    private var mDisposable: Job? = null
    init {
        setWidth((screenWidth * 0.9).toInt())
        setGravity(Gravity.CENTER)
        setAnimations(R.style.bottomWindowAnim)
    }

    @SuppressLint("SetTextI18n")
    fun getTimeCountDown() {
        mDisposable?.let {
            it.cancel()
            mDisposable = null
        }
        // Ticks through 60 seconds, then reloads the image, whose success restarts this countdown,
        // making a repeating cycle.
        mDisposable = countDownByFlow(
            60, onTick = { second: Int ->
                binding.textViewCountDown.text = "$second 秒"
            }, onFinish = {
                getVerifyCodeImage()
            }, scope = lifecycleScope
        )
    }

    /**
     * Runs the download on IO and switches to Main for views; every outcome hides the spinner and
     * re-enables the two refresh controls.
     */
    private fun getVerifyCodeImage() {
        ViewUtil.visible(binding.progressBarRefreshVerifCode)
        launchHttpOnIO(lifecycleScope, {
            val response = VerifyCodeRepository.downLoadImage()
            val responseBody = response?.body()
            val bytes = responseBody?.bytes()
            // A null response or body leaves the old image and code in place and starts no
            // countdown.
            if (response != null && bytes != null) {
                // Reads the first Set-Cookie header and keeps the text before its first ';'.
                val cookieStr = response.headers().values("Set-Cookie")[0]
                val cookie = cookieStr.substring(0, cookieStr.indexOf(";"))
                val bitmap: Bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                // cookie is a prefix of cookieStr, so the '=' index matches; for "code=ab12;
                // Path=/" the cookie is "code=ab12" and verifyCode becomes "ab12".
                verifyCode =
                    cookie.substring(cookieStr.indexOf("=") + 1)
                withContext(Dispatchers.Main) {
                    binding.imageViewVerificationCode.setImageBitmap(bitmap)
                    binding.progressBarRefreshVerifCode.visibility = View.GONE
                    binding.imageViewVerificationCode.isEnabled = true
                    binding.textViewNextVerificationCode.isEnabled = true
                    //验证码刷新倒计时
                    getTimeCountDown()
                }
            } else {
                withContext(Dispatchers.Main) {
                    binding.progressBarRefreshVerifCode.visibility = View.GONE
                    binding.imageViewVerificationCode.isEnabled = true
                    binding.textViewNextVerificationCode.isEnabled = true
                }
            }
        }, {
            // Failure path: shows the error message and restores the controls without changing the
            // current code.
            withContext(Dispatchers.Main) {
                ToastUtil.showToast(it.msg)
                binding.progressBarRefreshVerifCode.visibility = View.GONE
                binding.imageViewVerificationCode.isEnabled = true
                binding.textViewNextVerificationCode.isEnabled = true
            }
        })
    }

    /**
     * Stops the refresh cycle so it cannot reload an image after the dialog is gone.
     */
    override fun dismiss() {
        mDisposable?.let {
            it.cancel()
            mDisposable = null
        }
        KeyboardUtil.hideKeyboard(binding.editTextVerificationCode)
        super.dismiss()
    }

    override fun initViewBinding() = PhoneRegisterVerificationDialogBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        binding.imageViewVerificationCode.setOnClickListener(this)//图片验证码
        binding.viewClickArea.setOnClickListener(this)
        binding.buttonPhoneVerificationSubmit.setOnClickListener(this)
        binding.textViewNextVerificationCode.setOnClickListener(this)//换一张
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_phone_verification_submit -> {
                // The emptiness check uses the untrimmed text, so input of only spaces passes and
                // is sent as an empty string after trimming.
                if (TextUtils.isEmpty(binding.editTextVerificationCode.text.toString())) {
                    ToastUtil.showToast(R.string.text_phone_number_register_verification_error)
                    return
                } else {
                    val inputCode = binding.editTextVerificationCode.text.toString().trim()
                    verifyCode?.let { verifyCode ->
                        if (subClickListener != null) {
                            subClickListener?.invoke(inputCode, verifyCode)
                            dismiss()
                        }else{
                            // Without a phone number nothing is sent and the dialog stays open.
                            phoneNumber?.let { phoneNum ->
                                launchHttpOnMain(lifecycleScope, {
                                    // Adds the bind fields to the map returned by paramsMap, with
                                    // bindType fixed at 2.
                                    val params = BaseParamKt.paramsMap
                                    params["bindContent"] = phoneNum
                                    params["bindType"] = 2
                                    params["inputCode"] = inputCode
                                    params["verifyCode"] = this@ChangeBindVerifyCodeDialog.verifyCode!!
                                    UserRepository.sendBindCode(params)
                                    ToastUtil.showToast("发送成功")
                                    sendSuccessListener?.invoke()
                                    dismiss()
                                }, {
                                    // On a failed send, shows the message and loads a new image so
                                    // the next attempt pairs with a fresh cookie value.
                                    ToastUtil.showToast(it.msg)
                                    getVerifyCodeImage()
                                })
                            }

                        }
                    }
                    // Runs whichever branch was taken, including when verifyCode is still null.
                    KeyboardUtil.hideKeyboard(binding.editTextVerificationCode)
                }
            }

            R.id.imageView_verification_code,
            R.id.textView_next_verification_code -> {
                // Both controls stay disabled until the load ends, which blocks overlapping
                // downloads from repeated taps.
                binding.textViewNextVerificationCode.isEnabled = false
                binding.imageViewVerificationCode.isEnabled = false
                getVerifyCodeImage()
            }
        }
    }

    /**
     * Every start fetches a new image and clears the previous input.
     */
    override fun onStart() {
        super.onStart()
        getVerifyCodeImage()
        binding.editTextVerificationCode.setText("")
        binding.editTextVerificationCode.editGetFocus()
        // Showing the keyboard is delayed 200 ms so it runs after the field has taken focus.
        binding.editTextVerificationCode.postDelayed({ KeyboardUtil.showKeyboard(binding.editTextVerificationCode) }, 200L)
    }

    fun setOnSendSuccessListener(listener:(() -> Unit)?){
        sendSuccessListener=listener
    }

    /**
     * The first argument is the typed code, the second the code read from the cookie.
     */
    fun setOnSubClickListener(listener:((String, String) -> Unit)?){
        subClickListener=listener
    }
}
