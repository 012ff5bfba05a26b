/*
 * Builds a dialog from a subclass's view binding: onCreateView takes the binding and paints its
 * root with the stored colour, onViewCreated calls initView, and onStart applies the stored size,
 * gravity, dimming, animation and cancel rules to the window before the base class shows it. The
 * setters only store values, so they take effect only when called before those steps run.
 */
package com.eldanex.module_common.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * A dialog fragment laid out from its view binding: subclasses give the binding and set up their
 * views in initView; the window's size, gravity, animation, background and dimming are set before
 * it shows.
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    private var _binding: VB? = null
    /**
     * Throws NullPointerException outside the span from onCreateView to onDestroyView.
     */
    protected val binding: VB get() = _binding!!

    private var width = ViewGroup.LayoutParams.MATCH_PARENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT
    private var gravity = Gravity.CENTER
    /**
     * 0 keeps the window's default animation; onStart only applies a non-zero style.
     */
    private var animStyle = 0
    private var backgroundColor = Color.WHITE
    /**
     * Share of dimming behind the dialog, 0 for none up to 1 for fully dark; FLAG_DIM_BEHIND in
     * onStart makes it apply.
     */
    private var dimAmount = 0.3f
    private var canceledOnTouchOutside = true
    private var canceledBack = true
    private var onCancelListener: ((DialogInterface?) -> Unit)? = null

    abstract fun initViewBinding(): VB

    open fun initView() {}

    fun setWidth(width: Int) {
        this.width = width
    }

    fun setHeight(height: Int) {
        this.height = height
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setAnimations(animStyle: Int) {
        this.animStyle = animStyle
    }

    fun setBackgroundColor(color: Int) {
        backgroundColor = color
    }

    fun setDimAmount(dimAmount: Float) {
        this.dimAmount = dimAmount
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        canceledOnTouchOutside = cancel
    }

    fun setCanceledBack(cancel: Boolean) {
        canceledBack = cancel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No title area, so the dialog window shows only the binding's view.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = initViewBinding()
        binding.root.setBackgroundColor(backgroundColor)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        val dialog: Dialog? = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            dialog.setCancelable(canceledBack)
            // Making the window background transparent leaves the root's backgroundColor as the
            // only fill; the edited attributes are assigned back so the window applies them.
            dialog.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val attrs = window.attributes
                attrs.width = width
                attrs.height = height
                attrs.gravity = gravity
                attrs.dimAmount = dimAmount
                window.attributes = attrs
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                if (animStyle != 0) window.setWindowAnimations(animStyle)
            }
        }
        // Runs after the settings so they are in place when the base class shows the dialog.
        super.onStart()
    }

    /** Told when the dialog is cancelled (back key or a touch outside). */
    fun setOnCancelListener(listener: (DialogInterface?) -> Unit) {
        onCancelListener = listener
    }

    /**
     * Only cancelling reaches the listener; a plain dismiss does not call onCancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.invoke(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold on to the destroyed views.
        _binding = null
    }
}
