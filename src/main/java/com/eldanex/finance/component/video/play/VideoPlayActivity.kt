/*
 * Shows one video's detail page. It reads a video id from the launching intent and asks the view
 * model for the page on every resume. The result is flattened into one mixed list for a
 * three-column grid adapter: the video header, the album, an ad, the playlist, similar albums and
 * similar videos. LiveData observers turn view-model results into list updates, toasts and
 * event-bus posts. Click listeners send item and child-view taps to navigation, to view-model
 * requests or to a subscribe dialog. Fields hold the state these paths share. clickPosition ties a
 * tap to its later response, isSub and saleStatus decide whether a paid video may play, and
 * mVideoIndex keeps the last loaded page. Like, follow and subscription counters change only when
 * the matching event-bus message comes back through receiveEvent.
 */
package com.eldanex.finance.component.video.play

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.R
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.component.audio.player.AudioBroadcastReceiver
import com.eldanex.finance.component.audio.player.floatview.FloatActionController
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.component.common.share.AppShareDialog
import com.eldanex.finance.component.common.share.ShareEntry
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import com.eldanex.finance.component.live.LiveRoomActivity
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.component.video.play.list.VideoInfoVideoListDialog
import com.eldanex.finance.component.video.player.GGPlayerView
import com.eldanex.finance.component.video.player.GGPlayerViewManager
import com.eldanex.finance.app.AppConstants
import com.eldanex.finance.databinding.ActivityVideoDetailBinding
import com.eldanex.finance.db.AdConfigDB
import com.eldanex.finance.event.entry.AlbumSubState
import com.eldanex.finance.room.EventTracker
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.viewtype.entry.TitleEntry
import com.eldanex.lib_social.SocialHelper
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.getResString
import com.eldanex.module_common.utils.extension.gone
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.visible
import com.eldanex.module_common.utils.statics.ActivityStackManager
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal
import com.eldanex.finance.navigation.WebCmdParser
import com.eldanex.finance.navigation.NavActionHandler
import com.eldanex.finance.helper.SocialHolder

/**
 * Plays the video inside binding.videoContainer above a RecyclerView whose rows are built from the
 * view model's page data.
 */
class VideoPlayActivity : BaseFrameActivity<ActivityVideoDetailBinding, VideoPlayVM>() {
    /**
     * Cleared and rebuilt on each initDataLD emission before it is handed to the adapter. Later
     * handlers edit mAdapter.data directly instead of this list.
     */
    private val mList: MutableList<MultiItemEntity> = arrayListOf()

    //当前用户是否订阅了
    private var isSub = false
    override val mViewModel: VideoPlayVM by viewModels()
    /**
     * Stays 0 until a page with album info arrives. showConfirmDialog reads it, and receiveEvent
     * compares it with the id carried by event 41.
     */
    private var mAlbumId: Long = 0
    /**
     * Read from the "vid" extra, and -1 when the extra is absent. initViews treats any value of 0
     * or below as a missing video.
     */
    private var mVid: Long = 0
    private lateinit var mAdapter: VideoPlayAdapter
    /**
     * Only one confirm dialog is kept. showConfirmDialog dismisses the previous one before it
     * builds a new one.
     */
    private var mDialog: FinanceDialog? = null

    private var saleStatus = 0 //专辑销售状态 1：在售，0：停售
    /**
     * Adapter position of the last child-view tap. The collect and subscribe responses read the
     * item back at this position, so they assume the list has not changed between request and
     * response.
     */
    private var clickPosition = 0
    /**
     * Also picks the playlist title and decides which album id showSheetDialog passes on.
     */
    private var videoSource = 0   //0:普通视频   1：专辑视频
    /**
     * Page number for the similar-videos request. It starts at 1, goes up before each "change"
     * request and comes back down when that request fails.
     */
    private var simPageNum = 1
    private var mVideoBean: VideoInfoEntry? = null
    /**
     * Last page payload. The follow, unfollow and live-banner handlers read it with !!, so they
     * rely on a page having loaded.
     */
    private var mVideoIndex: VideoInfoIndexEntry? = null
    private var mSocialHelper: SocialHelper? = null
    /**
     * First stored ad config whose display position matches this page's ad slot. While it is null,
     * no ad row is added.
     */
    var mAdConfig: AdConfigDB? = null

