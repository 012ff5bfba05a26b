package com.eldanex.module_common.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.eldanex.module_common.utils.extension.getScreenWidth

/**
 * A DialogFragment over a view binding. The setters, called before show (usually from init),
 * shape the window when the dialog starts: width, height, gravity, animation, dim and background.
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    private var _binding: VB? = null

    /** Valid only from onCreateView until onDestroyView. */
    protected val binding: VB get() = _binding!!

    abstract fun initViewBinding(): VB

    open fun initView() {}

    private var width = -1
    private var height = WindowManager.LayoutParams.WRAP_CONTENT
    private var gravity = -1
    private var animStyle = 0
    private var dimAmount = -1f
    private var backgroundColor: Int? = null
    private var canceledOnTouchOutside = true
    private var canceledBack = true
    private var onCancelListener: ((DialogInterface?) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = initViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        isCancelable = canceledBack
        val window = dialog.window ?: return
        backgroundColor?.let { window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(it)) }
        val params = window.attributes
        params.width = if (width == -1) getScreenWidth() else width
        params.height = height
        if (gravity != -1) params.gravity = gravity
        if (dimAmount >= 0) params.dimAmount = dimAmount
        if (animStyle != 0) window.setWindowAnimations(animStyle)
        window.attributes = params
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.invoke(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setWidth(width: Int) { this.width = width }

    fun setHeight(height: Int) { this.height = height }

    fun setGravity(gravity: Int) { this.gravity = gravity }

    fun setAnimations(@StyleRes animStyle: Int) { this.animStyle = animStyle }

    fun setDimAmount(dimAmount: Float) { this.dimAmount = dimAmount }

    fun setBackgroundColor(@ColorInt color: Int) { backgroundColor = color }

    fun setCanceledOnTouchOutside(canceled: Boolean) { canceledOnTouchOutside = canceled }

    /** Told when the dialog is cancelled (back key or a touch outside). */
    fun setOnCancelListener(listener: (DialogInterface?) -> Unit) { onCancelListener = listener }

    /** Whether the back key closes the dialog. */
    fun setCanceledBack(canceled: Boolean) { canceledBack = canceled }
}
