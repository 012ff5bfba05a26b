/*
 * Shows a home tab as one vertical list of mixed blocks built from an AppHomeStockEntry, and lets
 * each block swap in a new batch of three items. initData resets five page counters to 1 and asks
 * the view model for the first load. That result, and later pull-to-refresh results, go through
 * setListData, which rebuilds the whole adapter list. Tapping a title's subtitle or a change tag
 * calls one of the change methods, which advances its own counter and requests that page; the
 * matching observer then replaces the children of the first row of that item type, or steps the
 * counter back on failure.
 */
package com.eldanex.finance.component.main.home.futures

import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.R
import com.eldanex.finance.app.paramsMap
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.component.audio.album.info.AudioAlbumInfoActivity
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.audio.play.AudioPlayActivity
import com.eldanex.finance.component.common.ChangeTagEntry
import com.eldanex.finance.component.live.entry.LiveRoomEntry
import com.eldanex.finance.component.main.home.recommend.entry.ChangeAudioAlbumParentEntry
import com.eldanex.finance.component.main.home.recommend.entry.ChangeAudioParentEntry
import com.eldanex.finance.component.main.home.recommend.entry.ChangeLiveParentEntry
import com.eldanex.finance.component.main.home.recommend.entry.ChangeVideoAlbumParentEntry
import com.eldanex.finance.component.main.home.recommend.entry.ChangeVideoParentEntry
import com.eldanex.finance.component.main.home.stock.AppHomeStockEntry
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.component.video.play.VideoPlayActivity
import com.eldanex.finance.databinding.CommonListLayoutBinding
import com.eldanex.finance.viewtype.entry.TitleEntry
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.verticalList

class HomeFuturesFragment : BaseFrameFragment<CommonListLayoutBinding, HomeFuturesVM>() {

    override val mViewModel by viewModels<HomeFuturesVM>()

    /**
     * Reused buffer that setListData clears and refills before handing it to the adapter; it holds
     * title rows, block parents and change tags in display order.
     */
    private val mList: MutableList<MultiItemEntity> = mutableListOf()
    private lateinit var mAdapter: HomeFuturesAdapter
    /**
     * Page counters for the five swappable blocks. Each is 0 until initData sets it to 1, the page
     * of the first load, so the first swap asks for page 2.
     */
    private var videoPage: Int = 0
    private var audioPage: Int = 0
    private var changeAudioAlbum: Int = 0
    private var changeVideoAlbum: Int = 0
    private var changeLive: Int = 0

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    /**
     * Runs on first load and again from the state layout's retry handler, so a retry also restarts
     * every block's paging from 1.
     */
    override fun initData() {
        super.initData()
        changeAudioAlbum = 1
        changeVideoAlbum = 1
        changeLive = 1
        videoPage = 1
        audioPage = 1
        mViewModel.initData()
    }

    /**
     * Advances the counter before building the request. With the counter at 1, the first tap sends
     * pagenum 2 with pagesize 3.
     */
    private fun changeAudioAlbum() {
        changeAudioAlbum += 1
        // The map gets type 3 plus the page and size; the result comes back through
        // changeAudioAlbumLD.
        val paramsMap = paramsMap
        paramsMap["type"] = 3
        paramsMap["pagenum"] = changeAudioAlbum
        paramsMap["pagesize"] = 3
        mViewModel.changeAudioAlbum(paramsMap)
    }

    private fun changeVideoAlbum() {
        changeVideoAlbum += 1
        val paramsMap = paramsMap
        paramsMap["type"] = 3
        paramsMap["pagenum"] = changeVideoAlbum
        paramsMap["pagesize"] = 3
        mViewModel.changeVideoAlbum(paramsMap)
    }

    private fun changeLive() {
        changeLive += 1
        val paramsMap = paramsMap
        // Live requests send the type under room_type rather than type.
        paramsMap["room_type"] = 3
        paramsMap["pagenum"] = changeLive
        paramsMap["pagesize"] = 3
        mViewModel.changeLive(paramsMap)
    }

