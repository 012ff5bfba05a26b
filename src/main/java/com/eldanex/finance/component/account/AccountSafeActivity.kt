/*
 * Account security screen with rows for phone binding, password and account removal. Each onResume
 * asks AccountSafeViewModel for the bind state. The observers switch the state view, relabel the
 * rows and store isBindPhone and isSetPassWord. onClick reads those flags to choose between bind
 * and change-bind, or between set and modify password, so both flags stay false until the first
 * response arrives.
 */
package com.eldanex.finance.component.account

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.component.account.bind.BindPhoneActivity
import com.eldanex.finance.component.account.change.ChangeBindPhoneActivity
import com.eldanex.finance.component.account.password.modify.ModifyPassWordActivity
import com.eldanex.finance.component.account.password.set.SetPassWordActivity
import com.eldanex.finance.component.account.unregister.UserUnRegisterActivity
import com.eldanex.finance.databinding.ActivityAccountSafeBinding
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.utils.extension.isEqualsOne

class AccountSafeActivity : BaseFrameActivity<ActivityAccountSafeBinding,AccountSafeViewModel>() ,View.OnClickListener{
    private var phoneNumber:String? = null
    /**
     * Stays false until a response is observed, so a password tap before then opens
     * SetPassWordActivity.
     */
    private var isSetPassWord:Boolean = false
    private var isBindPhone:Boolean = false

    override val mViewModel: AccountSafeViewModel by viewModels()

    private fun initState() {
        mViewModel.checkUserState()
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initObserve() {
        super.initObserve()
        // Maps the view model's state to the state view: LOADING shows loading, HIDE shows
        // content, and any other value shows the error view.
        mViewModel .stateViewLD.observe(this) {
            when(it) {
                StateLayoutEnum.LOADING -> binding.stateView.showLoading()
                StateLayoutEnum.HIDE -> binding.stateView.showContent()
                else -> binding.stateView.showError()
            }
        }
        mViewModel.userStateLiveDate.observe(this) {
            isBindPhone = it.bindPhone.isEqualsOne()
            if (isBindPhone) {
                phoneNumber = it.phone
                // The bound phone is also handed to UserSateManager before the row is relabelled.
                UserSateManager.setUserPhone(phoneNumber)
                setPhoneNumber()
            } else {
                setToBind()
            }

            // Read separately from the phone branch, so the password label updates on every
            // response.
            isSetPassWord = it.bindPassword.isEqualsOne()
            if (isSetPassWord) {
                binding.sbPassword.setLeftText("修改密码")
            } else {
                binding.sbPassword.setLeftText("设置密码")
            }

        }
    }

    private fun setPhoneNumber() {
        binding.sbBindPhone.setEnabled(true)
        binding.sbBindPhone.setRightIcon(R.drawable.icon_arrow)
        binding.sbBindPhone.setRightText("换绑")
        binding.sbBindPhone.setLeftText("手机号: $phoneNumber")
    }

    private fun setToBind() {
        binding.sbBindPhone.setEnabled(true)
        binding.sbBindPhone.setRightIcon(R.drawable.icon_arrow)
        binding.sbBindPhone.setRightText(R.string.text_binding)
        binding.sbBindPhone.setLeftText(R.string.text_phone_unbinding)
    }

    override fun initViews() {
        super.initViews()
        // Kept disabled until a response re-enables it in setPhoneNumber or setToBind, so the row
        // is not enabled before the bind state is known.
        binding.sbBindPhone.setEnabled(false)

        // The state view's loading handler repeats the bind-state query.
        binding.stateView.setLoadingHandler {
            initState()
        }

        binding.sbPassword.setOnClickListener(this)
        binding.sbBindPhone.setOnClickListener(this)
        binding.sbUnregister.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.sb_bind_phone -> {
                if (isBindPhone) {
                    ChangeBindPhoneActivity.startActivity(mActivity)
                } else {
                    BindPhoneActivity.startActivity(mActivity, 3)
                }
            }
            R.id.sb_password -> {
                if (isSetPassWord) {
                    startActivity(Intent(mActivity, ModifyPassWordActivity::class.java))
                } else {
                    startActivity(Intent(mActivity, SetPassWordActivity::class.java))
                }
            }
            R.id.sb_unregister -> {
                startActivity(Intent(mActivity, UserUnRegisterActivity::class.java))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-queried on every resume, so returning from the bind, change-bind or password screens
        // shows the new state.
        initState()
    }
}
