/*
 * Shows a vertically paged list of video items, and one AliyunVodPlayerView is shared by every
 * page. Each item's text, counters, icons and images come from a list of GoodVideoInfoEntry.
 * onPageSelected stops playback, wraps the selected item view in a new current holder, reports the
 * video id and may ask for more data. useVidAuthPlayVideo must come after that, because it reads
 * the current holder with !!; it moves the player into that holder's frame and wires listeners
 * that write only to that holder. Like, collect, follow, share, album and avatar taps update the
 * entry in place or open screens, then forward the new state to host callbacks.
 */
package com.eldanex.finance.component.video.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.aliyun.player.source.VidAuth
import com.bumptech.glide.Glide
import com.eldanex.aliplayer.AliyunVodPlayerView
import com.eldanex.aliplayer.media.VideoPlayAdapter
import com.eldanex.aliplayer.util.ScreenMode
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.room.EventTracker
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.screenWidth
import com.eldanex.module_common.utils.extension.setDrawablesWithIntrinsicBounds
import com.eldanex.lib_base.log.LogUtils

/**
 * The Context is used to build the player, for Glide loads and for starting activities.
 */
class NewVideoPlayerAdapter(val mContext: Context) : VideoPlayAdapter<VideoPlayViewHolder>() {
    /**
     * getDataList returns this same list object, so callers see later changes made by setDates and
     * addListDates.
     */
    private val videoInfoList = ArrayList<GoodVideoInfoEntry>()

    /**
     * There is only one player view; playVideo moves it into whichever item is current rather than
     * giving each item its own.
     */
    private val videoPlayer: AliyunVodPlayerView

    /**
     * Built in onPageSelected by wrapping the selected item view, so it can differ from the holder
     * the list itself bound for that position; player listeners and notifyItemChange act only on
     * it.
     */
    private var mCurrentHolder: VideoPlayViewHolder? = null
    private var currentVideoInfo: GoodVideoInfoEntry? = null
    private var mCurrentPosition: Int = 0
    /**
     * Receives the selected video's vid and position; it is not called when the entry has no
     * videoInfo.
     */
    private var pageSelectItem: ((videoId: Long?, position: Int) -> Unit)? = null
    /**
     * Invoked from onPageSelected once four or fewer items remain from the selected position to
     * the end of the list.
     */
    private var loadMoreVideo: (() -> Unit)? = null

    //根据宽高，判断是否按照竖屏方式播放
    private var shouldShowFull: Boolean = false

    //seekbar正在拖动
    private var isSeekbarTouching: Boolean = false

    /**
     * Each click handler flips the local entry first, so the Boolean passed here is the new state,
     * not the old one.
     */
    private var priseVideoClick: ((videoId: Long?, isPrise: Boolean?) -> Unit)? = null
    private var collectVideoClick: ((videoId: Long?, isCollection: Boolean?) -> Unit)? = null
    private var followLectureClick: ((lecturerId: Long?, isFollow: Boolean?) -> Unit)? = null
    private var shareVideoClick: ((videoInfo: VideoInfoEntry?) -> Unit)? = null
    /**
     * Runs after the double tap has already been routed through the like button.
     */
    private var videoDoubleClick: ((event: MotionEvent) -> Unit)? = null

    init {
        videoPlayer = AliyunVodPlayerView(mContext)
    }

    /**
     * Needs a prior onPageSelected, since playVideo dereferences mCurrentHolder with !!.
     */
    fun useVidAuthPlayVideo(vidAuth: VidAuth) {
        playVideo(vidAuth)
    }

