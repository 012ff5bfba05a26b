/*
 * Title row that inflates its own children after XML inflation; a tap on the row toggles a
 * separate content view between VISIBLE and GONE, swaps the expand icon and reports the new state
 * with expandTag through ExpandListener. A tap on the more icon is reported as a child click with
 * the same tag. The title and more-icon setters need onFinishInflate to have run, since the child
 * views are found there.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrodor.market.R;

/**
 * 行情可以展开的标题View，其中包含收缩图标
 *
 */
public class MarketExpandableTitleView extends RelativeLayout implements View.OnClickListener {
    /**
     * 展开关闭监听器
     */
    public interface ExpandListener {
        /**
         * 展开关闭
         *
         * @param tag       TAG
         * @param isVisible 是否显示
         */
        void onExpandChanged(Object tag, boolean isVisible);

        /**
         * 子项被点击
         *
         * @param tag  TAG
         * @param view 子项View
         */
        void onChildClick(Object tag, View view);
    }

    private View expandIcon; // 收缩展开图标
    /**
     * Panel whose visibility the row toggles; while null, row taps do nothing.
     */
    private View contentView; // 内容view
    private View moreIcon;
    private TextView titleView; // 标题View
    private ExpandListener expandListener; // 展开关闭监听器
    /**
     * Passed back unchanged in both listener callbacks so one listener can tell rows apart.
     */
    private Object expandTag; // 用于展开的TAG

    public MarketExpandableTitleView(Context context) {
        this(context, null);
    }

    public MarketExpandableTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * titleView is null until onFinishInflate, so calling this earlier throws.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMoreIconVisibility(int visibility) {
        moreIcon.setVisibility(visibility);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // attachToRoot true adds the inflated children directly to this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.market_expand_title_view, this, true);
        expandIcon = findViewById(R.id.expand_icon);
        titleView = findViewById(R.id.expand_title);
        moreIcon = findViewById(R.id.more_icon);

        setOnClickListener(this);
        // Both this view and the more icon share one handler; onClick tells them apart by
        // comparing against this.
        moreIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            if (contentView != null) {
                // Any state other than VISIBLE, including INVISIBLE, counts as hidden and becomes
                // VISIBLE.
                boolean isVisible = contentView.getVisibility() != VISIBLE;
                contentView.setVisibility(isVisible ? VISIBLE : GONE);
                expandIcon.setBackgroundResource(isVisible ? R.drawable.market_icon_expand : R.drawable.market_icon_collapse);
                if (expandListener != null) {
                    expandListener.onExpandChanged(expandTag, isVisible);
                }
            }
        } else {
            if (expandListener != null) {
                expandListener.onChildClick(expandTag, v);
            }
        }
    }
}
