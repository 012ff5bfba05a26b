/*
 * Shows a change-password screen that checks the old, new and confirmed passwords and a captcha
 * entry on the device, then hands them to the view model. It also downloads a captcha image and
 * keeps a value taken from the response cookie, which is sent with the submission. The view
 * model's result is observed: success closes the screen, and failure shows the reason and loads a
 * new captcha.
 */
package com.eldanex.finance.component.account.password.modify

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.databinding.ActivityChangePasswordBinding
import com.eldanex.finance.http.repository.VerifyCodeRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.http.launchHttpOnIO
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.RegexUtil
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 描述：修改密码页面
 */
class ModifyPassWordActivity : BaseFrameActivity<ActivityChangePasswordBinding, ModifyPassWordViewModel>() {

    /**
     * Created by the viewModels delegate and scoped to this activity; its modifyPasswordLD carries
     * the submit result observed in initObserve.
     */
    override val mViewModel: ModifyPassWordViewModel by viewModels()

    /*验证码对应cookie中的值，用于提交请求*/
    private var cookieVerifyCode: String? = null


    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        // The phone label appears only when a stored number is non-null and non-empty; otherwise
        // the view is removed from layout.
        val userPhoneNumber = UserSateManager.userPhoneNumber
        if (userPhoneNumber.isNotNullOrEmpty()) {
            binding.tvPhone.visibility = View.VISIBLE
            binding.tvPhone.text = "手机号: $userPhoneNumber"
        } else {
            binding.tvPhone.visibility = View.GONE
        }
        // Pressing Done on the captcha field submits the form, the same as the title bar button;
        // returning true consumes the action.
        binding.etVerifyCode.setOnEditorActionListener { textView: TextView?, i: Int, keyEvent: KeyEvent? ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                checkAndDoChangePassWord()
                return@setOnEditorActionListener true
            }
            false
        }
        //标题栏点击事件，提交密码
        binding.titleBar.setRightLayoutClickListener { checkAndDoChangePassWord() }
        //重新获取图片验证码
        binding.ivVerifyCode.setOnClickListener { getVerifyCodeImage() }
    }

    override fun initObserve() {
        super.initObserve()
        // On failure a new image is requested, so the next attempt uses a fresh cookie value and
        // image.
        mViewModel.modifyPasswordLD.observe(this) {
            when (it) {
                is HttpResult.Success -> {
                    ToastUtil.showToast(R.string.text_modify_success)
                    finish()
                }

                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                    getVerifyCodeImage()
                }
            }
        }
    }

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        // Loading the image at creation fills cookieVerifyCode before the user can submit.
        getVerifyCodeImage()
    }

    /**
     * The checks run in order and stop at the first failure with a toast. The new password must
     * pass RegexUtil.isPassWord and equal the confirmation. Only when every check passes does the
     * view model get the request.
     */
    private fun checkAndDoChangePassWord() {
        val oldPassWord = binding.etOldPassword.text.toString()
        if (oldPassWord.isEmpty()) {
            ToastUtil.showToast("旧密码不能为空")
            return
        }
        val newPassWord = binding.etNewPassword.text.toString()
        if (newPassWord.isEmpty()) {
            ToastUtil.showToast("新密码不能为空")
            return
        }
        if (!RegexUtil.isPassWord(newPassWord)) {
            ToastUtil.showToast("请输入正确的密码格式（数字+字母，6-16个字符）")
            return
        }
        val confirmPassWord = binding.etConfirmPassword.text.toString()
        if (confirmPassWord.isEmpty()) {
            ToastUtil.showToast("确认密码不能为空")
            return
        }
        if (newPassWord != confirmPassWord) {
            ToastUtil.showToast("请再次确认密码")
            return
        }
        val verifyCode = binding.etVerifyCode.text.toString()
        if (verifyCode.isEmpty()) {
            ToastUtil.showToast("验证码不能为空")
            return
        }
        // If no image has loaded yet, cookieVerifyCode is still null and an empty string is sent
        // instead.
        mViewModel.modifyPassword(oldPassWord, newPassWord, cookieVerifyCode ?: "", verifyCode)
    }


    /**
     * 请求验证码
     */
    private fun getVerifyCodeImage() {
        // The image is unclickable while a download runs, which stops overlapping requests; every
        // result path below enables it again.
        binding.ivVerifyCode.isEnabled = false
        launchHttpOnIO(lifecycleScope, {
            val response = VerifyCodeRepository.downLoadImage()
            val data = response?.body()?.bytes()
            if (null != response && data != null) {
                val cookies = response.headers().values("Set-Cookie")
                // The cookie value is the text between the first '=' and the first ';' of the
                // first Set-Cookie header, e.g. "code=abc; Path=/" gives "code=abc" and then
                // "abc".
                val cookieVal = cookies[0]
                //start截取
                var start = cookieVal.substring(0, cookieVal.indexOf(";"))
                //保存验证码，用于提交数据
                start = start.substring(cookieVal.indexOf("=") + 1)
                cookieVerifyCode = start
                // Decoding runs on the IO dispatcher; only the view updates switch to Main.
                val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                withContext(Dispatchers.Main) {
                    binding.ivVerifyCode.setImageBitmap(bitmap)
                    binding.ivVerifyCode.isEnabled = true
                }
            } else {
                withContext(Dispatchers.Main) {
                    binding.ivVerifyCode.isEnabled = true
                }
            }
        }, { it: ApiException ->
            withContext(Dispatchers.Main) {
                // The error callback also enables the image again, so the user can tap to retry.
                ToastUtil.showToast(it.msg)
                binding.ivVerifyCode.isEnabled = true
            }
        })
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }


}
