/*
 * Builds a title bar by inflating a fixed layout into this FrameLayout and then reading the
 * TitleLayout XML attributes, passing each value present to the matching public setter. Each
 * setter finds its child view by id the first time it is called and caches it in a nullable field,
 * so later calls skip the lookup. Clicks on the back button, share, close and right-hand areas all
 * arrive at the single onClick, which picks a callback by view id. Callbacks are stored separately
 * from visibility and read at click time, so they can be set before or after the matching enable
 * call.
 */
package com.eldanex.module_common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.eldanex.module_common.R
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.ViewUtil
import kotlin.jvm.JvmOverloads

class TitleLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), View.OnClickListener {

    /**
     * Cached child views, null until the first setter that needs one looks it up by id.
     */
    private var backBtn: View? = null
    private var ivLeftIcon: ImageView? = null
    private var flRight: View? = null
    private var llShare: View? = null
    private var llClose: View? = null
    private var title: TextView? = null
    private var subTitle: TextView? = null
    private var tvRight: TextView? = null

    /**
     * Click callbacks read by onClick; while one is null, a click on its view does nothing.
     */
    private var titleBackListener: (() -> Unit)? = null 
    private var webCloseListener: (() -> Unit)? = null 
    private var shareClickListener: (() -> Unit)? = null
    private var titleRightLayoutClickListener: (() -> Unit)? = null

    init {

        // Every setter called below finds its child by id inside this view, so the layout must be
        // inflated before any attribute is applied.
        AppUtil.inflate(R.layout.title_layout, this, true)
        val array = getContext().obtainStyledAttributes(attrs, R.styleable.TitleLayout)
        if (array.hasValue(R.styleable.TitleLayout_title_leftBackIcon)) {
            setTitleLeftIcon(array.getDrawable(R.styleable.TitleLayout_title_leftBackIcon))
        }

        if (array.hasValue(R.styleable.TitleLayout_title_title)) {
            setTitleString(array.getString(R.styleable.TitleLayout_title_title))
        }

        // With no attribute, the back button is still enabled, so it is visible and clickable by
        // default. The other toggles below are left as the layout defines them when their
        // attribute is absent.
        if (array.hasValue(R.styleable.TitleLayout_title_BackEnable)) {
            setBackBtnEnable(array.getBoolean(R.styleable.TitleLayout_title_BackEnable, true))
        } else {
            setBackBtnEnable(true)
        }

        if (array.hasValue(R.styleable.TitleLayout_title_titleSize)) {
            // getDimensionPixelSize already turns dp or sp into pixels, so the size is passed as
            // COMPLEX_UNIT_PX to avoid scaling it twice; for example, 18sp at density 2 with font
            // scale 1 becomes 36 px.
            val size: Int = array.getDimensionPixelSize(R.styleable.TitleLayout_title_titleSize, 0)
            setTitleSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        }

        if (array.hasValue(R.styleable.TitleLayout_title_titleColor)) {
            val color: Int = array.getColor(R.styleable.TitleLayout_title_titleColor, 0)
            setTitleColor(color)
        }

        if (array.hasValue(R.styleable.TitleLayout_title_webCloseEnable)) {
            setWebCloseEnable(array.getBoolean(R.styleable.TitleLayout_title_webCloseEnable, false))
        }

        if (array.hasValue(R.styleable.TitleLayout_title_shareEnable)) {
            setShareEnable(array.getBoolean(R.styleable.TitleLayout_title_shareEnable, false))
        }

        if (array.hasValue(R.styleable.TitleLayout_title_RightLayoutEnable)) {
            setTitleRightLayoutEnable(
                array.getBoolean(
                    R.styleable.TitleLayout_title_RightLayoutEnable,
                    false
                )
            )
        }

        if (array.hasValue(R.styleable.TitleLayout_title_RightText)) {
            setRightText(array.getString(R.styleable.TitleLayout_title_RightText))
        }

        if (array.hasValue(R.styleable.TitleLayout_title_RightTextDrawable)) {
            setRightTextDrawable(array.getDrawable(R.styleable.TitleLayout_title_RightTextDrawable))
        }

        if (array.hasValue(R.styleable.TitleLayout_title_RightTextDrawablePadding)) {
            setRightTextDrawablePadding(
                array.getDimensionPixelOffset(
                    R.styleable.TitleLayout_title_RightTextDrawablePadding,
                    0
                )
            )
        }

        if (array.hasValue(R.styleable.TitleLayout_title_RightTextColor)) {
            setRightTextColor(
                array.getColor(
                    R.styleable.TitleLayout_title_RightTextColor,
                    Color.parseColor("#f15353")
                )
            )
        }
        // The TypedArray cannot be used after recycle, so this has to stay after the last read.
        array.recycle()
    }

    /**
     * Only views that were given this class as their click listener reach here; any other id falls
     * through without effect.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_btn -> {
                titleBackListener?.invoke()
            }
            R.id.ll_share -> {
                shareClickListener?.invoke()
            }
            R.id.ll_close -> {
                webCloseListener?.invoke()
            }
            R.id.fl_right -> {
                titleRightLayoutClickListener?.invoke()
            }
        }
    }

    /**
     * Disabling calls ViewUtil.invisible, while the share, close and right-hand toggles call
     * ViewUtil.gone. The click listener is attached only when enabled and is never removed on
     * disable.
     */
    fun setBackBtnEnable(enable: Boolean) {
        if (backBtn == null) {
            backBtn = findViewById<View>(R.id.back_btn)
        }
        if (true == enable) {
            backBtn?.let { ViewUtil.visible(it) }
            backBtn?.setOnClickListener(this)
        } else {
            backBtn?.let { ViewUtil.invisible(it) }
        }
    }

