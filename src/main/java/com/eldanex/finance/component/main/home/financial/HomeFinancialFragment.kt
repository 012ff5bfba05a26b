/*
 * Builds and maintains a sectioned home list of financial content: one video-album card, then
 * titled sections of live rooms, video albums, audio albums, and a shared video/audio section. The
 * view model delivers the whole page through initDataLD or refreshDataLD, and setListData rebuilds
 * the adapter's rows from that one entry. Each section keeps its own page counter. Tapping a row's
 * change control advances that counter and sends a request, and the matching "change" LiveData
 * then swaps only the items inside that section's parent row. initData must reset the counters
 * before any change request is made.
 */
package com.eldanex.finance.component.main.home.financial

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

class HomeFinancialFragment : BaseFrameFragment<CommonListLayoutBinding, HomeFinancialVM>() {

    /**
     * Page counters for the five pageable sections. initData sets each to 1, the matching change
     * function increments it before requesting, and a failed result decrements it again.
     */
    private var changeVideoAlbum: Int = 0
    private var videoPage: Int = 0
    private var audioPage: Int = 0
    private var changeLive: Int = 0
    private var changeAudioAlbum: Int = 0
    override val mViewModel by viewModels<HomeFinancialVM>()
    private lateinit var mAdapter: HomeFinancialAdapter
    /**
     * Row buffer reused on every rebuild. It is cleared and refilled by setListData and then
     * handed to the adapter, so rows from an earlier response never stay in it.
     */
    private val mList: MutableList<MultiItemEntity> = mutableListOf()

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    /**
     * Rows are appended in a fixed order: financial card, live, video albums, audio albums, then
     * the shared video/audio section. Any part that is null or empty adds no rows, including its
     * title, so an empty response leaves an empty list.
     */
    private fun setListData(it: AppHomeFinanceEntry) {
        mList.clear()
        if (it.financial != null) {
            val financial = it.financial!!
            // An albumId of 0 is treated as no card, and the financial entry is dropped.
            if (financial.albumId != 0L) {
                // The view type is forced to 6, which the item click listener handles as a
                // VideoAlbumEntry and uses to open the album page.
                financial.view_type = 6
                mList.add(financial)
            }
        }
        // Each pageable section is a TitleEntry carrying a change type and followed by one parent
        // row holding all its items. The child click listener uses that change type to decide
        // which section to page.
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
        // The shared title is added once if either list has items. It carries no change type,
        // because paging for these lists comes from the ChangeTagEntry rows below.
        if (it.rqAudio.isNotNullOrEmpty() or it.rqVideo.isNotNullOrEmpty()) {
            mList.add(TitleEntry(getString(R.string.text_title_07)))
        }
        // Each list row is followed by its own ChangeTagEntry, whose changeType picks changeVideo
        // or changeAudio when tv_change is tapped.
        if (it.rqVideo.isNotNullOrEmpty()) {
            mList.add(ChangeVideoParentEntry(it.rqVideo!!))
            mList.add(ChangeTagEntry(changeType = ChangeTagEntry.CHANGE_VIDEO))
        }
        if (it.rqAudio.isNotNullOrEmpty()) {
            mList.add(ChangeAudioParentEntry(it.rqAudio!!))
            mList.add(ChangeTagEntry(changeType = ChangeTagEntry.CHANGE_AUDIO))
        }

        mAdapter.setList(mList)
    }

    /**
     * This is also run by the state layout's loading handler, so a retry resets paging as well as
     * reloading.
     */
    override fun initData() {
        super.initData()
        // Starting at 1 means the first change request asks for page 2. For example, first tap
        // gives changeAudioAlbum = 2 and sends pagenum 2.
        changeAudioAlbum = 1
        changeVideoAlbum = 1
        changeLive = 1
        videoPage = 1
        audioPage = 1
        mViewModel.initData()
    }