    companion object {
        /**
         * Puts the id under the "vid" key, which initViews and onNewIntent read back.
         */
        fun startActivity(context: Context, vid: Long) {
            val intent = Intent(context, VideoPlayActivity::class.java)
            intent.putExtra("vid", vid)
            context.startActivity(intent)
        }
    }

    /**
     * Returns at once until a loaded page has set mVideoBean, and uses a default title when
     * videoTitle is null. The social helper is fetched once and kept, so that onActivityResult can
     * forward share results to it.
     */
    private fun handleShare() {
        val videoBean = mVideoBean ?: return
        val title = videoBean.videoTitle ?: "来星河课堂，学讲师战法策略，成为投资牛人！"
        val shareUrl = AppConstants.getShareUrl(videoBean.vid)
        if (mSocialHelper == null) {
            mSocialHelper = SocialHolder.socialHelper
        }
        val shareEntry = ShareEntry(
            8, title,
            "学习投资知识，成为投资牛人！", shareUrl,
        )
        AppShareDialog(mActivity, shareEntry, mSocialHelper).show()
    }

    /**
     * Scans every stored AdConfigDB row and stops at the first one whose displayPosition equals
     * the ad-slot string, so later matches are ignored. With no match, mAdConfig keeps its current
     * value, which is null on the first call.
     */
    private fun loadAdConfig() {
        val data = LitePal.findAll(AdConfigDB::class.java)
        if (data != null && data.isNotEmpty()) {
            for (adConfigDB in data) {
                if ("视频播放页-广告" == adConfigDB.displayPosition) {
                    mAdConfig = adConfigDB
                    break
                }
            }

        }
    }

