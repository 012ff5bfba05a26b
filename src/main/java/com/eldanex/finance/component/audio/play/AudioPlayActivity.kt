/*
 * Shows the detail screen for one audio track and controls playback through a bound
 * AudioPlayService and the shared AudioPlayerManager. On creation it removes any floating player
 * and stops its server, then starts and binds the service. Once bound, the service reports state,
 * progress and track changes through the AudioPlayerListener callbacks, which do nothing unless
 * the activity is bound and not finishing. Track details come from the view model: loadDate asks
 * for them, and the initDataLD observer fills the UI, replaces the manager's play list and starts
 * playback. Leaving goes through checkFloatState, which either hands playback to a floating window
 * or releases the player, and then doFinish unbinds before finishing.
 */
package com.eldanex.finance.component.audio.play

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldanex.finance.R
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.component.audio.album.info.AudioAlbumInfoActivity
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.audio.play.about.AboutAudioAdapter
import com.eldanex.finance.component.audio.play.entry.AudioInfoIndexEntry
import com.eldanex.finance.component.audio.play.list.AlbumAudioListDialog
import com.eldanex.finance.component.audio.player.AudioBroadcastReceiver
import com.eldanex.finance.component.audio.player.AudioPlayService
import com.eldanex.finance.component.audio.player.AudioPlayerManager
import com.eldanex.finance.component.audio.player.floatview.AudioPlayerListener
import com.eldanex.finance.component.audio.player.floatview.FloatActionController
import com.eldanex.finance.component.audio.player.floatview.FloatWindowManager
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.component.common.album.pay.AlbumPayActivity
import com.eldanex.finance.component.common.share.AppShareDialog
import com.eldanex.finance.component.common.share.ShareEntry
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import com.eldanex.finance.app.AppConstants
import com.eldanex.finance.databinding.ActivityAudioDetailBinding
import com.eldanex.finance.db.AdConfigDB
import com.eldanex.finance.event.entry.AlbumSubState
import com.eldanex.finance.room.EventTracker
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.widget.GridSpacingItemDecoration
import com.eldanex.lib_social.SocialHelper
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.statusbar.StatusBarUtil
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.extension.NetworkUtil
import com.eldanex.module_common.utils.extension.dp2px
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.gone
import com.eldanex.module_common.utils.extension.invisible
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.parseMillis2TimeDuration
import com.eldanex.module_common.utils.extension.setDrawablesWithIntrinsicBounds
import com.eldanex.module_common.utils.extension.visible
import com.eldanex.module_common.utils.statusbar.BarUtil
import com.eldanex.finance.utils.device.overlay.FloatWindowManager as FloatPermissionHelper
import com.eldanex.lib_base.log.LogUtils
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal
import com.eldanex.finance.helper.SocialHolder
import com.eldanex.finance.navigation.NavActionHandler
import com.eldanex.finance.navigation.WebCmdParser

/**
 * One instance acts as click listener for every registered view, as seek bar listener and as the
 * player listener handed to the service, so all three kinds of callback share the fields below.
 */
