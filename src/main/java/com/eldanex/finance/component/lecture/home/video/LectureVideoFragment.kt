/*
 * Shows a lecturer's videos in one of two layouts, chosen when the view model's initDataLD
 * delivers. If the lecturer has albums or videos, it shows a two-page pager with an album page and
 * a review page. Otherwise it shows a single grid with a no-video hint followed by recommended
 * videos. The lecturer id is read from the arguments in onCreate, passed to the view model in
 * initData and given to both pages. stateViewLD drives multiStateView, and setCheckState keeps the
 * two tab labels in step with the pager.
 */
package com.eldanex.finance.component.lecture.home.video

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.R
import com.eldanex.finance.component.lecture.home.video.album.LecturerVideoAlbumFragment
import com.eldanex.finance.component.lecture.home.video.review.LectureVideoReviewFragment
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.component.video.list.NewVideoPlayActivity
import com.eldanex.finance.component.video.player.GGPlayerViewManager
import com.eldanex.finance.databinding.FragmentLectureVideoBinding
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.OnPageChangeListenerBridge
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.getResDrawable
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.makeGoodVideoGrid

class LectureVideoFragment :
    BaseFrameFragment<FragmentLectureVideoBinding, LectureVideoVM>(),
    View.OnClickListener {
    companion object {
        /**
         * Create the fragment through here, because onCreate calls requireArguments(), which
         * throws if the fragment has no arguments bundle.
         */
        fun getInstance(lectureGgId: Long): LectureVideoFragment {
            val fragment = LectureVideoFragment()
            val bundle = Bundle()
            bundle.putLong("lectureGgId", lectureGgId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override val mViewModel: LectureVideoVM by viewModels()
    /**
     * Stays 0 until onCreate reads the argument.
     */
    private var lectureGgId = 0L
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Indexed like fragments: title 0 labels the album page and title 1 labels the review page.
     */
    private val titles: MutableList<String> = mutableListOf(
        "视频专辑",
        "直播回看"
    )

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        super.initData()
        mViewModel.initData(lectureGgId)
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.ERROR -> {
                    binding.multiStateView.showError()
                }

                is StateLayoutEnum.EMPTY -> {
                    binding.multiStateView.showEmpty()
                }

                is StateLayoutEnum.HIDE -> {
                    binding.multiStateView.showContent()
                }

                is StateLayoutEnum.LOADING -> {
                    binding.multiStateView.showLoading()
                }
            }
        }
        // If there are no albums, videos or recommendations, this observer changes nothing, and
        // the shown state depends only on stateViewLD. Albums open page 0; videos without albums
        // open page 1.
        mViewModel.initDataLD.observe(this) { list ->
            if (list.lecturerAlbums.isNotNullOrEmpty() || list.lecturerVideos.isNotNullOrEmpty()) {
                initVideoDate(list.lecturerAlbums.isNotNullOrEmpty())
            } else if (list.recommendSmallVideos.isNotNullOrEmpty()) {
                // Recommendations are tagged 46 so the adapter binds them with default gravity in
                // a single column.
                list.recommendSmallVideos!!.forEach {
                    it.view_type = 46
                }
                initRecommendVideoDate(list.recommendSmallVideos!!)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.multiStateView.setEmptyString(getString(R.string.text_lecturer_no_video));
        // The handler calls initData again, so the view model reloads for the same id.
        binding.multiStateView.setLoadingHandler { initData() }

        //初始化点击事件
        binding.tvMostHot.setOnClickListener(this)
        binding.tvMostNew.setOnClickListener(this)
    }

    private fun initRecommendVideoDate(recommendList: List<VideoInfoEntry>) {
        ViewUtil.visible(binding.recyclerView)
        ViewUtil.gone(binding.rlVideoDate)

        //初始化多状态视屏列表
        val adapter = LectureVideoAdapter(mContext).apply {
            // Only video types open the player. The cast holds because the only items of type 12
            // or 46 in the list built below are VideoInfoEntry recommendations.
            setOnItemClickListener { _, _, position ->
                when (getItemViewType(position)) {
                    12, 46 -> {
                        NewVideoPlayActivity.startActivityWithInfo(
                            mContext,
                            data[position] as VideoInfoEntry
                        )
                    }

                    else -> {}

                }
            }
        }

        // The grid must be set up before setAdapter, because the adapter installs its span lookup
        // only if a GridLayoutManager is present when it is attached.
        binding.recyclerView.makeGoodVideoGrid(mContext)
        binding.recyclerView.setAdapter(adapter)
        val list: MutableList<MultiItemEntity> = mutableListOf()
        // The hint row always comes first. With an empty list it is the only row.
        list.add(LecturerNoVideoEntry(getString(R.string.text_lecturer_no_video)))
        if (recommendList.isNotEmpty()) {
            list.add(VideoHeaderEntry())
            list.addAll(recommendList)
        }
        adapter.setList(list)
    }

    private fun initVideoDate(source: Boolean) {
        ViewUtil.gone(binding.recyclerView)
        ViewUtil.visible(binding.rlVideoDate)
        // Clearing first keeps exactly two pages if initDataLD emits again.
        fragments.clear()
        fragments.add(LecturerVideoAlbumFragment.getInstance(lectureGgId))
        fragments.add(LectureVideoReviewFragment.getInstance(lectureGgId))

        //ViewPager初始化
        val adapter = LectureVideoFragmentAdapter(childFragmentManager, fragments, titles)
        binding.viewPager.setAdapter(adapter)
        // A limit equal to the page count keeps both pages alive while switching between them.
        binding.viewPager.setOffscreenPageLimit(fragments.size)
        binding.viewPager.addOnPageChangeListener(OnPageChangeListenerBridge().apply {
            onPageSelected {
                // On each page switch the player is released before the tab highlight is updated.
                GGPlayerViewManager.releaseVideoPlayer()
                setCheckState(it)
            }
        })
        // setCheckState is called directly because moving to the page already shown does not fire
        // onPageSelected. For example, setCurrentItem(0) on a fresh pager stays on 0 and fires
        // nothing.
        if (source) {
            setCheckState(0)
            binding.viewPager.setCurrentItem(0)
        } else {
            setCheckState(1)
            binding.viewPager.setCurrentItem(1)
        }
        binding.multiStateView.showContent()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The hot tab maps to page 1 and the new tab to page 0, matching the indices used by
            // setCheckState.
            R.id.tv_most_hot -> {//最热
                binding.viewPager.setCurrentItem(1, true)
            }

            R.id.tv_most_new -> {//最新
                binding.viewPager.setCurrentItem(0, true)
            }

            else -> {}
        }
    }

    /**
     * Index 0 highlights tvMostNew. Any other index highlights tvMostHot and dims tvMostNew.
     */
    private fun setCheckState(index: Int) {
        if (index == 0) {//最新
            binding.tvMostNew.setTextColor(getResColor(R.color.common_select_red))
            binding.tvMostNew.background = getResDrawable(R.drawable.back_with_new_color_conner)

            binding.tvMostHot.setTextColor(getResColor(R.color.color_848589))
            binding.tvMostHot.background = getResDrawable(R.drawable.back_light_corners)
        } else {

            binding.tvMostNew.setTextColor(getResColor(R.color.color_848589))
            binding.tvMostNew.background = getResDrawable(R.drawable.back_light_corners)


            binding.tvMostHot.setTextColor(getResColor(R.color.common_select_red))
            binding.tvMostHot.background = getResDrawable(R.drawable.back_with_new_color_conner)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData and initVideoDate both use lectureGgId, so it is filled here from the bundle
        // set in getInstance.
        lectureGgId = requireArguments().getLong("lectureGgId")
    }
}
