/*
 * Builds the video section of the class screen: a vertical list of sections (official picks, hot
 * or new album recommendations, paid albums, a lecturer banner) above a tabbed pager of video
 * categories. initViews sets up the adapter and shows loading, and initData asks ClassVideoVM to
 * load. The VM's initDataLD and refreshDataLD then feed setData, which rebuilds mData in a fixed
 * order and hands it to the adapter. Child clicks are routed by the row's view type. A
 * subscription tap stores clickPosition and calls the VM, and the subAlbumLD observer later uses
 * that position to update the same button.
 */
package com.eldanex.finance.component.main.classes.video

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.eldanex.finance.R
import com.eldanex.finance.component.common.album.PaidAlbumListActivity
import com.eldanex.finance.component.main.classes.video.entry.ClassVideoEntry
import com.eldanex.finance.component.main.classes.video.entry.OfficialVideoEntry
import com.eldanex.finance.component.main.classes.video.entry.TitleAlbumEntry
import com.eldanex.finance.component.main.classes.video.entry.VideoAlbumOfficialEntry
import com.eldanex.finance.component.main.classes.video.entry.VideoAlbumRecommendEntry
import com.eldanex.finance.component.main.classes.video.entry.VideoBannerEntry
import com.eldanex.finance.component.main.classes.video.entry.classy.ClassifyVideoEntry
import com.eldanex.finance.component.main.home.recommend.entry.PaidAlbumEntry
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity
import com.eldanex.finance.component.video.album.list.VideoAlbumListActivity
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.component.video.list.NewVideoPlayActivity
import com.eldanex.finance.databinding.FragmentVideoBinding
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.viewtype.entry.Space30Entry
import com.eldanex.finance.viewtype.entry.TitleEntry
import com.eldanex.finance.widget.indicator.ScaleTransitionPagerTitleView
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.utils.extension.getResString
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.runWithCatchException
import com.eldanex.module_common.utils.extension.verticalList
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 *  描述 -  课堂-视频页
 */

