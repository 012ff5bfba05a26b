/*
 * Tab strip with three labels, for trends, chat and fans, that stays in sync with a ViewPager at
 * pages 0, 1 and 2. Tapping a label moves the pager with a smooth scroll. The pager's page-change
 * callback then restyles the labels: the selected one becomes larger and bold and shows its
 * indicator, while the others are reset. The fans tab can be hidden and made inert, and a separate
 * red dot can be shown or hidden. setWithViewPager must be called before taps have any effect,
 * because until then no pager is set.
 */
package com.eldanex.finance.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.eldanex.finance.R;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.extension.ViewUtil;

public class CircleTabView extends ConstraintLayout implements View.OnClickListener {

    private View trendsIndicator;
    private View chatIndicator;
    private View fansIndicator;
    private View redPointView;

    private TextView trendsTextView;
    private TextView chatTextView;
    private TextView fansTextView;

    private ViewPager viewPager;
    /**
     * When false, the fans label is hidden and taps on it are ignored; during page changes its
     * style and indicator are left as they are.
     */
    private boolean fanTabEnabled = true;
    
    /**
     * Label text sizes are read from dimension resources in pixels and applied with
     * COMPLEX_UNIT_PX, so no second scaling occurs.
     */
    private int unselectedTextSize = getResources().getDimensionPixelSize(R.dimen.sp_14);
    private int selectedTextSize = getResources().getDimensionPixelSize(R.dimen.sp_18);

    public CircleTabView(Context context) {
        this(context, null);
    }

    public CircleTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppContext.getLayoutInflater().inflate(R.layout.circle_tab_view, this, true);
        trendsIndicator = findViewById(R.id.view_tab_01);
        chatIndicator = findViewById(R.id.view_tab_02);
        fansIndicator = findViewById(R.id.view_tab_03);
        redPointView = findViewById(R.id.view_red_point);

        trendsTextView = findViewById(R.id.tv_trends);
        chatTextView = findViewById(R.id.tv_chat);
        fansTextView = findViewById(R.id.tv_fans);

        trendsTextView.setOnClickListener(this);
        chatTextView.setOnClickListener(this);
        fansTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each label maps to a fixed page index; taps made before a pager is attached are dropped.
        switch (v.getId()) {
            case R.id.tv_trends:
                if (viewPager != null) {
                    viewPager.setCurrentItem(0, true);
                }
                break;
            case R.id.tv_chat:
                if (viewPager != null) {
                    viewPager.setCurrentItem(1, true);
                }
                break;
            case R.id.tv_fans:
                if (fanTabEnabled) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(2, true);
                    }
                }
                break;
        }
    }

    /**
     * Hides only the label, not the fans indicator; hiding it also blocks tap navigation to page
     * 2.
     */
    public void setFanTabEnable(boolean enable) {
        fanTabEnabled = enable;

        if (enable) {
            ViewUtil.visible(fansTextView);
        } else {
            ViewUtil.gone(fansTextView);
        }
    }

    public void setRedPointEnable(boolean enable) {
        if (enable) {
            ViewUtil.visible(redPointView);
        } else {
            ViewUtil.gone(redPointView);
        }
    }

    /**
     * Draws the initial state as if page 0 were selected, whatever page the pager is actually on,
     * then listens for later page changes.
     */
    public void setWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        trendsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
        trendsTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        chatTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
        chatTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // The fans styling is touched only while that tab is enabled.
        if (fanTabEnabled) {
            fansTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
            fansTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ViewUtil.gone(fansIndicator);
        }
        ViewUtil.visible(trendsIndicator);
        ViewUtil.gone(chatIndicator);


        // The styling is driven by the pager's page-change callback rather than by the taps, so
        // swipes and taps both update the tabs the same way.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0: trends is large and bold with its indicator showing, and chat and the
                // enabled fans tab are reset.
                if (position == 0) {
                    trendsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                    trendsTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    chatTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
                    chatTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    if (fanTabEnabled) {
                        fansTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
                        fansTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        ViewUtil.gone(fansIndicator);
                    }
                    ViewUtil.visible(trendsIndicator);
                    ViewUtil.gone(chatIndicator);
                } else if (position == 1){
                    chatTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                    chatTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    trendsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
                    trendsTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    if (fanTabEnabled) {
                        fansTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
                        fansTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        ViewUtil.gone(fansIndicator);
                    }
                    ViewUtil.visible(chatIndicator);
                    ViewUtil.gone(trendsIndicator);
                } else if (position == 2){
                    if (fanTabEnabled) {
                        fansTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                        fansTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        ViewUtil.visible(fansIndicator);
                    }
                    chatTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
                    chatTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    trendsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
                    trendsTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    ViewUtil.gone(chatIndicator);
                    ViewUtil.gone(trendsIndicator);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
