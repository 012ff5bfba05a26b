/*
 * Composite title bar that inflates a fixed layout into itself, applies its XML attributes in the
 * constructor, and offers setters for the text, icons and button visibility. Each setter finds its
 * child view by id on first use and caches it in a field, so later calls skip the lookup. Clicks
 * on the back, share, close and right-area views all arrive at onClick, which picks the registered
 * listener by view id; an unset listener makes that click do nothing.
 */
package com.eldanex.lib_widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.extension.ViewUtil;

public class TitleLayout extends FrameLayout implements View.OnClickListener {

    private TextView titleView;
    private TextView rightTextView;
    private TextView subTitleView;
    private View backView, rightLayoutView;
    private View shareView, webCloseView;
    private TitleBackListener titleBackListener;
    private RightLayoutClickListener rightLayoutClickListener;
    private ShareClickListener shareClickListener;
    private WebCloseListener webCloseListener;
    private ImageView leftIcon;

    public TitleLayout(Context context) {
        this(context, null);
    }

    /**
     * The constructor passes COMPLEX_UNIT_PX because the attribute value is already converted to
     * pixels.
     */
    public void setTitleSize(int unit, float size) {
        if (titleView == null) {
            titleView = findViewById(R.id.title);
        }
        titleView.setTextSize(unit, size);
    }

    @Override
    public void onClick(View v) {
        // These ids are the views that the enable setters register this object on; any other id
        // falls through with no effect.
        int id = v.getId();
        if (id == R.id.back_btn) {
            if (titleBackListener != null) {
                titleBackListener.onClick(v);
            }
        } else if (id == R.id.ll_share) {
            if (shareClickListener != null) {
                shareClickListener.onClick(v);
            }
        } else if (id == R.id.ll_close) {
            if (webCloseListener != null) {
                webCloseListener.onClick(v);
            }
        } else if (id == R.id.fl_right) {
            if (rightLayoutClickListener != null) {
                rightLayoutClickListener.onClick(v);
            }
        }
    }

    public void setBackBtnEnable(boolean enable) {
        if (backView == null) {
            backView = findViewById(R.id.back_btn);
        }
        // Unlike the share, close and right toggles, this one hides with invisible rather than
        // gone, and it registers the click listener again on every enable instead of once at
        // lookup.
        if (enable) {
            ViewUtil.visible(backView);
            backView.setOnClickListener(this);
        } else {
            ViewUtil.invisible(backView);
        }
    }

    public void setRightLayoutClickListener(RightLayoutClickListener rightLayoutClickListener) {
        this.rightLayoutClickListener = rightLayoutClickListener;
    }

    /**
     * Literal-text overload; the int overload further down resolves a string resource instead.
     */
    public void setRightText(CharSequence resid) {
        if (rightTextView == null) {
            rightTextView = findViewById(R.id.tv_right);
        }
        rightTextView.setText(resid);
    }

    public void setRightTextColor(@ColorInt int color) {
        if (rightTextView == null) {
            rightTextView = findViewById(R.id.tv_right);
        }
        rightTextView.setTextColor(color);
    }

    /**
     * The drawable goes into the left compound slot at its intrinsic size, and passing null
     * empties that slot.
     */
    public void setRightTextDrawable(Drawable end) {
        if (rightTextView == null) {
            rightTextView = findViewById(R.id.tv_right);
        }
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(end, null, null, null);
    }

    public void setRightTextDrawablePadding(int padding) {
        if (rightTextView == null) {
            rightTextView = findViewById(R.id.tv_right);
        }
        rightTextView.setCompoundDrawablePadding(padding);
    }

    public void setShareClickListener(ShareClickListener webShareListener) {
        this.shareClickListener = webShareListener;
    }

    /**
     * The click listener is attached only when the view is first looked up, so toggling repeatedly
     * never re-registers it; disabling uses gone.
     */
    public void setShareEnable(boolean enable) {
        if (shareView == null) {
            shareView = findViewById(R.id.ll_share);
            shareView.setOnClickListener(this);
        }
        if (enable) {
            ViewUtil.visible(shareView);
        } else {
            ViewUtil.gone(shareView);
        }
    }

    public void setSubTitleEnable(boolean enable) {
        if (subTitleView == null) {
            subTitleView = findViewById(R.id.sub_title);
        }
        if (enable) {
            ViewUtil.visible(subTitleView);
        } else {
            ViewUtil.gone(subTitleView);
        }
    }

    public void setSubTitleString(CharSequence subTitle) {
        if (subTitleView == null) {
            subTitleView = findViewById(R.id.sub_title);
        }
        subTitleView.setText(subTitle);
    }

    public void setTitleBackListener(TitleBackListener titleBackListener) {
        this.titleBackListener = titleBackListener;
    }

    public void setTitleColor(@ColorInt int color) {
        if (titleView == null) {
            titleView = findViewById(R.id.title);
        }
        titleView.setTextColor(color);
    }

