package com.eldanex.finance.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.eldanex.module_common.utils.extension.DensityUtilKt;

/**
 * Intro: 全局刷新插件
 */
public class AppRefreshHeader extends LinearLayout implements RefreshHeader {
    private Context context;
    private AnimationDrawable animation;
    private TextView titleView;
    private ImageView loadingImage;
    public AppRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public AppRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AppRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        // getDimension returns pixels as a float. The cast truncates them to give a 32dp by 24dp
        // image.
        LayoutParams imageParams = new LayoutParams(((int) getResources().getDimension(R.dimen.dp_32)), ((int) getResources().getDimension(R.dimen.dp_24)));
        loadingImage = new ImageView(context);
        loadingImage.setBackground(ContextCompat.getDrawable(this.context, R.drawable.app_loading_anim));
        // The cast holds only while app_loading_anim is a frame animation. Keeping the background
        // instance lets the same drawable be started and stopped later.
        animation = (AnimationDrawable) loadingImage.getBackground();
        loadingImage.setLayoutParams(imageParams);

        // Spacers of 15dp above, 7dp between image and title, and 15dp below give the centered
        // content its vertical padding.
        View topView = new View(context);
        addView(topView, DensityUtilKt.dp2px(15), DensityUtilKt.dp2px(15));
        addView(loadingImage);
        View view = new View(context);
        addView(view, DensityUtilKt.dp2px(7), DensityUtilKt.dp2px(7));
        addView(titleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View bottomView = new View(context);
        addView(bottomView, DensityUtilKt.dp2px(15), DensityUtilKt.dp2px(15));
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }


    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // None and PullDownToRefresh share one prompt. Any other state leaves the current text
        // unchanged.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleView.setText("下拉开始刷新");
                break;
            case Refreshing:
                titleView.setText("正在刷新");
                break;
            case ReleaseToRefresh:
                titleView.setText("松开刷新");
                break;
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // run() steps to the next frame and schedules the one after, so the frames keep cycling
        // until onFinish stops them.
        animation.run();
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }


    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Rewinding to frame 0 makes the next pull start from the first frame.
        animation.stop();
        animation.selectDrawable(0);
        if (success) {
            titleView.setText("刷新完成");
        } else {
            titleView.setText("刷新失败");
        }
        // The library takes this as a delay in milliseconds before the header retracts, which
        // keeps the result text readable for half a second.
        return 500;
    }


    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }
}
