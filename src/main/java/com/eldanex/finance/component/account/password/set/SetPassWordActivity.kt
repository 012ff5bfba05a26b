/*
 * Collects a new password and its confirmation, checks them on the device, and passes the password
 * to SetPassWordViewModel, which reports back through setPassWordLD. The keyboard's done action on
 * the confirm field and the title bar's right button both submit through checkAndDoSetPassWord.
 * When the observed value is true, the screen shows a success toast and finishes.
 */
package com.eldanex.finance.component.account.password.set

import android.annotation.SuppressLint
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.databinding.ActivitySetPasswordBinding
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.RegexUtil
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty

class SetPassWordActivity : BaseFrameActivity<ActivitySetPasswordBinding, SetPassWordViewModel>() {

    override val mViewModel by viewModels<SetPassWordViewModel>()

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()

        // The phone label is hidden rather than left blank when UserSateManager holds no number.
        if (UserSateManager.userPhoneNumber.isNotNullOrEmpty()) {
            ViewUtil.visible(binding.tvPhoneNumber)
            binding.tvPhoneNumber.text = "手机号: ${UserSateManager.userPhoneNumber}"
        } else {
            ViewUtil.gone(binding.tvPhoneNumber)
        }

        // Pressing "done" on the confirm field submits the form
        binding.etConfirmPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                checkAndDoSetPassWord()
                // Returning true consumes the done action. Any other action returns false and is
                // left to the default handling.
                true
            } else {
                false
            }
        }
        binding.titleBar.setRightLayoutClickListener {
            checkAndDoSetPassWord()
        }
    }

    override fun initObserve() {
        super.initObserve()
        // The observer is bound to this activity's lifecycle. Only a true value acts, and false is
        // ignored.
        mViewModel.setPassWordLD.observe(this) {
            if (it) {
                ToastUtil.showToast(R.string.text_set_success)
                finish()
            }
        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    /**
     * The checks run in order and stop at the first failure with a toast: empty password, password
     * rejected by RegexUtil.isPassWord, empty confirmation, then a mismatch. Only the first field
     * gets the format check. The confirmation must equal it exactly, so "abc123" against "abc124"
     * passes the first three checks and fails at the last.
     */
    private fun checkAndDoSetPassWord() {
        val passWordStr = binding.etPassword.text.toString()
        if (passWordStr.isEmpty()) {
            ToastUtil.showToast("设置密码不能为空")
            return
        }
        if (!RegexUtil.isPassWord(passWordStr)) {
            ToastUtil.showToast("请输入正确的密码格式（数字+字母，6-16个字符）")
            return
        }
        val confirmPassWordStr = binding.etConfirmPassword.text.toString()
        if (confirmPassWordStr.isEmpty()) {
            ToastUtil.showToast("确认密码不能为空")
            return
        }
        if (passWordStr != confirmPassWordStr) {
            ToastUtil.showToast("请再次确认密码")
            return
        }
        mViewModel.setPassWord(passWordStr)
    }
}