    private fun playVideo(vidAuth: VidAuth) {
        // Starts each video as portrait until the size listener sees a frame wider than it is
        // tall.
        shouldShowFull = false
        // A view can have only one parent, so the player is detached from the previous item's
        // frame before it is added here; the cast assumes that parent is a FrameLayout.
        if (videoPlayer.parent != mCurrentHolder!!.flVideo) {
            if (videoPlayer.parent != null)
                (videoPlayer.parent as FrameLayout).removeView(videoPlayer)
            mCurrentHolder?.flVideo?.addView(videoPlayer)
        }

        // Full screen hides the landscape overlay; any other mode shows it again.
        videoPlayer.setOnScreenModelChangeListener { screenMode ->
            if (screenMode == ScreenMode.Full) {
                mCurrentHolder?.cl_land_layout?.let {
                    ViewUtil.gone(it)
                }
            } else {
                mCurrentHolder?.cl_land_layout?.let {
                    ViewUtil.visible(it)
                }
            }
        }

        videoPlayer.setOnVideoSizeChangedListener { width, height ->
            LogUtils.logInfo("setOnVideoSizeChangedListener$width--$height")
            // A square frame (width == height) falls to the portrait branch. Example: 1920x1080 on a 1080
            // px wide screen gives realHeight = 1080 / 1920 * 1080 = 607. With measuredHeight 2000
            // the margin is 1000 - 303 - dp_85.
            if (width > height) {
                val layoutParams = mCurrentHolder?.flContainer?.layoutParams as ConstraintLayout.LayoutParams?
                val realHeight = (height * 1f / width * screenWidth).toInt()
                // Moves flContainer up by half the gap between player height and frame height,
                // plus dp_85.
                layoutParams?.bottomMargin = (videoPlayer.measuredHeight / 2 - realHeight / 2
                        - getResDimenPx(R.dimen.dp_85))
                //横屏视频
                shouldShowFull = true//横屏视频
            } else {
                shouldShowFull = false//竖屏视频
            }
        }
        // Reads whatever shouldShowFull the size listener last set, otherwise the false that
        // playVideo reset it to.
        videoPlayer.setOnFirstFrameStartListener{
            LogUtils.logInfo("setOnFirstFrameStartListener")
            // The cover image stays up until real video is drawn, then it is removed.
            mCurrentHolder?.ivCover?.let {
                ViewUtil.gone(it)
            }
            if (shouldShowFull) {
                mCurrentHolder?.flContainer?.let {
                    ViewUtil.visible(it)
                }
            } else {
                mCurrentHolder?.flContainer?.let {
                    ViewUtil.gone(it)
                }
            }

        }
        // The tag makes the like click handler take its like-only path. If the video is already
        // liked, the handler clears the tag and returns, so a double tap never removes a like.
        videoPlayer.setOnPlayerDoubleClickListener { event ->
            mCurrentHolder?.tv_prise_video?.tag = "forLike"
            mCurrentHolder?.tv_prise_video?.performClick()
            videoDoubleClick?.invoke(event)
        }

        // While the user drags, player updates are ignored so the thumb does not jump back. Long
        // values are truncated to Int.
        videoPlayer.setOnPlayerProgressChangeListener(object : AliyunVodPlayerView.OnPlayerProgressChangeListener {
            override fun onCurrentProgressChange(currentProgress: Long) {
                if (!isSeekbarTouching) {
                    mCurrentHolder?.player_seek_bar?.progress = currentProgress.toInt()
                }
            }

            override fun onBufferProgressChange(bufferProgress: Long) {
                if (!isSeekbarTouching) {
                    mCurrentHolder?.player_seek_bar?.secondaryProgress = bufferProgress.toInt()
                }
            }

            // Max is written even during a drag, so the bar's range always follows the current
            // video length.
            override fun onTotalProgressChange(totalProgress: Long) {
                mCurrentHolder?.player_seek_bar?.max = totalProgress.toInt()
            }
        })
        // The source is handed over last, after every listener above is in place.
        videoPlayer.setAuthInfo(vidAuth)
    }

