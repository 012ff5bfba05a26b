/*
 * Runs a dialog where the user types the code shown in a downloaded image, for binding a phone
 * number. onStart fetches the image, which sets verifyCode from the response cookie and starts a
 * 60-tick countdown. When the countdown ends, it fetches a new image, so image and countdown keep
 * cycling while the dialog is up. On submit, the typed code and verifyCode go either to the
 * caller's subClickListener or, if none is set and a phone number exists, into a bind request.
 * Dismissing cancels the countdown job so no further fetch is started.
 */
package com.eldanex.finance.component.account.bind

import android.annotation.SuppressLint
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
import com.eldanex.module_common.utils.extension.getScreenWidth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import okhttp3.Headers

class BindVerifyCodeDialog(private val phoneNumber: String?) :
    BaseDialogFragment<PhoneRegisterVerificationDialogBinding>(), View.OnClickListener {

    /**
     * Holds the running countdown job, so a new countdown or a dismiss can cancel it.
     */
    private var mDisposable: Job? = null
    private var sendSuccessListener: (() -> Unit)? = null
    /**
     * Stays null until the first successful image fetch; submit does nothing while it is null.
     */
    private var verifyCode: String? = null
    /**
     * When set, this takes the place of the built-in bind request on submit.
     */
    private var subClickListener: ((inputCode: String, verifyCode: String) -> Unit)? = null

    override fun initViewBinding(): PhoneRegisterVerificationDialogBinding {
        return PhoneRegisterVerificationDialogBinding.inflate(layoutInflater)
    }

    init {
        // For example, a 1080-pixel-wide screen gives a dialog 972 pixels wide.
        setWidth((getScreenWidth() * 0.9).toInt())
        setGravity(Gravity.CENTER)
        setAnimations(R.style.bottomWindowAnim)
    }

    @SuppressLint("SetTextI18n")
    internal fun getTimeCountDown() {
        // Cancels any earlier countdown first, so two countdowns can't each end in an image fetch.
        mDisposable?.cancel()
        mDisposable = null
        // At the end of the countdown a new image is fetched, and a successful fetch calls this
        // method again, which restarts the cycle.
        mDisposable = countDownByFlow(60, lifecycleScope, {
            binding.textViewCountDown.text = "$it 秒"
        }, onFinish = {
            getVerifyCodeImage()
        })
    }

    private fun getVerifyCodeImage() {
        ViewUtil.visible(binding.progressBarRefreshVerifCode)
        launchHttpOnIO(lifecycleScope, {
            val registerResponse = VerifyCodeRepository.downLoadImage()
            val bytes = registerResponse?.body()?.bytes()
            // With no body, the controls are turned back on but the countdown is not restarted and
            // verifyCode keeps its old value.
            if (bytes == null) {
                withContext(Dispatchers.Main) {
                    binding.progressBarRefreshVerifCode.visibility = View.GONE
                    binding.imageViewVerificationCode.isEnabled = true
                    binding.textViewNextVerificationCode.isEnabled = true
                }
                return@launchHttpOnIO
            }
            val headers: Headers = registerResponse.headers()
            val list = headers.values("Set-Cookie")
            // Only the first Set-Cookie header is read.
            val cookie = list[0]
            // The verify code is the value of the first cookie pair
            val verifyCookie = cookie.substring(0, cookie.indexOf(";"))
            val registerBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // verifyCookie is a prefix of cookie, so an index found in cookie also holds in
            // verifyCookie. For example, "k=abc; Path=/" gives "k=abc", then "abc".
            verifyCode = verifyCookie.substring(cookie.indexOf("=") + 1)
            withContext(Dispatchers.Main) {
                binding.imageViewVerificationCode.setImageBitmap(registerBitmap)
                binding.progressBarRefreshVerifCode.visibility = View.GONE
                binding.imageViewVerificationCode.isEnabled = true
                binding.textViewNextVerificationCode.isEnabled = true
                // The countdown is restarted only after the new image is shown, so each image gets
                // a full countdown.
                getTimeCountDown()
            }
        }, {
            // On failure the error message is shown and the controls are turned back on, so the
            // user can tap to retry.
            withContext(Dispatchers.Main) {
                ToastUtil.showToast(it.msg)
                binding.progressBarRefreshVerifCode.visibility = View.GONE
                binding.imageViewVerificationCode.isEnabled = true
                binding.textViewNextVerificationCode.isEnabled = true
            }
        })
    }

    override fun dismiss() {
        // Cancelling here keeps the countdown's finish step from fetching an image after the
        // dialog is gone.
        mDisposable?.cancel()
        mDisposable = null
        KeyboardUtil.hideKeyboard(binding.editTextVerificationCode)
        super.dismiss()
    }


    override fun initView() {
        super.initView()
        binding.imageViewVerificationCode.setOnClickListener(this)
        binding.viewClickArea.setOnClickListener(this)
        binding.buttonPhoneVerificationSubmit.setOnClickListener(this)
        binding.textViewNextVerificationCode.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_phone_verification_submit -> {
                // Empty input is checked before trimming. The trimmed text is what gets sent.
                if (TextUtils.isEmpty(binding.editTextVerificationCode.text.toString())) {
                    ToastUtil.showToast(R.string.text_phone_number_register_verification_error)
                    return
                }
                val code = binding.editTextVerificationCode.text.toString().trim()
                // If no image has loaded yet, the tap sends nothing, and only the keyboard is
                // hidden.
                verifyCode?.let { verifyCode ->
                    subClickListener?.let {
                        it.invoke(code, verifyCode)
                        // With a custom listener, the dialog closes right away and makes no
                        // request here.
                        dismiss()
                    } ?: phoneNumber?.let { phoneNumber ->
                        launchHttpOnMain(lifecycleScope, {
                            val params = BaseParamKt.paramsMap
                            params["bindContent"] = phoneNumber
                            // This branch always sends bind type 2 together with the phone number
                            // passed to the constructor.
                            params["bindType"] = 2
                            params["inputCode"] = code
                            params["verifyCode"] = this@BindVerifyCodeDialog.verifyCode!!
                            UserRepository.sendBindCode(params)
                            ToastUtil.showToast("发送成功")
                            sendSuccessListener?.invoke()
                            dismiss()
                        }, {
                            ToastUtil.showToast(it.msg)
                            // A failed bind fetches a fresh image, which replaces verifyCode, so
                            // the user must type the new code.
                            getVerifyCodeImage()
                        })
                    }
                }

                // This runs on every submit tap that gets past the empty check, whichever branch
                // was taken.
                KeyboardUtil.hideKeyboard(binding.editTextVerificationCode)
            }
            R.id.textView_next_verification_code,
            R.id.imageView_verification_code -> {
                // Both triggers are disabled until getVerifyCodeImage re-enables them on success,
                // empty body or error. This stops repeated taps from starting overlapping fetches.
                binding.textViewNextVerificationCode.isEnabled = false
                binding.imageViewVerificationCode.isEnabled = false

                getVerifyCodeImage()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, so every time the dialog is shown it gets a fresh image and an empty
        // input field.
        getVerifyCodeImage()
        binding.editTextVerificationCode.setText("")
        binding.editTextVerificationCode.editGetFocus()
        // The keyboard is shown 200 ms after the focus request, not at the same moment.
        binding.editTextVerificationCode.postDelayed({
            KeyboardUtil.showKeyboard(binding.editTextVerificationCode)
        }, 200)
    }

    /**
     * Called only after the built-in bind request succeeds, and never when subClickListener is
     * set.
     */
    fun setOnSendSuccessListener(listener: (() -> Unit)?) {
        sendSuccessListener = listener
    }

    fun setOnSubClickListener(listener: ((inputCode: String, verifyCode: String) -> Unit)?) {
        subClickListener = listener
    }
}
