/*
 * Shows the live section of the classes screen: a vertical list of titled sections, plus a tab bar
 * and pager of room pages. initViews creates the adapter and shows loading, and initData asks the
 * view model to load. The observers map state values onto the state layout and pass each result to
 * setData, which rebuilds the shared mData list and, when tab data is present, rebuilds the
 * indicator and pager. Pull-to-refresh goes through refreshData and ends in either refreshLD or
 * errorLD, and both stop the refresh animation.
 */
package com.eldanex.finance.component.main.classes.live

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.R
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.component.live.entry.LiveRoomEntry
import com.eldanex.finance.component.main.home.recommend.entry.HotLecturerListEntry
import com.eldanex.finance.databinding.FragmentLiveBinding
import com.eldanex.finance.viewtype.entry.TitleEntry
import com.eldanex.finance.widget.indicator.ScaleTransitionPagerTitleView
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.dp2px
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.verticalList
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 课堂-直播Fragment
 */
class ClassLiveFragment: BaseFrameFragment<FragmentLiveBinding, ClassLiveVM>() {

    /**
     * Rebuilt from scratch on every setData call; header titles and content items share this one
     * list so the adapter can render the sections by item type.
     */
    private val mData = mutableListOf<MultiItemEntity>()

    /**
     * Assigned in initViews; setData dereferences it, so no data may be delivered before initViews
     * has run.
     */
    private lateinit var mAdapter: ClassLiveAdapter
    override val mViewModel: ClassLiveVM by viewModels()


    private fun initIndicator(tabBeans: List<ClassTabEntry>) {
        val commonNavigator = CommonNavigator(mContext)
        // 数据数量大于4个不可以拉伸
        commonNavigator.adjustMode = tabBeans.size <= 4
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabBeans.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth of 8dp whatever the title
                // width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = 6f
                indicator.lineWidth = dp2px(8).toFloat()
                indicator.roundRadius = dp2px(1).toFloat()
                // The two interpolators move the line's leading and trailing edges separately
                // during a page scroll.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(getResColor(R.color.color_f15353))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = tabBeans[index].name
                simplePagerTitleView.textSize = 18f
                // 未选中和选中颜色
                simplePagerTitleView.normalColor = getResColor(R.color.color_black)
                simplePagerTitleView.selectedColor = getResColor(R.color.color_black)
                // Both colours are the same, so scale is the only visual difference between tabs:
                // an unselected title shrinks toward 0.78 of 18f, about 14.
                simplePagerTitleView.minScale = 0.78f
                simplePagerTitleView.setOnClickListener { // 点击事件
                    // Only moves the pager; the indicator follows through the ViewPagerHelper
                    // binding below.
                    binding.viewPager.currentItem = index
                }
                return simplePagerTitleView
            }
        }
        binding.magicIndicator.navigator = commonNavigator

        // Forwards the pager's scroll and selection callbacks to the indicator, so the line and
        // title scale follow swipes as well as clicks.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        super.initData()
        // Also run by the state layout's loading handler, so a retry repeats the first load.
        mViewModel.initData()
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()
                is StateLayoutEnum.HIDE -> binding.stateLayout.showContent()
                is StateLayoutEnum.EMPTY -> binding.stateLayout.showEmpty()
                is StateLayoutEnum.ERROR -> binding.stateLayout.showError()
            }
        }
        // Pull-to-refresh is enabled only once a first load has delivered data.
        mViewModel.initDataLD.observe(this) {
            setData(it)
            binding.refreshLayout.setEnableRefresh(true)
        }
        mViewModel.refreshLD.observe(this) {
            setData(it)
            binding.refreshLayout.finishRefresh()
        }
        // An error also ends any running refresh, so the pull header does not stay spinning.
        mViewModel.errorLD.observe(this) {
            ToastUtil.showToast(it.msg)
            binding.refreshLayout.finishRefresh()
        }
    }

    private fun refreshData() {
        mViewModel.refreshData()
    }

    /**
     * Sections go in a fixed order and each is added only when non-empty, with a title before it.
     * For example, 2 recommended rooms, no lecturer rooms and 3 lecturers give 5 items: title,
     * room, room, title, one lecturer entry.
     */
    private fun setData(entry: ClassLiveEntry) {
        mData.clear()

        // 获取课堂-直播推荐课程
        if (entry.rqRoom.isNotNullOrEmpty()) {
            val titleRqRoom = getString(R.string.text_title_12)
            mData.add(TitleEntry(titleRqRoom))
            mData.addAll(entry.rqRoom!!)
        }

        // 获取课堂-直播直播间
        if (entry.lecturerRoom.isNotNullOrEmpty()) {
            val titleLecturerRoom = getString(R.string.text_title_13)
            mData.add(TitleEntry(titleLecturerRoom))
            mData.addAll(entry.lecturerRoom!!)
        }

        // 获取课堂-热门讲师列表
        if (entry.rqLecturer.isNotNullOrEmpty()) {
            val strRqLecturer = getString(R.string.text_popular_teacher)
            mData.add(TitleEntry(strRqLecturer))
            // All lecturers are wrapped in a single entry, so they occupy one row of the list.
            mData.add(HotLecturerListEntry(entry.rqLecturer!!))
        }
        // The tab pager is rebuilt only when roomlist and its classify list are both non-empty;
        // otherwise the current pager is left untouched.
        entry.roomlist?.let {
            if (it.classify.isNotNullOrEmpty()) {
                setTabHeaderData(it.classify!!, it.rooms)
            }
        }
        mAdapter.setList(mData)
    }

    /**
     * Each call creates a new navigator and a new pager adapter; the rooms list is handed only to
     * the first tab's page.
     */
    private fun setTabHeaderData(tabBeans: List<ClassTabEntry>, rooms: List<LiveRoomEntry>?) {
        initIndicator(tabBeans)
        binding.viewPager.adapter = ClassLiveFragmentAdapter(childFragmentManager, tabBeans, rooms)
        binding.viewPager.currentItem = 0
        // A limit equal to the tab count keeps every page alive once created; with 5 tabs, all 5
        // are retained.
        binding.viewPager.offscreenPageLimit = tabBeans.size
    }

    override fun initViews() {
        super.initViews()
        binding.stateLayout.setLoadingHandler {
            initData()
        }
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        binding.rv.verticalList(mContext)
        mAdapter = ClassLiveAdapter(mContext)
        // Only items of view type 11 react to a click: the item is cast to LiveRoomEntry and its
        // roomid opens the live room, and other types are ignored.
        mAdapter.setOnItemClickListener { _, _, position ->
            when (mAdapter.getItemViewType(position)) {
                11 -> {
                    (mAdapter.data[position] as LiveRoomEntry).let {
                        ActivityDispatch.startLiveRoom(mContext, it.roomid)
                    }
                }
            }
        }
        binding.rv.adapter = mAdapter
        // The loading view stays until the first stateViewLD value arrives.
        binding.stateLayout.showLoading()
    }
}