    fun getDataList(): List<GoodVideoInfoEntry> {
        return videoInfoList
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDates(dataList: List<GoodVideoInfoEntry>) {
        // Replaces the whole list and redraws every item.
        this.videoInfoList.clear()
        this.videoInfoList.addAll(dataList)
        notifyDataSetChanged()
    }

    fun addListDates(dataList: List<GoodVideoInfoEntry>) {
        // Old size is the first new index; with 10 items and 5 added, positions 10 to 14 are
        // notified.
        val startPosition = videoInfoList.size
        this.videoInfoList.addAll(dataList)
        notifyItemRangeInserted(startPosition, dataList.size)
    }

    fun setOnPageSelected(pageSelectItem: ((videoId: Long?, position: Int) -> Unit)) {
        this.pageSelectItem = pageSelectItem
    }

    fun setLoadMore(loadMoreVideo: (() -> Unit)? = null) {
        this.loadMoreVideo = loadMoreVideo
    }

    fun setPriseVideoClick(priseVideoClick: ((videoId: Long?, isPrise: Boolean?) -> Unit)) {
        this.priseVideoClick = priseVideoClick
    }

    fun setCollectVideoClick(collectVideoClick: ((videoId: Long?, isCollection: Boolean?) -> Unit)) {
        this.collectVideoClick = collectVideoClick
    }

    fun setFollowLectureClick(followLectureClick: ((lecturerId: Long?, isFollow: Boolean?) -> Unit)) {
        this.followLectureClick = followLectureClick
    }

    fun setShareVideoClick(shareVideoClick: ((videoInfo: VideoInfoEntry?) -> Unit)) {
        this.shareVideoClick = shareVideoClick
    }

    fun setVideoDoubleClick(videoDoubleClick: ((event: MotionEvent) -> Unit)) {
        this.videoDoubleClick = videoDoubleClick
    }

    fun notifyItemChange(info: GoodVideoInfoEntry, position: Int) {
        // Overwrites the entry, updates the player title, and rebinds the item with payload 0.
        this.videoInfoList[position] = info
        info.videoInfo?.let {
            this.videoPlayer.setTitleText(it.videoTitle)
        }
        notifyItemChanged(position, 0)

        // The pulse starts or stops on the current holder's avatar, whatever position was passed
        // in.
        if (info.living > 0) { //正在直播
            mCurrentHolder?.cl_lecturer_face?.startAnimation(scaleAnimation)
        } else {
            mCurrentHolder?.cl_lecturer_face?.clearAnimation()
        }
    }

    override fun getItemCount(): Int {
        return videoInfoList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: VideoPlayViewHolder, position: Int) {
        // Click handlers below capture this entry and this position from the moment of binding.
        val videoInfo = videoInfoList[position]
        val lecturerInfo = videoInfo.lecturerInfo

        // Shows "@name", or nothing when the name is null or empty.
        holder.tv_author.text = if (lecturerInfo?.name.isNullOrEmpty()) "" else "@${lecturerInfo?.name}"
        holder.tv_video_title.text = videoInfo.videoInfo?.videoTitle ?: ""
        holder.tv_time.text = DateFormatUtils.second2TimeDesc(videoInfo.videoInfo?.shelfTime)

        if (videoInfo.videoInfo?.collection == true) { // 已收藏
            holder.tv_collection_video.setDrawablesWithIntrinsicBounds(0, R.drawable.icon_video_player_collected)
        } else {
            holder.tv_collection_video.setDrawablesWithIntrinsicBounds(0, R.drawable.icon_video_player_collect)
        }
        // Positive counts go through parseCountNumber; zero or missing counts show the plain
        // label.
        if ((videoInfo.videoInfo?.collectionNum) != null && videoInfo.videoInfo!!.collectionNum > 0) {
            holder.tv_collection_video.text = videoInfo.videoInfo!!.collectionNum.parseCountNumber()
        } else {
            holder.tv_collection_video.text = "收藏"
        }
        if ((videoInfo.videoInfo?.vote) != null && videoInfo.videoInfo!!.vote > 0) {
            holder.tv_prise_video.text = videoInfo.videoInfo!!.vote.parseCountNumber()
        } else {
            holder.tv_prise_video.text = "点赞"
        }
        if (videoInfo.videoInfo?.like == true) { // 已点赞
            holder.tv_prise_video.setDrawablesWithIntrinsicBounds(0, R.drawable.icon_video_player_favourited)
        } else {
            holder.tv_prise_video.setDrawablesWithIntrinsicBounds(0, R.drawable.icon_video_player_favourite)
        }
        val albumTitle = videoInfo.videoInfo?.albumName
        val albumId = videoInfo.videoInfo?.albumId
        // The album row is kept invisible rather than gone when either the name or the id is
        // missing, so it still takes up its space.
        if (albumTitle != null && albumId != null) {
            holder.tv_album_title.text = albumTitle
            ViewUtil.visible(holder.ll_container)
        } else {
            ViewUtil.invisible(holder.ll_container)
        }

        // A positive living value marks a live lecturer. The true tag on cl_lecturer_face is what
        // onStart checks before restarting the pulse.
        if (videoInfo.living > 0) {
            holder.view_living_tag.setBackgroundResource(R.drawable.back_player_living)
            ViewUtil.visible(holder.iv_live_tag)
            holder.cl_lecturer_face.tag = true
        } else {
            holder.view_living_tag.setBackgroundResource(R.drawable.back_player_living_unable)
            ViewUtil.gone(holder.iv_live_tag)
            holder.cl_lecturer_face.tag = false
        }

        if ((videoInfo.videoInfo?.shareCount) != null && videoInfo.videoInfo!!.shareCount > 0) {
            holder.tv_share_video.text = videoInfo.videoInfo!!.shareCount.parseCountNumber()
        } else {
            holder.tv_share_video.text = "分享"
        }
        val myGgid = UserSateManager.userLongID
        // The user is the lecturer when the logged-in user id equals the lecturer's ggid.
        val isSelf = lecturerInfo != null && myGgid == lecturerInfo.ggid
        // The follow button shows only when attention is known, is not 1, and the lecturer is not
        // the user.
        if (lecturerInfo?.attention != null) {
            if (lecturerInfo.attention == 1 || isSelf)
                ViewUtil.gone(holder.tv_follow)
            else {
                ViewUtil.visible(holder.tv_follow)
            }
        } else {
            ViewUtil.gone(holder.tv_follow)
        }

        Glide.with(mContext)
            .load(videoInfo.videoInfo?.videoPic)
            .dontAnimate()
            .into(holder.ivCover)

        Glide.with(mContext)
            .load(lecturerInfo?.avatar)
            .centerCrop()
            .error(R.drawable.img_loading_header)
            .placeholder(R.drawable.img_loading_header)
            .into(holder.iv_lecturer_face)

        // Tapping the landscape container switches the shared player to full screen.
        holder.flContainer.setOnClickListener {
            videoPlayer.changeScreenMode(ScreenMode.Full, false)
        }

        // Touching only raises a flag. The seek happens once, on release, with the bar's final
        // progress.
        holder.player_seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeekbarTouching = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isSeekbarTouching = false
                videoPlayer.seekTo(seekBar.progress)
            }

        })

        holder.tv_prise_video.setOnClickListener {
            // Only a double tap sets this tag; it is cleared here so the next plain tap toggles
            // normally.
            val forLike = holder.tv_prise_video.tag == "forLike"
            if (forLike) {
                holder.tv_prise_video.tag = null
                if (videoInfo.videoInfo?.like == true) return@setOnClickListener
            }
            videoInfo.videoInfo?.let {
                // Null like counts as false, so the first tap turns it on.
                it.like = !(it.like ?: false)
            }
            // Vote follows the new state; for example vote 5 with like false becomes like true and
            // vote 6.
            if (videoInfo.videoInfo?.like == true) {
                videoInfo.videoInfo?.vote = videoInfo.videoInfo?.vote!! + 1
            } else {
                videoInfo.videoInfo?.vote = videoInfo.videoInfo?.vote!! - 1
            }
            notifyItemChanged(position, 0)
            priseVideoClick?.invoke(videoInfo.videoInfo?.vid, videoInfo.videoInfo?.like)
        }
        holder.tv_collection_video.setOnClickListener(object : View.OnClickListener {
            // Each listener keeps its own last-click time; 0 lets the first tap through.
            var lastClick = 0L

            override fun onClick(v: View?) {
                // The gap is measured from the previous tap, even one that was dropped. Taps at 0,
                // 1000 and 2000 ms after an accepted tap are all dropped, because each gap is
                // 1000.
                val time = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                if (time < 1500) return
                videoInfo.videoInfo?.let {
                    // Same toggle as like: null collection becomes true, and collectionNum moves
                    // by one in the same direction.
                    it.collection = !(it.collection ?: false)
                }
                if (videoInfo.videoInfo?.collection!!) {
                    videoInfo.videoInfo?.collectionNum = videoInfo.videoInfo?.collectionNum!! + 1
                } else {
                    videoInfo.videoInfo?.collectionNum = videoInfo.videoInfo?.collectionNum!! - 1
                }
                notifyItemChanged(position, 0)
                collectVideoClick?.invoke(videoInfo.videoInfo?.vid, videoInfo.videoInfo?.collection)
            }
        })
        holder.tv_share_video.setOnClickListener(object : View.OnClickListener {
            var lastClick = 0L

            override fun onClick(v: View?) {
                val time = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                if (time < 1500) return
                // Passes the whole videoInfo, which may be null, to the host.
                shareVideoClick?.invoke(videoInfo.videoInfo)
            }
        })

        holder.tv_follow.setOnClickListener(object : View.OnClickListener {
            var lastClick = 0L

            override fun onClick(v: View?) {
                val time = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                if (time < 1500) return
                // The callback always reports true, so this path only follows. The button hides
                // when the activity receives the follow's event 16 and flips the item.
                followLectureClick?.invoke(videoInfo.lecturerInfo?.ggid, true)
            }
        })
        holder.ll_container.setOnClickListener(object : View.OnClickListener {
            var lastClick = 0L

            override fun onClick(v: View?) {
                val time = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                if (time < 1500) return
                // With no album id the tap does nothing; otherwise the id is widened to Long for
                // the album screen.
                val albumId = videoInfo.videoInfo?.albumId ?: return
                VideoAlbumInfoActivity.startActivity(mContext, albumId.toLong())
            }
        })
        holder.cl_lecturer_face.setOnClickListener(object : View.OnClickListener {
            var lastClick = 0L

            override fun onClick(v: View?) {
                val time = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                if (time < 1500) return
                // For a live lecturer, the living value itself is passed as the live room argument
                // and also sent to EventTracker.
                if (videoInfo.living > 0) { //直播中
                    ActivityDispatch.startLiveRoom(mContext, videoInfo.living)
                    EventTracker.track("视频", videoInfo.living)
                } else {
                    // When not live, the lecturer home opens only if the lecturer has a ggid.
                    videoInfo.lecturerInfo?.ggid?.let { ggid ->
                        LectureHomeActivity.startActivity(mContext, ggid)
                    }
                }
            }
        })

        holder.tv_author.setOnClickListener(object : View.OnClickListener {
            var lastClick = 0L

            override fun onClick(v: View?) {
                val time = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                if (time < 1500) return
                videoInfo.lecturerInfo?.ggid?.let { ggid ->
                    LectureHomeActivity.startActivity(mContext, ggid)
                }
            }
        })
    }

    /**
     * 创建 viewholder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoPlayViewHolder {
        // Inflated without attaching to parent; the list adds the view itself.
        val view = AppUtil.inflate(R.layout.item_new_video_player, parent, false)
        return VideoPlayViewHolder(view)
    }

    fun onBackPressed(): Boolean {
        // Returns the player's own answer, so the host knows whether the back press was consumed.
        return videoPlayer.onBackPressed()
    }

    /**
     * 页面选择事件监听
     */
    override fun onPageSelected(itemPosition: Int, itemView: View?) {
        // Old holder is reset and playback stopped before the new holder is taken, so the old page
        // is back in its starting state when the next video starts.
        mCurrentPosition = itemPosition
        // A drag left unfinished on the old page must not block progress updates on the new one.
        isSeekbarTouching = false
        mCurrentHolder?.resetHolder()
        videoPlayer.stopPlay()
        // itemView must not be null here.
        mCurrentHolder = VideoPlayViewHolder(itemView!!)
        val videoInfo = videoInfoList[itemPosition]
        currentVideoInfo = videoInfo
        videoInfo.videoInfo?.let {
            pageSelectItem?.invoke(it.vid, itemPosition)
            videoPlayer.setTitleText(it.videoTitle)
        }
        // With 20 items, selecting position 16 leaves 4 and asks for more; positions 17 to 19 ask
        // again.
        if (videoInfoList.size - itemPosition <= 4) {
            loadMoreVideo?.invoke()
        }
    }

    fun onPause() {
        // Both cancel and clear are called, so the avatar stops pulsing and its animation is
        // detached.
        mCurrentHolder?.cl_lecturer_face?.animation?.cancel()
        mCurrentHolder?.cl_lecturer_face?.clearAnimation()
    }

    fun onResume() {
        videoPlayer.onResume()
    }

    fun onStop() {
        videoPlayer.onStop()
    }

    /**
     * Scales the avatar to 85% about its centre over 400 ms, reverses, and repeats forever.
     */
    private val scaleAnimation = ScaleAnimation(
        1.0f, 0.85f, 1.0f, 0.85f, Animation.RELATIVE_TO_SELF,
        0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 400
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    }

    /**
     * Recycled holders drop any animation on their avatar image.
     */
    override fun onViewRecycled(holder: VideoPlayViewHolder) {
        super.onViewRecycled(holder)
        holder.iv_lecturer_face.clearAnimation()
    }

    fun onStart() {
        mCurrentHolder?.cl_lecturer_face?.let {
            // Only avatars tagged true while binding, meaning a live lecturer, pulse again.
            if (it.tag == true) {
                // The 100 ms delay runs later, so the holder is read again at that time rather
                // than captured now.
                it.postDelayed({
                    mCurrentHolder?.cl_lecturer_face?.startAnimation(scaleAnimation)
                }, 100)
            }
        }
    }

    //释放视频播放销毁
    fun release() {
        // Destroys the one player shared by every page.
        videoPlayer.onDestroy()
    }

}
