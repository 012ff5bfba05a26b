/*
 * A settings-style row widget that inflates widget_section_bar into itself and finds its child
 * views: a left label, a left icon inside a frame container, a right label with an end-side
 * drawable, a divider line and a small indicator view. The init block reads the SectionBar XML
 * attributes and applies each one through the same public setters callers use, so XML and code
 * give the same result. Every setter except setPointVisible returns this, so calls can be chained.
 * The getters read the current state back from the child views.
 */
package com.eldanex.module_common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.eldanex.module_common.R
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.ViewUtil

class SectionBar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val mLeftIcon: ImageView
    private val leftView: TextView
    private val rightView: TextView
    private val lineView: View
    private val mFrameLayout: FrameLayout
    private val mViewNew: View

    init {
        orientation = VERTICAL
        // The findViewById lookups below only work once this call has placed the layout's views
        // under this view, so it must run first.
        AppUtil.inflate(R.layout.widget_section_bar, this, true)
        leftView = findViewById(R.id.tv_setting_bar_left)
        mLeftIcon = findViewById(R.id.iv_left_icon)
        rightView = findViewById(R.id.tv_setting_bar_right)
        lineView = findViewById(R.id.v_setting_bar_line)

        mFrameLayout = findViewById(R.id.fl_container)
        mViewNew = findViewById(R.id.view_new)

        // Uses the view's own context because the constructor's context parameter is nullable.
        // With null attrs, hasValue is false for every index, so no setter runs.
        val array = this.context.obtainStyledAttributes(attrs, R.styleable.SectionBar)

        if (array.hasValue(R.styleable.SectionBar_bar_leftText)) {
            setLeftText(array.getString(R.styleable.SectionBar_bar_leftText))
        }

        if (array.hasValue(R.styleable.SectionBar_bar_rightText)) {
            setRightText(array.getString(R.styleable.SectionBar_bar_rightText))
        }

        if (array.hasValue(R.styleable.SectionBar_bar_leftIcon)) {
            setLeftIcon(array.getDrawable(R.styleable.SectionBar_bar_leftIcon))
        }

        if (array.hasValue(R.styleable.SectionBar_bar_rightIcon)) {
            setRightIcon(array.getDrawable(R.styleable.SectionBar_bar_rightIcon))
        }

        // The fallback of 0 is never used, because hasValue has already confirmed the attribute is
        // present.
        if (array.hasValue(R.styleable.SectionBar_bar_leftColor)) {
            setLeftColor(array.getColor(R.styleable.SectionBar_bar_leftColor, 0))
        }

        if (array.hasValue(R.styleable.SectionBar_bar_rightColor)) {
            setRightColor(array.getColor(R.styleable.SectionBar_bar_rightColor, 0))
        }

        // getDimensionPixelSize has already converted the dimension (for example 16sp) into
        // pixels, so it is applied as COMPLEX_UNIT_PX to keep it from being scaled a second time.
        if (array.hasValue(R.styleable.SectionBar_bar_leftSize)) {
            setLeftSize(
                TypedValue.COMPLEX_UNIT_PX,
                array.getDimensionPixelSize(R.styleable.SectionBar_bar_leftSize, 0).toFloat()
            )
        }

        if (array.hasValue(R.styleable.SectionBar_bar_rightSize)) {
            setRightSize(
                TypedValue.COMPLEX_UNIT_PX,
                array.getDimensionPixelSize(R.styleable.SectionBar_bar_rightSize, 0)
                    .toFloat()
            )
        }

        // The line's color, size and margins are read only when bar_lineVisible is present and
        // true. If it is absent or false, those attributes are ignored and the line keeps the
        // values from the inflated layout.
        if (array.hasValue(R.styleable.SectionBar_bar_lineVisible)) {
            val visible = array.getBoolean(R.styleable.SectionBar_bar_lineVisible, false)
            setLineVisible(visible)

            if (visible) {
                if (array.hasValue(R.styleable.SectionBar_bar_lineColor)) {
                    setLineDrawable(array.getDrawable(R.styleable.SectionBar_bar_lineColor))
                }

                if (array.hasValue(R.styleable.SectionBar_bar_lineSize)) {
                    setLineSize(
                            array.getDimensionPixelSize(R.styleable.SectionBar_bar_lineSize, 0)
                    )
                }

                // Each setLineMargin call writes both sides, so the last attribute present wins.
                // For example, lineMargin 16 with lineLeftMargin 8 ends as left 8, right 0.
                if (array.hasValue(R.styleable.SectionBar_bar_lineMargin)) {
                    val margin =
                        array.getDimensionPixelSize(R.styleable.SectionBar_bar_lineMargin, 0)
                    setLineMargin(margin, margin)
                }

                if (array.hasValue(R.styleable.SectionBar_bar_lineLeftMargin)) {
                    val lineLeftMargin =
                        array.getDimensionPixelSize(R.styleable.SectionBar_bar_lineLeftMargin, 0)
                    setLineMargin(lineLeftMargin, 0)
                }

                if (array.hasValue(R.styleable.SectionBar_bar_lineRightMargin)) {
                    val lineRightMargin =
                        array.getDimensionPixelSize(R.styleable.SectionBar_bar_lineRightMargin, 0)
                    setLineMargin(0, lineRightMargin)
                }
            }
        }

        // bar_pointColor is read only when bar_pointVisible is present. It is applied after
        // bar_leftColor, and setPointColor writes the left label's text color, so when both are
        // set the left text ends up in the point color.
        if (array.hasValue(R.styleable.SectionBar_bar_pointVisible)) {
            val pointVisible = array.getBoolean(R.styleable.SectionBar_bar_pointVisible, false)
            setPointVisible(pointVisible)
            if (array.hasValue(R.styleable.SectionBar_bar_pointColor)) {
                val pointColor = array.getColor(
                    R.styleable.SectionBar_bar_pointColor,
                    Color.RED
                )
                setPointColor(pointColor)
            }
        }

        // The TypedArray is returned to the pool here, so no attribute may be read after this
        // line.
        array.recycle()
    }

    fun getRightView(): TextView = rightView

    /**
     * If no icon has been set, a transparent drawable is returned instead of null, so callers
     * always receive a non-null Drawable.
     */
    fun getLeftIcon(): Drawable = mLeftIcon.drawable ?: ColorDrawable(Color.TRANSPARENT)

    fun getLeftText(): CharSequence = leftView.text

    /**
     * Index 2 of compoundDrawables is the right slot, which is the slot setRightIcon fills.
     */
    fun getRightIcon(): Drawable =
        rightView.compoundDrawables[2] ?: ColorDrawable(Color.TRANSPARENT)

    fun getRightText(): CharSequence = rightView.text

    /**
     * setPointColor also writes this label's color, so whichever of the two is called last decides
     * the color.
     */
    fun setLeftColor(@ColorInt color: Int): SectionBar {
        leftView.setTextColor(color)
        return this
    }

    /**
     * 设置左边图标
     * @param drawable Drawable 图标
     * @return SectionBar 当前对象
     */
    fun setLeftIcon(drawable: Drawable?): SectionBar {
        // The container is made visible even when the drawable is null, and nothing in this class
        // hides it again.
        ViewUtil.visible(mFrameLayout)
        mLeftIcon.setImageDrawable(drawable)
        return this
    }

    /**
     * 设置左边图标
     * @param resId Int 资源Id
     * @return SectionBar 当前对象
     */
    fun setLeftIcon(@DrawableRes resId: Int): SectionBar {
        ViewUtil.visible(mFrameLayout)
        mLeftIcon.setImageResource(resId)
        return this
    }

    /**
     * 设置左边文字大小
     * @param unit Int 单位
     * @param size Float 大小
     * @return SectionBar 当前对象
     */
    fun setLeftSize(unit: Int, size: Float): SectionBar {
        leftView.setTextSize(unit, size)
        return this
    }

    /**
     * 设置左边文字
     * @param text CharSequence 文字
     * @return SectionBar 当前对象
     */
    fun setLeftText(text: CharSequence?): SectionBar {
        leftView.text = text
        return this
    }

    /**
     * 设置左边文字
     * @param resId Int 资源Id
     * @return SectionBar 当前对象
     */
    fun setLeftText(@StringRes resId: Int): SectionBar {
        // resources.getString throws Resources.NotFoundException for an id that does not exist.
        return setLeftText(resources.getString(resId))
    }

    /**
     * 设置分隔线颜色
     * @param color Int 颜色值
     * @return SectionBar 当前对象
     */
    fun setLineColor(@ColorInt color: Int): SectionBar {
        // The color is wrapped in a ColorDrawable, so it replaces any drawable set earlier through
        // setLineDrawable.
        return setLineDrawable(ColorDrawable(color))
    }

    /**
     * 设置分隔线样式
     * @param drawable Drawable 样式Drawable
     * @return SectionBar 当前对象
     */
    @SuppressLint("ObsoleteSdkInt")
    fun setLineDrawable(drawable: Drawable?): SectionBar {
        // On API 16 and above the background property calls setBackground. Older versions only
        // have the deprecated setBackgroundDrawable, which does the same thing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            lineView.background = drawable
        } else {
            lineView.setBackgroundDrawable(drawable)
        }
        return this
    }

    /**
     * 设置分隔线margin
     * @param leftMargin Int 左边距
     * @param rightMargin Int 右边距
     * @return SectionBar 当前对象
     */
    fun setLineMargin(leftMargin: Int, rightMargin: Int): SectionBar {
        // Inside this class, LayoutParams resolves to LinearLayout.LayoutParams. The cast throws
        // ClassCastException if the divider's params are of another type. Assigning the params
        // back requests a new layout so the margins take effect.
        val layoutParams = lineView.layoutParams as LayoutParams
        layoutParams.leftMargin = leftMargin
        layoutParams.rightMargin = rightMargin
        lineView.layoutParams = layoutParams
        return this
    }

    /**
     * 设置分隔线大小
     * @param size Int 大小
     * @return SectionBar 当前对象
     */
    fun setLineSize(size: Int): SectionBar {
        val layoutParams = lineView.layoutParams
        // The size is a height in pixels, as the init block passes values from
        // getDimensionPixelSize.
        layoutParams.height = size
        lineView.layoutParams = layoutParams
        return this
    }

    /**
     * 设置分隔线是否显示
     * @param visible Boolean 是否
     * @return SectionBar 当前对象
     */
    fun setLineVisible(visible: Boolean): SectionBar {
        // GONE also removes the space the line takes up, not just its drawing.
        lineView.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    /**
     * 设置消息点的颜色（作用于左边文字颜色）
     * @param color Int 颜色
     * @return SectionBar 当前对象
     */
    fun setPointColor(@ColorInt color: Int): SectionBar {
        // This changes only the left label's text color. The indicator view mViewNew is not
        // touched.
        leftView.setTextColor(color)
        return this
    }

    /**
     * 设置消息点是否显示
     * @param visible Boolean 是否
     */
    fun setPointVisible(visible: Boolean) {
        // Returns Unit, unlike the other setters, so it cannot be used in a call chain.
        if (visible) {
            ViewUtil.visible(mViewNew)
        } else {
            ViewUtil.gone(mViewNew)
        }
    }

    /**
     * 设置右边文字颜色
     * @param color Int 颜色
     * @return SectionBar 当前对象
     */
    fun setRightColor(@ColorInt color: Int): SectionBar {
        rightView.setTextColor(color)
        return this
    }

    /**
     * 设置右边图标
     * @param drawable Drawable 图标
     * @return SectionBar 当前对象
     */
    fun setRightIcon(drawable: Drawable?): SectionBar {
        // The drawable is sized by its intrinsic bounds and placed in the right slot. Passing null
        // removes the icon.
        rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        return this
    }

    /**
     * 设置右边图标
     * @param resId Int 资源Id
     * @return SectionBar 当前对象
     */
    fun setRightIcon(@DrawableRes resId: Int): SectionBar {
        // ContextCompat.getDrawable resolves the drawable with the current theme across API
        // levels.
        return setRightIcon(ContextCompat.getDrawable(context, resId))
    }

    /**
     * 设置右边文字大小
     * @param unit Int 单位
     * @param size Float 大小
     * @return SectionBar 当前对象
     */
    fun setRightSize(unit: Int, size: Float): SectionBar {
        rightView.setTextSize(unit, size)
        return this
    }

    /**
     * 设置右边文字
     * @param text CharSequence 文字
     * @return SectionBar 当前对象
     */
    fun setRightText(text: CharSequence?): SectionBar {
        rightView.text = text
        return this
    }

    /**
     * 设置右边文字
     * @param resId Int 资源Id
     * @return SectionBar 当前对象
     */
    fun setRightText(@StringRes resId: Int): SectionBar {
        return setRightText(resources.getString(resId))
    }
}