    /**
     * Shows the loading state and hides the live banner until the new page's living value decides
     * it again. Results come back through stateViewLD and initDataLD.
     */
    private fun loadData() {
        binding.stateLayout.showLoading()
        binding.llLiveStatus.gone()
        mViewModel.initData(mVid)

    }


    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initObserve() {
        super.initObserve()
        // Maps each view-model state onto the matching stateLayout view.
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
        mViewModel.errorLD.observe(this) {
            ToastUtil.showToast(it.msg)
        }

        // Builds the rows in a fixed order: header with view_type 17, album with 18 if present, ad
        // if configured, playlist title plus videos, similar-albums title plus albums with 19, and
        // similar-videos title plus videos with 20. The click and event handlers look for these
        // type numbers.
        mViewModel.initDataLD.observe(this) {
            mList.clear()
            mVideoIndex = it
            // The page must carry videoInfo, because !! throws when it is null.
            val videoInfo = it.videoInfo!!
            videoSource = videoInfo.videoSource

            videoInfo.view_type = 17

            if (it.lecturerInfo != null) {
                videoInfo.info = it.lecturerInfo
            }
            // The live-room id is copied onto the header only when the lecturer is not live
            // (living of 0 or below). When living is above 0, the banner shown by setLiveStatus
            // gives the way in.
            if (it.living <= 0) {
                videoInfo.inRoom = it.inRoom
            }
            mList.add(videoInfo)
            setLiveStatus(it.living)
            //是否订阅
            isSub = false
            if (it.albumInfo != null) {
                val albumInfo = it.albumInfo!!
                isSub = albumInfo.subscriber
                mAlbumId = albumInfo.albumId
                saleStatus = albumInfo.saleStatus
                mAdapter.setIsSub(albumInfo.subscriber)
                albumInfo.view_type = 18

                mList.add(albumInfo)
            }
            val adConfig = mAdConfig
            if (adConfig != null) {
                mList.add(VideoAdEntry(adConfig))
            }

            // Models 0 and 1 start playing at once. Any other model plays only when isSub is true.
            // Otherwise the confirm dialog is shown and the player is never started for this load.
            val mVideoInfo = it.videoInfo
            mVideoBean = mVideoInfo
            if (mVideoInfo != null) {
                if (mVideoInfo.model == 0 || mVideoInfo.model == 1) {
                    setVideoInfo(mVideoInfo)
                } else {
                    if (!isSub) {
                        showConfirmDialog()
                    } else {
                        setVideoInfo(mVideoInfo)
                    }
                }
            }

            if (it.videos.isNotNullOrEmpty()) {
                // videoSource 0 gets the replay-list title and any other source gets the play-list
                // title. The tv_subtitle handler later compares the subtitle with resource strings
                // to decide what a tap does.
                val titleStr = if (videoSource == 0) "回看列表" else "播放列表"
                val titleEntry = TitleEntry(titleStr, subtitle = "更多", changeType = TitleEntry.MORE_VIDEO)
                mList.add(titleEntry)
                mList.addAll(it.videos!!)
            }


            if (it.similarAlbums.isNotNullOrEmpty()) {
                mList.add(TitleEntry("相似专辑"))
                // positionType cycles 0, 1, 2 with the index; for example, the fifth album (index
                // 4) gets 1. This lines up with the three-column grid set in initViews.
                for ((index, entry) in it.similarAlbums!!.withIndex()) {
                    entry.view_type = 19
                    entry.positionType = index % 3
                }
                mList.addAll(it.similarAlbums!!)
            }

            if (it.similarVideos.isNotNullOrEmpty()) {
                val titleEntry = TitleEntry(
                    "相似视频", subtitle = "换一换",
                    changeType = TitleEntry.CHANGE_VIDEO_ALBUM
                )
                mList.add(titleEntry)
                for (entry in it.similarVideos!!) {
                    entry.view_type = 20
                }

                mList.addAll(it.similarVideos!!)
            }

            mAdapter.setList(mList)
        }
        // A response code of 0 means the like was removed, and any other value means it was added.
        // The header's vote count is not changed here. It changes when event 21 with mVid comes
        // back to receiveEvent.
        mViewModel.priseVideoLD.observe(this) {
            when (it) {
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
                is HttpResult.Success -> {
                    val code: Int = it.data
                    if (code == 0) {
                        ToastUtil.showToast(R.string.text_cancel_like_succ)
                    } else {
                        ToastUtil.showToast(R.string.text_like_viewpoint_succ)
                    }
                    EventBus.getDefault().post(Event<Any>(21, mVid))
                }

            }

        }
        mViewModel.collectVideoLD.observe(this) {
            when (it) {
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
                is HttpResult.Success -> {
                    // The flag is set from the response code rather than toggled, so it follows
                    // the server's answer. Event 5 carries no data.
                    val videoEntry = mAdapter.data[clickPosition] as VideoInfoEntry
                    val code: Int = it.data
                    if (code == 0) {
                        videoEntry.collection = false
                        ToastUtil.showToast(R.string.text_cancel_collection_succ)
                    } else {
                        videoEntry.collection = true
                        ToastUtil.showToast(R.string.text_collection_succ)
                    }
                    mAdapter.notifyItemChanged(clickPosition)
                    EventBus.getDefault().post(Event<Any>(5))
                }
            }
        }

        // Follow and unfollow both post event 16 with the lecturer's ggid. receiveEvent toggles
        // the attention state, so both directions share one update path.
        mViewModel.userFollowLD.observe(this) {
            when (it) {
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
                is HttpResult.Success -> {
                    ToastUtil.showToast(R.string.text_attention_succ)
                    EventBus.getDefault().post(Event<Any>(16, mVideoIndex!!.lecturerInfo!!.ggid))
                }
            }
        }

        mViewModel.userUnFollowLD.observe(this) {
            when (it) {
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
                is HttpResult.Success -> {
                    ToastUtil.showToast(R.string.text_cancel_attention_succ)
                    EventBus.getDefault().post(
                        Event<Any>(
                            16,
                            mVideoIndex!!.lecturerInfo!!.ggid
                        )
                    )
                }
            }
        }
        // On success, the new page replaces every similar-video row and the other rows keep their
        // places. An empty page keeps the old rows and shows a toast.
        mViewModel.videoSimilarListLD.observe(this) {
            when (it) {
                is HttpResult.Failure -> {
                    // Undoes the increment from the "change" tap, so the next tap asks for the
                    // same page again. For example, on page 1 a tap asks for 2; if that fails, the
                    // counter returns to 1 and the next tap asks for 2 again.
                    simPageNum--
                    ToastUtil.showToast(it.reason)
                }
                is HttpResult.Success -> {
                    val datas = it.data
                    if (datas.isNotNullOrEmpty()) {
                        for (entry in datas!!) {
                            entry.view_type = 20
                        }
                        val list = mAdapter.data
                        // Removes the rows whose itemType is 20, the view type given to similar
                        // videos, before the new ones are appended at the end.
                        list.removeAll {
                            it.itemType == 20
                        }
                        list.addAll(datas)
                        mAdapter.setList(list)
                    } else {
                        ToastUtil.showToast("暂无更多相似视频")
                    }
                }
            }
        }
        // data == 1 means the album was subscribed, and any other value means the subscription was
        // cancelled.
        mViewModel.subAlbumLD.observe(this) {
            when (it) {
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
                is HttpResult.Success -> {
                    val albumEntry = mAdapter.data[clickPosition] as VideoAlbumEntry
                    if (it.data == 1) {
                        ToastUtil.showToast(R.string.text_subalbum_succ)
                    } else {
                        ToastUtil.showToast(R.string.text_cancel_subalbum)
                    }
                    // Sends the entry's subscriber flag before it is changed. receiveEvent ignores
                    // that flag and just toggles the album row with the matching id, updating
                    // subNum with it.
                    EventBus.getDefault().post(Event<Any>(
                        40, AlbumSubState(albumEntry.subscriber, albumEntry.albumId)))
                }

            }
        }
    }


