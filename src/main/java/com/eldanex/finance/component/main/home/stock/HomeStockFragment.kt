/*
 * Builds and runs a home list of stock-related content: live rooms, video albums, audio albums,
 * and recommended videos and audios, each shown as a titled block in one multi-type RecyclerView.
 * HomeStockVM loads the page data, and setListData turns it into a flat list of title rows, parent
 * entries and change-tag rows. Tapping a change control bumps that block's page counter and asks
 * the view model for that page. The matching LiveData observer then swaps the content of just that
 * block. Item clicks open player or detail screens by item view type, and pull-to-refresh reloads
 * the whole list.
 */
package com.eldanex.finance.component.main.home.stock

import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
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

/**
 * initViews wires clicks and initObserve writes results, and both use mAdapter and the page
 * counters. Observers that touch mAdapter need initViews to have run first, because reading a
 * lateinit before it is assigned throws.
 */
class HomeStockFragment : BaseFrameFragment<CommonListLayoutBinding, HomeStockVM>() {
    override val mViewModel by viewModels<HomeStockVM>()
    private lateinit var mAdapter: HomeStockAdapter
    /**
     * Backing list rebuilt by setListData: it is cleared each time before rows are added, then
     * handed to the adapter.
     */
    private val mList: MutableList<MultiItemEntity> = mutableListOf()
    /**
     * Page counters, one per changeable block, each holding the page last requested. A change call
     * increments it before the request and a Failure decrements it again. So after initData sets
     * 1, one failed tap goes 1 -> 2 -> 1.
     */
    private var videoPage: Int = 0
    private var audioPage: Int = 0
    private var changeLive: Int = 0
    private var changeVideoAlbum: Int = 0
    private var changeAudioAlbum: Int = 0

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    /**
     * Resets all five counters to 1 before the first load, so the first change tap on any block
     * asks for page 2. Also runs again from the state layout's loading handler.
     */
    override fun initData() {
        super.initData()
        changeLive = 1
        changeVideoAlbum = 1
        changeAudioAlbum = 1
        videoPage = 1
        audioPage = 1
        mViewModel.initData()
    }

