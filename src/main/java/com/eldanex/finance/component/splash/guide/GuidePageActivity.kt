/*
 * Shows a four-image guide in a ViewPager, then opens the main screen if the user is logged in, or
 * the login screen otherwise. An inner PagerAdapter inflates one item view per page, caches it in
 * map by position, and gives only the last page's image a click handler. A page-change listener
 * tracks the current page and the scroll state, so a drag on the last page that does not change
 * page also leaves. Back key presses are swallowed, which means the guide is left only through
 * doWelcome, either by a tap or by that drag.
 */
package com.eldanex.finance.component.splash.guide

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.component.login.LoginActivity
import com.eldanex.finance.component.main.MainActivity
import com.eldanex.finance.databinding.ActivityGuidePageBinding
import com.eldanex.module_common.ui.BaseBindingActivity
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.setFullScreenAndHideBar

/**
 * 引导页
 */
class GuidePageActivity : BaseBindingActivity<ActivityGuidePageBinding>() {
    /**
     * Holds the previous scroll state, which is compared with the new state to spot a drag that
     * returns to idle without settling.
     */
    private var preState = 0
    private var curPage = 0
    private val images = intArrayOf(
        R.drawable.img_guide_01, R.drawable.img_guide_02,
        R.drawable.img_guide_03, R.drawable.img_guide_04
    )

    var map: SparseArray<View> = SparseArray()

    override fun isOverridePendingTransition(): Boolean = false

    override fun isImmersionBarEnabled(): Boolean = false

    override fun initViews() {
        super.initViews()
        setFullScreenAndHideBar(this)

        binding.viewPager.apply {
            // The limit of 5 is larger than the 4 pages, so every page is instantiated up front
            // and kept alive.
            offscreenPageLimit = 5
            addOnPageChangeListener(pageChaneListener)
            adapter = ScreenSlidePagerAdapter()
        }
    }

    override fun changeDate() {
    }

    /**
     * 进入主页面
     */
    private fun doWelcome() {
        if (UserSateManager.isLogin()){ //用户是否登录过
            startActivity(Intent(this,MainActivity::class.java))
        }else{
            startActivity(Intent(this,LoginActivity::class.java))
        }
        // finish removes the guide from the back stack, so back from the next screen does not
        // return here.
        finish()
        // This is called after startActivity and finish, so the switch uses these slide
        // animations.
        overridePendingTransition(R.anim.anim_enter_right, R.anim.anim_leave_left)
    }

    private inner class ScreenSlidePagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return images.size
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            // instantiateItem returns the page view itself as its key object, so an identity check
            // matches them.
            return view === any
        }


        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            var view: View = if (map.indexOfKey(position) > 0) {
                map.get(position) as View
            } else {
                AppUtil.inflate(R.layout.activity_guide_item)
            }

            val ivImage = view.findViewById<ImageView>(R.id.iv_guide_item)
            // Only the last image leaves the guide on tap. Other pages clear their listener,
            // because a cached view may be reused.
            if (position == images.size - 1) { //最后一张图片添加点击事件
                ivImage.setOnClickListener {
                    doWelcome()
                }
            } else {
                ivImage.setOnClickListener(null)
            }

            //设置图片
            try {
                ivImage.setImageResource(images[position])
            } catch (e: OutOfMemoryError) {
                recycle(ivImage)
                ivImage.setImageResource(images[position])
            }
            map.put(position, view)
            container.addView(view)
            return view

        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            super.destroyItem(container, position, any)
            container.removeView(any as View)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //拦截手机返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private val pageChaneListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // The position is the leftmost visible page. While the user drags left on the last
            // page, it stays at 3.
            curPage = position;
        }

        override fun onPageScrollStateChanged(state: Int) {
            // A page change passes through SETTLING, so DRAGGING straight to IDLE means the drag
            // did not change page. Example: on index 3, a left drag and release gives DRAGGING
            // then IDLE, and curPage 3 equals 4 - 1, so doWelcome runs.
            if (preState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_IDLE) {
                if (curPage == images.size - 1) {//最后一页的状态
                    doWelcome()
                }
            }
            // This updates on every state change, so only the state directly before IDLE counts.
            preState = state;
        }
    }

    fun recycle(ivImage: ImageView) {
        val bitmap = (ivImage.background as BitmapDrawable).bitmap
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
    }
}
