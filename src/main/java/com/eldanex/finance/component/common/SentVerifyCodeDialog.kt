/*
 * A dialog that loads an image verification code, shows it, and collects the user's typed answer.
 * The token for each image comes from the response's first Set-Cookie value and is kept in
 * verifyCode. On submit, the typed text and that token either go to the caller's listener, or go
 * into an SMS-code request together with the phone number and device id. Each successful image
 * load restarts a 60-second countdown, and when the countdown ends a new image is loaded. So while
 * the dialog is open, the image refreshes about once a minute.
 */
package com.eldanex.finance.component.common

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.eldanex.finance.R
import com.eldanex.finance.app.AppCommonInfo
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
 * phoneNumber is only used when no submit listener is set. If it is null in that case, submit
 * sends nothing.
 */
class SentVerifyCodeDialog(private val phoneNumber: String? = null) : BaseDialogFragment<PhoneRegisterVerificationDialogBinding>(),View.OnClickListener {

    /**
     * Holds the token parsed from the cookie, not the user's input. It stays null until the first
     * image loads, and submit does nothing while it is null.
     */
    private var verifyCode:String? = null//图形验证码
    /**
     * The running countdown job. It is cancelled before a restart and on dismiss, so only one
     * countdown ticks at a time.
     */
    private var mDisposable: Job? = null
    private var sendSuccessListener: (() -> Unit)? = null//发送验证码成功的回调
    /**
     * When set, submit skips the network request. The listener is called with the typed text first
     * and the cookie token second.
     */
    private var subClickListener:((to :String,vCode: String) -> Unit)? = null//提交
    init {
        // The dialog is 90% of the screen width.
        setWidth((screenWidth * 0.9).toInt())
        setGravity(Gravity.CENTER)
        setAnimations(R.style.bottomWindowAnim)
    }

    @SuppressLint("SetTextI18n")
    fun getTimeCountDown() {
        mDisposable?.cancel()
        mDisposable = null
        // onFinish loads a new image, and a successful load calls back into this method, which
        // keeps the refresh cycle going.
        mDisposable = countDownByFlow(60, lifecycleScope, onTick = {
            binding.textViewCountDown.text= "$it 秒"
        },onFinish = {
            getVerifyCodeImage()
        })
    }

    /**
     * 获取图形验证码
     */
    private fun getVerifyCodeImage() {
        ViewUtil.visible(binding.progressBarRefreshVerifCode)
        // The download runs on IO, and every view change is switched to Main.
        lifecycleScope.launchHttpOnIO(block = {
            val response =  VerifyCodeRepository.downLoadImage()
            val bytes = response?.body()?.bytes()
            if(response != null && bytes!=null) {
                // the verify code is the value of the first Set-Cookie header
                val cookieStr = response.headers().values("Set-Cookie").get(0)
                // For a cookie such as "k=v; Path=/", the part before ';' is "k=v" and the text
                // after '=' is "v". The '=' index is taken from the full string, which only works
                // when '=' comes before ';'.
                verifyCode = cookieStr.substring(0,cookieStr.indexOf(";")).substring(cookieStr.indexOf("=")+1)
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0,
                        bytes.size)
                withContext(Dispatchers.Main){
                    binding.imageViewVerificationCode.setImageBitmap(bitmap)
                    binding.progressBarRefreshVerifCode.visibility = View.GONE
                    binding.imageViewVerificationCode.isEnabled = true
                    binding.textViewNextVerificationCode.isEnabled = true
                    getTimeCountDown()
                }
            } else {
                withContext(Dispatchers.Main){
                    binding.progressBarRefreshVerifCode.visibility = View.GONE
                    binding.imageViewVerificationCode.isEnabled = true
                    binding.textViewNextVerificationCode.isEnabled = true
                }
            }
        },apiError = {
            withContext(Dispatchers.Main){
                ToastUtil.showToast(it.msg)
                binding.progressBarRefreshVerifCode.visibility = View.GONE
                binding.imageViewVerificationCode.isEnabled = true
                binding.textViewNextVerificationCode.isEnabled = true
            }
        })
    }

    /**
     * Cancelling the job first stops onFinish from loading an image after the dialog has closed.
     */
    override fun dismiss() {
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
        when(v.id){
            R.id.button_phone_verification_submit ->{//提交
                // The check uses the untrimmed text, so whitespace-only input gets past it and is
                // then trimmed to an empty code.
                if(TextUtils.isEmpty(binding.editTextVerificationCode.text.toString())){
                    ToastUtil.showToast(R.string.text_phone_number_register_verification_error)
                    return
                }
                binding.editTextVerificationCode.text.toString().trim().let { vCode ->
                    verifyCode?.let {
                        if(subClickListener != null){
                            subClickListener!!.invoke(vCode,it)
                            dismiss()
                        } else {
                            phoneNumber?.let {
                                // The request coroutine runs on Main and fills the shared
                                // paramsMap from BaseParamKt with the four fields.
                                lifecycleScope.launchHttpOnMain(block = {
                                    val paramsMap = BaseParamKt.paramsMap
                                    paramsMap.apply {
                                        put("phone", phoneNumber)
                                        put("did", AppCommonInfo.deviceId)
                                        put("inputCode", vCode)
                                        put("verifyCode",verifyCode!!)
                                    }
                                    UserRepository.getMsgCode(paramsMap)
                                    ToastUtil.showToast("发送成功")
                                    sendSuccessListener?.invoke()
                                    dismiss()
                                }, apiError = {
                                    ToastUtil.showToast(it.msg)
                                    getVerifyCodeImage()
                                })
                            }
                        }
                    }
                }
                // The keyboard is hidden on every submit path, including when nothing was sent.
                KeyboardUtil.hideKeyboard(binding.editTextVerificationCode)
            }
            R.id.imageView_verification_code,R.id.textView_next_verification_code ->{//重新获取验证码
                // Both refresh controls stay disabled until one of the result branches in
                // getVerifyCodeImage re-enables them, which keeps loads from overlapping.
                binding.textViewNextVerificationCode.isEnabled = false
                binding.imageViewVerificationCode.isEnabled = false
                getVerifyCodeImage()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Each start loads a new image and clears the old input. The keyboard is shown 200 ms
        // later, after focus is set.
        getVerifyCodeImage()
        binding.editTextVerificationCode.setText("")
        binding.editTextVerificationCode.editGetFocus()
        binding.editTextVerificationCode.postDelayed({
            KeyboardUtil.showKeyboard(binding.editTextVerificationCode)
        },200L)
    }

    /**
     * 设置发送验证码成功的回调
     */
    fun setOnSendSuccessListener(sendSuccessListener : (() -> Unit)?){
        // Called only after the SMS request made by this dialog succeeds, not on the listener
        // path.
        this.sendSuccessListener = sendSuccessListener
    }

    /**
     * 设置提交的回调
     */
    fun setOnSubClickListener(subClickListene:((to :String,vCode: String) -> Unit)?) {
        this.subClickListener = subClickListene
    }

    override fun initViewBinding(): PhoneRegisterVerificationDialogBinding {
        return PhoneRegisterVerificationDialogBinding.inflate(layoutInflater)
    }
}