    /**
     * When the id is missing, it shows a toast and returns before the adapter and listeners are
     * set up.
     */
    override fun initViews() {
        super.initViews()
        mVid = intent.getLongExtra("vid", -1)
        if (mVid <= 0) {
            ToastUtil.showToast("视频不存在!")
            return
        }

        // The state layout's retry hook runs the same load as onResume.
        binding.stateLayout.setLoadingHandler {
            loadData()
        }
        val simpleItemAnimator = binding.recyclerView.itemAnimator as SimpleItemAnimator?
        simpleItemAnimator?.supportsChangeAnimations = false
        //禁用item更新时的渐变动画
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        mAdapter = VideoPlayAdapter(this)
        // Taps are routed by view type. Video rows (12, 20) use the same model and subscription
        // check as initDataLD, and opening another video starts this activity again with the new
        // id.
        mAdapter.setOnItemClickListener { _, _, position ->
            when (val itemType = mAdapter.getItemViewType(position)) {
                // video list item / similar video
                12, 20 -> {
                    val infoEntry = mAdapter.data[position] as VideoInfoEntry
                    if (infoEntry.model == 0 || infoEntry.model == 1) {
                        startActivity(mActivity, infoEntry.vid)
                    } else {
                        if (isSub) {
                            startActivity(mActivity, infoEntry.vid)
                        } else {
                            showConfirmDialog()
                        }
                    }
                }
                // album header / similar album
                18, 19 -> {
                    val albumEntry = mAdapter.data[position] as VideoAlbumEntry
                    VideoAlbumInfoActivity.startActivity(mActivity, albumEntry.albumId)
                }
                // lecturer info
                41 -> {
                    val lectureInfo = mAdapter.data[position] as LectureInfoEntry
                    LectureHomeActivity.startActivity(mActivity, lectureInfo.ggid, LectureHomeActivity.P_VIDEO)
                }
                // ad
                67 -> {
                    // The ad's jump protocol is handed to a WebCmdParser wired to
                    // NavActionHandler, and then the ad click is counted.
                    val entry = (mAdapter.data[position] as VideoAdEntry)
                    val adClickHandler = WebCmdParser()
                    adClickHandler.setActions(NavActionHandler(mActivity))
                    adClickHandler.handleCommand(entry.adConfig.jumpProtocol)
                    StatisticsAgent.businessType2("视频播放页_广告")

                }
            }
        }
        // Only the view ids registered here reach the child click listener below.
        mAdapter.addChildClickViewIds(
            R.id.iv_share, R.id.iv_collect, R.id.tv_play_all, R.id.tv_subtitle,
            R.id.tv_praise, R.id.iv_lecturer_face, R.id.tv_lecturer_name,
            R.id.tv_enter_room, R.id.tv_subscription, R.id.tv_attention
        )
        // The position is stored first so that the collect and subscribe responses can find the
        // tapped item again.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            clickPosition = position
            val data = mAdapter.data
            val videoEntry = data[position]
            when (view.id) {
                R.id.iv_collect -> {
                    videoEntry as VideoInfoEntry
                    // Asks for the opposite of the current flag: 1 to add, 0 to remove.
                    val newCollectVal = if (!videoEntry.collection) 1 else 0
                    mViewModel.collectVideo(videoEntry.vid, newCollectVal)
                }
                R.id.iv_lecturer_face, R.id.tv_lecturer_name -> {
                    videoEntry as VideoInfoEntry
                    LectureHomeActivity.startActivity(mActivity, videoEntry.info!!.ggid, LectureHomeActivity.P_VIDEO)
                }
                R.id.iv_share -> {
                    handleShare()
                }
                // The request uses the lecturer from mVideoIndex rather than from the tapped row.
                // An attention value of 1 means the lecturer is already followed.
                R.id.tv_attention -> {
                    videoEntry as LectureInfoEntry
                    if (videoEntry.attention == 1) {
                        mViewModel.userCancelFollowLecturer(mVideoIndex!!.lecturerInfo!!.ggid)
                    } else {
                        mViewModel.userFollowLecturer(mVideoIndex!!.lecturerInfo!!.ggid)
                    }
                }
                R.id.tv_enter_room -> {
                    val entry = videoEntry as VideoInfoEntry
                    ActivityDispatch.startLiveRoom(mActivity, entry.inRoom)
                    EventTracker.track("视频", entry.inRoom)
                }
                R.id.tv_praise -> {
                    videoEntry as VideoInfoEntry
                    val newLikeVal = if (!videoEntry.like) 1 else 0
                    mViewModel.priseVideo(videoEntry.vid, newLikeVal)
                }
                // For type 1 albums, an existing subscription cannot be cancelled, and a tap while
                // not subscribed opens the confirm dialog. Other album types toggle through
                // subAlbumState with 0 or 1.
                R.id.tv_subscription -> {
                    videoEntry as VideoAlbumEntry
                    if (videoEntry.type == 1) {
                        if (videoEntry.subscriber) {
                            ToastUtil.showToast(R.string.text_sub_not_cancel)
                        } else {
                            showConfirmDialog()
                        }
                    } else {
                        if (videoEntry.subscriber) {
                            mViewModel.subAlbumState(videoEntry.albumId, 0)
                            StatisticsAgent.businessType3(
                                "视频详情-取消订阅",
                                videoEntry.albumId
                            )
                        } else {
                            mViewModel.subAlbumState(videoEntry.albumId, 1)
                            StatisticsAgent.businessType3("视频详情-订阅", videoEntry.albumId)
                        }
                    }
                }
                // The subtitle text decides the action. The "more" string opens the list sheet,
                // and the "change" string asks for the next page of similar videos.
                R.id.tv_subtitle -> {
                    videoEntry as TitleEntry
                    if (getResString(R.string.text_more) == videoEntry.subtitle) {
                        showSheetDialog()
                    } else if (getResString(R.string.text_change) == videoEntry.subtitle) {
                        simPageNum++
                        mViewModel.videoSimilarList(mVid, simPageNum)
                    }

                }
            }
        }

