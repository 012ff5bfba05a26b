package com.eldanex.finance.widget.indicator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 带颜色渐变及scale功能的指示器标题
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Smallest scale a title shrinks to; full size is 1.0.
     */
    private float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void b(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.b(index, totalCount, leavePercent, leftToRight);
        // Scales linearly from minScale at leavePercent 0 up to 1.0 at 1. For example, minScale
        // 0.75 and leavePercent 0.5 give 0.875.
        setScaleX(minScale + (1.0f - minScale) * leavePercent);
        setScaleY(minScale + (1.0f - minScale) * leavePercent);
    }

    @Override
    public void d(int index, int totalCount, float touch, boolean leftToRight) {
        super.d(index, totalCount, touch, leftToRight);
        // This is the mirror of the method above. It shrinks from 1.0 at touch 0 down to minScale
        // at touch 1.
        setScaleX(1.0f + (minScale - 1.0f) * touch);
        setScaleY(1.0f + (minScale - 1.0f) * touch);
    }


    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