    /**
     * The resource is placed at the end (right) slot, and the 0 arguments leave the other three
     * slots without a drawable.
     */
    public void setTitleDrawable(@DrawableRes int end) {
        if (titleView == null) {
            titleView = findViewById(R.id.title);
        }
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, end, 0);
    }

    public void setTitleLeftIcon(@DrawableRes int resId) {
        if (leftIcon == null) {
            leftIcon = findViewById(R.id.iv_left_icon);
        }
        leftIcon.setImageResource(resId);
    }

    /**
     * As with share, the listener is bound once at first lookup, so onClick receives taps only
     * after this has been called.
     */
    public void setTitleRightLayoutEnable(boolean enable) {
        if (rightLayoutView == null) {
            rightLayoutView = findViewById(R.id.fl_right);
            rightLayoutView.setOnClickListener(this);
        }
        if (enable) {
            ViewUtil.visible(rightLayoutView);
        } else {
            ViewUtil.gone(rightLayoutView);
        }
    }

    public void setTitleString(CharSequence title) {
        if (titleView == null) {
            titleView = findViewById(R.id.title);
        }
        titleView.setText(title);
    }

    /**
     * Like setShareEnable, the listener is registered only on first lookup, and hiding uses gone.
     */
    public void setWebCloseEnable(boolean enable) {
        if (webCloseView == null) {
            webCloseView = findViewById(R.id.ll_close);
            webCloseView.setOnClickListener(this);
        }
        if (enable) {
            ViewUtil.visible(webCloseView);
        } else {
            ViewUtil.gone(webCloseView);
        }
    }

    public void setWebCloseListener(WebCloseListener webCloseListener) {
        this.webCloseListener = webCloseListener;
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first, because every setter below finds its child view by id inside
        // the inflated layout.
        AppContext.getLayoutInflater().inflate(R.layout.title_layout, this, true);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleLayout);
        if (typedArray.hasValue(R.styleable.TitleLayout_title_leftBackIcon)) {
            setTitleLeftIcon(typedArray.getDrawable(R.styleable.TitleLayout_title_leftBackIcon));
        }
        if (typedArray.hasValue(R.styleable.TitleLayout_title_title)) {
            setTitleString(typedArray.getString(R.styleable.TitleLayout_title_title));
        }
        // The back button is shown and clickable unless the attribute explicitly sets it to false.
        if (typedArray.hasValue(R.styleable.TitleLayout_title_BackEnable)) {
            setBackBtnEnable(typedArray.getBoolean(R.styleable.TitleLayout_title_BackEnable, true));
        } else {
            setBackBtnEnable(true);
        }
        if (typedArray.hasValue(R.styleable.TitleLayout_title_titleSize)) {
            // getDimensionPixelSize has already turned dp or sp into whole pixels, so applying the
            // size in PX avoids scaling it twice.
            setTitleSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(R.styleable.TitleLayout_title_titleSize, 0));
        }
        if (typedArray.hasValue(R.styleable.TitleLayout_title_titleColor)) {
            setTitleColor(typedArray.getColor(R.styleable.TitleLayout_title_titleColor, 0));
        }
        // Share, close and the right area are changed only when their attribute is present;
        // otherwise the inflated layout's own visibility stands.
        if (typedArray.hasValue(R.styleable.TitleLayout_title_webCloseEnable)) {
            setWebCloseEnable(typedArray.getBoolean(R.styleable.TitleLayout_title_webCloseEnable, false));
        }
        if (typedArray.hasValue(R.styleable.TitleLayout_title_shareEnable)) {
            setShareEnable(typedArray.getBoolean(R.styleable.TitleLayout_title_shareEnable, false));
        }
        if (typedArray.hasValue(R.styleable.TitleLayout_title_RightLayoutEnable)) {
            setTitleRightLayoutEnable(typedArray.getBoolean(R.styleable.TitleLayout_title_RightLayoutEnable, false));
        }
        if (typedArray.hasValue(R.styleable.TitleLayout_title_RightText)) {
            setRightText(typedArray.getString(R.styleable.TitleLayout_title_RightText));
        }
        if (typedArray.hasValue(R.styleable.TitleLayout_title_RightTextDrawable)) {
            setRightTextDrawable(typedArray.getDrawable(R.styleable.TitleLayout_title_RightTextDrawable));
        }
        if (typedArray.hasValue(R.styleable.TitleLayout_title_RightTextDrawablePadding)) {
            setRightTextDrawablePadding(typedArray.getDimensionPixelOffset(R.styleable.TitleLayout_title_RightTextDrawablePadding, 0));
        }
        if (typedArray.hasValue(R.styleable.TitleLayout_title_RightTextColor)) {
            setRightTextColor(typedArray.getColor(R.styleable.TitleLayout_title_RightTextColor, Color.parseColor("#f15353")));
        }
        // The array is recycled after the last read and must not be touched afterwards.
        typedArray.recycle();
    }

    public void setRightText(@StringRes int resid) {
        if (rightTextView == null) {
            rightTextView = findViewById(R.id.tv_right);
        }
        rightTextView.setText(resid);
    }

    /**
     * The constructor uses this overload because the attribute yields a Drawable rather than a
     * resource id.
     */
    public void setTitleLeftIcon(Drawable drawable) {
        if (leftIcon == null) {
            leftIcon = findViewById(R.id.iv_left_icon);
        }
        leftIcon.setImageDrawable(drawable);
    }

    public void setTitleString(@StringRes int title) {
        if (titleView == null) {
            titleView = findViewById(R.id.title);
        }
        titleView.setText(title);
    }

    /**
     * Each button has its own single-method interface so callers can set handlers independently;
     * onClick passes the tapped child view.
     */
    public interface RightLayoutClickListener {
        void onClick(View v);
    }

    public interface ShareClickListener {
        void onClick(View v);
    }

    public interface TitleBackListener {
        void onClick(View v);
    }

    public interface WebCloseListener {
        void onClick(View v);
    }
}
