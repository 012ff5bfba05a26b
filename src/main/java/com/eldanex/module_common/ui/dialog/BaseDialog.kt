/*
 * Base for view-binding dialogs that collects size, position, dimming, colour and corner settings
 * through chainable setters and applies them in two places. The constructor inflates the binding
 * from initViewBinding, paints its root with a CircleDrawable and sets it as content. onCreate
 * runs when the dialog is first created; it sizes and places the window in setDialog, then
 * repaints the content so that colour, radius and alpha changes made before that point take
 * effect. Settings changed after creation are stored but not reapplied by this class. show does
 * nothing while an owning Activity is finishing.
 */
package com.eldanex.module_common.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.viewbinding.ViewBinding
import com.eldanex.module_common.utils.extension.getScreenHeight
import com.eldanex.module_common.utils.extension.getScreenWidth

/**
 * @description: 基础dialog公共封装
 */
@SuppressLint("ObsoleteSdkInt")
abstract class BaseDialog<VB : ViewBinding>(
    private val mContext: Context,
    private var backgroundColor: Int = Color.WHITE,
    private var alpha: Float = 1f
) : NoLeakDialog(
    mContext,
    0
) {
    /**
     * Window offsets copied into the layout attributes; y is replaced whenever offsetY is
     * non-zero.
     */
    private var x = 0
    private var y = 0
    /**
     * Width and height default to MATCH_PARENT, which setDialog reads as "size from the screen
     * ratio" rather than as a literal size.
     */
    @JvmField
    protected var gravity = Gravity.CENTER
    @JvmField
    protected var width = ViewGroup.LayoutParams.MATCH_PARENT
    @JvmField
    protected var height = ViewGroup.LayoutParams.MATCH_PARENT
    private var widthRatio = 1f
    /**
     * Zero means no height ratio, so setDialog leaves the window height as it already is.
     */
    private var heightRatio = 0f
    private var offsetY = 0f
    /**
     * Left, top, right and bottom padding for the decor view; once set, it also forces the window
     * width to MATCH_PARENT.
     */
    private var padding: IntArray? = null
    private var dimEnabled = true
    @JvmField
    protected var dimAmount = 0.3f
    private var animStyle = 0
    private var leftTopRadius = 0
    private var rightTopRadius = 0
    private var leftBottomRadius = 0
    private var rightBottomRadius = 0

    protected lateinit var binding: VB

    /**
     * initViewBinding runs inside this base constructor, before the subclass's own property
     * initializers. The radii are still zero here, so the first background has square corners.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // 设置布局
        binding = initViewBinding()
        setContentBackground()
        setContentView(binding.root)
    }

    /**
     * Gives the content the background colour, corner radii and alpha as they are set now.
     */
    private fun setContentBackground() {
        val drawable =
            CircleDrawable(
                backgroundColor,
                leftTopRadius,
                rightTopRadius,
                rightBottomRadius,
                leftBottomRadius
            )
        val content: View = binding.root
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            content.background = drawable
        } else {
            content.setBackgroundDrawable(drawable)
        }
        content.alpha = alpha
    }

    /**
     * 设置属性
     */
    private fun setDialog() {
        val window: Window? = window
        if (window != null) {
            // 设置dialog的背景色为透明，保留圆角
            window.setBackgroundDrawable(ColorDrawable(0))
            val attr = window.attributes
            // MATCH_PARENT means the width comes from the ratio: with getScreenWidth() = 1080 and
            // widthRatio 0.8 the window is 864 px wide. Any other width is used as given.
            if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
                attr.width = (getScreenWidth() * widthRatio).toInt()
            } else {
                attr.width = width
            }

            // 高度. 未指定高度时使用百分比值
            if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
                // A height ratio of 0 leaves attr.height unchanged; with getScreenHeight() = 2000
                // and a ratio of 0.5 the height becomes 1000.
                if (heightRatio > 0) {
                    attr.height = (getScreenHeight() * heightRatio).toInt()
                }
            } else {
                attr.height = height
            }

            ///对齐方式
            attr.gravity = gravity
            // x,y值
            attr.x = x
            attr.y = y
            ///偏移量
            if (offsetY != 0f) {
                // offsetY is a fraction of the screen height and overrides y: 0.1 on a 2000 px
                // screen gives y = 200.
                attr.y = (getScreenHeight() * offsetY).toInt()
            }
            //此dialog外的padding
            if (padding != null) {
                // This overrides the width chosen above, so width and widthRatio have no effect
                // once padding is set.
                attr.width = ViewGroup.LayoutParams.MATCH_PARENT
                window.decorView.setPadding(padding!![0], padding!![1], padding!![2], padding!![3])
            }
            //过渡动画
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle)
            }
            //背景变暗
            if (dimEnabled) {
                attr.dimAmount = dimAmount
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                // Disabling clears the dim flag explicitly rather than only skipping it.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            window.attributes = attr

        }
    }

    fun getAlpha(): Float = alpha


    fun getBackgroundColor(): Int = backgroundColor


    abstract fun initViewBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialog()
        // Runs again after setDialog so that colour, alpha and radii set between construction and
        // creation replace the ones drawn in the constructor.
        setContentBackground()
    }

    /**
     * Unlike setAlpha_2, this does not return the dialog for chaining; both only store the value
     * for the next setContentBackground.
     */
    fun setAlpha(alpha: Float) {
        this.alpha = alpha
    }

    /**
     * 过渡动画
     */
    fun setAnimations(animStyle: Int): BaseDialog<VB> {
        this.animStyle = animStyle
        return this
    }

    ///背景
    fun setBackgroundColor(backgroundColor: Int) {
        this.backgroundColor = backgroundColor
    }


    /**
     * 背景遮盖程度
     */
    fun setDimAmount(@FloatRange(from = 0.0, to = 1.0) dimAmount: Float): BaseDialog<VB> {
        this.dimAmount = dimAmount
        return this
    }

    /**
     * 设置DIM（背景遮盖）是否可用，默认可用
     */
    fun setDimEnabled(dimEnabled: Boolean): BaseDialog<VB> {
        this.dimEnabled = dimEnabled
        return this
    }

    /**
     * dialog的对齐方式
     */
    fun setGravity(gravity: Int): BaseDialog<VB> {
        this.gravity = gravity
        return this
    }

    /**
     * 高度
     */
    fun setHeight(@IntRange(from = 0L) height: Int): BaseDialog<VB> {
        this.height = height
        return this
    }

    /**
     * 设置高度比例
     */
    fun setHeightRatio(@FloatRange(from = 0.0, to = 1.0) heightRatio: Float): BaseDialog<VB> {
        this.heightRatio = heightRatio
        return this
    }

    /**
     * 设置左下方圆角
     */
    open fun setLeftBottomRadius(radius: Int): BaseDialog<VB> {
        leftBottomRadius = radius
        return this
    }

    open fun setLeftTopRadius(radius: Int): BaseDialog<VB> {
        leftTopRadius = radius
        return this
    }

    ///偏移
    fun setOffsetY(@FloatRange(from = -1.0, to = 1.0) offsetY: Float): BaseDialog<VB> {
        this.offsetY = offsetY
        return this
    }

    ///dialog外的padding
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int): BaseDialog<VB> {
        this.padding = intArrayOf(left, top, right, bottom)
        return this
    }

    /**
     * Goes through the four open corner setters, so a subclass override of any of them also
     * applies here.
     */
    fun setRadius(radius: Int): BaseDialog<VB> {
        setLeftTopRadius(radius)
        setRightTopRadius(radius)
        setLeftBottomRadius(radius)
        setRightBottomRadius(radius)
        return this
    }

    open fun setRightBottomRadius(radius: Int): BaseDialog<VB> {
        rightBottomRadius = radius
        return this
    }

    open fun setRightTopRadius(radius: Int): BaseDialog<VB> {
        rightTopRadius = radius
        return this
    }

    /**
     * 宽度
     */
    fun setWidth(@IntRange(from = 0L) width: Int): BaseDialog<VB> {
        this.width = width
        return this
    }

    /**
     * 设置宽度比例
     */
    fun setWidthRatio(@FloatRange(from = 0.0, to = 1.0) widthRatio: Float): BaseDialog<VB> {
        this.widthRatio = widthRatio
        return this
    }

    fun setX(x: Int): BaseDialog<VB> {
        this.x = x
        return this
    }

    fun setY(y: Int): BaseDialog<VB> {
        this.y = y
        return this
    }

    /**
     * 重写show，Activity正在结束时不显示
     */
    override fun show() {
        // When the Activity is finishing, the dialog is not shown; any other Context always shows.
        if (mContext is Activity) {
            if (!mContext.isFinishing) {
                super.show()
            }
        } else {
            super.show()
        }
    }

    // ================set======================

    fun setAlpha_2(@FloatRange(from = 0.0, to = 1.0) alpha: Float): BaseDialog<VB> {
        this.alpha = alpha
        return this
    }

    /**
     * Chainable form of setBackgroundColor; the colour is used the next time setContentBackground
     * runs.
     */
    fun setBackgroundColor_2(@ColorInt color: Int): BaseDialog<VB> {
        this.backgroundColor = color
        return this
    }
}
