/*
 * Shows a second non-cancelable choice dialog at 80% of screen width, with an agree button, a
 * not-agree button and static layout content. The init block wires both buttons. A tap reports
 * true or false through the optional agreeState callback and then dismisses the dialog. Outside
 * taps and the back key do nothing.
 */
package com.eldanex.finance.component.splash

import android.content.Context
import android.view.View
import com.eldanex.finance.R
import com.eldanex.finance.databinding.DialogUserNoeAgreePrivacyBinding
import com.eldanex.module_common.ui.dialog.BaseDialog
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.utils.extension.getScreenWidth

/**
 * 服务和隐私协议弹窗
 *
 * @param context Context
 * @property agreeState Function1<Boolean, Unit>?
 */
class UserNotAgreePrivacyDialog(context: Context, private val agreeState: ((Boolean) -> Unit)? = null)
    : BaseDialog<DialogUserNoeAgreePrivacyBinding>(context), View.OnClickListener {

    init {
        setWidth((getScreenWidth()*0.8).toInt())
        initView()
    }

    private fun initView() {
        binding.agreeText.setOnClickListener(this)
        binding.notAgreeText.setOnClickListener(this)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * Ids other than the two buttons fall through with no effect.
     */
    override fun onClick(view: View) {
        when(view?.id) {
            R.id.tv_agree -> {
                agreeState?.invoke(true)
                dismiss()
            }

            R.id.tv_not_agree -> {
                agreeState?.invoke(false)
                dismiss()
            }
        }
    }

    /**
     * Sets the corner radius here, alongside inflating the layout.
     */
    override fun initViewBinding(): DialogUserNoeAgreePrivacyBinding {
        setRadius(getResDimenPx(R.dimen.dp_5))
        return DialogUserNoeAgreePrivacyBinding.inflate(layoutInflater)
    }

}
