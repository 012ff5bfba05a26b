/*
 * Hosts a pager-style video feed that can open in one of three modes: a single video id, a single
 * video entry, or a preloaded list at a given position. The activity wraps each video in a
 * GoodVideoInfoEntry and hands the list to NewVideoPlayerAdapter. The adapter reports page
 * changes, likes, collects, follows, shares, double taps and end-of-list back through callbacks,
 * and the activity forwards these to the view model. View-model results come back through LiveData
 * observers that update the adapter or post EventBus events. Lifecycle callbacks are passed to the
 * adapter so player state follows the screen.
 */
package com.eldanex.finance.component.video.list

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.activity.viewModels
import com.aliyun.player.source.VidAuth
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.audio.player.AudioBroadcastReceiver
import com.eldanex.finance.component.audio.player.floatview.FloatActionController
import com.eldanex.finance.component.common.share.AppShareDialog
import com.eldanex.finance.component.common.share.ShareEntry
import com.eldanex.finance.component.live.LiveRoomActivity
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.app.AppConstants
import com.eldanex.finance.databinding.NewVideoPlayActivityBinding
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.lib_social.SocialHelper
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.http.launchHttpOnIO
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.isNullOrEmpty
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.statics.ActivityStackManager
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import com.eldanex.finance.helper.SocialHolder

class NewVideoPlayActivity : BaseFrameActivity<NewVideoPlayActivityBinding, NewVideoPlayVM>() {

    override val mViewModel: NewVideoPlayVM by viewModels()

    private lateinit var mAdapter: NewVideoPlayerAdapter
    private var videoList: List<VideoInfoEntry>? = null
    /**
     * Starting index in list mode, applied to the recycler after the data is set.
     */
    private var position: Int = 0
    /**
     * Feed ordering sent with paging requests. The default -1, or a launcher value of 0, disables
     * load-more, because loadMoreVideo only runs when sort > 0.
     */
    private var sort: Int = -1
    private var videoId: Long = -1
    private var videoInfo: VideoInfoEntry? = null
    private val pageSize = 10
    private var pageNum = 1
    /**
     * Adapter index recorded when a page is selected, so the later goodVideoInfoLD result is
     * written to that row.
     */
    private var notifyPosition = 0
    /**
     * Guards against overlapping paging requests. It is set when a request is sent and cleared on
     * success or failure.
     */
    private var isLoadingMoreVideo = false
    private var mSocialHelper: SocialHelper? = null

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        // The extras are checked in a fixed order: a positive videoId wins, then videoInfo, then
        // videoList. Only the first match is used even if several are present.
        videoId = intent?.getLongExtra("videoId", -1) ?: -1
        videoList = intent?.getSerializableExtra("videoList") as List<VideoInfoEntry>?
        videoInfo = intent?.getSerializableExtra("videoInfo") as VideoInfoEntry?

        if (videoId <= 0 && videoList.isNullOrEmpty() && videoInfo == null) {
            ToastUtil.showToast("视频不存在!")
            return
        }