class ClassVideoFragment :
    BaseFrameFragment<FragmentVideoBinding, ClassVideoVM>(), OnItemChildClickListener {

    /**
     * Flat list of section entries given to mAdapter; setData clears and rebuilds it, and the
     * hot/new toggle edits an entry inside it in place.
     */
    private val mData = mutableListOf<MultiItemEntity>()
    /**
     * Filled only when both recommendation lists are non-empty, so the hot/new toggle can refill
     * the recommendation row later.
     */
    private val mHotArea = mutableListOf<VideoAlbumEntry>()// 火爆专区
    private val mWonderfulFirst = mutableListOf<VideoAlbumEntry>()//精彩抢鲜
    /**
     * Assigned in initViews; the LiveData observers use it, so initViews must run before any data
     * or subscription result arrives.
     */
    lateinit var mAdapter: ClassVideoAdapter
    /**
     * Adapter position of the last subscription tap; the subAlbumLD observer reads it, so a second
     * tap before the first result arrives overwrites it.
     */
    var clickPosition = 0

    override val mViewModel by viewModels<ClassVideoVM>()

    override fun initObserve() {
        super.initObserve()
        // Maps each page state from the VM onto the matching view of the state layout.
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.LOADING -> {
                    binding.stateLayout.showLoading()
                }
                is StateLayoutEnum.HIDE -> {
                    binding.stateLayout.showContent()
                }
                is StateLayoutEnum.EMPTY -> {
                    binding.stateLayout.showEmpty()
                }
                is StateLayoutEnum.ERROR -> {
                    binding.stateLayout.showError()
                }
            }
        }
        // The first load and a pull-to-refresh both rebuild the whole list through setData; only
        // the first load passes true to finishRefresh.
        mViewModel.initDataLD.observe(this) {
            setData(it)
            binding.refreshLayout.finishRefresh(true)
        }
        mViewModel.refreshDataLD.observe(this) {
            setData(it)
            binding.refreshLayout.finishRefresh()
        }
        // On error the current list stays as it is; only a toast is shown and the refresh spinner
        // is stopped.
        mViewModel.errorLD.observe(this) {
            ToastUtil.showToast(it.msg)
            binding.refreshLayout.finishRefresh()
        }
        /*订阅、取消成功后状态更改*/
        mViewModel.subAlbumLD.observe(this) {
            when (it) {
                is HttpResult.Success -> {
                    // If the row at clickPosition is not bound right now, getViewByPosition
                    // returns null, the TextView check fails, and neither the toast nor the
                    // entry's subscriber flag changes.
                    runWithCatchException {
                        val lookedTv =
                            mAdapter.getViewByPosition(clickPosition, R.id.tv_subscription)
                        if (lookedTv is TextView) {
                            // The button's tag holds the entry bound to that row; flipping its
                            // subscriber flag makes the next tap send the opposite action.
                            val mAlbumInfoEntry = lookedTv.tag as VideoAlbumOfficialEntry
                            // 1 matches the action sent by subAlbumState for subscribing; any
                            // other value is treated as a cancel.
                            if (it.data == 1) {
                                ToastUtil.showToast(R.string.text_subalbum_succ)
                                mAlbumInfoEntry.subscriber = true//添加到专辑
                                lookedTv.setBackgroundResource(R.drawable.back_audio_album_sub)
                                lookedTv.text = getString(R.string.text_free_cancel_sub)
                            } else {
                                ToastUtil.showToast(R.string.text_cancel_subalbum)
                                mAlbumInfoEntry.subscriber = false//移除专辑
                                lookedTv.setBackgroundResource(R.drawable.selector_app_common)
                                lookedTv.text = getString(R.string.text_free_sub)
                            }
                        }
                    }
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
            }
        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        super.initData()
        mViewModel.initData()
    }

    override fun initViews() {
        super.initViews()
        // The state layout's retry handler runs the full initial load again.
        binding.stateLayout.setLoadingHandler {
            initData()
        }
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        binding.rv.verticalList(mContext)
        mAdapter = ClassVideoAdapter(mContext)
        // Only these child view ids trigger onItemChildClick.
        mAdapter.addChildClickViewIds(
            R.id.iv_video_play,//视频播放
            R.id.tv_subscription,//订阅专辑
            R.id.rb_wonderful_first,//精彩抢鲜
            R.id.tv_subtitle,//副标题
            R.id.rb_hot_area,//火爆专区
            R.id.tv_video_introduction//查看详情
        )
        mAdapter.setOnItemChildClickListener(this)
        binding.rv.adapter = mAdapter
        // Loading stays visible until stateViewLD reports a different state.
        binding.stateLayout.showLoading()
    }

    private fun refreshData() {
        mViewModel.refreshData()
    }

    /*页面顶部设置*/
    private fun setData(mVideoAlbum: ClassVideoEntry) {
        // Sections are added in a fixed order (official, recommendations, paid, lecturer), and any
        // section whose list is null or empty is skipped.
        mData.clear()
        /*官方出品*/
        if (mVideoAlbum.ggcjproduce.isNotNullOrEmpty()) {
            mData.add(OfficialVideoEntry(mVideoAlbum.ggcjproduce!!))
        }
        /*火爆专区 精彩抢鲜*/
        loadRecommendAlbum(mVideoAlbum.hotvideo, mVideoAlbum.jingcai)
        /*付费专辑*/
        if (mVideoAlbum.payalbum.isNotNullOrEmpty()) {
            // The MORE_PAID_ALBUM change type is what onItemChildClick checks to open the paid
            // album list.
            mData.add(
                TitleEntry(
                    getString(R.string.text_title_14), 0,
                    "更多",
                    TitleEntry.MORE_PAID_ALBUM
                )
            )
            mData.add(PaidAlbumEntry(mVideoAlbum.payalbum!!))
        }
        /*老师专辑布局*/
        if (mVideoAlbum.hotlecturer.isNotNullOrEmpty()) {
            // The lecturer section adds three rows: a title, the banner, and a spacer.
            mData.add(TitleEntry(getString(R.string.text_title_08)))
            mData.add(VideoBannerEntry(mVideoAlbum.hotlecturer!!))
            mData.add(Space30Entry())
        }
        // Tabs are rebuilt only when categories exist; otherwise the pager keeps whatever adapter
        // it already had.
        if (null != mVideoAlbum.typeVideo && mVideoAlbum.typeVideo!!.types.isNotNullOrEmpty()) {
            setTabData(mVideoAlbum.typeVideo!!.types!!, mVideoAlbum.typeVideo!!.videos)
        }
        // The adapter gets the list only after every section is added, so it is set once per load.
        mAdapter.setList(mData)

    }

    /**
     * If both lists are non-empty, one TitleAlbumEntry header (with the toggle buttons) is added,
     * followed by a single recommendation row that starts with the hot list; the new list is only
     * stored in mWonderfulFirst. For example, 3 hot and 5 new albums give a row of 3, and the
     * new-release toggle swaps in the 5.
     */
    private fun loadRecommendAlbum(hotVideo: List<VideoAlbumEntry>?, jingcai: List<VideoAlbumEntry>?) {
        if (hotVideo.isNotNullOrEmpty() && jingcai.isNotNullOrEmpty()) {//两个都有值
            mData.add(TitleAlbumEntry())
            /*火爆专区*/
            if (mHotArea.size > 0) {
                mHotArea.clear()
            }
            mHotArea.addAll(hotVideo!!)
            // classifyTitle is written on the album objects themselves, labelling each one with
            // the section it came from.
            mHotArea.forEach {
                it.classifyTitle = "课堂-视频-火爆专区"
            }
            mData.add(VideoAlbumRecommendEntry(mHotArea))
            /*精彩抢鲜*/
            if (mWonderfulFirst.size > 0) {
                mWonderfulFirst.clear()
            }
            mWonderfulFirst.addAll(jingcai!!)
            mWonderfulFirst.forEach {
                it.classifyTitle = "课堂-视频-精彩抢鲜"
            }
        } else {
            //其中有一个没有
            if (hotVideo.isNotNullOrEmpty()) {
                /*火爆专区>精彩抢鲜*/
                mData.add( //更多
                    TitleEntry(
                        getResString(R.string.text_hot_area), 0, getResString(R.string.text_more),
                        TitleEntry.MORE_VIDEO_ALBUM
                    )
                )
                mData.add(VideoAlbumRecommendEntry(hotVideo!!)) //火爆专区
            } else if (jingcai.isNotNullOrEmpty()) {//精彩抢鲜
                mData.add( //更多
                    TitleEntry(
                        getResString(R.string.text_wonderful_first), 0,
                        getResString(R.string.text_more),
                        TitleEntry.MORE_VIDEO_ALBUM
                    )
                )
                mData.add(VideoAlbumRecommendEntry(jingcai!!)) //精彩抢鲜
            }
        }
    }

    /*tab设置*/
    private fun setTabData(
        types: MutableList<ClassifyVideoEntry>,
        videoInfos: MutableList<VideoInfoEntry>? = null
    ) {
        // The indicator is built first, the old pages are removed, and a new adapter replaces
        // them, starting on the first tab.
        initIndicator(types)
        binding.viewPager.removeAllViews()
        binding.viewPager.removeAllViewsInLayout()
        binding.viewPager.adapter = ClassVideoFragmentAdapter(childFragmentManager, types, videoInfos)
        binding.viewPager.currentItem = 0
        // Keeps every category page alive; with 5 types the limit is 5, so switching tabs never
        // recreates a page.
        binding.viewPager.offscreenPageLimit = types.size
    }

    private fun initIndicator(types: MutableList<ClassifyVideoEntry>) {
        val commonNavigator = CommonNavigator(mContext)
        // With 4 or fewer tabs they share the width evenly; with 5 or more the title strip
        // scrolls.
        commonNavigator.isAdjustMode = types.size <= 4
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return types.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth (dp_8) rather than the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = 6f
                indicator.lineWidth = getResDimenPx(R.dimen.dp_8).toFloat()
                indicator.roundRadius = getResDimenPx(R.dimen.dp_1).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(getResColor(R.color.color_f15353))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = types[index].typeName
                // Care mode enlarges tab titles to 25 instead of 18.
                if (AppUtil.isOpenCareModel())
                    simplePagerTitleView.setTextSize(25f)
                else
                    simplePagerTitleView.setTextSize(18f)
                simplePagerTitleView.setNormalColor(getResColor(R.color.color_black))
                // Both colors are the same, so the selected tab stands out only by scale;
                // unselected titles shrink to 78%.
                simplePagerTitleView.setSelectedColor(getResColor(R.color.color_black))
                simplePagerTitleView.minScale = 0.78f
                // Tapping a title selects its page; ViewPagerHelper.bind below keeps the indicator
                // in step with swipes.
                simplePagerTitleView.setOnClickListener { binding.viewPager.currentItem = index }
                return simplePagerTitleView
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }
    /*id在viewholder里面，postion 是整体的位置,action 数据层类型*/

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The row's view type decides which entry class the row holds and which actions apply.
        when (adapter.getItemViewType(position)) {
            0 -> {//标题
                val mTitleEntry = adapter.getItem(position)as TitleEntry
                if (TitleEntry.MORE_PAID_ALBUM == mTitleEntry.changeType) {//付费专辑 列表页
                    PaidAlbumListActivity.startActivity(mContext, PaidAlbumListActivity.VIDEO_PAID_ALBUM)
                } else if (TitleEntry.MORE_VIDEO_ALBUM == mTitleEntry.changeType) {//视频专辑列表页
                    // Both one-list titles use MORE_VIDEO_ALBUM, so the title text tells them
                    // apart: 0 opens the hot list, 1 the other.
                    if (mTitleEntry.title == getString(R.string.text_hot_area)){
                        VideoAlbumListActivity.startActivity(mContext,0)
                    }else{//精彩抢鲜
                        VideoAlbumListActivity.startActivity(mContext,1)
                    }
                }
            }
            // Finds the first recommendation row, fills its albums with the stored hot list, and
            // redraws only that row.
            2 -> {//火爆专区、精彩抢鲜切换
                when (view.id) {
                    R.id.rb_hot_area -> {//火爆专区
                        if (mData.size > 0) {
                            mData.forEachIndexed { index, mInfoEntry ->
                                //获取类型，21 为推荐视频专辑
                                if (mInfoEntry.itemType == 21) {
                                    val mRecommendEntry = mInfoEntry as VideoAlbumRecommendEntry
                                    mRecommendEntry.mVideoAlbums.clear()
                                    mRecommendEntry.mVideoAlbums.addAll(mHotArea)
                                    /*刷新header 中的recyclerview*/
                                    mAdapter.notifyItemChanged(index)
                                    // This return exits onItemChildClick itself, not just the
                                    // lambda, because forEachIndexed is inline, so the scan stops
                                    // at the first match.
                                    return
                                }
                            }
                        }
                    }
                    // Same as the hot branch, but fills the row from mWonderfulFirst.
                    R.id.rb_wonderful_first -> {//精彩抢鲜
                        if (mData.size > 0) {
                            mData.forEachIndexed { index, mInfoEntry ->
                                //获取类型，21 为推荐视频专辑
                                if (mInfoEntry.itemType == 21) {
                                    val mRecommendEntry = mInfoEntry as VideoAlbumRecommendEntry
                                    mRecommendEntry.mVideoAlbums.clear()
                                    mRecommendEntry.mVideoAlbums.addAll(mWonderfulFirst)
                                    /*刷新header 中的recyclerview*/
                                    mAdapter.notifyItemChanged(index)
                                    return
                                }
                            }
                        }
                    }
                }
            }
            14 -> {//官方列表视频信息
                // Each of the three clickable views in this row carries the row's entry in its
                // tag.
                val mOfficialVideoEntry = view.tag as VideoAlbumOfficialEntry
                when (view.id) {
                    R.id.iv_video_play -> {//直接播放
                        NewVideoPlayActivity.startActivityWithId(mContext, mOfficialVideoEntry.vid)
                        // Logs the play tap with the video id.
                        StatisticsAgent.businessType3(
                            "课堂-视频-示例出品-播放按钮", mOfficialVideoEntry.vid
                        )
                    }
                    R.id.tv_subscription -> {//订阅专辑
                        /*选中index*/
                        clickPosition = position
                        // Sends 0 to cancel an existing subscription or 1 to subscribe; the result
                        // comes back through subAlbumLD.
                        if (mOfficialVideoEntry.subscriber) {//已成功订阅-》状态置为“取消”操作
                            mViewModel.subAlbumState(mOfficialVideoEntry.albumId, 0)
                        } else {
                            mViewModel.subAlbumState(mOfficialVideoEntry.albumId, 1)
                        }
                    }
                    R.id.tv_video_introduction -> { //跳转视频详情
                        VideoAlbumInfoActivity.startActivity(mContext, mOfficialVideoEntry.albumId)
                        // The detail page opens by albumId, but the statistics event records the
                        // video id.
                        StatisticsAgent.businessType3(
                            "课堂-视频-示例出品-播放器-查看详情按钮", mOfficialVideoEntry.vid
                        )
                    }
                }
            }
        }
    }
}
