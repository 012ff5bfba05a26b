/*
 * Provides the same configurable bottom sheet as a BottomSheetDialogFragment, so the dialog
 * follows the fragment lifecycle. Chained setters store size, position, dim, corner and peek
 * settings. onCreateView builds the subclass binding and its rounded background, and onViewCreated
 * hands the view to initView. onStart then applies the cancel flags, window attributes and peek
 * height before super.onStart shows the dialog, and it does this again on every start. The binding
 * lives only between onCreateView and onDestroyView. The show and dismiss overrides use
 * state-loss-tolerant transactions and hide the soft keyboard on the way out.
 */
package com.eldanex.module_common.ui.dialog.bottom

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldanex.module_common.ui.dialog.CircleDrawable
import com.eldanex.module_common.utils.extension.getScreenHeight
import com.eldanex.module_common.utils.extension.getScreenWidth
import com.eldanex.module_common.utils.extension.setBackDrawableKT

abstract class BaseBottomSheetDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: VB? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    protected val binding: VB get() = _binding!!

    abstract fun initViewBinding(): VB

    abstract fun initView(view: View)

    private var gravity = Gravity.BOTTOM
    private var x = 0
    private var y = 0
    private var offsetY = 0f
    /**
     * Both flags are applied in onStart; canceledBack goes to setCancelable, which controls
     * back-press cancelling.
     */
    private var canceledOnTouchOutside = true
    private var canceledBack = true
    private var width = -1
    /**
     * Protected, so subclasses can read or override the fixed height; -1 means the height comes
     * from heightRatio.
     */
    protected var maxHeight = -1
    private var padding: IntArray? = null
    private var widthRatio = 1f
    /**
     * Defaults to 0 here, so without setMaxHeight or setHeightRatio the window keeps the height it
     * already has.
     */
    private var heightRatio = 0f
    private var animStyle = 0
    private var dimEnabled = true
    /**
     * Unlike the dialog class, this defaults to a visible 0.3 dim.
     */
    private var dimAmount = 0.3f
    private var backgroundColor = -1
    private var alpha = 1f
    private var leftTopRadius = 0
    private var rightTopRadius = 0
    private var leftBottomRadius = 0
    private var rightBottomRadius = 0
    private var peekHeight = 0

    /**
     * Hides the keyboard for whichever view has focus in the dialog window; with no focused view
     * there is nothing to hide.
     */
    private fun hideKeyBoard() {
        // A fragment that is not attached has no context, and so no keyboard to hide.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val view = dialog?.window?.currentFocus
        if (view != null) {
            imm?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Called from each onStart, so the window attributes are rewritten every time the fragment
     * restarts.
     */
    private fun setDialog(dialog: Dialog) {
        val window = dialog.window
        if (window != null) {
            //设置背景使四个圆角有效果
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val params = window.attributes
            if (width == -1) {
                params.width = (getScreenWidth() * widthRatio).toInt()
            } else {
                params.width = width
            }
            if (maxHeight == -1) {
                if (heightRatio > 0) {
                    params.height = (getScreenHeight() * heightRatio).toInt()
                }
            } else {
                params.height = maxHeight
            }
            // Once filled in, peekHeight keeps that value on later starts unless maxHeight was 0,
            // so a maxHeight changed afterwards no longer reaches it. An unset maxHeight gives -1,
            // which BottomSheetBehavior reads as automatic peek height.
            if (peekHeight == 0) {
                peekHeight = maxHeight
            }

            // 优先判断Gravity
            params.gravity = gravity
            // 再判断偏移
            params.x = x
            // A nonzero offsetY replaces y; for example, 0.1 on a 2000px screen gives params.y =
            // 200.
            params.y = if (offsetY == 0f) {
                y
            } else {
                (getScreenHeight() * offsetY).toInt()
            }
            // Runs after the width branch, so padding forces MATCH_PARENT over any width or ratio.
            if (padding != null) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                window.decorView.setPadding(
                    padding!![0],
                    padding!![1],
                    padding!![2],
                    padding!![3]
                )
            }
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle)
            }
            if (dimEnabled) {
                params.dimAmount = dimAmount
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            // Assigning the params back is what applies the changes to the window.
            window.attributes = params
        }
    }

    /**
     * Pending transactions run first so isAdded also covers an add still queued, which stops a
     * second show from adding the fragment twice. commitAllowingStateLoss lets this commit after
     * the host saved its state, but then the fragment is not restored with that state.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.executePendingTransactions()
        if (!isAdded) {
            val transaction = manager.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)//设置打开动画
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * The keyboard is hidden first, while the dialog window and its focused view still exist; if
     * the fragment is not added, the dismiss is skipped.
     */
    override fun dismiss() {
        hideKeyBoard()
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Covers back press and outside touch, which cancel the dialog without going through dismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        hideKeyBoard()
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default bottom sheet theme; this must run before the dialog is
        // created.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The subclass builds the binding itself, and inflater and container are not passed to it.
        _binding = initViewBinding()
        val dialogLayout: View = binding.root
        dialogLayout.setBackDrawableKT(
            CircleDrawable(
                backgroundColor,
                leftTopRadius,
                rightTopRadius,
                rightBottomRadius,
                leftBottomRadius
            )
        )
        dialogLayout.alpha = alpha
        return dialogLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment keeps no views past onDestroyView.
        _binding = null
    }

    /**
     * DialogFragment shows its dialog in super.onStart, so the window attributes and behavior are
     * set just before that.
     */
    override fun onStart() {
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            dialog.setCancelable(canceledBack)
            setDialog(dialog)
            // Only a BottomSheetDialog has a behavior; any other dialog skips the peek height.
            if (dialog is BottomSheetDialog) {
                dialog.behavior.peekHeight = peekHeight
            }
        }
        super.onStart()
    }

    fun isShowing(): Boolean {
        val dialog = dialog
        // False before the dialog exists as well as after it is hidden.
        return dialog != null && dialog.isShowing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so initView can use binding as well as view.
        initView(view)
    }

    fun setGravity(gravity: Int): BaseBottomSheetDialogFragment<VB> {
        this.gravity = gravity
        return this
    }

    fun setX(x: Int): BaseBottomSheetDialogFragment<VB> {
        this.x = x
        return this
    }

    fun setY(y: Int): BaseBottomSheetDialogFragment<VB> {
        this.y = y
        return this
    }

    fun setOffsetY(
        @FloatRange(
            from = -1.0,
            to = 1.0
        ) offsetY: Float,
    ): BaseBottomSheetDialogFragment<VB> {
        this.offsetY = offsetY
        return this
    }

    fun setWidth(@IntRange(from = 0) width: Int): BaseBottomSheetDialogFragment<VB> {
        this.width = width
        return this
    }

    fun setMaxHeight(
        @IntRange(from = 0)
        height: Int,
    ): BaseBottomSheetDialogFragment<VB> {
        maxHeight = height
        return this
    }

    fun setPadding(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ): BaseBottomSheetDialogFragment<VB> {
        padding = intArrayOf(left, top, right, bottom)
        return this
    }

    fun setWidthRatio(
        @FloatRange(from = 0.0, to = 1.0) widthRatio: Float,
    ): BaseBottomSheetDialogFragment<VB> {
        this.widthRatio = widthRatio
        return this
    }

    fun setHeightRatio(
        @FloatRange(from = 0.0, to = 1.0) heightRatio: Float,
    ): BaseBottomSheetDialogFragment<VB> {
        this.heightRatio = heightRatio
        return this
    }

    fun setAnimations(animStyle: Int): BaseBottomSheetDialogFragment<VB> {
        this.animStyle = animStyle
        return this
    }

    fun setDimEnabled(dimEnabled: Boolean): BaseBottomSheetDialogFragment<VB> {
        this.dimEnabled = dimEnabled
        return this
    }

    fun setDimAmount(
        @FloatRange(from = 0.0, to = 1.0) dimAmount: Float,
    ): BaseBottomSheetDialogFragment<VB> {
        this.dimAmount = dimAmount
        return this
    }

    fun setBackgroundColor(@ColorInt color: Int): BaseBottomSheetDialogFragment<VB> {
        backgroundColor = color
        return this
    }

    fun setAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float): BaseBottomSheetDialogFragment<VB> {
        this.alpha = alpha
        return this
    }



    open fun setLeftTopRadius(radius: Int): BaseBottomSheetDialogFragment<VB> {
        leftTopRadius = radius
        return this
    }


    open fun setRightTopRadius(radius: Int): BaseBottomSheetDialogFragment<VB> {
        rightTopRadius = radius
        return this
    }



    open fun setLeftBottomRadius(radius: Int): BaseBottomSheetDialogFragment<VB> {
        leftBottomRadius = radius
        return this
    }


    open fun setRightBottomRadius(radius: Int): BaseBottomSheetDialogFragment<VB> {
        rightBottomRadius = radius
        return this
    }



    /**
     * Goes through the open corner setters, so subclass overrides of them also run here.
     */
    fun setRadius(radius: Int): BaseBottomSheetDialogFragment<VB> {
        setLeftTopRadius(radius)
        setRightTopRadius(radius)
        setLeftBottomRadius(radius)
        setRightBottomRadius(radius)
        return this
    }

    fun setPeekHeight(
        @IntRange(from = 0L)
        height: Int,
    ): BaseBottomSheetDialogFragment<VB> {
        peekHeight = height
        return this
    }
}
