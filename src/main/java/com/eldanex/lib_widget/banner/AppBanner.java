/*
 * Image carousel that wraps a BannerViewPager and a row of dot indicators. The constructor reads
 * the XML attributes, inflates the layout chosen by the mode, and swaps in a slower scroller
 * through reflection. setBannerAdapter then builds one dot per real item, attaches the adapter and
 * starts the timer. A self-reposting Runnable advances one page per delayTime; touches pause it,
 * and detaching from the window drops the handler. onPageSelected folds pager positions onto real
 * item indexes to move the highlighted dot.
 */
package com.eldanex.lib_widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_widget.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AppBanner extends FrameLayout implements ViewPager.OnPageChangeListener {

    private static final int MODE_DEFAULT = 0;
    private static final int MODE_ADVERTISEMENT = 1;
    private Context context;
    /**
     * The tick and the touch handler both check this, so setting it false stops the chain at the
     * next tick.
     */
    public boolean autoPlay = true;
    /**
     * Defaults to 5000 when built without XML attributes, unless setDelayTime is called.
     */
    public int delayTime = 5000;
    private BannerAdapter adapter;
    /**
     * Real item count from getItemCount; it sets how many dots exist, the modulo in
     * toRealPosition, and whether swiping is allowed.
     */
    private int pageCount;
    private BannerViewPager viewPager;
    private int selectDrawable = R.drawable.gray_radius;
    private int unSelectDrawable = R.drawable.white_radius;
    /**
     * Real index of the highlighted dot; setupViewPager resets it to 0.
     */
    private int currentPosition;
    /**
     * Bound to the constructing thread's looper; releaseHandler nulls it, after which start and
     * stop do nothing.
     */
    private Handler handler = new Handler();
    private LinearLayout indicatorLayout;
    private int indicatorWidth, indicatorHeight;
    private int defaultIndicatorSize;
    private int indicatorPadding, defaultIndicatorPadding;
    private int itemBorderPadding, defaultItemBorderPadding;
    private ArrayList<ImageView> indicators;

    private ViewPager.OnPageChangeListener pageChangeListener;
    private BannerScroller scroller;
    private boolean indicatorVisible = true;
    private int viewPagerMargin;
    private int bannerMode;
    /**
     * After running, the tick posts itself again, so a single post keeps autoplay going until
     * pageCount is 1 or less, autoPlay is false, or the callback is removed.
     */
    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (pageCount > 1 && autoPlay) {
                int present = viewPager.getCurrentItem();
                viewPager.setCurrentItem(present + 1);
                // 下一次播放检查
                handler.postDelayed(this, delayTime);
            }
        }
    };
    private int pageMargin;

    public AppBanner(Context context) {
        this(context, null);
    }

    public AppBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public AppBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.indicators = new ArrayList<>();
        this.context = context;
        // Pixel defaults are computed before the attributes are read, so any absent attribute
        // falls back to them.
        defaultIndicatorSize = dpToPx(context, 6f);
        defaultIndicatorPadding = dpToPx(this.context, 3f);
        defaultItemBorderPadding = dpToPx(this.context, 10f);

        indicatorWidth = indicatorHeight = defaultIndicatorSize;
        indicatorPadding = defaultIndicatorPadding;
        itemBorderPadding = defaultItemBorderPadding;

        initAttributes(context, attrs);
    }

    private void updateIndicators() {
        // Dots are built only for two or more pages; with zero or one page, or with indicators
        // hidden, the row is gone.
        if (pageCount > 1 && indicatorVisible) {
            indicatorLayout.setVisibility(VISIBLE);
            // Clearing both the list and the layout first stops dots from piling up when a new
            // adapter is set.
            indicators.clear();
            indicatorLayout.removeAllViews();
            for (int i = 0; i < pageCount; i++) {
                ImageView indicator = new ImageView(context);

                indicator.setScaleType(ImageView.ScaleType.CENTER_CROP);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);
                params.leftMargin = params.rightMargin = indicatorPadding;

                if (i == 0) {
                    indicator.setImageResource(selectDrawable);
                } else {
                    indicator.setImageResource(unSelectDrawable);
                }
                indicators.add(indicator);
                indicatorLayout.addView(indicator, params);
            }
        } else {
            indicatorLayout.setVisibility(GONE);
        }
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 6dp at density 2.75 gives 16.5
        // + 0.5 = 17.
        return (int) (dp * scale + 0.5f);
    }


    /**
     * 初始化属性
     */

    private void initAttributes(Context context, AttributeSet attrs) {

        // Without attrs, the fields keep their initializer values: autoplay on, 5000 ms, default
        // drawables and mode 0.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AppBanner);
            autoPlay = ta.getBoolean(R.styleable.AppBanner_isAutoPlay, true);
            selectDrawable = ta.getResourceId(R.styleable.AppBanner_selectDrawable, R.drawable.gray_radius);
            unSelectDrawable = ta.getResourceId(R.styleable.AppBanner_unSelectDrawable, R.drawable.white_radius);
            delayTime = ta.getInt(R.styleable.AppBanner_delayTime, 5000);
            indicatorWidth = ta.getDimensionPixelOffset(R.styleable.AppBanner_indicatorWidth, defaultIndicatorSize);
            indicatorHeight = ta.getDimensionPixelOffset(R.styleable.AppBanner_indicatorHeight, defaultIndicatorSize);
            indicatorPadding = ta.getDimensionPixelOffset(R.styleable.AppBanner_indicatorPadding, defaultIndicatorPadding);
            itemBorderPadding = ta.getDimensionPixelOffset(R.styleable.AppBanner_itemBorderPadding, defaultItemBorderPadding);
            pageMargin = ta.getDimensionPixelOffset(R.styleable.AppBanner_pageMargin, 0);
            viewPagerMargin = ta.getDimensionPixelOffset(R.styleable.AppBanner_viewPagerMargin, 0);
            bannerMode = ta.getInt(R.styleable.AppBanner_bannerMode, MODE_DEFAULT);
            indicatorVisible = ta.getBoolean(R.styleable.AppBanner_indicatorVisibility, indicatorVisible);
            ta.recycle();
        }
        if (bannerMode == MODE_DEFAULT) {
            AppContext.getLayoutInflater().inflate(R.layout.layout_app_banner, this, true);
        } else if (bannerMode == MODE_ADVERTISEMENT) {
            AppContext.getLayoutInflater().inflate(R.layout.item_advertisement_banner, this, true);
        }
        viewPager = findViewById(R.id.banner_viewpager);
        indicatorLayout = findViewById(R.id.circleIndicator);
        if (pageMargin > 0) {
            viewPager.setPageMargin(pageMargin);
        }
        if (viewPagerMargin > 0) {
            // New RelativeLayout params put the margin on both sides, making the pager narrower
            // than the banner by twice viewPagerMargin.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = layoutParams.rightMargin = viewPagerMargin;
            viewPager.setLayoutParams(layoutParams);
        }
        initScroller();
    }


    private void initScroller() {
        try {
            // Replaces ViewPager's private mScroller; if the lookup or the set fails, the
            // exception is swallowed and the stock scroller stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);

            //利用反射调用ViewPager的mScroller,使用自定义的Scroller(修改动画持续时间)
            scroller = new BannerScroller(viewPager.getContext());
            // 1500 ms overrides BannerScroller's 800 ms default for every scroll the pager starts.
            scroller.setDuration(1500);
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
            e.getMessage();
        }
    }


    private void setupViewPager() {
        currentPosition = 0;
        // 设置监听
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(adapter);
        viewPager.setFocusable(true);
        if (pageCount > 1) {
            if (bannerMode != MODE_ADVERTISEMENT) {
                //设置起始位置
                viewPager.setCurrentItem(adapter.getCount() / 2);
            }
            viewPager.setScrollable(true);
        } else {
            viewPager.setScrollable(false);
        }
        // 设置最大页面
        viewPager.setOffscreenPageLimit(pageCount);
        if (autoPlay) {
            startAutoPlay();
        }
    }

    private void initBanner() {
        // 更新指示器
        updateIndicators();
        // 初始化viewpager
        setupViewPager();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger down pauses the timer, and up, cancel or outside restarts it with a full delay;
        // super still delivers the event to children.
        if (autoPlay) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    stopAutoPlay();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_UP:
                    startAutoPlay();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // Public methods
    public void setAutoPlay(boolean autoPlay) {
        // This neither posts nor removes the tick; turning it back on needs startAutoPlay.
        this.autoPlay = autoPlay;
    }

    public void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Once nulled, the handler is never recreated, so autoplay cannot restart even if the
            // view is attached again.
            handler = null;
        }
    }

    public void startAutoPlay() {
        if (handler != null) {
            // Removing first leaves only one pending tick, and the delay restarts from now.
            handler.removeCallbacks(autoPlayRunnable);
            handler.postDelayed(autoPlayRunnable, delayTime);
        }
    }

    public void stopAutoPlay() {
        if (handler != null) {
            handler.removeCallbacks(autoPlayRunnable);
        }
    }

    /**
     * 循环时将position转化为真是的位置
     */
    public int toRealPosition(int position) {
        // With 3 pages, position 7 maps to 1; with no pages it returns 0 instead of dividing by
        // zero.
        return pageCount == 0 ? pageCount : position % pageCount;
    }


    // Override methods
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseHandler();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(toRealPosition(position));
        }
        if (pageCount != 0 && indicatorVisible) {
            // 更新indicator
            indicators.get(currentPosition).setImageResource(unSelectDrawable);
            currentPosition = position % pageCount;
            indicators.get(currentPosition).setImageResource(selectDrawable);
        }

    }

    /**
     * 设置适配器
     */

    public void setBannerAdapter(BannerAdapter adapter) {
        if (adapter == null) {
            throw new RuntimeException("必须设置BannerAdapter");
        }
        this.adapter = adapter;
        // The count comes from getItemCount, the real number of items, not from getCount, which
        // the pager itself uses.
        pageCount = adapter.getItemCount();
        indicators.clear();
        // 初始化banner
        initBanner();
    }

    /**
     * 设置自动滚动时间
     */
    public void setDelayTime(int delayTime) {
        // Takes effect at the next post; a tick already pending keeps its old delay.
        this.delayTime = delayTime;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageListener) {
        // The listener receives real positions for scrolled and selected events, while
        // scroll-state changes pass through unchanged.
        this.pageChangeListener = pageListener;
    }

}
