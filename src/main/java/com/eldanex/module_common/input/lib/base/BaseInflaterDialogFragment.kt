/*
 * A base input dialog that inflates a shared BaseInputBinding layout. In initView, the text input
 * and emoji views that a subclass supplies are added to their containers. A tap on the mask calls
 * clickMask, which does nothing unless overridden.
 */
package com.eldanex.module_common.input.lib.base

import android.view.View

import com.eldanex.module_common.databinding.BaseInputBinding
import com.eldanex.module_common.input.lib.view.SoftInputLayout
import com.eldanex.module_common.ui.dialog.BaseDialogFragment

abstract class BaseInflaterDialogFragment : BaseDialogFragment<BaseInputBinding>() {

    val softInputLayout: SoftInputLayout
        get() = binding.softInputLayout

    override fun initView() {
        super.initView()
        // A null view from a subclass is skipped, so that container stays empty.
        binding.apply {
            //输入框区域布局
            setTextInputLayout()?.let { textInputLayout.addView(it) }
            //表情区域布局
            setEmojiLayout()?.let { emojiLayout.addView(it) }
            //消失区域
            mask.setOnClickListener { clickMask() }

        }
    }

    override fun initViewBinding(): BaseInputBinding {
        return BaseInputBinding.inflate(layoutInflater)
    }

    //隐藏区域监听
    open fun clickMask() {

    }

    //子类提供的表情区域布局
    protected abstract fun setEmojiLayout(): View?

    //子类提供的输入框区域布局
    protected abstract fun setTextInputLayout(): View?
}