    override fun initObserve() {
        super.initObserve()
        // Maps each view-model state onto the state layout's loading, content, empty or error
        // view.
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
        // The first full load turns on pull-to-refresh and then builds the rows.
        mViewModel.initDataLD.observe(this) {
            binding.refreshLayout.setEnableRefresh(true)
            setListData(it)
        }
        // A failure only shows its reason, and the current rows stay. A success with null data
        // also leaves the rows unchanged.
        mViewModel.refreshDataLD.observe(this) {
            when (it) {
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
                is HttpResult.Success -> {
                    if (it.data != null) {
                        val data = (it.data as AppHomeFinanceEntry)
                        setListData(data)
                    }

                }
            }
            // Runs for every result, success or failure, so the refresh indicator always stops.
            binding.refreshLayout.finishRefresh()
        }
        // Each "change" result replaces the items of the matching parent row and redraws only that row
        mViewModel.changeVideosLD.observe(this) { it ->
            when (it) {
                is HttpResult.Failure -> {
                    // Undoes the increment from changeVideo so the next tap asks for the same page
                    // again. For example, videoPage 2 drops back to 1, and the next tap sends 2.
                    videoPage--
                    ToastUtil.showToast(it.reason)
                }
                is HttpResult.Success -> {
                    // If a success carries a null or empty list, nothing changes, and videoPage
                    // stays advanced.
                    val toList = (it.data as List<VideoInfoEntry>?)
                    if (toList.isNotNullOrEmpty()) {
                        val data = mAdapter.data
                        // Scans the adapter rows for the one with itemType 56, which is cast to
                        // ChangeVideoParentEntry. The break means only the first such row is
                        // updated.
                        for (i in data.indices) {
                            when (data[i].itemType) {
                                56 -> {
                                    val entry = data[i] as ChangeVideoParentEntry
                                    entry.mList.clear()
                                    entry.mList.addAll(toList!!)
                                    // The parent row's own items list is changed in place, so only
                                    // that one position is redrawn, not the whole adapter.
                                    mAdapter.notifyItemChanged(i)
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
        mViewModel.changeAudiosLD.observe(this) { it ->
            when (it) {
                is HttpResult.Failure -> {
                    // Reverts audioPage, which changeAudio incremented, so the same page is
                    // retried.
                    audioPage--
                    ToastUtil.showToast(it.reason)
                }
                is HttpResult.Success -> {
                    val toList = (it.data as List<AudioInfoEntry>?)
                    if (toList.isNotNullOrEmpty()) {
                        val data = mAdapter.data
                        for (i in data.indices) {
                            when (data[i].itemType) {
                                55 -> {
                                    val entry = data[i] as ChangeAudioParentEntry
                                    entry.mList.clear()
                                    entry.mList.addAll(toList!!)
                                    mAdapter.notifyItemChanged(i)
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
        mViewModel.changeLivesLD.observe(this) { it ->
            when (it) {
                is HttpResult.Failure -> {
                    // Reverts changeLive so the next live-room change requests the same page.
                    changeLive--
                    ToastUtil.showToast(it.reason)
                }
                is HttpResult.Success -> {
                    val toList = (it.data as List<LiveRoomEntry>?)
                    if (toList.isNotNullOrEmpty()) {
                        val data = mAdapter.data
                        for (i in data.indices) {
                            when (data[i].itemType) {
                                57 -> {
                                    val entry = data[i] as ChangeLiveParentEntry
                                    entry.mList.clear()
                                    entry.mList.addAll(toList!!)
                                    mAdapter.notifyItemChanged(i)
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
        mViewModel.changeVideoAlbumLD.observe(this) { it ->
            when (it) {
                is HttpResult.Failure -> {
                    // Reverts changeVideoAlbum so the failed page is requested again on the next
                    // tap.
                    changeVideoAlbum--
                    ToastUtil.showToast(it.reason)
                }
                is HttpResult.Success -> {
                    val toList = (it.data as List<VideoAlbumEntry>?)
                    if (toList.isNotNullOrEmpty()) {
                        val data = mAdapter.data
                        for (i in data.indices) {
                            when (data[i].itemType) {
                                58 -> {
                                    val entry = data[i] as ChangeVideoAlbumParentEntry
                                    entry.mList.clear()
                                    entry.mList.addAll(toList!!)
                                    mAdapter.notifyItemChanged(i)
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
        mViewModel.changeAudioAlbumLD.observe(this) { it ->
            when (it) {
                is HttpResult.Failure -> {
                    // Reverts changeAudioAlbum so the failed page is requested again on the next
                    // tap.
                    changeAudioAlbum--
                    ToastUtil.showToast(it.reason)
                }
                is HttpResult.Success -> {
                    var toList = (it.data as List<AudioAlbumEntry>?)
                    if (toList.isNotNullOrEmpty()) {
                        val data = mAdapter.data
                        for (i in data.indices) {
                            when (data[i].itemType) {
                                59 -> {
                                    val entry = data[i] as ChangeAudioAlbumParentEntry
                                    entry.mList.clear()
                                    entry.mList.addAll(toList!!)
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
     * Wires the list, the click handlers and pull-to-refresh, then shows the loading view until
     * the first state arrives from the view model.
     */
    override fun initViews() {
        super.initViews()
        binding.stateLayout.setLoadingHandler {
            initData()
        }
        binding.rv.verticalList(mContext)
        mAdapter = HomeFinancialAdapter(mContext)
        // Child clicks only fire for these ids, so the tv_subtitle and tv_change checks below
        // depend on them being registered here.
        mAdapter.addChildClickViewIds(R.id.tv_play_all,R.id.tv_subtitle,R.id.tv_change)
        // Routes a tapped row by its view type to the matching screen, casting the row to the
        // entry type each case reads an id from. Other types do nothing.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val itemViewType = adapter.getItemViewType(position)
            val multiItemEntity = adapter.data[position] as MultiItemEntity
            when (itemViewType) {
                11 -> {
                    val entry = multiItemEntity as LiveRoomEntry
                    ActivityDispatch.startLiveRoom(mContext, entry.roomid)
                }
                // Type 6 covers the financial card set up in setListData, and 15 also opens a
                // video album. albumId is forced non-null with !! here.
                6, 15 -> {
                    val entry = multiItemEntity as VideoAlbumEntry
                    VideoAlbumInfoActivity.startActivity(mContext, entry.albumId!!)
                }
                24 -> {
                    val entry = multiItemEntity as AudioAlbumEntry
                    AudioAlbumInfoActivity.startActivity(mContext, entry.id)
                }
                12 -> {
                    val entry = multiItemEntity as VideoInfoEntry
                    VideoPlayActivity.startActivity(mContext,entry.vid)
                }
                22 -> {
                    val entry = multiItemEntity as AudioInfoEntry
                    AudioPlayActivity.startActivity(mContext, entry.id,true)
                }

            }
        }
        // Child taps on title rows (types 0 and 1) and on ChangeTagEntry rows (type 4) start a
        // change request for one section. Other view types are ignored.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val itemViewType = adapter.getItemViewType(position)
            val multiItemEntity = adapter.data[position] as MultiItemEntity
            when (itemViewType) {
                // title rows: the subtitle button pages the section below
                0, 1 -> {
                    if (view.id == R.id.tv_subtitle) {
                        val entry = multiItemEntity as TitleEntry
                        when (entry.changeType) {
                            TitleEntry.CHANGE_LIVE -> {
                                changeLive()
                            }
                            TitleEntry.CHANGE_AUDIO_ALBUM -> {
                                changeAudioAlbum()
                            }
                            TitleEntry.CHANGE_VIDEO_ALBUM -> {
                                changeVideoAlbum()
                            }
                        }
                    }
                }
                // Only taps on tv_change page the list, and the entry's changeType decides between
                // video and audio.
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
        binding.rv.adapter = mAdapter

        // Refresh calls the view model directly. It does not reset the page counters, so later
        // change requests keep counting from their current pages.
        binding.refreshLayout.setOnRefreshListener {
            mViewModel.refreshData()
        }
        binding.stateLayout.showLoading()
    }

    /**
     * Each change function follows the same order: increment the counter, write pagenum and
     * pagesize into BaseParamKt.paramsMap, then call the view model. The result comes back through
     * the matching LiveData observed in initObserve.
     */
    private fun changeAudio() {
        audioPage++
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["type"] = 4
        paramsMap["pagenum"] = audioPage
        // Three items are requested per page, and a successful result replaces the whole parent
        // row's contents with them.
        paramsMap["pagesize"] = 3
        mViewModel.changeAudio(paramsMap)
    }

    private fun changeAudioAlbum() {
        changeAudioAlbum++
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["type"] = 4
        paramsMap["pagenum"] = changeAudioAlbum
        paramsMap["pagesize"] = 3
        mViewModel.changeAudioAlbum(paramsMap)
    }

    private fun changeLive() {
        changeLive++
        val paramsMap = BaseParamKt.paramsMap
        // The live request uses the room_type key where the other requests use type.
        paramsMap["room_type"] = 4
        paramsMap["pagenum"] = changeLive
        paramsMap["pagesize"] = 3
        mViewModel.changeLive(paramsMap)
    }

    private fun changeVideo() {
        videoPage++
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["type"] = 4
        paramsMap["pagenum"] = videoPage
        paramsMap["pagesize"] = 3
        mViewModel.changeVideos(paramsMap)
    }

    /**
     * The counter changeVideoAlbum is shared with the changeVideoAlbumLD observer, which
     * decrements it on failure.
     */
    private fun changeVideoAlbum() {
        changeVideoAlbum++
        val paramsMap = BaseParamKt.paramsMap
        paramsMap["type"] = 4
        paramsMap["pagenum"] = changeVideoAlbum
        paramsMap["pagesize"] = 3
        mViewModel.changeVideoAlbum(paramsMap)
    }

}