    override fun initObserve() {
        super.initObserve()
        // Maps the view model's load state onto the state layout's loading, content, empty and
        // error views.
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.LOADING -> binding.stateLayout.showLoading()
                is StateLayoutEnum.HIDE -> binding.stateLayout.showContent()
                is StateLayoutEnum.EMPTY -> binding.stateLayout.showEmpty()
                is StateLayoutEnum.ERROR -> binding.stateLayout.showError()
            }
        }
        // First full load. Refresh is only enabled once it arrives, so pull-to-refresh cannot
        // start before any data exists.
        mViewModel.initDataLD.observe(this) {
            setListData(it)
            binding.refreshLayout.setEnableRefresh(true)
        }
        // On success, refresh rebuilds the whole list but leaves the page counters untouched. A
        // Success with null data changes nothing in the list.
        mViewModel.refreshDataLD.observe(this) {
            when (it) {
                is HttpResult.Failure -> ToastUtil.showToast(it.reason)
                is HttpResult.Success -> it.data?.let { it1 -> setListData(it1) }
            }
            // Ends the refresh indicator after both outcomes, so it does not keep spinning.
            binding.refreshLayout.finishRefresh()
        }
        mViewModel.changeVideosLD.observe(this) {
            when (it) {
                is HttpResult.Failure -> {
                    // Rolls back the increment made in changeVideo, so the next tap requests the
                    // same page again.
                    videoPage--
                    ToastUtil.showToast(it.reason)
                }
                is HttpResult.Success -> {
                    // Null or empty data leaves the block as it is, while videoPage stays
                    // advanced.
                    it.data?.let { it1 ->
                        if (it1.isNotNullOrEmpty()) {
                            // Linear scan over the adapter's current rows for the first row with
                            // item type 56. The cast relies on that type holding a
                            // ChangeVideoParentEntry, which setListData adds for recommended
                            // videos.
                            val list = mAdapter.data
                            val size = list.size
                            for (i in 0 until size) {
                                // recommended videos block
                                if (list[i].itemType == 56) {
                                    val entry = list[i] as ChangeVideoParentEntry
                                    // The parent entry's list is replaced in place and only its
                                    // row is redrawn, so the title and change-tag rows around it
                                    // keep their positions.
                                    entry.mList.clear()
                                    entry.mList.addAll(it1)
                                    mAdapter.notifyItemChanged(i)
                                    // setListData adds at most one block of each type, so stopping
                                    // at the first match is enough.
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
        // Same replace-in-place flow as the video observer, for the item type 55 audio block and
        // audioPage.
        mViewModel.changeAudiosLD.observe(this) {
            when (it) {
                is HttpResult.Failure -> {
                    audioPage--
                    ToastUtil.showToast(it.reason)
                }
                is HttpResult.Success -> {
                    it.data?.let { it1 ->
                        if (it1.isNotNullOrEmpty()) {
                            val list = mAdapter.data
                            val size = list.size
                            for (i in 0 until size) {
                                // recommended audios block
                                if (list[i].itemType == 55) {
                                    val entry = list[i] as ChangeAudioParentEntry
                                    entry.mList.clear()
                                    entry.mList.addAll(it1)
                                    mAdapter.notifyItemChanged(i)
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }

        // Same flow for the live-room block, item type 57, paired with changeLive.
        mViewModel.changeLivesLD.observe(this) {
            when (it) {
                is HttpResult.Failure -> {
                    changeLive--
                    ToastUtil.showToast(it.reason)
                }
                is HttpResult.Success -> {
                    it.data?.let { it1 ->
                        if (it1.isNotNullOrEmpty()) {
                            val list = mAdapter.data
                            val size = list.size
                            for (i in 0 until size) {
                                // live rooms block
                                if (list[i].itemType == 57) {
                                    val entry = list[i] as ChangeLiveParentEntry
                                    entry.mList.clear()
                                    entry.mList.addAll(it1)
                                    mAdapter.notifyItemChanged(i)
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }

        // Same flow for the video-album block, item type 58, paired with changeVideoAlbum.
        mViewModel.changeVideoAlbumLD.observe(this) {
            when (it) {
                is HttpResult.Failure -> {
                    changeVideoAlbum--
                    ToastUtil.showToast(it.reason)
                }
                is HttpResult.Success -> {
                    it.data?.let { it1 ->
                        if (it1.isNotNullOrEmpty()) {
                            val list = mAdapter.data
                            val size = list.size
                            for (i in 0 until size) {
                                // video albums block
                                if (list[i].itemType == 58) {
                                    val entry = list[i] as ChangeVideoAlbumParentEntry
                                    entry.mList.clear()
                                    entry.mList.addAll(it1)
                                    mAdapter.notifyItemChanged(i)
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }

        // Same flow for the audio-album block, item type 59, paired with changeAudioAlbum.
        mViewModel.changeAudioAlbumLD.observe(this) {
            when (it) {
                is HttpResult.Failure -> {
                    changeAudioAlbum--
                    ToastUtil.showToast(it.reason)
                }
                is HttpResult.Success -> {
                    it.data?.let { it1 ->
                        if (it1.isNotNullOrEmpty()) {
                            val list = mAdapter.data
                            val size = list.size
                            for (i in 0 until size) {
                                // audio albums block
                                if (list[i].itemType == 59) {
                                    val entry = list[i] as ChangeAudioAlbumParentEntry
                                    entry.mList.clear()
                                    entry.mList.addAll(it1)
                                    mAdapter.notifyItemChanged(i)
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Flattens one AppHomeStockEntry into rows in a fixed order: live rooms, video albums, audio
     * albums, then one shared title over recommended videos and audios. Each section appears only
     * when its list is not null or empty. For example, if only rqAudio has data, the list has
     * three rows: the shared title, the audio parent and its change tag. The !! calls rely on
     * those checks.
     */
    private fun setListData(it: AppHomeStockEntry) {
        mList.clear()
        if (it.lecturerRoom.isNotNullOrEmpty()) {
            val title = getString(R.string.text_title_02)
            // The title carries a change type, which the child click handler reads to choose which
            // block to reload.
            mList.add(TitleEntry(title, 0, "换一换", TitleEntry.CHANGE_LIVE))
            mList.add(ChangeLiveParentEntry(it.lecturerRoom!!))
        }
        if (it.video.isNotNullOrEmpty()) {
            val title = getString(R.string.text_title_03)
            mList.add(
                TitleEntry(
                    title,
                    0,
                    "换一换",
                    TitleEntry.CHANGE_VIDEO_ALBUM
                )
            )
            mList.add(ChangeVideoAlbumParentEntry(it.video!!))
        }

        if (it.audio.isNotNullOrEmpty()) {
            val title = getString(R.string.text_title_05)
            mList.add(
                TitleEntry(
                    title,
                    0,
                    "换一换",
                    TitleEntry.CHANGE_AUDIO_ALBUM
                )
            )
            mList.add(ChangeAudioAlbumParentEntry(it.audio!!))
        }

        // One title serves both recommended sections and is added if either of them has data.
        if (it.rqAudio.isNotNullOrEmpty() || it.rqVideo.isNotNullOrEmpty()) {
            val title = getString(R.string.text_title_07)
            mList.add(TitleEntry(title))
        }

        if (it.rqVideo.isNotNullOrEmpty()) {
            mList.add(ChangeVideoParentEntry(it.rqVideo!!))
            // Recommended blocks put their change control in a separate ChangeTagEntry row below
            // the content, not in the title.
            mList.add(ChangeTagEntry(changeType = ChangeTagEntry.CHANGE_VIDEO))
        }
        if (it.rqAudio.isNotNullOrEmpty()) {
            mList.add(ChangeAudioParentEntry(it.rqAudio!!))
            mList.add(ChangeTagEntry(changeType = ChangeTagEntry.CHANGE_AUDIO))
        }
        // Replaces the adapter's data with the rebuilt list in one step.
        mAdapter.setList(mList)
    }

    /**
     * Sets up retry, the list with its adapter and click routing, and pull-to-refresh. It then
     * shows the loading view until the view model reports a state.
     */
    override fun initViews() {
        super.initViews()
        // Retrying from the state layout runs initData, which also resets the page counters to 1.
        binding.stateLayout.setLoadingHandler {
            initData()
        }
        binding.rv.run {
            verticalList(mContext)
            val homeStockAdapter = HomeStockAdapter(mContext)
            // Child clicks are only delivered for these view ids; tv_subtitle and tv_change are
            // the ones handled below.
            homeStockAdapter.addChildClickViewIds(R.id.tv_play_all, R.id.tv_subtitle, R.id.tv_change)
            // Row taps open the matching screen by item view type. Each cast assumes that view
            // type always carries that entry class, and unlisted types do nothing.
            homeStockAdapter.setOnItemClickListener { _, _, position ->
                val itemViewType = homeStockAdapter.getItemViewType(position)
                val multiItemEntity = homeStockAdapter.data[position] as MultiItemEntity
                when (itemViewType) {
                    //直播间
                    11 -> {
                        val entry = multiItemEntity as LiveRoomEntry
                        ActivityDispatch.startLiveRoom(mContext, entry.roomid)
                    }
                    //视频信息
                    12 -> {
                        val entry = multiItemEntity as VideoInfoEntry
                        VideoPlayActivity.startActivity(mContext, entry.vid)
                    }

                    //视频合集
                    15 -> {
                        val entry = multiItemEntity as VideoAlbumEntry
                        VideoAlbumInfoActivity.startActivity(mContext, entry.albumId)
                    }
                    //音频信息
                    22 -> {
                        val entry = multiItemEntity as AudioInfoEntry
                        AudioPlayActivity.startActivity(mContext, entry.id, true)
                    }
                    //音频合集信息
                    24 -> {
                        val entry = multiItemEntity as AudioAlbumEntry
                        AudioAlbumInfoActivity.startActivity(mContext, entry.id)
                    }
                }
            }
            // Routes change controls: tv_subtitle on title rows reloads the live and album blocks,
            // and tv_change on change-tag rows reloads recommended videos and audios. Other ids
            // and view types are ignored.
            homeStockAdapter.setOnItemChildClickListener { _, view, position ->
                val itemViewType = homeStockAdapter.getItemViewType(position)
                val multiItemEntity = homeStockAdapter.data[position] as MultiItemEntity
                when (itemViewType) {
                    // title rows
                    0, 1 -> {
                        if (view.id == R.id.tv_subtitle) {
                            val entry = multiItemEntity as TitleEntry
                            when (entry.changeType) {
                                TitleEntry.CHANGE_LIVE -> changeLive()
                                TitleEntry.CHANGE_VIDEO_ALBUM -> changeVideoAlbum()
                                TitleEntry.CHANGE_AUDIO_ALBUM -> changeAudioAlbum()
                            }
                        }
                    }
                    // change tag row
                    4 -> {
                        if (view.id == R.id.tv_change) {
                            val entry = multiItemEntity as ChangeTagEntry
                            if (entry.changeType == ChangeTagEntry.CHANGE_VIDEO) {
                                changeVideo()
                            } else if (entry.changeType == ChangeTagEntry.CHANGE_AUDIO) {
                                changeAudio()
                            }
                        }
                    }
                }
            }
            // Stored for the observers, which scan and notify this same adapter instance.
            mAdapter = homeStockAdapter
            adapter = homeStockAdapter
        }

        // Pull-to-refresh reloads through the view model, and refreshDataLD delivers the result.
        binding.refreshLayout.setOnRefreshListener {
            mViewModel.refreshData()
        }
        binding.stateLayout.showLoading()
    }

    /**
     * Requests the next live-room page with room_type 2 and three rooms per page; changeLivesLD
     * receives the result.
     */
    private fun changeLive() {
        changeLive++
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["room_type"] = 2
        // The counter was incremented above, so pagenum is the new page. From the initial 1, the
        // first tap sends 2.
        paramsMap["pagenum"] = changeLive
        paramsMap["pagesize"] = 3
        mViewModel.changeLive(paramsMap)
    }

    /**
     * Same as changeLive but for video albums, with type 2 and changeVideoAlbum as the page;
     * results arrive on changeVideoAlbumLD.
     */
    private fun changeVideoAlbum() {
        changeVideoAlbum++
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["type"] = 2
        paramsMap["pagenum"] = changeVideoAlbum
        paramsMap["pagesize"] = 3
        mViewModel.changeVideoAlbum(paramsMap)
    }

    /**
     * Same request shape for audio albums, paged by changeAudioAlbum; results arrive on
     * changeAudioAlbumLD.
     */
    private fun changeAudioAlbum() {
        changeAudioAlbum++
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["type"] = 2
        paramsMap["pagenum"] = changeAudioAlbum
        paramsMap["pagesize"] = 3
        mViewModel.changeAudioAlbum(paramsMap)
    }

    /**
     * Same request shape for recommended videos, paged by videoPage; results arrive on
     * changeVideosLD.
     */
    private fun changeVideo() {
        videoPage++
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["type"] = 2
        paramsMap["pagenum"] = videoPage
        paramsMap["pagesize"] = 3
        mViewModel.changeVideos(paramsMap)
    }

    /**
     * Same request shape for recommended audios, paged by audioPage; results arrive on
     * changeAudiosLD.
     */
    private fun changeAudio() {
        audioPage++
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["type"] = 2
        paramsMap["pagenum"] = audioPage
        paramsMap["pagesize"] = 3
        mViewModel.changeAudio(paramsMap)
    }

}
