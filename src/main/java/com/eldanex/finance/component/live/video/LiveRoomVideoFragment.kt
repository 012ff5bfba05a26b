/*
 * Shows a live room's replay videos: the room id from the arguments is passed to LiveRoomVideoVM,
 * whose LiveData drive the screen. stateViewLD switches the state layout, initDataLD picks between
 * a no-video grid of recommended videos and a two-page pager, and changeVideosLD fills the grid
 * once it exists. The two tab texts move the pager, and page selection recolors them through
 * setCheckState.
 */
package com.eldanex.finance.component.live.video

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.R
import com.eldanex.finance.component.lecture.home.video.LecturerNoVideoEntry
import com.eldanex.finance.component.lecture.home.video.VideoHeaderEntry
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.component.video.list.NewVideoPlayActivity
import com.eldanex.finance.databinding.FragmentRoomLectureVideoBinding
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.OnPageChangeListenerBridge
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.getResDrawable
import com.eldanex.module_common.utils.extension.isNullOrEmpty
import com.eldanex.module_common.utils.extension.makeGoodVideoGrid

class LiveRoomVideoFragment :
    BaseFrameFragment<FragmentRoomLectureVideoBinding, LiveRoomVideoVM>() {

    private var mMAdapter: LiveRoomVideoAdapter? = null
    /**
     * Read from the arguments in onAttach; stays 0 until then.
     */
    private var roomId: Int = 0

    companion object {
        /**
         * The fragment gets its room id only through this bundle: onAttach calls requireArguments,
         * which throws if the fragment was built without it.
         */
        fun getInstance(roomId: Int): LiveRoomVideoFragment {
            val fragment = LiveRoomVideoFragment()
            val bundle = Bundle()
            bundle.putInt("roomId", roomId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        roomId = requireArguments().getInt("roomId")
    }

    override fun initData() {
        super.initData()
        mViewModel.initData(roomId)
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()
                is StateLayoutEnum.HIDE -> binding.stateLayout.hide()
                is StateLayoutEnum.EMPTY -> binding.stateLayout.showEmpty()
                is StateLayoutEnum.ERROR -> binding.stateLayout.showError()
                else -> {}
            }
        }
        // Because the layout is chosen here, the grid adapter is created only on the empty branch;
        // on the other branch mMAdapter stays null.
        mViewModel.initDataLD.observe(this) {
            if (it.isNullOrEmpty()) {
                initNoVideo()
            } else {
                initVideoData()
            }
        }
        // Rebuilds the whole list each time: the notice entry first, then the header, then the
        // supplied videos, so three videos give five rows. If initNoVideo has not run, mMAdapter
        // is null and the list is dropped.
        mViewModel.changeVideosLD.observe(this) {
            val data: MutableList<MultiItemEntity> = ArrayList()
            data.add(LecturerNoVideoEntry("老师还未上传回看视频，推荐内容更精彩！"))
            data.add(VideoHeaderEntry())
            data.addAll(it)
            mMAdapter?.setList(data)
        }
    }

    override fun initViews() {
        super.initViews()
        // Retrying from the state layout reruns the load with the same roomId.
        binding.stateLayout.setLoadingHandler {
            initData()
        }
        binding.tvMostHot.setOnClickListener(object : View.OnClickListener {
            // Each listener keeps its own timestamp, so the two texts are throttled independently;
            // lastClick starts at 0, so the first tap always passes.
            private var lastClick: Long = 0
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                val timeDiff = currentTime - lastClick
                // Updated even when the click is ignored, so taps at 0, 1000 and 2000 ms move the
                // pager only on the first, because each gap is measured from the previous tap.
                lastClick = System.currentTimeMillis()
                // ignore repeated clicks within 1.5 s
                if (timeDiff >= 1500) {
                    // The highlight changes through the pager's page-selected callback, not
                    // directly from this click.
                    binding.viewPager.setCurrentItem(1, true)
                }
            }
        })
        binding.tvMostNew.setOnClickListener(object : View.OnClickListener {
            private var lastClick: Long = 0
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                val timeDiff = currentTime - lastClick
                lastClick = System.currentTimeMillis()
                // ignore repeated clicks within 1.5 s
                if (timeDiff >= 1500) {
                    binding.viewPager.setCurrentItem(0, true)
                }
            }
        })
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    /**
     * 初始化空的视频
     */
    private fun initNoVideo() {
        ViewUtil.visible(binding.llNoVideo)
        ViewUtil.gone(binding.rlVideoDate)
        // The grid is configured before the adapter is assigned so that, if it sets a
        // GridLayoutManager, the adapter's span lookup is applied on attach.
        binding.rvList.makeGoodVideoGrid(mContext)
        mMAdapter = LiveRoomVideoAdapter(mContext)
        binding.rvList.adapter = mMAdapter
        // Only video cards (type 12) open the player; their data item is cast to VideoInfoEntry,
        // so any other entry class under that type would throw.
        mMAdapter!!.setOnItemClickListener { adapter, _, position ->
            when (adapter.getItemViewType(position)) {
                12 -> {
                    val data = adapter.data[position]
                    NewVideoPlayActivity.startActivityWithInfo(mContext, data as VideoInfoEntry)
                }
                else -> {}
            }
        }
    }

    /**
     * 初始化更多视频
     */
    private fun initVideoData() {
        ViewUtil.gone(binding.llNoVideo)
        ViewUtil.visible(binding.rlVideoDate)
        // Highlights the first tab directly instead of relying on the listener, which is only
        // added after the pager is set to page 0.
        setCheckState(0)
        binding.viewPager.adapter = LiveRoomVideoFragmentAdapter(childFragmentManager, roomId)
        binding.viewPager.currentItem = 0
        // With two pages, a limit of 2 keeps both item fragments alive when switching.
        binding.viewPager.offscreenPageLimit = 2
        val pageChangeListener = OnPageChangeListenerBridge()
        pageChangeListener.onPageSelected {
            setCheckState(it)
        }
        binding.viewPager.addOnPageChangeListener(pageChangeListener)
    }

    /**
     * Position 0 highlights tvMostNew and any other position highlights tvMostHot, each time
     * resetting the other text to the unselected color and background.
     */
    private fun setCheckState(position: Int) {
        if (position == 0) {
            binding.tvMostNew.setTextColor(getResColor(R.color.common_select_red))
            binding.tvMostNew.background = getResDrawable(R.drawable.back_with_new_color_conner)
            binding.tvMostHot.setTextColor(getResColor(R.color.color_848589))
            binding.tvMostHot.background = getResDrawable(R.drawable.back_light_corners)
        } else {
            binding.tvMostHot.setTextColor(getResColor(R.color.common_select_red))
            binding.tvMostHot.background = getResDrawable(R.drawable.back_with_new_color_conner)
            binding.tvMostNew.setTextColor(getResColor(R.color.color_848589))
            binding.tvMostNew.background = getResDrawable(R.drawable.back_light_corners)
        }
    }

    /**
     * Scoped to this fragment, so the loaded data survives configuration changes but not removal
     * of the fragment.
     */
    override val mViewModel: LiveRoomVideoVM by viewModels()
}
