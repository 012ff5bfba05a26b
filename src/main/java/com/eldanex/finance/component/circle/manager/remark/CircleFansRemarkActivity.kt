/*
 * Lets the user edit one circle member's remark name and returns it to the caller. startActivity
 * launches it for a result with the circle id, member id and current name, which prefills the
 * input with the keyboard shown. The title bar's right action checks the text and asks the view
 * model to save it. A success posted to remarkNameLD returns the name with RESULT_OK and closes
 * the screen, while a failure only shows its reason.
 */
package com.eldanex.finance.component.circle.manager.remark

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.eldanex.finance.databinding.ActivityCircleFansRemarkBinding
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.KeyboardUtil
import com.eldanex.module_common.utils.extension.editGetFocus

/**
 * 圈子成员备注
 */
class CircleFansRemarkActivity : BaseFrameActivity<ActivityCircleFansRemarkBinding, CircleFansRemarkVM>() {

    override val mViewModel: CircleFansRemarkVM by viewModels()

    private var circlesId = 0L
    private var peopleId = 0L
    /**
     * Set only when the user submits, and read again when the success result arrives to build the
     * returned data.
     */
    private var remarkName: String? = null
    private var hintText: String? = null

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        if (intent != null) {
            // Missing extras leave both ids at 0, and that 0 is still sent in the request.
            circlesId = intent.getLongExtra("circlesId", 0L)
            peopleId = intent.getLongExtra("peopleId", 0L)
            hintText = intent.getStringExtra("hintText")
        }
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.remarkNameLD.observe(this) {
            when (it) {
                is HttpResult.Success -> {
                    // Reuses the launching intent, so the result also carries circlesId, peopleId
                    // and hintText next to remarkName.
                    intent.putExtra("remarkName", remarkName)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
                else -> {}
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.etRemark.setText(hintText)
        binding.titleBar.setRightLayoutClickListener {
            reMarkUserName()
        }
        // Puts the cursor after the prefilled name; with no text the position is 0.
        binding.etRemark.setSelection(binding.etRemark.text?.length ?: 0)
        binding.etRemark.editGetFocus()
        KeyboardUtil.showKeyboard(this)
    }

    /**友人备注*/
    private fun reMarkUserName() {
        remarkName = binding.etRemark.text.toString()
        // Empty input stops here with a toast and sends no request.
        if (remarkName.isNullOrEmpty()) {
            ToastUtil.showToast("用户昵称不能为空")
            return
        }
        mViewModel.updateRemarkName(circlesId, peopleId, remarkName!!)
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    companion object {
        fun startActivity(
            context: Activity,
            circlesId: Long,
            peopleId: Long,
            hintText: String?,
            requestCode: Int
        ) {
            context.startActivityForResult(
                Intent(context, CircleFansRemarkActivity::class.java).apply {
                    putExtra("circlesId", circlesId)
                    putExtra("peopleId", peopleId)
                    putExtra("hintText", hintText)
                },
                requestCode
            )
        }
    }
}
