/*
 * Provides a BottomSheetDialog base that subclasses configure through chained setters for window
 * size, position, dim, animation, rounded background, alpha and peek height. The setters only
 * store values in private fields, and nothing takes effect until onCreate. onCreate builds the
 * subclass binding, paints its root with a CircleDrawable from the color and four radii, sets it
 * as content, calls initView, and then setDialog writes the window attributes. The peek height
 * goes to the behavior last. Since a Dialog runs onCreate once, on its first show, setter calls
 * after that first show no longer reach the window.
 */
package com.eldanex.module_common.ui.dialog.bottom

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.eldanex.module_common.ui.dialog.CircleDrawable
import com.eldanex.module_common.utils.extension.getScreenHeight
import com.eldanex.module_common.utils.extension.getScreenWidth
import com.eldanex.module_common.utils.extension.setBackDrawableKT

/**
 * Desc:抽象Dialog的封装类
 */
abstract class BaseBottomSheetDialog<VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
) : BottomSheetDialog(context, 0) {
    private var gravity = Gravity.BOTTOM
    /**
     * x and y go straight into the window params; y is replaced whenever offsetY is nonzero.
     */
    private var x = 0
    private var y = 0
    /**
     * Fraction of screen height used for params.y; for example, 0.1 on a 2000px screen gives 200.
     */
    private var offsetY = 0f
    /**
     * -1 means unset, so the width comes from widthRatio times the screen width.
     */
    private var width = -1
    /**
     * -1 means unset: the height then comes from heightRatio, and setDialog copies this value into
     * peekHeight when no peek height was set.
     */
    private var maxHeight = -1
    /**
     * Holds left, top, right, bottom in that order; once set, it forces a MATCH_PARENT width that
     * overrides width and widthRatio.
     */
    private var padding: IntArray? = null
    private var widthRatio = 1f
    /**
     * With no maxHeight, the window defaults to half the screen height; a ratio of 0 leaves
     * params.height as the window already had it.
     */
    private var heightRatio = 0.5f
    private var animStyle = 0
    private var dimEnabled = true
    /**
     * Applied only while dimEnabled is true; the default of 0 adds the dim flag with no visible
     * darkening.
     */
    private var dimAmount = 0f
    private var backgroundColor = -1
    private var alpha = 1f
    private var leftTopRadius = 0
    private var rightTopRadius = 0
    private var leftBottomRadius = 0
    private var rightBottomRadius = 0
    /**
     * 0 means no peek height was given, which lets setDialog fill it in from maxHeight.
     */
    private var peekHeight = 0
    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB

    //点击外部是否dismiss
    private var clickOutsideDismissDialog = true

    //是否禁用滑动关闭
    private var disableDragging = true

    /**
     * 初始化ViewBinding
     */
    abstract fun initViewBinding(): VB

    /**
     * Runs after setContentView, so binding views exist, but before the window attributes are
     * applied.
     */
    open fun initView() {}

    /**
     * Copies the stored settings into the window's LayoutParams and assigns them back at the end,
     * because changes to the params take effect only on that reassignment.
     */
    private fun setDialog() {
        val window = window
        if (window != null) {
            //设置背景使四个圆角有效果
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val params = window.attributes
            if (width == -1) {
                // For example, a ratio of 0.8 on a 1080px wide screen gives 864.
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
            // peekHeight takes maxHeight here only when setPeekHeight gave no value. With
            // maxHeight unset it becomes -1, which BottomSheetBehavior reads as PEEK_HEIGHT_AUTO.
            if (peekHeight == 0) {
                peekHeight = maxHeight
            }

            // 优先判断Gravity
            params.gravity = gravity

            // 再判断偏移
            params.x = x
            // offsetY wins over y when it is nonzero; -0.25 on a 2000px screen gives y = -500.
            params.y = if (offsetY == 0f) {
                y
            } else {
                (getScreenHeight() * offsetY).toInt()
            }
            // Runs after the width branch, so padding always overrides the computed width.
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
            // Disabling clears the flag so the activity behind stays undimmed, even if the theme
            // had turned dimming on.
            if (dimEnabled) {
                params.dimAmount = dimAmount
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            window.attributes = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before setContentView, because feature requests must come before content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = initViewBinding()
        // CircleDrawable takes the corners clockwise (leftTop, rightTop, rightBottom, leftBottom),
        // which is not the order the fields are declared in.
        binding.root.let { dialogLayout ->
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
        }
        setContentView(binding.root)
        initView()
        setDialog()
        // Set after setDialog, which may have just filled in peekHeight.
        behavior.peekHeight = peekHeight
    }

    fun setGravity(gravity: Int): BaseBottomSheetDialog<VB> {
        this.gravity = gravity
        return this
    }

    fun setX(x: Int): BaseBottomSheetDialog<VB> {
        this.x = x
        return this
    }

    fun setY(y: Int): BaseBottomSheetDialog<VB> {
        this.y = y
        return this
    }

    fun setOffsetY(
        @FloatRange(
            from = -1.0,
            to = 1.0
        ) offsetY: Float,
    ): BaseBottomSheetDialog<VB> {
        this.offsetY = offsetY
        return this
    }

    fun setWidth(@IntRange(from = 0) width: Int): BaseBottomSheetDialog<VB> {
        this.width = width
        return this
    }

    fun setMaxHeight(
        @IntRange(from = 0)
        height: Int,
    ): BaseBottomSheetDialog<VB> {
        maxHeight = height
        return this
    }

    fun setPadding(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ): BaseBottomSheetDialog<VB> {
        padding = intArrayOf(left, top, right, bottom)
        return this
    }

    fun setWidthRatio(
        @FloatRange(from = 0.0, to = 1.0) widthRatio: Float,
    ): BaseBottomSheetDialog<VB> {
        this.widthRatio = widthRatio
        return this
    }

    fun setHeightRatio(
        @FloatRange(from = 0.0, to = 1.0) heightRatio: Float,
    ): BaseBottomSheetDialog<VB> {
        this.heightRatio = heightRatio
        return this
    }

    fun setAnimations(animStyle: Int): BaseBottomSheetDialog<VB> {
        this.animStyle = animStyle
        return this
    }

    fun setDimEnabled(dimEnabled: Boolean): BaseBottomSheetDialog<VB> {
        this.dimEnabled = dimEnabled
        return this
    }

    fun setDimAmount(
        @FloatRange(from = 0.0, to = 1.0) dimAmount: Float,
    ): BaseBottomSheetDialog<VB> {
        this.dimAmount = dimAmount
        return this
    }

    fun setBackgroundColor(@ColorInt color: Int): BaseBottomSheetDialog<VB> {
        backgroundColor = color
        return this
    }

    fun setAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float): BaseBottomSheetDialog<VB> {
        this.alpha = alpha
        return this
    }

    open fun setLeftTopRadius(radius: Int): BaseBottomSheetDialog<VB> {
        leftTopRadius = radius
        return this
    }

    open fun setRightTopRadius(radius: Int): BaseBottomSheetDialog<VB> {
        rightTopRadius = radius
        return this
    }

    open fun setLeftBottomRadius(radius: Int): BaseBottomSheetDialog<VB> {
        leftBottomRadius = radius
        return this
    }

    open fun setRightBottomRadius(radius: Int): BaseBottomSheetDialog<VB> {
        rightBottomRadius = radius
        return this
    }

    /**
     * Goes through the open corner setters, so a subclass override of any of them also runs here.
     */
    fun setRadius(radius: Int): BaseBottomSheetDialog<VB> {
        setLeftTopRadius(radius)
        setRightTopRadius(radius)
        setLeftBottomRadius(radius)
        setRightBottomRadius(radius)
        return this
    }

    fun setPeekHeight(
        @IntRange(from = 0L)
        height: Int,
    ): BaseBottomSheetDialog<VB> {
        peekHeight = height
        return this
    }

    /**
     * If the dialog's context is an Activity that is already finishing, show does nothing, so no
     * window is added for a closing screen.
     */
    override fun show() {
        if (context is Activity) {
            (context as Activity).let {
                if (!it.isFinishing) {
                    super.show()
                }
            }
        } else {
            super.show()
        }
    }
}