class AudioPlayActivity :
    BaseFrameActivity<ActivityAudioDetailBinding, AudioPlayVM>(), View.OnClickListener, SeekBar.OnSeekBarChangeListener, AudioPlayerListener {

    override val mViewModel by viewModels<AudioPlayVM>()

    /**
     * Set in onServiceConnected and cleared on disconnect or in doFinish; null until the bind
     * completes.
     */
    private var mService: AudioPlayService? = null

    /**
     * Track shown on screen. The detail response builds it only while it is still null, and
     * playingAudioChanged replaces it when the service moves to another track; sharing does
     * nothing while it is null.
     */
    private var mAudioInfo: AudioInfoEntry? = null
    /**
     * Full detail of the loaded track; its audioModel decides whether the subscribe button toggles
     * directly or goes through the pay dialog.
     */
    private var mInfo: AudioInfoIndexEntry? = null

    private var mLecturer: LectureInfoEntry? = null

    /**
     * Id of the track this screen is about: 0 before initViews, -1 when the intent carried none,
     * and updated when the service switches tracks or a new intent arrives.
     */
    private var audioId = 0L
    /**
     * Stays 0 until a detail response supplies an album; while 0, album clicks and subscribe
     * clicks are ignored.
     */
    private var audioAlbumId = 0L

    private var mAdapter: AboutAudioAdapter? = null

    /**
     * Order flag shared with the manager's sortList and the list dialog; forced to true whenever
     * an outside list is supplied.
     */
    private var sortType = false
    /**
     * Last duration reported by the service, in milliseconds; while it is 0, onProgressChanged
     * does not compute a time.
     */
    private var audioDuration = 0L
    /**
     * Only 1 lets showConfirmDialog offer the pay page; any other value shows a notice dialog
     * instead.
     */
    private var saleStatus = 0
    private var mDialog: FinanceDialog? = null
    private var mBottomSheetDialog: AlbumAudioListDialog? = null
    /**
     * Read from the detail as isSub == 1 and flipped by event 39. The subscribe request sends the
     * opposite of this value.
     */
    private var isSubed = false
    private var isCollection = false
    private var isFollow = false

    /**
     * Last state code from the service. Play-button clicks read it, and so does checkFloatState
     * when deciding whether leaving keeps playback alive.
     */
    private var mCurrentState = 0


    /**
     * Play list passed in by the caller. When it is non-empty it replaces the server list, and a
     * track change then reloads details instead of patching the UI; onNewIntent drops it.
     */
    private var mAudioInfos: ArrayList<AudioInfoEntry>? = null

    /**
     * Lecturer id from the detail. While it is 0, lecturer clicks and follow events are ignored.
     */
    private var LecturerGgId = 0L

    /**
     * Share text, filled with a default the first time sharing runs if it is still empty.
     */
    private var share_content: String? = null
    var mSocialHelper: SocialHelper? = null
    /**
     * Held so handError does not stack a second copy while one is showing, and so
     * netChangeListener and onDestroy can dismiss it.
     */
    private var mGAlertDialog: FinanceDialog? = null
    private var mNextGAlertDialog: FinanceDialog? = null

    /**
     * Created in initSth and used by the ad image click to handle the ad's jump protocol.
     */
    private var mWebCmdParser: WebCmdParser? = null
    /**
     * Live room id from the detail. A positive value shows the live badge, and clicking the badge
     * opens that room.
     */
    private var mMicRoom = 0

    override fun isCanClickBack(): Boolean {
        return false
    }

    /**
     * Each branch checks its own precondition, such as a non-zero album or lecturer id or the
     * current player state, before acting.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.back_btn -> checkFloatState()

            R.id.cl_album_info,
            R.id.iv_player_album -> {
                if (audioAlbumId != 0L) {
                    AudioAlbumInfoActivity.startActivity(mActivity, audioAlbumId)
                }
            }


            R.id.tv_audio_album_sub -> {
                if (audioAlbumId != 0L) {
                    mInfo?.run {
                        // For models 2 and 3, an existing subscription cannot be cancelled and a
                        // new one goes through showConfirmDialog. Every other model toggles the
                        // subscription directly through subAudioAlbum.
                        if (audioModel == 2 || audioModel == 3) {
                            //不能取消订阅
                            if (isSubed) {
                                ToastUtil.showToast(R.string.text_sub_not_cancel)
                                return
                            }
                            //去订阅
                            showConfirmDialog()
                            return
                        }

                        // 免费专辑直接操作订阅
                        subAudioAlbum()
                    }
                }
            }

            R.id.ll_live_status -> {
                // Only a positive room id opens the live room and records the tracking event.
                if (mMicRoom > 0) {
                    ActivityDispatch.startLiveRoom(mActivity, mMicRoom)
                    EventTracker.track("音频", mMicRoom)
                }
            }

            R.id.iv_player_state -> {
                // States 3 and 5 pause. States 7 and 11 start the shown track from mAudioInfo
                // again. Any other state resumes whatever the manager holds as playAudio, and does
                // nothing if that is null.
                if (mCurrentState == 3 || mCurrentState == 5) {
                    AudioPlayerManager.pausePlay(mActivity)
                } else if (mCurrentState == 7 || mCurrentState == 11) {
                    //重新开始播放
                    mAudioInfo?.let { AudioPlayerManager.startPlay(mActivity, it) }
                } else {
                    val playAudio = AudioPlayerManager.playAudio
                    if (playAudio != null) {
                        AudioPlayerManager.startPlay(mActivity, playAudio)
                    }
                }
            }
            R.id.iv_next -> if (AudioPlayerManager.canNext()) {
                // The arrow icons are refreshed right after the move, so their enabled look
                // follows the new position in the list.
                AudioPlayerManager.playNext(false)
                updatePreAndNext()
            }

            R.id.iv_pre -> if (AudioPlayerManager.canPre()) {
                // A result of 1 from playPre opens the pay/notice dialog instead of refreshing the
                // arrows; any other result only refreshes them.
                if (AudioPlayerManager.playPre() == 1) {
                    showConfirmDialog()
                } else {
                    updatePreAndNext()
                }
            }


            R.id.iv_audio_collection -> collectionAudio()

            R.id.iv_show_list -> showSheetDialog()

            R.id.iv_lecturer_face,
            R.id.tv_lecturer_name -> {
                if (LecturerGgId != 0L) {
                    LectureHomeActivity.startActivity(mActivity, LecturerGgId)
                    StatisticsAgent.businessType3("音频详情页-牛人播主-头像和昵称", LecturerGgId)
                }
            }
            R.id.tv_attention -> {
                if (LecturerGgId != 0L) {
                    // The button is disabled by the follow helpers and enabled again by the
                    // matching observer, so a second tap cannot send a second request while one is
                    // pending.
                    if (isFollow) {
                        unFollowTeacher(LecturerGgId)
                    } else {
                        followTeacher(LecturerGgId)
                    }
                }
            }
            R.id.ll_share -> handleAudioShare()
        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    /**
     * Every finish call, including the one from doFinish, plays the close animation right after
     * the activity finishes.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.anim_audio_close)
    }

    /**
     * Makes the system bar transparent with dark icons; initViews sizes the statusBar view to the
     * bar height so content starts below it.
     */
    override fun initImmersionBar() {
        StatusBarUtil.transparentBar(mActivity)
        StatusBarUtil.setLightMode(mActivity)
    }

    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        super.initObserve()

        // LOADING shows the spinner and HIDE shows the content. Any other value shows the error
        // view, whose retry handler (set in initViews) calls loadDate.
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.LOADING -> binding.loadingView.showLoading()
                is StateLayoutEnum.HIDE -> binding.loadingView.showContent()
                else -> binding.loadingView.showError()
            }
        }

        // Main data path. It picks the play list, marks the track already playing, pushes the list
        // to the manager, fills the track, album, lecturer and live sections, and then starts
        // playback of audioId.
        mViewModel.initDataLD.observe(this) {
            binding.shareLayout.visible()
            val currentPlayAudio = AudioPlayerManager.playAudio
            //如果从外部传进来播放列表
            if (!mAudioInfos.isNullOrEmpty() && mAudioInfos!!.size > 0) {
                //列表是正序
                sortType = true
                for (i in mAudioInfos!!.indices) {
                    mAudioInfos!![i].orderNo = i
                }
                // Marks with state 1 the first entry equal to the track already playing, using
                // AudioInfoEntry equality, and then stops searching.
                currentPlayAudio?.run {
                    for (i in mAudioInfos!!.indices) {
                        val audioInfo = mAudioInfos!![i]
                        if (audioInfo == this) {
                            audioInfo.state = 1
                            break
                        }
                    }
                }
                //更新播放集合
                AudioPlayerManager.upDatePlayList(mAudioInfos)
            } else if (it.list.isNotNullOrEmpty()) {
                //区分播放音频
                currentPlayAudio?.run {
                    // Same marking for the server list. The manager then gets the list and
                    // re-sorts it by the current sortType, because the server order may not match
                    // it.
                    for (i in 0 until it.list!!.size) {
                        val audioInfo = it.list!![i]
                        if (audioInfo == this) {
                            audioInfo.state = 1
                            break
                        }
                    }
                }
                //更新播放集合
                AudioPlayerManager.upDatePlayList(it.list!!)
                //已经加入播放列表 需要重新排序
                AudioPlayerManager.sortList(sortType)
            }
            //当前音频信息
            val audioInfoEntry = it.info
            if (audioInfoEntry != null) {
                binding.albumInfoLayout.visible()
                // The shown track is built from the response only when nothing has set it yet, so
                // an entry already pushed by playingAudioChanged is kept.
                if (mAudioInfo == null) {
                    mAudioInfo = AudioInfoEntry().apply {
                        id = audioInfoEntry.id
                        timeSize = audioInfoEntry.timeSize
                        pic = audioInfoEntry.pic
                        title = audioInfoEntry.title
                        playNum = audioInfoEntry.playNum
                        isCollect = audioInfoEntry.isCollect
                        lecturerName = audioInfoEntry.lecturerName
                        updateTime = audioInfoEntry.updateTime
                    }
                }
                mInfo = audioInfoEntry
                binding.titleText.text = audioInfoEntry.title
                //音频状态
                if (audioInfoEntry.audioModel == 2 || audioInfoEntry.audioModel == 3) {
                    binding.audioPlayCountText.visibility = View.GONE
                    binding.audioUpdateTimeText.gravity = Gravity.CENTER
                } else {
                    binding.audioUpdateTimeText.gravity = Gravity.END
                    binding.audioPlayCountText.visibility = View.VISIBLE
                    binding.audioPlayCountText.text = audioInfoEntry.playNum.parseCountNumber()
                }
                //音频更新时间
                binding.audioUpdateTimeText.text = DateFormatUtils.second2TimeDesc(audioInfoEntry.updateTime)
                //音频封面
                GlideImageLoader.loadImage(mActivity, audioInfoEntry.pic, binding.audioImage, R.drawable.img_loading_album)
                //收藏
                isCollection = audioInfoEntry.isCollect == 1
                // The icon and label follow isCollect == 1. The collect observer later flips the
                // same state and redraws it the same way.
                if (isCollection) {
                    binding.audioCollectionText.setDrawablesWithIntrinsicBounds(0, R.drawable.icon_audio_collected, 0, 0)
                    binding.audioCollectionText.text = getString(R.string.text_collected)
                } else {
                    binding.audioCollectionText.setDrawablesWithIntrinsicBounds(0, R.drawable.icon_audio_collection, 0, 0)
                    binding.audioCollectionText.text = getString(R.string.text_collection)
                }


                //专辑封面
                GlideImageLoader.loadImage(mActivity, audioInfoEntry.pic, binding.playerAlbumImage, R.drawable.img_loading_album)

                //背景
                GlideImageLoader.loadImage(mActivity, audioInfoEntry.pic, binding.albumCoverImage, R.color.color_F0F0F0)

                // For models 2 and 3 the subscriber count is hidden and the album title is
                // constrained above that gone view so it sits centered. For other models that
                // constraint is removed and the count is shown.
                val layoutParams = binding.albumNameText.layoutParams as ConstraintLayout.LayoutParams
                //专辑标题
                if (audioInfoEntry.audioModel != 2 && audioInfoEntry.audioModel != 3) {
                    layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    binding.albumSubCountText.visible()
                    binding.albumSubCountText.text = audioInfoEntry.albumSubNum.parseCountNumber() + "人订阅"
                } else {
                    //显示居中 需要重新设定约束
                    binding.albumSubCountText.gone()
                    layoutParams.bottomToTop = R.id.tv_album_sub_count
                }
                binding.albumNameText.layoutParams = layoutParams

                binding.albumNameText.text = audioInfoEntry.albumTitle
                // Setting the album id here is what enables the album clicks and the subscribe
                // button.
                audioAlbumId = audioInfoEntry.albumId

                saleStatus = audioInfoEntry.saleStatus

                isSubed = audioInfoEntry.isSub == 1
                // The manager gets the subscription state as well as the button, and receiveEvent
                // keeps isSubed in step later.
                AudioPlayerManager.upDateSubState(isSubed)
                if (isSubed) {
                    binding.audioAlbumSubText.setBackgroundResource(R.drawable.selector_app_common_unable)
                    binding.audioAlbumSubText.text = getString(R.string.text_free_cancel_sub)
                } else {
                    binding.audioAlbumSubText.setBackgroundResource(R.drawable.selector_app_common)

                    if (audioInfoEntry.audioModel == 2 || audioInfoEntry.audioModel == 3) {
                        binding.audioAlbumSubText.text = getString(R.string.text_subscript)
                    } else {
                        binding.audioAlbumSubText.text = getString(R.string.text_free_sub)
                    }
                }
            } else {
                //暂时没有数据 不显示布局
                binding.albumInfoLayout.gone()
            }
            //播放音频
            AudioPlayerManager.startPlay(mActivity, audioId)
            //猜你喜欢
            if (it.likealbum.isNotNullOrEmpty()) {
                mAdapter?.setList(it.likealbum)
            } else {
                //推荐列表为空
                binding.moreText.invisible()
            }

            //讲师信息
            it.lecturer?.run {
                // Keeps the lecturer and its id so the lecturer clicks and follow events can match
                // against it; isFollow comes from attention == 1.
                mLecturer = this
                binding.containerLayout.visibility = View.VISIBLE
                LecturerGgId = ggid
                binding.lecturerNameText.text = name
                GlideImageLoader.loadImage(mActivity, avatar, binding.lecturerFaceImage, R.drawable.img_loading_header)
                if (TextUtils.isEmpty(title)) {
                    binding.lecturerTagText.visibility = View.GONE
                } else {
                    binding.lecturerTagText.text = title
                    binding.lecturerTagText.visibility = View.VISIBLE
                }
                binding.subCountText.text = attentionCount.parseCountNumber() + "粉丝"
                isFollow = attention == 1
                if (isFollow) {
                    binding.attentionText.text = resources.getString(R.string.text_has_attention)
                    binding.attentionText.setBackgroundResource(R.drawable.selector_app_common_unable)
                } else {
                    binding.attentionText.text = resources.getString(R.string.text_attention)
                    binding.attentionText.setBackgroundResource(R.drawable.selector_app_common)
                }
            }
            // With no lecturer in the response, the whole lecturer block is hidden, and
            // LecturerGgId keeps any earlier value.
            if (it.lecturer == null) {
                binding.containerLayout.visibility = View.GONE
            }

            //直播状态
            mMicRoom = it.micRoom
            if (mMicRoom > 0) {
                binding.liveStatusLayout.visible()
            } else {
                binding.liveStatusLayout.gone()
            }
        }


        // On success this posts event 16 with the lecturer id. The flip of isFollow and of the
        // button happens in receiveEvent when that event arrives, not here. The button is enabled
        // again whatever the outcome.
        mViewModel.userFollowLD.observe(this) {
            when (it) {
                is HttpResult.Success -> {
                    ToastUtil.showToast(R.string.text_attention_succ)
                    //关注状态
                    //发送通知
                    EventBus.getDefault().post(Event(16, LecturerGgId))
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
            }
            binding.attentionText.isClickable = true
        }

        // Same flow as following: event 16 carries the id, receiveEvent flips the state, and the
        // button is enabled again.
        mViewModel.userUnFollowLD.observe(this) {
            when (it) {
                is HttpResult.Success -> {
                    ToastUtil.showToast(R.string.text_cancel_attention_succ)
                    //发送通知
                    EventBus.getDefault().post(Event(16, LecturerGgId))
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
            }
            binding.attentionText.isClickable = true
        }

        // A data value of 1 means the request subscribed; any other value means it cancelled.
        // Event 39 carries isSubed as it was before receiveEvent flips it, together with the album
        // id.
        mViewModel.subAudioAlbumLD.observe(this) {
            when (it) {
                is HttpResult.Success -> {
                    if (it.data == 1) {
                        //去订阅
                        ToastUtil.showToast(R.string.text_subalbum_succ)
                    } else {
                        //取消订阅
                        ToastUtil.showToast(R.string.text_cancel_subalbum)
                    }
                    //发送事件
                    EventBus.getDefault().post(Event(39, AlbumSubState(isSubed, audioAlbumId)))
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
            }
            binding.audioAlbumSubText.isClickable = true
        }

        // Unlike follow and subscribe, the collect state is flipped here directly. The manager's
        // list entry for audioId is updated, and event 7 is posted with no data.
        mViewModel.collectAudioLD.observe(this) {
            when (it) {
                is HttpResult.Success -> {
                    //收藏状态发生改变
                    isCollection = !isCollection
                    if (isCollection) {
                        ToastUtil.showToast(R.string.text_collection_succ)
                        binding.audioCollectionText.setDrawablesWithIntrinsicBounds(0, R.drawable.icon_audio_collected, 0, 0)
                        binding.audioCollectionText.text = getString(R.string.text_collected)
                    } else {
                        ToastUtil.showToast(R.string.text_cancel_collection_succ)
                        binding.audioCollectionText.setDrawablesWithIntrinsicBounds(0, R.drawable.icon_audio_collection, 0, 0)
                        binding.audioCollectionText.text = getString(R.string.text_collection)
                    }
                    AudioPlayerManager.upDatePlayListCollection(audioId, isCollection)
                    //发送通知
                    EventBus.getDefault().post(Event<Any>(7))
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(it.reason)
                }
            }
            binding.audioCollectionText.isClickable = true
        }
    }

    override fun initOnCreate(savedInstanceState: Bundle?) {
        super.initOnCreate(savedInstanceState)
        // Setup that must happen once per creation: the floating player is torn down and the
        // service is bound before any view work.
        initSth()
    }

    private fun initSth() {
        // Removes the floating window and stops its server before starting and binding
        // AudioPlayService, so only this screen's listener gets registered on the service.
        FloatWindowManager.removeFloatWindowManager()
        FloatActionController.stopFloatServer(mActivity)
        AudioPlayService.startService(this)
        // The bind result is kept so doFinish unbinds only when the bind actually succeeded.
        mBindService = bindService(Intent(mActivity, AudioPlayService::class.java), mConnection, BIND_AUTO_CREATE)
        //注册广告点击
        mWebCmdParser = WebCmdParser().also { it.setActions(NavActionHandler(mActivity)) }
    }

    override fun initViews() {
        super.initViews()
        if (intent != null) {
            // Extras are read only here and in onNewIntent. A missing audioId gives -1, and the
            // cast gives null unless the extra is an ArrayList.
            sortType = intent.getBooleanExtra("sortType", false)
            audioId = intent.getLongExtra("audioId", -1)
            mAudioInfos = intent.getSerializableExtra("audioInfos") as? ArrayList<AudioInfoEntry>
        }
        //状态栏
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, BarUtil.getStatusBarHeight())
        binding.statusBar.layoutParams = layoutParams

        // With no id but a non-empty outside list, the first entry becomes the track to show.
        if (audioId == -1L && mAudioInfos != null && mAudioInfos!!.isNotEmpty()) {
            audioId = mAudioInfos!![0].id
        }

        mAdapter = AboutAudioAdapter(mActivity)
        // Recommended items are albums, so a tap opens that album's info screen.
        mAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val entry = adapter.data[position] as AudioAlbumEntry
            AudioAlbumInfoActivity.startActivity(mActivity, entry.id)
        }

        // Three-column grid with 10dp spacing. Nested scrolling is off so the grid moves with the
        // outer NestedScrollView instead of scrolling by itself.
        val spacingItemDecoration = GridSpacingItemDecoration(3, dp2px(10), false)
        binding.contentList.layoutManager = GridLayoutManager(mActivity, 3)
        binding.contentList.addItemDecoration(spacingItemDecoration)
        binding.contentList.isNestedScrollingEnabled = false
        binding.contentList.adapter = mAdapter
        binding.audioPlayerSeekBar.setOnSeekBarChangeListener(this)
        binding.loadingView.setLoadingHandler { loadDate() }
        // 标题栏随滚动渐变的距离
        val scrollRange = binding.albumCoverImage.layoutParams.height - binding.titleBar.layoutParams.height - BarUtil.getStatusBarHeight()
        binding.nestedScroll.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            var alpha = 0
            var scale = 0f
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Inside the range, alpha is 255 * scrollY / scrollRange. With a range of 228, a
                // scrollY of 114 gives a scale of 0.5 and an alpha of 127, which also switches the
                // back, share and title colors to the dark set.
                if (scrollY <= scrollRange) {
                    scale = scrollY.toFloat() / scrollRange
                    alpha = (255 * scale).toInt()
                    binding.titleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                    binding.statusBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                    if (scale >= 0.5) {
                        binding.backImage.setImageResource(R.drawable.title_back_gray)
                        binding.shareImage.setImageResource(R.drawable.icon_share_gray)
                        binding.titleText.setTextColor(getResColor(R.color.text_title_color))
                    } else {
                        binding.backImage.setImageResource(R.drawable.title_back_white)
                        binding.shareImage.setImageResource(R.drawable.icon_share_white)
                        binding.titleText.setTextColor(getResColor(R.color.color_white))
                    }
                } else if (alpha < 255) {
                    alpha = 255
                    binding.titleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                    binding.statusBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                }
            }
        })
        // The ad config is loaded before the listeners are set, so a matching ad can shrink the
        // cover before the first layout.
        loadAdConfig()
        binding.run {
            liveStatusLayout.setOnClickListener(this@AudioPlayActivity)
            lecturerFaceImage.setOnClickListener(this@AudioPlayActivity)
            lecturerNameText.setOnClickListener(this@AudioPlayActivity)
            attentionText.setOnClickListener(this@AudioPlayActivity)

            shareLayout.setOnClickListener(this@AudioPlayActivity)
            playerAlbumImage.setOnClickListener(this@AudioPlayActivity)

            albumInfoLayout.setOnClickListener(this@AudioPlayActivity)

            showListText.setOnClickListener(this@AudioPlayActivity)
            playerStateImage.setOnClickListener(this@AudioPlayActivity)

            preImage.setOnClickListener(this@AudioPlayActivity)
            nextImage.setOnClickListener(this@AudioPlayActivity)
            backBtn.setOnClickListener(this@AudioPlayActivity)
            audioCollectionText.setOnClickListener(this@AudioPlayActivity)
            audioAlbumSubText.setOnClickListener(this@AudioPlayActivity)
        }
    }

    override fun updatePlayerProgress(position: Long, duration: Long, bufferPercentage: Int, progress: Int) {
        // Ignores callbacks that arrive before the bind or after doFinish has cleared isBind.
        if (!(isBind && !isFinishing)) return
        LogUtils.logInfo("position=$position" + "duration=" + duration + "bufferPercentage=" + bufferPercentage + "progress=" + progress)
        audioDuration = duration
        // Buffer and play progress are used as percentages: onProgressChanged turns the same
        // progress value back into time by dividing by 100.
        binding.audioPlayerSeekBar.secondaryProgress = bufferPercentage
        binding.audioPlayerSeekBar.progress = progress
        //时间
        binding.timeNowText.text = position.parseMillis2TimeDuration()
        binding.timeTotalText.text = duration.parseMillis2TimeDuration()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun playingAudioChanged(audioInfo: AudioInfoEntry?) {
        // When the service moves to a different track, audioId follows it. With an outside list
        // the details are reloaded from the server; otherwise the title, count, time, cover and
        // collect state are patched straight from the new entry, and the album and lecturer parts
        // stay as they were.
        if (!(isBind && !isFinishing)) return
        mAudioInfo = audioInfo
        updatePreAndNext()

        //刷新正在显示的播放列表
        if (mBottomSheetDialog?.isShowing == true) {
            mBottomSheetDialog?.dataChange()
        }
        //播放音频为目标音频
        if (audioInfo != null && audioInfo.id != audioId) {
            audioId = audioInfo.id
            if (mAudioInfos != null && mAudioInfos!!.size > 0) {
                //从外部传进来的播放列表
                loadDate()
                return
            }
            //直接修改信息
            binding.titleText.text = audioInfo.title
            if (audioInfo.audioModel == 2 || audioInfo.audioModel == 3) {
                binding.audioPlayCountText.visibility = View.GONE
                binding.audioUpdateTimeText.gravity = Gravity.CENTER
            } else {
                binding.audioUpdateTimeText.gravity = Gravity.END
                binding.audioPlayCountText.visibility = View.VISIBLE
                binding.audioPlayCountText.text = audioInfo.playNum.parseCountNumber()
            }
            binding.audioUpdateTimeText.text = DateFormatUtils.second2TimeDesc(audioInfo.updateTime)
            GlideImageLoader.loadImage(mActivity, audioInfo.pic, binding.audioImage, R.drawable.img_loading_album)
            isCollection = audioInfo.isCollect == 1
            if (isCollection) {
                binding.audioCollectionText.setDrawablesWithIntrinsicBounds(0, R.drawable.icon_audio_collected, 0, 0)
                binding.audioCollectionText.text = getString(R.string.text_collected)
            } else {
                binding.audioCollectionText.setDrawablesWithIntrinsicBounds(0, R.drawable.icon_audio_collection, 0, 0)
                binding.audioCollectionText.text = getString(R.string.text_collection)
            }
        }
    }

    /**
     * 上一首 下一首 状态变更
     */
    private fun updatePreAndNext() {
        // Only swaps the icons; the click handlers still check canNext and canPre themselves
        // before moving.
        if (AudioPlayerManager.canNext()) {
            binding.nextImage.setImageResource(R.drawable.icon_audio_next_enable)
        } else {
            binding.nextImage.setImageResource(R.drawable.icon_audio_next_not_enable)
        }
        if (AudioPlayerManager.canPre()) {
            binding.preImage.setImageResource(R.drawable.icon_audio_pre_enable)
        } else {
            binding.preImage.setImageResource(R.drawable.icon_audio_pre_not_enable)
        }
    }

    /**
     * 音频状态改变
     *
     * @param state
     */
    override fun playerStateChange(state: Int) {
        // onServiceConnected also calls this once with the service's current state, so the button
        // is correct before the first callback arrives.
        if (!(isBind && !isFinishing)) return
        mCurrentState = state
        when (state) {
            -1 -> {
                binding.playerStateImage.setImageResource(R.drawable.icon_audio_play)
                //重试
                handError()
            }
            0,
            7 -> {
                binding.loadingProgress.gone()
                //播放暂停
                binding.playerStateImage.setImageResource(R.drawable.icon_audio_play)
            }
            // States 1 and 5 show the spinner and the pause icon; states 0, 4, 6 and 7 hide the
            // spinner and show the play icon.
            1,
            5 -> {
                binding.loadingProgress.visible()
                //音频缓冲，暂时无法播放
                binding.playerStateImage.setImageResource(R.drawable.icon_audio_pause)
            }
            3 -> {
                binding.loadingProgress.gone()
                //开始播放
                binding.playerStateImage.setImageResource(R.drawable.icon_audio_pause)
            }
            4,
            6 -> {
                binding.loadingProgress.gone()
                //播放暂停
                binding.playerStateImage.setImageResource(R.drawable.icon_audio_play)
            }
            // State 11 shows the play icon and opens the pay/notice dialog from showConfirmDialog.
            11 -> {
                //提示
                binding.loadingProgress.gone()
                binding.playerStateImage.setImageResource(R.drawable.icon_audio_play)
                showConfirmDialog()
            }
            else -> {}
        }
    }

    /**
     * 处理播放错误
     */
    private fun handError() {
        // With a network connection it offers to skip to the next playable track, or shows a toast
        // if there is none. Without one it offers to retry the current track. Each dialog is
        // skipped while its previous copy is still showing.
        if (NetworkUtil.isNetworkConnect()) { //有网络
            if (mNextGAlertDialog?.isShowing == true) {
                return
            }
            mNextGAlertDialog = FinanceDialog.Builder(mActivity)
                .setMessage("播放音频异常,是否播放下一个音频?")
                .setIsHaveTitle(false)
                .setPositiveButton("播放") { _: DialogInterface, _: Int ->
                    if (AudioPlayerManager.canErrorNext()) {
                        AudioPlayerManager.playErrorNext(false)
                    } else {
                        ToastUtil.showToast("已经是最后一个音频")
                    }
                }
                .setNegativeButton("取消")
                .build()
            mNextGAlertDialog?.show()
        } else { //无网络
            if (mGAlertDialog?.isShowing == true) {
                return
            }
            mGAlertDialog = FinanceDialog.Builder(mActivity)
                .setMessage("发生网络错误, 是否重试?")
                .setIsHaveTitle(false)
                .setPositiveButton("重试") { _: DialogInterface, _: Int ->
                    val audio = AudioPlayerManager.playAudio
                    if (audio != null) {
                        AudioPlayerManager.startPlay(mActivity, audio)
                    }
                }
                .setNegativeButton("取消")
                .build()
            mGAlertDialog?.show()
        }
    }

    override fun netChangeListener(type: Int) { //重新连接广播
        // Type 1 dismisses the no-network retry dialog; every other type is ignored.
        if (1 == type) {
            if (mGAlertDialog != null) {
                mGAlertDialog!!.dismiss()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed here, so leaving always goes through checkFloatState rather
        // than the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            checkFloatState()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun checkFloatState() {
        // States -1 and 7 clear the manager's entry, release the player and finish. Otherwise,
        // with overlay permission, a loaded track moves to the floating window (the flag says
        // whether an outside list is in use), or the player is released when nothing is loaded.
        // Without permission the user may open settings, which leaves the screen open, or decline,
        // which releases the player and finishes.
        if (-1 != mCurrentState && 7 != mCurrentState) {
            if (FloatPermissionHelper.getInstance().isPermissionGranted(mActivity)) {
                if (AudioPlayerManager.playAudio != null) {
                    FloatActionController.startFloatServer(AppUtil.getAppContext(), mAudioInfos != null && mAudioInfos!!.size > 0)
                } else {
                    AudioBroadcastReceiver.sendReleasePlayReceiver(mActivity)
                }
                doFinish()
            } else { //去开启
                AlertDialog.Builder(mActivity).setTitle("开启悬浮播放功能")
                    .setMessage("新增音频后台播放功能。需要您在系统设置中手动开启系统权限。")
                    .setPositiveButton("开启") { _: DialogInterface?, _: Int -> FloatPermissionHelper.getInstance().openPermissionPage(mActivity) }
                    .setNegativeButton("暂不开启") { _: DialogInterface?, _: Int ->
                        AudioBroadcastReceiver.sendReleasePlayReceiver(mActivity)
                        doFinish()
                    }.show()
            }
        } else {
            AudioPlayerManager.playAudioEntry = null
            AudioBroadcastReceiver.sendReleasePlayReceiver(mActivity)
            doFinish()
        }
    }


    /**
     * 收藏音频
     */
    private fun collectionAudio() {
        // Disables the button until the observer answers, then sends 1 to collect or 0 to remove,
        // chosen from the current state.
        binding.audioCollectionText.isClickable = false
        mViewModel.collectAudio(audioId, if (!isCollection) 1 else 0)
    }

    /**
     * 打开音频列表
     */
    private fun showSheetDialog() {
        // Builds a new dialog on each open. A sort change there updates sortType and the arrows,
        // and the dialog can ask for the pay/notice dialog.
        mBottomSheetDialog = AlbumAudioListDialog(mActivity, sortType, isSubed)
        mBottomSheetDialog!!.setNeedShowDialogListener { showConfirmDialog() }
        mBottomSheetDialog!!.setSortChangeListener { type ->
            sortType = type
            updatePreAndNext()
        }
        mBottomSheetDialog!!.show()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the id and order are reset and the outside list is dropped. onResume, which
        // follows, reloads unless the shown track already has the new id.
        if (intent != null) {
            sortType = intent.getBooleanExtra("sortType", false)
            audioId = intent.getLongExtra("audioId", -1)
            if (mAudioInfos != null) {
                mAudioInfos!!.clear()
                mAudioInfos = null
            }
        }
    }

    /**
     * 显示支付取消dialog 后进行处理
     */
    private fun showConfirmDialog() {
        // Dismisses an earlier copy first, so only one pay/notice dialog is ever on screen.
        if (mDialog != null && mDialog!!.isShowing) { //已经显示，清除掉
            mDialog!!.dismiss()
        }
        // For saleStatus 1 the positive button opens the album pay page with the album id and 2
        // and records a statistic; otherwise only a notice with an OK button is shown.
        if (saleStatus == 1) { //可售
            mDialog = FinanceDialog.Builder(mActivity)
                .setMessage(R.string.text_to_pay_album_audio)
                .setPositiveButton(R.string.text_subscript) { _: DialogInterface, _: Int ->
                    AlbumPayActivity.startActivity(mActivity, audioAlbumId, 2)
                    StatisticsAgent.businessType3("音频详情-弹框-立即订阅", audioAlbumId)
                }
                .setNegativeButton(R.string.text_cancel)
                .build()
        } else {
            //不可售
            mDialog = FinanceDialog.Builder(mActivity)
                .setMessage(R.string.text_album_sale_cancel)
                .setPositiveButton(R.string.text_ok)
                .build()
        }
        // The dialog is still built while finishing but is only shown if the activity is not
        // finishing.
        if (isFinishing) return
        mDialog?.show()
    }

    /**
     * 订阅专辑
     */
    private fun subAudioAlbum() {
        binding.audioAlbumSubText.isClickable = false
        // Disables the button until the observer answers, then sends 1 to subscribe or 0 to
        // cancel, based on the current isSubed.
        mViewModel.subAudioAlbum(audioAlbumId, if (!isSubed) 1 else 0)
    }

    /**
     * 取消关注老师
     */
    private fun unFollowTeacher(ggid: Long) {
        // Disables the button until userUnFollowLD answers.
        binding.attentionText.isClickable = false
        mViewModel.userCancelFollowLecturer(ggid)
    }

    /**
     * 关注老师
     */
    private fun followTeacher(ggid: Long) {
        binding.attentionText.isClickable = false
        mViewModel.userFollowLecturer(ggid)
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Events are matched by code. 16 carries a lecturer id, 39 carries an AlbumSubState, and
        // 48 carries an album id that triggers a reload.
        when (event.code) {
            16 -> { //关注
                val ggid = event.data as Long
                if (LecturerGgId != 0L && LecturerGgId == ggid) {
                    // Flips rather than sets, so each matching event toggles the state once, and
                    // two deliveries of the same event cancel out.
                    isFollow = !isFollow
                    if (isFollow) {
                        binding.attentionText.text = resources.getString(R.string.text_has_attention)
                        binding.attentionText.setBackgroundResource(R.drawable.selector_app_common_unable)
                    } else {
                        binding.attentionText.text = resources.getString(R.string.text_attention)
                        binding.attentionText.setBackgroundResource(R.drawable.selector_app_common)
                    }
                }
            }
            39 -> { //订阅或者取消 专辑
                val albumSubState = event.data as AlbumSubState
                if (audioAlbumId == albumSubState.albumId) {
                    // Flips isSubed for the shown album only; events for other albums are ignored.
                    isSubed = !isSubed
                    if (isSubed) {
                        binding.audioAlbumSubText.setBackgroundResource(R.drawable.back_audio_album_sub)
                        binding.audioAlbumSubText.text = getString(R.string.text_free_cancel_sub)
                    } else {
                        binding.audioAlbumSubText.setBackgroundResource(R.drawable.selector_app_common)
                        binding.audioAlbumSubText.text = getString(R.string.text_free_sub)
                    }
                }
            }
            48 -> {
                val albumId = event.data as Long
                if (audioAlbumId == albumId) {
                    loadDate()
                }
            }
        }
    }

    /**
     * 加载音频详情数据
     */
    private fun loadDate() {
        // Every reload goes through the view model, and the result arrives in the initDataLD
        // observer.
        mViewModel.initData(audioId)
    }

    private fun doFinish() {
        // isBind is cleared first so any late callback is dropped by the listener guards. Then the
        // listener is removed, the service is unbound only if the bind succeeded, and finally the
        // activity finishes.
        isBind = false
        audioDuration = 0
        if (mService != null) {
            mService!!.setAudioPlayerListener(null)
        }
        if (mBindService) {
            unbindService(mConnection)
            mBindService = false
        }
        mService = null
        finish()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Tells the player that a drag has started.
        AudioBroadcastReceiver.sendPlayStartSeekReceiver(mActivity)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // When the drag ends, sends the final percentage together with the current track; nothing
        // is sent if no track is loaded.
        val playAudio = AudioPlayerManager.playAudio
        if (playAudio != null) {
            AudioBroadcastReceiver.sendPlayEndSeekReceiver(mActivity, seekBar.progress, playAudio)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Shows the time under the thumb: duration * progress / 100. For example, 240000 ms at 25
        // gives 60000 ms.
        if (0L != audioDuration) {
            binding.timeNowText.text = ((audioDuration * progress / 100f).toLong()).parseMillis2TimeDuration()
        }
    }

    override fun onResume() {
        super.onResume()

        //查询当前音频
        val currentPlayAudio = AudioPlayerManager.playAudio
        // Reloads unless the manager is already playing audioId and mAudioInfo already has that
        // id. The first resume always reloads, because mAudioInfo starts as null.
        if (currentPlayAudio != null && currentPlayAudio.id == audioId) {
            if (mAudioInfo != null) {
                if (mAudioInfo!!.id != audioId) {
                    loadDate()
                }
            } else {
                loadDate()
            }
        } else {
            loadDate()
        }


        //音频时长统计
        if (audioId != 0L && audioId != -1L) {
            StatisticsAgent.businessType4("开始", audioId, "音频详情页")
        } else if (currentPlayAudio != null && currentPlayAudio.id != 0L) {
            StatisticsAgent.businessType4("开始", audioId, "音频详情页")
        }
    }


    override fun onDestroy() {
        // Dismisses all four dialogs and drops the references, so no dialog stays attached to the
        // destroyed window.
        super.onDestroy()
        if (mDialog != null) {
            mDialog!!.dismiss()
        }
        mDialog = null
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog!!.dismiss()
        }
        mBottomSheetDialog = null
        if (mGAlertDialog != null) {
            mGAlertDialog!!.dismiss()
        }
        mGAlertDialog = null
        if (mNextGAlertDialog != null) {
            mNextGAlertDialog!!.dismiss()
        }
        mNextGAlertDialog = null
    }

    override fun onStop() {
        super.onStop()
        if (audioId != 0L && audioId != -1L) {
            StatisticsAgent.businessType4("结束", audioId, "音频详情页")
        }
    }

    override fun isRegisterEvent(): Boolean = true

    /**
     * 增加广告看点击
     */
    private fun loadAdConfig() {
        // Reads every stored ad config and takes the url and picture of the first row whose
        // position matches this page. If no row matches, nothing is shown.
        val adConfigList = LitePal.findAll(AdConfigDB::class.java)
        if (!adConfigList.isNullOrEmpty()) {
            var flag = false
            var webUrl: String? = null
            var pic: String? = null
            for (db in adConfigList) {
                webUrl = db.jumpProtocol
                pic = db.showpic
                if ("音频播放页-广告" == db.displayPosition) {
                    flag = true
                    break
                }
            }
            if (flag) {
                GlideImageLoader.loadImage(mActivity, pic, binding.adImage)
                // A shown ad shrinks the cover to a dp_117 square to make room for the ad image.
                val size = resources.getDimensionPixelSize(R.dimen.dp_117)
                val layoutParams = binding.audioImage.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = size
                layoutParams.height = size
                binding.audioImage.layoutParams = layoutParams
                val finalWebUrl = webUrl
                binding.adImage.setOnClickListener {
                    // The click passes the stored jump protocol to the command parser created in
                    // initSth, then records a statistic.
                    mWebCmdParser!!.handleCommand(finalWebUrl)
                    StatisticsAgent.businessType2("音频播放页_广告")
                }
                binding.adImage.visible()
            }
        }
    }

    private val mConnection: ServiceConnection = object : ServiceConnection {
        // Casts the binder to the service's own type, registers this activity as the listener,
        // marks it bound and copies the current state so the UI starts in sync.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val myBinder = service as AudioPlayService.MyBinder
            mService = myBinder.service
            mService?.setAudioPlayerListener(this@AudioPlayActivity)
            isBind = true
            mCurrentState = mService!!.getCurrentState()
            playerStateChange(mCurrentState)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Clears the service and resets the state to 0, so the play button falls back to
            // resuming the manager's track.
            mService = null
            mCurrentState = 0
        }
    }
    /**
     * Guard read by every player callback; set on connect and cleared in doFinish.
     */
    private var isBind = false
    /**
     * Result of bindService, so doFinish unbinds only a binding that actually exists.
     */
    private var mBindService = false

    // -----------------------------分享-----------------------------
    private fun handleAudioShare() {
        // Sharing needs the shown track. The social helper is taken from SocialHolder once, and
        // the text and title fall back to defaults when they are empty.
        if (mAudioInfo == null) return
        if (mSocialHelper == null) {
            mSocialHelper = SocialHolder.socialHelper
        }
        if (share_content.isNullOrEmpty()) {
            share_content = "听讲师音频分析，捕获个股投资机会！"
        }
        val shareUrl: String = AppConstants.audioShareUrl(mAudioInfo!!.id)
        val title = mAudioInfo!!.title ?: "来悦听投研，听讲师音频分析，捕获投资机会！"
        val shareEntry = ShareEntry(9, title, share_content!!, shareUrl)
        AppShareDialog(mActivity, shareEntry, mSocialHelper).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the social helper so it can finish a share flow that went
        // through another activity.
        mSocialHelper?.onActivityResult(requestCode, resultCode, data)
    }


    companion object {

        /**
         * Opens the screen for one track. The order flag decides how the server list is sorted.
         */
        fun startActivity(context: Context, audioId: Long, sortType: Boolean) {
            val intent = Intent(context, AudioPlayActivity::class.java)
            intent.putExtra("audioId", audioId)
            intent.putExtra("sortType", sortType)
            context.startActivity(intent)
        }


        /**
         * Opens the screen with a caller-built list, passed as a Serializable extra. initViews
         * reads the list back and uses it instead of the server list.
         */
        fun startActivity(context: Context, audioId: Long, audioInfos: ArrayList<AudioInfoEntry>) {
            val intent = Intent(context, AudioPlayActivity::class.java)
            intent.putExtra("audioId", audioId)
            intent.putExtra("audioInfos", audioInfos)
            context.startActivity(intent)
        }
    }
}
