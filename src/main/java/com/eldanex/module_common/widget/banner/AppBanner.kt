/*
 * Shows a horizontally paged banner whose pages come from a BannerAdapter, with a row of dot
 * indicators and optional timed auto-advance. Construction reads the styleable attributes,
 * inflates one of two layouts by banner mode, finds the pager and indicator row in it, and tries
 * to swap in a slower scroller. setBannerAdapter then rebuilds the dots and binds the adapter,
 * which also starts auto-play when enabled. The view registers itself as the pager's page
 * listener, moving the dot highlight and forwarding callbacks with positions reduced modulo the
 * item count. A main-thread handler drives auto-play; touches pause it and detaching releases the
 * handler for good.
 */
package com.eldanex.module_common.widget.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.eldanex.module_common.R
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.gone
import com.eldanex.module_common.utils.extension.visible
import java.util.ArrayList
import kotlin.jvm.JvmName
import kotlin.jvm.JvmOverloads

class AppBanner @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(mContext, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    companion object {
        private const val BANNER_DEFAULT = 0
        private const val BANNER_ADVERTISEMENT = 1
    }

    /**
     * Milliseconds between auto-advances; it is read each time the task is posted, so a change
     * applies from the following tick.
     */
    var delayTime: Int = 5000
    /**
     * Number of real items, taken from the adapter's realCount; the dots, auto-play and swiping
     * all need more than one.
     */
    private var count: Int = 0
    var isAutoPlay = true
    /**
     * Index of the highlighted dot, set to 0 on binding and otherwise to position mod count, so it
     * stays within indicatorImages once the dots exist.
     */
    private var currentItem: Int = 0
    private var bannerMode: Int = 0
    private var pageMargin: Int = 0
    private var viewPagerMargin: Int = 0

    private var circleIndicator: LinearLayout? = null
    private var mIndicatorSelectedResId = R.drawable.gray_radius
    private var mIndicatorUnselectedResId = R.drawable.white_radius
    private var adapter: BannerAdapter<*>? = null
    private var mBannerViewPager: BannerViewPager? = null
    private var mScroller: BannerScroller? = null

    private val indicatorImages = ArrayList<ImageView>()
    /**
     * Set to null by releaseBanner, after which startAutoPlay and stopAutoPlay do nothing.
     */
    private var mHandler: Handler? = Handler(Looper.getMainLooper())

    private var indicatorVisibility = true

    /**
     * Auto-play step: moves the pager one page forward and reposts itself, so the loop runs until
     * count drops to one or isAutoPlay turns false, after which only startAutoPlay resumes it.
     */
    private val task = object : Runnable {
        override fun run() {
            if (count > 1 && isAutoPlay) {
                val item = mBannerViewPager!!.currentItem + 1
                mBannerViewPager!!.currentItem = item
                mHandler!!.postDelayed(this, delayTime.toLong())
            }
        }
    }

    /**
     * Declared before the init block because Kotlin runs property initializers and init blocks in
     * order, so these defaults already exist when initView reads the attributes.
     */
    private val defaultIndicatorSize = dip2px(mContext, 6f)
    private val defaultIndicatorPadding = dip2px(mContext, 3f)
    private val defaultItemBorderPadding = dip2px(mContext, 10f)

    private var indicatorWidth = defaultIndicatorSize
    private var indicatorHeight = defaultIndicatorSize
    private var indicatorPadding = defaultIndicatorPadding

    private var itemBorderPadding = defaultItemBorderPadding

    private var mOnPageChangeListener: androidx.viewpager.widget.ViewPager.OnPageChangeListener? = null

    init {
        initView(context, attrs)
    }

    private fun dip2px(context: Context, dpValue: Float): Int {
        // Rounds to nearest by adding 0.5 before truncating: 3dp at density 1.5 gives 4.5 + 0.5 =
        // 5 px.
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.AppBanner)
            isAutoPlay = array.getBoolean(R.styleable.AppBanner_isAutoPlay, true)
            mIndicatorSelectedResId =
                array.getResourceId(R.styleable.AppBanner_selectDrawable, R.drawable.gray_radius)
            mIndicatorUnselectedResId =
                array.getResourceId(R.styleable.AppBanner_unSelectDrawable, R.drawable.white_radius)
            // The 5000 ms default applies here too when the attribute is not given.
            delayTime =
                array.getInt(R.styleable.AppBanner_delayTime, 5000)
            indicatorWidth = array.getDimensionPixelOffset(
                R.styleable.AppBanner_indicatorWidth,
                defaultIndicatorSize
            )
            indicatorHeight = array.getDimensionPixelOffset(
                R.styleable.AppBanner_indicatorHeight,
                defaultIndicatorSize
            )
            indicatorPadding = array.getDimensionPixelOffset(
                R.styleable.AppBanner_indicatorPadding,
                defaultIndicatorPadding
            )
            itemBorderPadding = array.getDimensionPixelOffset(
                R.styleable.AppBanner_itemBorderPadding,
                defaultItemBorderPadding
            )
            pageMargin = array.getDimensionPixelOffset(R.styleable.AppBanner_pageMargin, 0)
            viewPagerMargin = array.getDimensionPixelOffset(R.styleable.AppBanner_viewPagerMargin, 0)
            // Only 0 and 1 select a layout below; any other value inflates nothing and leaves the
            // pager and indicator null.
            bannerMode = array.getInt(R.styleable.AppBanner_bannerMode, BANNER_DEFAULT)
            indicatorVisibility =
                array.getBoolean(R.styleable.AppBanner_indicatorVisibility, indicatorVisibility)
            // The typed array must be recycled after its last read.
            array.recycle()
        }

        if (bannerMode == BANNER_DEFAULT) {
            AppUtil.inflater.inflate(R.layout.layout_app_banner, this, true)
        } else if (bannerMode == BANNER_ADVERTISEMENT) {
            AppUtil.inflater.inflate(R.layout.item_advertisement_banner, this, true)
        }

        // Both layouts must contain these ids; the rest of the class works only through these two
        // views.
        mBannerViewPager = findViewById(R.id.banner_viewpager)
        circleIndicator = findViewById(R.id.circleIndicator)

        // A zero or negative margin leaves the pager's own gap between pages unchanged.
        if (pageMargin > 0) {
            mBannerViewPager?.pageMargin = pageMargin
        }

        // Replaces the pager's layout params with match-parent size and equal side margins, e.g.
        // 16px gives 16px on the left and the right.
        if (viewPagerMargin > 0) {
            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            layoutParams.leftMargin = viewPagerMargin
            layoutParams.rightMargin = viewPagerMargin
            mBannerViewPager?.layoutParams = layoutParams
        }
        initViewPagerScroll()
    }

    private fun initViewPagerScroll() {
        try {
            // Reflection swaps ViewPager's private scroller for a BannerScroller fixed at 1500 ms;
            // any failure is printed and the pager keeps its default scroll speed.
            val mScroller = androidx.viewpager.widget.ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            this.mScroller = BannerScroller(mBannerViewPager!!.context)
            this.mScroller!!.setDuration(1500)
            mScroller.set(mBannerViewPager, this.mScroller)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createIndicator() {
        // Dots are rebuilt from scratch on each call and shown only for more than one item with
        // indicators enabled; otherwise the row is hidden.
        if (count > 1 && indicatorVisibility) {
            circleIndicator?.run {
                this.visible()
            }
            indicatorImages.clear()
            circleIndicator?.removeAllViews()
            for (i in 0 until count) {
                val imageView = ImageView(mContext)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                val params = LinearLayout.LayoutParams(
                    indicatorWidth, indicatorHeight
                )
                params.leftMargin = indicatorPadding
                params.rightMargin = indicatorPadding
                // The first dot starts selected, matching currentItem being reset to 0 in setData.
                if (i == 0) {
                    imageView.setImageResource(mIndicatorSelectedResId)
                } else {
                    imageView.setImageResource(mIndicatorUnselectedResId)
                }
                indicatorImages.add(imageView)
                circleIndicator!!.addView(imageView, params)
            }
        } else {
            circleIndicator?.gone()
        }
    }

    private fun setData() {
        currentItem = 0
        mBannerViewPager?.run {
            // Removing before adding keeps a single registration when a new adapter is set on the
            // same banner.
            removeOnPageChangeListener(this@AppBanner)
            addOnPageChangeListener(this@AppBanner)
            adapter = this@AppBanner.adapter
            isFocusable = true
        }

        if (count > 1) {
            if (bannerMode != BANNER_ADVERTISEMENT) {
                // Non-advertisement banners start at the middle page by integer halving, e.g. 5
                // items start on page 2.
                mBannerViewPager?.currentItem = adapter!!.count / 2
            }
            // Swiping is enabled only when there is more than one item.
            mBannerViewPager?.setScrollable(true)
        } else {
            mBannerViewPager?.setScrollable(false)
        }

        // With a limit equal to the item count, every page on either side of the current one stays
        // attached.
        mBannerViewPager?.offscreenPageLimit = count

        if (isAutoPlay) {
            startAutoPlay()
        }
    }

    /**
     * The dots are built before setData because page selections caused by binding index into
     * indicatorImages.
     */
    private fun startBanner() {
        createIndicator()
        setData()
    }

    /**
     * 必须设置BannerAdapter，否则回调throw一个RuntimeException
     */
    fun setBannerAdapter(adapter: BannerAdapter<*>?) {
        // A null adapter throws; otherwise count is taken from it before startBanner uses it.
        if (adapter == null) {
            throw RuntimeException("必须设置BannerAdapter")
        } else {
            this.adapter = adapter
            count = adapter.realCount
            // Cleared here as well because createIndicator leaves the list untouched when it hides
            // the dots.
            indicatorImages.clear()
            startBanner()
        }
    }

    /**
     * Only flips the flag: false stops the loop at its next tick, and true does not start it
     * without startAutoPlay.
     */
    fun isAutoPlay(isAutoPlay: Boolean) {
        this.isAutoPlay = isAutoPlay
    }

    @JvmName("setDelayTime1")
    fun setDelayTime1(delayTime: Int) {
        this.delayTime = delayTime
    }

    fun setOnPageChangeListener(onPageChangeListener: androidx.viewpager.widget.ViewPager.OnPageChangeListener?) {
        this.mOnPageChangeListener = onPageChangeListener
    }

    /**
     * Removing first keeps a single pending step, so repeated calls restart the delay instead of
     * stacking posts.
     */
    fun startAutoPlay() {
        mHandler?.run {
            removeCallbacks(task)
            postDelayed(task, delayTime.toLong())
        }
    }

    fun stopAutoPlay() {
        mHandler?.removeCallbacks(task)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Pauses on finger down and restarts the full delay on release, cancel or outside touch,
        // before the event reaches the pager.
        if (isAutoPlay) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    stopAutoPlay()
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> {
                    startAutoPlay()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releasing here stops auto-play for good for this instance, even if it is attached again.
        releaseBanner()
    }

    fun releaseBanner() {
        mHandler?.run {
            // A null token removes every pending callback and message on this handler, including
            // the auto-play task.
            removeCallbacksAndMessages(null)
            mHandler = null
        }

    }

    override fun onPageScrollStateChanged(state: Int) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener!!.onPageScrollStateChanged(state)
        }
    }

    /**
     * Forwarded positions are reduced modulo count so listeners see real item indexes.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener!!.onPageScrolled(
                toRealPosition(position),
                positionOffset,
                positionOffsetPixels
            )
        }
    }

    override fun onPageSelected(position: Int) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener!!.onPageSelected(toRealPosition(position))
        }
        // Un-highlights the previous dot, then highlights position mod count; e.g. count 3 and
        // position 7 selects dot 1.
        if (count != 0 && indicatorVisibility) {
            indicatorImages[currentItem].setImageResource(mIndicatorUnselectedResId)
            currentItem = position % count
            indicatorImages[currentItem].setImageResource(mIndicatorSelectedResId)
        }
    }

    fun toRealPosition(position: Int): Int {
        // Returns position mod count, or 0 when there are no items so nothing is divided by zero;
        // position 7 with 3 items gives 1.
        return if (count != 0) position % count else count
    }


}