    private fun changeVideo() {
        videoPage += 1
        val paramsMap = paramsMap
        paramsMap["type"] = 3
        paramsMap["pagenum"] = videoPage
        paramsMap["pagesize"] = 3
        // The result arrives on changeVideosLD, handled in initObserve.
        mViewModel.changeVideos(paramsMap)
    }

    private fun changeAudio() {
        audioPage += 1
        val paramsMap = paramsMap
        paramsMap["type"] = 3
        paramsMap["pagenum"] = audioPage
        paramsMap["pagesize"] = 3
        mViewModel.changeAudio(paramsMap)
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.run {
            // Maps each view-model load state onto the matching state layout screen.
            stateViewLD.observe(this@HomeFuturesFragment) {
                when (it) {
                    is StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()
                    is StateLayoutEnum.HIDE -> binding.stateLayout.showContent()
                    is StateLayoutEnum.EMPTY -> binding.stateLayout.showEmpty()
                    is StateLayoutEnum.ERROR -> binding.stateLayout.showError()
                }
            }
            // First-load result: the whole list is rebuilt and the refresh header is closed as
            // successful.
            initDataLD.observe(this@HomeFuturesFragment) {
                setListData(it)
                binding.refreshLayout.finishRefresh(true)
            }
            refreshDataLD.observe(this@HomeFuturesFragment) {
                when(it) {
                    is HttpResult.Failure -> ToastUtil.showToast(it.reason)
                    is HttpResult.Success -> {
                        // A success without data leaves the current list as it is; only the header
                        // is closed below.
                        if (it.data != null) {
                            setListData(it.data!!)
                        }
                    }
                }
                // Runs after both failure and success, so the refresh is finished in every case.
                binding.refreshLayout.finishRefresh()
            }
            // Each "change" result replaces the items of the first block of the matching item type
            changeVideosLD.observe(this@HomeFuturesFragment) {
                when(it) {
                    is HttpResult.Failure -> {
                        // Undoes the increment made by changeVideo, so the next tap asks for the
                        // same page again. With videoPage at 1, a tap sends 2, a failure drops it
                        // back to 1, and the retry sends 2 once more. A success with an empty list
                        // keeps the advanced counter and changes nothing on screen.
                        videoPage--
                        ToastUtil.showToast(it.reason)
                    }
                    is HttpResult.Success -> {
                        if (it.data.isNotNullOrEmpty()) {
                            // Scans the adapter rows for the first one of type 56; the cast
                            // expects such a row to be the ChangeVideoParentEntry that setListData
                            // builds.
                            mAdapter.data.forEachIndexed { index, multiItemEntity ->
                                if (multiItemEntity.itemType == 56) {
                                    val entry = mAdapter.data[index] as ChangeVideoParentEntry
                                    // The parent's child list is cleared and refilled in place,
                                    // and only that row is redrawn, so the rest of the list keeps
                                    // its position.
                                    entry.mList.clear()
                                    entry.mList.addAll(it.data!!)
                                    mAdapter.notifyItemChanged(index)
                                    // Leaves the whole observer after the first match, so at most
                                    // one row is updated per result.
                                    return@observe
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            changeAudiosLD.observe(this@HomeFuturesFragment) {
                when(it) {
                    is HttpResult.Failure -> {
                        // Same rollback as for videos: the audio counter returns to the page it
                        // held before the failed request.
                        audioPage--
                        ToastUtil.showToast(it.reason)
                    }
                    is HttpResult.Success -> {
                        if (it.data.isNotNullOrEmpty()) {
                            // Same in-place swap as the video block, keyed on item type 55 and
                            // ChangeAudioParentEntry.
                            mAdapter.data.forEachIndexed { index, multiItemEntity ->
                                if (multiItemEntity.itemType == 55) {
                                    val entry = mAdapter.data[index] as ChangeAudioParentEntry
                                    entry.mList.clear()
                                    entry.mList.addAll(it.data!!)
                                    mAdapter.notifyItemChanged(index)
                                    return@observe
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            changeLivesLD.observe(this@HomeFuturesFragment) {
                when(it) {
                    is HttpResult.Failure -> {
                        // Rolls the live counter back so a retry requests the same room page.
                        changeLive--
                        ToastUtil.showToast(it.reason)
                    }
                    is HttpResult.Success -> {
                        if (it.data.isNotNullOrEmpty()) {
                            // Replaces the children of the first type 57 row, expected to be the
                            // ChangeLiveParentEntry built from lecturerRoom.
                            mAdapter.data.forEachIndexed { index, multiItemEntity ->
                                if (multiItemEntity.itemType == 57) {
                                    val entry = mAdapter.data[index] as ChangeLiveParentEntry
                                    entry.mList.clear()
                                    entry.mList.addAll(it.data!!)
                                    mAdapter.notifyItemChanged(index)
                                    return@observe
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            changeVideoAlbumLD.observe(this@HomeFuturesFragment) {
                when(it) {
                    is HttpResult.Failure -> {
                        // Rolls the video album counter back after a failed swap.
                        changeVideoAlbum--
                        ToastUtil.showToast(it.reason)
                    }
                    is HttpResult.Success -> {
                        if (it.data.isNotNullOrEmpty()) {
                            // Type 58 rows are cast to ChangeVideoAlbumParentEntry, the block
                            // built from the video field.
                            mAdapter.data.forEachIndexed { index, multiItemEntity ->
                                if (multiItemEntity.itemType == 58) {
                                    val entry = mAdapter.data[index] as ChangeVideoAlbumParentEntry
                                    entry.mList.clear()
                                    entry.mList.addAll(it.data!!)
                                    mAdapter.notifyItemChanged(index)
                                    return@observe
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }

            changeAudioAlbumLD.observe(this@HomeFuturesFragment) {
                when(it) {
                    is HttpResult.Failure -> {
                        // Rolls the audio album counter back after a failed swap.
                        changeAudioAlbum--
                        ToastUtil.showToast(it.reason)
                    }
                    is HttpResult.Success -> {
                        if (it.data.isNotNullOrEmpty()) {
                            // Type 59 rows are cast to ChangeAudioAlbumParentEntry, the block
                            // built from the audio field.
                            mAdapter.data.forEachIndexed { index, multiItemEntity ->
                                if (multiItemEntity.itemType == 59) {
                                    val entry = mAdapter.data[index] as ChangeAudioAlbumParentEntry
                                    entry.mList.clear()
                                    entry.mList.addAll(it.data!!)
                                    mAdapter.notifyItemChanged(index)
                                    return@observe
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.run {
            // Retry from the state layout reruns initData, which resets the counters before
            // reloading.
            stateLayout.setLoadingHandler { initData() }
            rv.verticalList(mContext)
            mAdapter = HomeFuturesAdapter(mContext).apply {
                // Child clicks fire only for these registered view ids; the listener below acts on
                // tv_subtitle and tv_change.
                addChildClickViewIds(R.id.tv_play_all, R.id.tv_subtitle, R.id.tv_change)
                // Opens a detail screen chosen by view type. Each branch casts the row to the
                // entry type it expects at that type and passes its id; other view types do
                // nothing on tap.
                setOnItemClickListener { _, _, position ->
                    when(getItemViewType(position)) {
                        11 -> {
                            val entry = data[position] as LiveRoomEntry
                            ActivityDispatch.startLiveRoom(mContext, entry.roomid)
                        }
                        12 -> {
                            val entry = data[position] as VideoInfoEntry
                            VideoPlayActivity.startActivity(mContext, entry.vid)
                        }
                        15 -> {
                            val entry = data[position] as VideoAlbumEntry
                            VideoAlbumInfoActivity.startActivity(mContext, entry.albumId)
                        }
                        24 -> {
                            val entry = data[position] as AudioAlbumEntry
                            AudioAlbumInfoActivity.startActivity(mContext, entry.id)
                        }
                        22 -> {
                            val entry = data[position] as AudioInfoEntry
                            AudioPlayActivity.startActivity(mContext, entry.id, true)
                        }
                    }
                }
                setOnItemChildClickListener { _, view, position ->
                    when(getItemViewType(position)) {
                        // Title rows: the subtitle acts as a swap button, and the title's
                        // changeType picks which block to reload. A title whose changeType matches
                        // none of the three constants does nothing.
                        0, 1 -> {
                            when(view.id) {
                                R.id.tv_subtitle -> {
                                    when((data[position] as TitleEntry).changeType) {
                                        TitleEntry.CHANGE_LIVE -> changeLive()
                                        TitleEntry.CHANGE_AUDIO_ALBUM -> changeAudioAlbum()
                                        TitleEntry.CHANGE_VIDEO_ALBUM -> changeVideoAlbum()
                                    }
                                }
                            }
                        }
                        // Change tag rows follow the mixed video and audio blocks; the tag's
                        // changeType selects which of the two to reload.
                        4 -> {
                            when(view.id) {
                                R.id.tv_change -> {
                                    val entry = data[position] as ChangeTagEntry
                                    when (entry.changeType) {
                                        ChangeTagEntry.CHANGE_VIDEO -> changeVideo()
                                        ChangeTagEntry.CHANGE_AUDIO -> changeAudio()
                                    }
                                }
                            }
                        }

                    }
                }
            }
            rv.adapter = mAdapter
            // Pull-to-refresh goes through refreshData. Its result arrives on refreshDataLD, where
            // the header is closed on success or failure.
            refreshLayout.setOnRefreshListener { mViewModel.refreshData() }
            // Shows the loading screen until stateViewLD reports another state.
            stateLayout.showLoading()
        }
    }

    /**
     * Rebuilds the list in a fixed order. The live, video album and audio album blocks come first,
     * each after a title whose changeType routes its subtitle tap. Then come a shared title and
     * the mixed video and audio blocks, each followed by its change tag. A block whose source list
     * is null or empty is left out along with its title. Example: with only rqAudio filled, the
     * list is the shared title, the audio parent and one CHANGE_AUDIO tag.
     */
    private fun setListData(it: AppHomeStockEntry){
        mList.clear()
        if (it.lecturerRoom.isNotNullOrEmpty()) {
            mList.add(TitleEntry(getString(R.string.text_title_02), 0, "换一换", TitleEntry.CHANGE_LIVE))
            mList.add(ChangeLiveParentEntry(it.lecturerRoom!!))
        }
        if (it.video.isNotNullOrEmpty()) {
            mList.add(TitleEntry(getString(R.string.text_title_03), 0, "换一换", TitleEntry.CHANGE_VIDEO_ALBUM))
            mList.add(ChangeVideoAlbumParentEntry(it.video!!))
        }
        if (it.audio.isNotNullOrEmpty()) {
            mList.add(TitleEntry(getString(R.string.text_title_05), 0, "换一换", TitleEntry.CHANGE_AUDIO_ALBUM))
            mList.add(ChangeAudioAlbumParentEntry(it.audio!!))
        }

        // The shared title appears once if either mixed list has items, even if only one block
        // follows.
        if (it.rqAudio.isNotNullOrEmpty() || it.rqVideo.isNotNullOrEmpty()) {
            mList.add(TitleEntry(getString(R.string.text_title_07)))
        }
        if (it.rqVideo.isNotNullOrEmpty()) {
            mList.add(ChangeVideoParentEntry(it.rqVideo!!))
            mList.add(ChangeTagEntry(changeType = ChangeTagEntry.CHANGE_VIDEO))
        }
        if (it.rqAudio.isNotNullOrEmpty()) {
            mList.add(ChangeAudioParentEntry(it.rqAudio!!))
            mList.add(ChangeTagEntry(changeType = ChangeTagEntry.CHANGE_AUDIO))
        }
        // The adapter receives the reused mList, so the change observers scan rows in this order.
        mAdapter.setList(mList)
    }

}