        binding.recyclerView.adapter = mAdapter
        binding.stateLayout.showLoading()

        loadAdConfig()

        // Only the first LiveRoomActivity in the stack is checked. It is finished when it shows
        // another room, then the room of this page's living id is opened.
        binding.tvEnterLive.setOnClickListener {
            for (activity in ActivityStackManager.activityList) {
                if (activity is LiveRoomActivity) {
                    val roomId = activity.roomId
                    if (roomId != mVideoIndex!!.living) {
                        activity.finish()
                    }
                    break
                }
            }
            ActivityDispatch.startLiveRoom(mActivity, mVideoIndex!!.living)
            EventTracker.track("视频", mVideoIndex!!.living)
        }

        binding.ivCloseLiveStatus.setOnClickListener {
            binding.llLiveStatus.visibility = View.GONE
        }
    }

    /**
     * A living value above 0 shows the banner, and anything else hides it.
     */
    private fun setLiveStatus(living: Int) {
        if (living > 0) {
            binding.llLiveStatus.visible()
        } else {
            binding.llLiveStatus.gone()
        }
    }

    /**
     * Starts playback into videoContainer with position -1 and then configures whatever player the
     * manager reports as current. The player's title-back callback goes through onBackPressed, so
     * the player still gets the first chance to handle back.
     */
    private fun setVideoInfo(data: VideoInfoEntry) {
        GGPlayerViewManager.startPlay(this,
            position = -1, parent = binding.videoContainer,
            bean = data
        )
        val videoPlayer = GGPlayerViewManager.currentVideoPlayer
        videoPlayer?.setActivity(this)
        videoPlayer?.setTitleViewVisibile(false)
        videoPlayer?.setOnPlayerReleaseListener(object : GGPlayerView.OnTitleBackClickListener {
            override fun titleBackClick() {
                onBackPressed()
            }
        })
    }


    /**
     * The helper exists only after a share, so results are forwarded only then.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (mSocialHelper != null) {
            mSocialHelper!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun initImmersionBar() {
    }

    /**
     * The player manager handles back first. The activity closes only when the manager returns
     * false or no player exists.
     */
    override fun onBackPressed() {
        if (GGPlayerViewManager.currentVideoPlayer != null) {
            if (!GGPlayerViewManager.onBackPressed()) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Only the id changes here. The onResume that follows in the lifecycle reloads the page with
     * it.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            mVid = intent.getLongExtra("vid", -1)
        }
    }

    /**
     * Pairs with the "开始" record in onResume, using the same id and page name.
     */
    override fun onPause() {
        super.onPause()
        StatisticsAgent.businessType4("结束", mVid, "视频详情页")
    }

    /**
     * Stops the floating audio controls, releases audio and any earlier video player, then
     * reloads. Each return to the screen therefore refetches the page and starts playback again
     * through initDataLD.
     */
    override fun onResume() {
        super.onResume()
        FloatActionController.stopFloatServer(mActivity)
        AudioBroadcastReceiver.sendReleasePlayReceiver(mActivity)
        GGPlayerViewManager.releaseVideoPlayer()
        loadData()
        StatisticsAgent.businessType4("开始", mVid, "视频详情页")
    }

    /**
     * Releases the player so that playback does not continue while the screen is not visible.
     */
    override fun onStop() {
        super.onStop()
        GGPlayerViewManager.releaseVideoPlayer()
    }

    /**
     * Codes 16, 21 and 40 toggle state on the first matching row and refresh only that row. Code
     * 41 reloads the whole page when it names the loaded album.
     */
    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        if (event.code == 16) {
            // Only acts when the id matches this page's lecturer. For example, attention 1 with a
            // count of 10 becomes attention 0 with a count of 9.
            val lecturerId = event.data as Long
            if (mVideoIndex != null && mVideoIndex!!.lecturerInfo != null
                && mVideoIndex!!.lecturerInfo!!.ggid == lecturerId
            ) {
                for (i in 0 until mAdapter.data.size) {
                    if (41 == mAdapter.data[i].itemType) {
                        val lectureInfo = mAdapter.data[i] as LectureInfoEntry
                        if (lectureInfo.attention == 1) {
                            lectureInfo.attentionCount -= 1
                            lectureInfo.attention = 0
                        } else {
                            lectureInfo.attentionCount += 1
                            lectureInfo.attention = 1
                        }
                        mAdapter.notifyItemChanged(i)
                        break
                    }
                }
            }
        } else if (event.code == 21) {
            // Only the header row of the current video is toggled. For example, a liked video with
            // 5 votes becomes not liked with 4.
            val id = event.data as Long
            if (mVid == id) {
                for (i in 0 until mAdapter.data.size) {
                    if (17 == mAdapter.data[i].itemType) {
                        val videoInfo = mAdapter.data[i] as VideoInfoEntry
                        if (videoInfo.like) {
                            videoInfo.vote -= 1
                            videoInfo.like = false
                        } else {
                            videoInfo.vote += 1
                            videoInfo.like = true
                        }
                        mAdapter.notifyItemChanged(i)
                        break
                    }
                }
            }
        } else if (40 == event.code) {
            // Nothing to update when no album has loaded.
            if (mVideoIndex == null || mVideoIndex?.albumInfo == null) return
            val albumSub = event.data as AlbumSubState
            if (mVideoIndex!!.albumInfo!!.albumId == albumSub.albumId) {
                for (i in 0 until mAdapter.data.size) {
                    val multiItemEntity = mAdapter.data[i]
                    if (multiItemEntity.itemType == 18) {
                        val albumEntry = multiItemEntity as VideoAlbumEntry
                        if (albumEntry.subscriber) {
                            albumEntry.subscriber = false
                            albumEntry.subNum -= 1
                        } else {
                            albumEntry.subscriber = true
                            albumEntry.subNum += 1
                        }
                        mAdapter.notifyItemChanged(i)
                        break
                    }
                }
            }

        } else if (41 == event.code) {
            val albumId = event.data as Long
            if (mAlbumId == albumId) {
                loadData()
            }
        }
    }

    /**
     * Needs lecturer info, or no sheet appears. Source 0 passes album id 0, while other sources
     * pass the page's album id and show nothing when the page has no album.
     */
    private fun showSheetDialog() {
        mVideoIndex ?: return
        val lecturerInfo = mVideoIndex!!.lecturerInfo ?: return
        val ggid = lecturerInfo.ggid
        if (videoSource == 0) {
            val bottomVideoDialog = VideoInfoVideoListDialog(
                videoSource, albumId = 0,
                LectureGgid = ggid, isSub = isSub,
            )
            bottomVideoDialog.show(supportFragmentManager, "VideoInfoVideoListDialog")
        } else {
            val albumInfo = mVideoIndex?.albumInfo ?: return
            val albumId = albumInfo.albumId
            val bottomVideoDialog = VideoInfoVideoListDialog(
                videoSource, albumId = albumId,
                LectureGgid = ggid, isSub = isSub,
            )
            bottomVideoDialog.show(supportFragmentManager, "VideoInfoVideoListDialog")
        }
    }

    /**
     * While the album is on sale (saleStatus 1), the positive button opens the album page so the
     * user can subscribe, and that choice is counted. Otherwise the dialog only says the album is
     * no longer sold.
     */
    fun showConfirmDialog() {
        mDialog?.dismiss()
        if (saleStatus == 1) {
            mDialog = FinanceDialog.Builder(mActivity)
                .setMessage(R.string.text_to_pay_album_video)
                .setPositiveButton(R.string.text_subscript) { _: DialogInterface, _: Int ->
                    VideoAlbumInfoActivity.startActivity(mActivity, mAlbumId)
                    StatisticsAgent.businessType3("视频详情-弹框-立即订阅", mAlbumId)
                }
                .setNegativeButton(R.string.text_cancel)
                .build()
        } else {
            mDialog = FinanceDialog.Builder(mActivity)
                .setMessage(R.string.text_album_sale_cancel)
                .setPositiveButton(R.string.text_ok)
                .build()
        }
        mDialog?.show()
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }
}