        if (videoId > 0) {
            // In id mode the adapter is seeded with a placeholder holding only the vid. Full
            // details arrive once the page-selected callback calls getGoodVideoInfo.
            val ls = mutableListOf<GoodVideoInfoEntry>()
            ls.add(GoodVideoInfoEntry().apply {
                videoInfo = VideoInfoEntry().apply {
                    vid = videoId
                }
            })
            mAdapter.setDates(ls)

        } else if (videoInfo != null) {
            val ls = mutableListOf<GoodVideoInfoEntry>()
            ls.add(GoodVideoInfoEntry().apply {
                videoInfo = this@NewVideoPlayActivity.videoInfo
            })
            mAdapter.setDates(ls)
        } else {
            // position, sort and pageNum are read only in list mode. sort falls back to 0 here,
            // which keeps paging off.
            position = intent?.getIntExtra("position", 0)!!
            sort = intent?.getIntExtra("sort", 0)!!
            pageNum = intent?.getIntExtra("pageNum", 1) ?: 1

            val ls = mutableListOf<GoodVideoInfoEntry>()
            videoList!!.forEach {
                ls.add(GoodVideoInfoEntry().apply {
                    videoInfo = it
                })
            }
            mAdapter.setDates(ls)
            binding.videoRecycler.setCurrentPosition(position)
        }
    }

    override fun initImmersionBar() = Unit

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initObserve() {
        super.initObserve()
        mViewModel.run {
            // A fetched-by-id result replaces the whole adapter list with that single item.
            videoInfoWithIdLD.observe(this@NewVideoPlayActivity) {
                when (it) {
                    is HttpResult.Failure -> {
                        ToastUtil.showToast(it.reason)
                    }
                    is HttpResult.Success -> {
                        val ls = listOf(it.data)
                        mAdapter.setDates(ls)
                    }
                }
            }

            userFollowLD.observe(this@NewVideoPlayActivity) {
                when (it) {
                    is HttpResult.Failure -> {
                        ToastUtil.showToast(it.reason)
                    }
                    is HttpResult.Success -> {
                        // Event 16 carries the lecturer id. receiveEvent below handles it, and so
                        // can any other screen registered on the bus.
                        EventBus.getDefault().post(Event(16, it.data))
                    }
                }
            }
            collectVideoLD.observe(this@NewVideoPlayActivity) {
                when (it) {
                    is HttpResult.Failure -> {
                        ToastUtil.showToast(it.reason)
                    }
                    is HttpResult.Success -> {
                        EventBus.getDefault().post(Event<Any>(5))
                    }
                }
            }
            moreVideoListLD.observe(this@NewVideoPlayActivity) {
                when (it) {
                    is HttpResult.Failure -> {
                        // Rolls back the increment made in loadMoreVideo so the same page is
                        // retried. For example, pageNum 1 becomes 2 on request, and a failure sets
                        // it back to 1, so the next attempt asks for page 2 again.
                        pageNum--
                    }
                    is HttpResult.Success -> {
                        // An empty or null page appends nothing, yet the loading flag is still
                        // cleared below.
                        if (it.data.isNotNullOrEmpty()) {
                            val ls = mutableListOf<GoodVideoInfoEntry>()
                            it.data!!.forEach { videoInfo ->
                                ls.add(GoodVideoInfoEntry().apply {
                                    this.videoInfo = videoInfo
                                })
                            }
                            mAdapter.addListDates(ls)
                        }
                    }
                }
                isLoadingMoreVideo = false
            }
            videoPlayAuthLD.observe(this@NewVideoPlayActivity) {
                when (it) {
                    is HttpResult.Failure -> {
                        ToastUtil.showToast(it.reason)
                    }
                    is HttpResult.Success -> {
                        // Builds the player's VidAuth from the server's video id and play auth,
                        // then lets the adapter start playback with it.
                        val aliyunVidAuth = VidAuth()
                        aliyunVidAuth.vid = it.data.aliyunVideoId
                        aliyunVidAuth.playAuth = it.data.auth
                        mAdapter.useVidAuthPlayVideo(aliyunVidAuth)
                    }
                }
            }
            goodVideoInfoLD.observe(this@NewVideoPlayActivity) {
                if (it is HttpResult.Success) {
                    // Writes the detail into the row recorded at selection time. If the user has
                    // swiped on since then, it still goes to the most recently selected index.
                    mAdapter.notifyItemChange(it.data, notifyPosition)
                }
            }
        }
    }


    override fun initViews() {
        super.initViews()

        binding.ibBack.setOnClickListener {
            finish()
        }

        mAdapter = NewVideoPlayerAdapter(mActivity)
        // On each page change the adapter gives the vid and index. A null vid skips both the
        // detail fetch and the notifyPosition update.
        mAdapter.setOnPageSelected { vid, position ->
            vid?.let {
                mViewModel.getGoodVideoInfo(it)
                notifyPosition = position
            }
        }

        mAdapter.setPriseVideoClick { vid, status ->
            val statusValue = if (status == true) 1 else 0
            vid?.let {
                mViewModel.priseVideo(it, statusValue)
            }
        }

        mAdapter.setCollectVideoClick { vid, collect ->
            val collectValue = if (collect == true) 1 else 0
            vid?.let {
                mViewModel.collectVideo(it, collectValue)
            }
        }

        mAdapter.setFollowLectureClick { ggid, isFollow ->
            ggid?.let {
                mViewModel.userFollowLecturer(it)
            }
        }

        mAdapter.setShareVideoClick {
            handleShare(it)
        }
        mAdapter.setVideoDoubleClick {
            binding.loveView.showLoveView(it)
        }
        // The adapter asks for more near the end of the list. Only list-mode launches with a
        // positive sort page further.
        mAdapter.setLoadMore {
            if (sort > 0) loadMoreVideo()
        }

        binding.videoRecycler.adapter = mAdapter
    }


    /**
     * Builds share text and a link for the video. A missing title falls back to a fixed default. A
     * null video does nothing.
     */
    private fun handleShare(videoData: VideoInfoEntry?) {
        videoData ?: return
        val title = videoData.videoTitle ?: "来示例平台，学讲师战法策略，成为投资牛人！"
        val subTitle = "学习投资知识，成为投资牛人！"
        val url = AppConstants.getVideoShareUrl(videoData.vid)

        // The helper is taken from SocialHolder on first share and reused afterwards.
        if (mSocialHelper == null) {
            mSocialHelper = SocialHolder.socialHelper
        }
        val entry = ShareEntry(8, title, subTitle, url)
        val dialog = AppShareDialog(mActivity, entry, mSocialHelper)
        // When a share target is clicked, the share is reported to the server on an IO coroutine.
        // The result is not observed.
        dialog.setOnShareClickListener {
            launchHttpOnIO(CoroutineScope(Dispatchers.IO), {
                val paramsMap = BaseParamKt.paramsMap
                ApRepository.videoShare(videoData.vid, paramsMap)
            })
        }
        dialog.show()
    }

    private fun loadMoreVideo() {
        if (isLoadingMoreVideo) {
            return
        }
        pageNum += 1
        // Adds paging keys to the map returned by BaseParamKt.paramsMap and sends the next page
        // number.
        val paramsMap = BaseParamKt.paramsMap.apply {
            put("pageNum", pageNum)
            put("pageSize", pageSize)
            put("sort", sort)
        }
        mViewModel.loadMoreVideo(paramsMap)
        isLoadingMoreVideo = true
    }

    /**
     * For event 16, every row whose lecturer has the given ggid has its follow state flipped and
     * its follower count adjusted.
     */
    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        when (event.code) {
            16 -> {
                val ggid = event.data as Long
                mAdapter.getDataList().forEachIndexed { index, videoInfoEntry ->
                    if (videoInfoEntry.lecturerInfo?.ggid == ggid) {
                        // For example, attention 1 with attentionCount 10 becomes attention 0 with
                        // attentionCount 9. Any other attention value goes to 1 with the count
                        // plus one.
                        if (videoInfoEntry.lecturerInfo?.attention == 1) {
                            videoInfoEntry.lecturerInfo?.attentionCount = videoInfoEntry.lecturerInfo?.attentionCount!! - 1
                            videoInfoEntry.lecturerInfo?.attention = 0
                        } else {
                            videoInfoEntry.lecturerInfo?.attentionCount = videoInfoEntry.lecturerInfo?.attentionCount!! + 1
                            videoInfoEntry.lecturerInfo?.attention = 1
                        }
                        // A non-null payload lets the adapter do a partial rebind of the row
                        // instead of a full rebind.
                        mAdapter.notifyItemChanged(index, 0)
                    }
                }
            }
        }
    }


    /**
     * Registers this activity on the event bus so receiveEvent gets event 16.
     */
    override fun isRegisterEvent(): Boolean {
        return true
    }


    /**
     * The adapter's players are released before the base class tears the activity down.
     */
    override fun onDestroy() {
        mAdapter.release()
        super.onDestroy()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The back button is only shown in portrait
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                ViewUtil.visible(binding.ibBack)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                ViewUtil.gone(binding.ibBack)
            }
        }
    }

    override fun onBackPressed() {
        // If the adapter handles back by returning true, the activity stays open. Otherwise normal
        // back handling runs.
        mAdapter.onBackPressed().takeIf { it }?.let {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        mAdapter.onPause()
    }


    override fun onResume() {
        super.onResume()
        // Stops the floating audio widget, asks the audio player to release, and pauses the first
        // LiveRoomActivity found in the stack, so that only this screen's video plays on resume.
        FloatActionController.stopFloatServer(mActivity)
        AudioBroadcastReceiver.sendReleasePlayReceiver(mActivity)
        for (activity in ActivityStackManager.activityList) {
            if (activity is LiveRoomActivity) {
                activity.pauseLiveRoom()
                break
            }
        }

        mAdapter.onResume()
    }


    override fun onStart() {
        super.onStart()
        mAdapter.onStart()
    }

    override fun onStop() {
        super.onStop()
        mAdapter.onStop()
    }

    companion object {
        /**
         * Opens the screen in single-id mode.
         */
        fun startActivityWithId(context: Context, videoId: Long) {
            val intent = Intent(context, NewVideoPlayActivity::class.java)
            intent.putExtra("videoId", videoId)
            context.startActivity(intent)
        }

        /**
         * Opens the screen with one preloaded video entry.
         */
        fun startActivityWithInfo(context: Context, videoInfo: VideoInfoEntry) {
            val intent = Intent(context, NewVideoPlayActivity::class.java)
            intent.putExtra("videoInfo", videoInfo)
            context.startActivity(intent)
        }

        /**
         * Opens the screen in list mode. A null list is simply not put in the intent, so the
         * activity ends up in the empty-toast path unless other extras are present.
         */
        fun startActivityWithList(context: Context, sort: Int, videoList: List<VideoInfoEntry>?, pageNum: Int = 1, position: Int = 0) {
            val intent = Intent(context, NewVideoPlayActivity::class.java)
            videoList?.let {
                intent.putExtra("videoList", it as Serializable)
            }
            intent.putExtra("position", position)
            intent.putExtra("sort", sort)
            intent.putExtra("pageNum", pageNum)
            context.startActivity(intent)
        }


    }
}