    /**
     * Replaces any earlier callback; onClick reads it only when fl_right is clicked, and that view
     * gets its click listener from setTitleRightLayoutEnable.
     */
    fun setRightLayoutClickListener(titleRightLayoutClickListener: (() -> Unit)) {
        this.titleRightLayoutClickListener = titleRightLayoutClickListener
    }

    /**
     * Both setRightText overloads and the other right-text setters share the lazily cached
     * tvRight.
     */
    fun setRightText(titleString: CharSequence?) {
        if (tvRight == null) {
            tvRight = findViewById<TextView>(R.id.tv_right)
        }
        tvRight?.text = titleString
    }

    fun setRightText(@StringRes resId: Int) {
        if (tvRight == null) {
            tvRight = findViewById<TextView>(R.id.tv_right)
        }
        tvRight?.setText(resId)
    }

    fun setRightTextColor(@ColorInt color: Int) {
        if (tvRight == null) {
            tvRight = findViewById<TextView>(R.id.tv_right)
        }
        tvRight?.setTextColor(color)
    }

    fun setRightTextDrawable(drawable: Drawable?) {
        if (tvRight == null) {
            tvRight = findViewById<TextView>(R.id.tv_right)
        }
        // The drawable goes into the left slot at its intrinsic size; passing null for the other
        // three slots clears any drawables already there.
        tvRight?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    fun setRightTextDrawablePadding(padding: Int) {
        if (tvRight == null) {
            tvRight = findViewById<TextView>(R.id.tv_right)
        }
        tvRight?.compoundDrawablePadding = padding
    }

    fun setShareClickListener(shareClickListener: (() -> Unit)) {
        this.shareClickListener = shareClickListener
    }

    /**
     * The click listener is attached once, at the first lookup, whether the call enables or
     * disables; afterwards only visibility changes.
     */
    fun setShareEnable(enable: Boolean) {
        if (llShare == null) {
            llShare = findViewById<View>(R.id.ll_share)
            llShare?.setOnClickListener(this)
        }
        if (true == enable) {
            llShare?.let { ViewUtil.visible(it) }
        } else {
            llShare?.let { ViewUtil.gone(it) }
        }
    }

    /**
     * The subtitle has no XML attribute in init, so it can only be shown and filled from code.
     */
    fun setSubTitleEnable(enable: Boolean) {
        if (subTitle == null) {
            subTitle = findViewById<TextView>(R.id.sub_title)
        }
        if (true == enable) {
            subTitle?.let { ViewUtil.visible(it) }
        } else {
            subTitle?.let { ViewUtil.gone(it) }
        }
    }

    fun setSubTitleString(titleString: CharSequence?) {
        if (subTitle == null) {
            subTitle = findViewById<TextView>(R.id.sub_title)
        }
        subTitle?.text = titleString
    }

    fun setTitleBackListener(titleBackListener: (() -> Unit)) {
        this.titleBackListener = titleBackListener
    }

    fun setTitleColor(@ColorInt color: Int) {
        if (title == null) {
            title = findViewById<TextView>(R.id.title)
        }
        title?.setTextColor(color)
    }

    fun setTitleDrawable(@DrawableRes drawable: Int) {
        if (title == null) {
            title = findViewById<TextView>(R.id.title)
        }
        // The resource goes into the right-hand slot, and the zeros clear the other three slots.
        title?.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
    }

    fun setTitleLeftIcon(@DrawableRes drawableRes: Int) {
        if (ivLeftIcon == null) {
            ivLeftIcon = findViewById<ImageView>(R.id.iv_left_icon)
        }
        ivLeftIcon?.setImageResource(drawableRes)
    }

    fun setTitleLeftIcon(drawable: Drawable?) {
        if (ivLeftIcon == null) {
            ivLeftIcon = findViewById<ImageView>(R.id.iv_left_icon)
        }
        ivLeftIcon?.setImageDrawable(drawable)
    }

    fun setTitleRightLayoutEnable(enable: Boolean) {
        if (flRight == null) {
            flRight = findViewById<View>(R.id.fl_right)
            flRight?.setOnClickListener(this)
        }
        if (true == enable) {
            flRight?.let { ViewUtil.visible(it) }
        } else {
            flRight?.let { ViewUtil.gone(it) }
        }
    }

    /**
     * unit is a TypedValue unit constant, for example COMPLEX_UNIT_SP with 18f.
     */
    fun setTitleSize(unit: Int, size: Float) {
        if (title == null) {
            title = findViewById<TextView>(R.id.title)
        }
        title?.setTextSize(unit, size)
    }

    fun setTitleString(titleString: CharSequence?) {
        if (title == null) {
            title = findViewById<TextView>(R.id.title)
        }
        title?.text = titleString
    }

    fun setTitleString(@StringRes resId: Int) {
        if (title == null) {
            title = findViewById<TextView>(R.id.title)
        }
        title?.setText(resId)
    }


    /**
     * Like setShareEnable, this attaches the click listener only on the first lookup and hides the
     * view with gone when disabled.
     */
    fun setWebCloseEnable(enable: Boolean) {
        if (llClose == null) {
            llClose = findViewById<View>(R.id.ll_close)
            llClose?.setOnClickListener(this)
        }
        if (true == enable) {
            llClose?.let { ViewUtil.visible(it) }
        } else {
            llClose?.let { ViewUtil.gone(it) }
        }
    }

    /**
     * Replaces any earlier callback; it runs only when ll_close is clicked, and that view gets its
     * click listener from setWebCloseEnable.
     */
    fun setWebCloseListener(webCloseListener: (() -> Unit)) {
        this.webCloseListener = webCloseListener
    }

}
