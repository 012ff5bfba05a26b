/*
 * Wraps a BannerViewPager and a row of dot indicators into a page carousel that can advance on its
 * own. The constructor sets dot sizes, reads XML attributes, inflates one of two layouts and swaps
 * in a slower scroller. setBannerAdapter then builds the dots and configures the pager. A Handler
 * re-posts autoPlayRunnable to step one page every delayTime ms. Touches, window attach and detach
 * start or stop that loop. Page callbacks move the selected dot and pass positions to an optional
 * listener after reducing them modulo pageCount.
 */
package com.eldanex.finance.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eldanex.finance.R;
import com.eldanex.finance.utils.DimensionUtils;
import com.eldanex.finance.widget.banner.adapter.BannerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AppBanner extends FrameLayout implements ViewPager.OnPageChangeListener{

    public boolean autoPlay = true;// 是否自动轮播

    /**
     * Taken from getRealCount(), not getCount(); it sets the number of dots and is the modulus
     * used for real positions.
     */
    private int pageCount;// 总数量

    private int selectedIndicatorRes = R.drawable.gray_radius;// 选中状态时的小圆点资源文件id
    private int unselectedIndicatorRes = R.drawable.white_radius;// 非选中状态时的小圆点资源文件id

    /**
     * Index of the dot shown as selected, always reduced modulo pageCount before use.
     */
    private int currentPosition;// 当前所在页面索引（下标从0开始）
    // 两次轮播时间间隔（毫秒）
    public int delayTime = 5000;

    private Handler handler = new Handler();// 用于轮播
    private ArrayList<ImageView> indicatorViews = new ArrayList<ImageView>();
    private BannerViewPager viewPager;
    private LinearLayout indicatorLayout;

    private ViewPager.OnPageChangeListener onPageChangeListener;

    private int defaultIndicatorWidth;// 默认小圆点大小
    private int defaultIndicatorHorizontalMargin;// 默认小圆点左右间距
    private int defaultIndicatorVerticalMargin;// 默认小圆点上下间距
    private int indicatorWidth;// 小圆点宽度
    private int indicatorHeight;// 小圆点高度
    private int indicatorHorizontalMargin;// 小圆点左右间距
    private int indicatorVerticalMargin;// 小圆点上下间距

    private int pageMargin;// 页面间距
    private int horizontalMargin;// 左右间距

    private int bannerType;// 0使用layout_app_banner布局，1使用item_advertisement_banner布局

    private BannerAdapter adapter;// 页面适配器
    private Context context;

    public AppBanner(Context context) {
        this(context, null);
    }

    public AppBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Dips are converted to pixels once here; the same values serve as fallbacks when the
        // matching XML attribute is absent.
        defaultIndicatorWidth = DimensionUtils.dipToPx(this.context, 6.0F);
        defaultIndicatorHorizontalMargin = DimensionUtils.dipToPx(this.context, 3.0F);
        defaultIndicatorVerticalMargin = DimensionUtils.dipToPx(this.context, 10.0F);
        indicatorWidth = defaultIndicatorWidth;
        indicatorHeight = defaultIndicatorWidth;
        indicatorHorizontalMargin = defaultIndicatorHorizontalMargin;
        indicatorVerticalMargin = defaultIndicatorVerticalMargin;
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by position in R.styleable.AppBanner, so indices 0 to 11 must
            // follow that styleable's declaration order.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AppBanner);
            autoPlay = array.getBoolean(0, true);
            selectedIndicatorRes = array.getResourceId(2,
                    R.drawable.gray_radius);
            unselectedIndicatorRes =
                    array.getResourceId(3,
                            R.drawable.white_radius);
            // Without attrs, delayTime keeps its field default until setDelayTime is called.
            delayTime = array.getInt(1, 5000);
            indicatorWidth = array.getDimensionPixelOffset(4, defaultIndicatorWidth);
            indicatorHeight = array.getDimensionPixelOffset(5, defaultIndicatorWidth);
            indicatorHorizontalMargin = array.getDimensionPixelOffset(6, defaultIndicatorHorizontalMargin);
            indicatorVerticalMargin = array.getDimensionPixelOffset(7, defaultIndicatorVerticalMargin);
            pageMargin = array.getDimensionPixelOffset(8, 0);
            horizontalMargin = array.getDimensionPixelOffset(9, 0);
            bannerType = array.getInt(10, 0);
            // showIndicator is already true here, because field initializers run before this
            // constructor body.
            showIndicator = array.getBoolean(11, showIndicator);
            array.recycle();
        }
        // Both layouts must provide banner_viewpager and circleIndicator, which are looked up
        // right after.
        if (bannerType == 0) {
            LayoutInflater.from(this.context)
                    .inflate(R.layout.layout_app_banner, this, true);
        } else if (bannerType == 1) {
            LayoutInflater.from(this.context)
                    .inflate(R.layout.item_advertisement_banner, this, true);
        }

        viewPager = findViewById(R.id.banner_viewpager);
        indicatorLayout = findViewById(R.id.circleIndicator);

        if (pageMargin > 0) {
            viewPager.setPageMargin(pageMargin);
        }
        if (horizontalMargin > 0) {
            // This replaces any layout params the pager got from XML with full-size RelativeLayout
            // params inset by horizontalMargin on both sides.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = horizontalMargin;
            params.rightMargin = horizontalMargin;
            viewPager.setLayoutParams(params);
        }
        replaceScroller();
    }

    private FixedSpeedScroller scroller;

    /**
     * 反射设置滑动速度
     */
    private void replaceScroller() {
        Field fieldScroller;
        try {
            // Replaces ViewPager's private scroller so programmatic page changes animate over 1500
            // ms. If the field cannot be set, the error is logged and the default scroller stays.
            fieldScroller = ViewPager.class.getDeclaredField("mScroller");
            fieldScroller.setAccessible(true);
            scroller = new FixedSpeedScroller(viewPager.getContext());
            scroller.setScrollDuration(1500); // 动画毫秒数
            fieldScroller.set(viewPager, scroller);
        } catch (Exception e) {
            Log.e("", String.valueOf(e.getMessage()));
        }
    }

    /**
     * 设置时间间隔
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }


    /**
     * 设置页面切换监听器
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /**
     * 设置适配器，并刷新视图
     */
    public void setBannerAdapter(BannerAdapter bannerAdapter) {
        if (bannerAdapter == null) {
            throw new RuntimeException("必须设置BannerAdapter");
        }
        adapter = bannerAdapter;
        // Dots and indicatorViews are rebuilt from this count, so stale dots from an earlier
        // adapter are dropped.
        pageCount = bannerAdapter.getRealCount();
        indicatorViews.clear();
        refreshView();
    }

    private void refreshView() {
        createIndicators();
        setupPager();
    }

    private boolean showIndicator = true;// 是否显示小圆点，默认显示

    private void createIndicators() {
        // A single page or hidden indicators leaves indicatorViews empty and the dot row gone.
        if (pageCount > 1 && showIndicator) {
            indicatorLayout.setVisibility(View.VISIBLE);
            indicatorViews.clear();
            indicatorLayout.removeAllViews();
            for (int i = 0; i < pageCount; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);
                params.leftMargin = indicatorHorizontalMargin;
                params.rightMargin = indicatorHorizontalMargin;
                if (i == 0) {
                    imageView.setImageResource(selectedIndicatorRes);
                } else {
                    imageView.setImageResource(unselectedIndicatorRes);
                }
                indicatorViews.add(imageView);
                indicatorLayout.addView(imageView, params);
            }
        } else { // 隐藏小圆点区域
            indicatorLayout.setVisibility(View.GONE);
        }
    }

    private void setupPager() {
        // Matches the first dot, which createIndicators marks as selected.
        currentPosition = 0;
        // Removing before adding keeps a single registration when setBannerAdapter is called more
        // than once.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(adapter);
        viewPager.setFocusable(true);

        if (pageCount > 1) {
            if (bannerType != 1) {
                // Starting in the middle of the adapter's range lets the user swipe both ways. If
                // getCount() returned 300, the pager would start at item 150. With pageCount 4,
                // onPageSelected would then select dot 150 % 4 = 2. Type 1 banners start at item 0
                // instead.
                viewPager.setCurrentItem(adapter.getCount() / 2); // 设置到中间位置
            }
            viewPager.setScrollable(true);
        } else {
            viewPager.setScrollable(false);
        }
        // Keeps up to pageCount pages alive on each side of the current one.
        viewPager.setOffscreenPageLimit(pageCount);
        if (autoPlay) {
            startAutoPlay();
        }
    }

    /**
     * 开始轮播
     */
    public void startAutoPlay() {
        if (handler != null) {
            // Removing first leaves at most one pending post, so repeated calls do not stack extra
            // timers.
            handler.removeCallbacks(autoPlayRunnable);
            handler.postDelayed(autoPlayRunnable, delayTime);
        }
    }

    /**
     * 停止轮播
     */
    public void stopAutoPlay() {
        if (handler != null) {
            handler.removeCallbacks(autoPlayRunnable);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop after re-attach, but only once an adapter has been set.
        if (autoPlay && adapter != null) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the self-reposting chain so it does not keep running while the view is detached.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    /**
     * 轮播切换任务
     */
    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // When this check fails the runnable does not re-post, so the loop stays stopped until
            // startAutoPlay is called again.
            if (pageCount > 1 && autoPlay) {
                int next = viewPager.getCurrentItem();
                // Advances by one item only; the page wraps because the adapter position is
                // reduced modulo pageCount, not because it is reset.
                viewPager.setCurrentItem(next + 1);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    /**
     * 获取真实的位置。
     *
     * @param position ViewPager当前的位置
     * @return 真实的位置
     */
    public int getRealPosition(int position) {
        // Maps an adapter position to a page index, for example position 7 with pageCount 3 gives
        // 1. Zero pages returns 0, which avoids dividing by zero.
        return pageCount != 0 ? position % pageCount : pageCount;
    }


    @Override
    public void onPageSelected(int position) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(getRealPosition(position));
        }
        if (pageCount != 0 && showIndicator) {
            // The previous dot is cleared before currentPosition is overwritten with the new real
            // index.
            indicatorViews.get(currentPosition).setImageResource(unselectedIndicatorRes);
            currentPosition = position % pageCount;
            indicatorViews.get(currentPosition).setImageResource(selectedIndicatorRes);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null) {
            // Only the position is reduced; offset and pixels pass through unchanged.
            onPageChangeListener.onPageScrolled(getRealPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs before the event reaches the pager, so a finger down pauses the timer. Up,
        // cancel or outside restarts it with a full delayTime wait.
        if (autoPlay) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    stopAutoPlay();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:
                    startAutoPlay();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
