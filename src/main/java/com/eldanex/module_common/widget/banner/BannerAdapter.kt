/*
 * Base PagerAdapter for AppBanner that keeps its own mutable copy of the item list, so getCount
 * and realCount both equal the list size. Pages are matched to their objects by identity and
 * removed from the container on destroy, leaving page creation to subclasses. setDateList replaces
 * the contents in place without notifying the pager, and the click listener is only stored here.
 */
package com.eldanex.module_common.widget.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import kotlin.jvm.JvmOverloads

/**
 * AppBanner使用的PagerAdapter基类
 */
abstract class BannerAdapter<T> @JvmOverloads constructor(
    context: Context,
    list: List<T>? = null
) : PagerAdapter() {

    var mBannerListener : ((position: Int, item: T) -> Unit)? = null
    var mList = mutableListOf<T>()
    var mContext = context

    init {
        if (list != null) {
            mList.addAll(list)
        }
    }

    fun setBannerListener(bannerListener: ((position: Int, item: T) -> Unit)? = null) {
        this.mBannerListener = bannerListener
    }

    public override fun getCount(): Int {
        return mList.size
    }

    public override fun isViewFromObject(view: View, any: Any): Boolean {
        return view === any
    }

    public override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }

    fun getItem(position: Int): T {
        return mList[position]
    }

    val realCount: Int
        get() = mList.size

    fun setDateList(list: List<T>) {
        mList.clear()
        mList.addAll(list)
    }

}
