/*
 * Runs the live room screen: it reads the room id from the intent, builds the video player and its
 * controller, a tab pager of chat, lecturer and replay fragments, and the message input bar. It
 * then passes itself to RoomLoader as the LiveRoomView, so the loader's playback URL, chat, gift
 * and mic callbacks come back through the overridden methods. Requests started in initDataOnCreate
 * report back through the LiveData observers set up in initObserve. Websocket traffic arrives as
 * event code 33 and is routed by getMessage. finish tears down gifts, the room connection, the
 * websocket room and the player before calling super.finish.
 */
package com.eldanex.finance.component.live

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.common.dialog.DialogHelper
import com.eldanex.finance.component.audio.player.AudioBroadcastReceiver
import com.eldanex.finance.component.audio.player.floatview.FloatActionController
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.component.common.WebViewDialog
import com.eldanex.finance.component.common.share.AppShareDialog
import com.eldanex.finance.component.common.share.ShareEntry
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.component.live.chat.LiveRoomChatFragment
import com.eldanex.finance.component.live.entry.MarqueeMessageEntry
import com.eldanex.finance.component.live.lecture.LiveRoomTeacherFragment
import com.eldanex.finance.component.live.report.ReportRoomActivity
import com.eldanex.finance.component.live.room.circle.RoomLectureCircleDialog
import com.eldanex.finance.component.live.room.flower.LiveRoomFlowerDialog
import com.eldanex.finance.component.live.room.gift.RoomGiftDialog
import com.eldanex.finance.component.live.room.lecture.FollowLectureDialog
import com.eldanex.finance.component.live.room.tip.RoomGreenTipsDialog
import com.eldanex.finance.component.live.video.LiveRoomVideoFragment
import com.eldanex.finance.databinding.ActivityRoomBinding
import com.eldanex.finance.event.entry.WSEntry
import com.eldanex.finance.room.bean.Gift
import com.eldanex.finance.room.gift.GiftShowManager
import com.eldanex.finance.room.gift.GiftMessage
import com.eldanex.finance.room.chatmsg.chatbase.ChatMessage
import com.eldanex.finance.liveroom.RoomLoader
import com.eldanex.finance.liveroom.RoomManager
import com.eldanex.finance.utils.GsonUtil
import com.eldanex.finance.websocket.OKWebSocketManager
import com.eldanex.finance.widget.MessageView
import com.eldanex.finance.widget.ResizeLayout
import com.eldanex.lib_social.SocialHelper
import com.eldanex.media.FVideoPlayer
import com.eldanex.media.live.VideoPlayerHolder
import com.eldanex.media.live.LiveRoomControllerView
import com.eldanex.module_common.app.AppLifeListener
import com.eldanex.module_common.app.AppLifeCircleCallback
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.app.countDownByFlow
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.extension.dp2px
import com.eldanex.module_common.utils.extension.KeyboardUtil
import com.eldanex.module_common.utils.extension.OnPageChangeListenerBridge
import com.eldanex.module_common.utils.extension.getResDrawable
import com.eldanex.module_common.utils.extension.getScreenWidth
import com.eldanex.module_common.utils.extension.gone
import com.eldanex.module_common.utils.extension.isEqualsOne
import com.eldanex.module_common.utils.extension.visible
import com.eldanex.module_common.utils.statics.MMKVHelper
import com.eldanex.module_common.keyboard.KeyboardHelper
import com.eldanex.finance.helper.SocialHolder
import com.eldanex.lib_base.log.LogUtils
import com.eldanex.finance.notification.NotificationHelper
import com.eldanex.finance.component.live.LiveRoomView
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

/**
 * Acts as the click listener for its own views and as the LiveRoomView target that RoomLoader
 * calls back into.
 */
class LiveRoomActivity : BaseFrameActivity<ActivityRoomBinding, LiveRoomVM>(), View.OnClickListener,
    LiveRoomView {
    override val mViewModel: LiveRoomVM by viewModels()
    /**
     * Stays 0 unless set from outside; handleShare attaches share-task reporting only when this is
     * greater than 0.
     */
    var eventId = 0
    var roomId = 0
    /**
     * Compared with currentTab when the gift or flower dialog opens; tab 1 is the lecturer tab for
     * TYPE_LIVE_ROOM and the replay tab otherwise.
     */
    val ROOM_USER = 1
    /**
     * Index of the chat tab, which initViewPager always adds first.
     */
    var PUBLIC_MESSAGE = 0
        private set

    var mLiveRoomController: LiveRoomControllerView? = null
    private var mRoomChatFragment: LiveRoomChatFragment? = null
    private var mRoomLecturerFragment: LiveRoomTeacherFragment? = null

    /**
     * Created in initViews and released and nulled in finish.
     */
    var giftDialog: RoomGiftDialog? = null
    /**
     * Created lazily by the first showGift call and closed in finish.
     */
    private var giftManger: GiftShowManager? = null
    private var mFlowerDialog: LiveRoomFlowerDialog? = null
    /**
     * Loaded in initOnCreate from the "is_show_flower" preference; when true, the flower UI is
     * shown and upDateGiftState hides the gift button.
     */
    private var canShowFlower = false

    /**
     * Kept parallel to mFragments: the title at index i labels the fragment at index i in the
     * pager adapter.
     */
    private var mTitleList: MutableList<String> = ArrayList()
    private var mFragments: MutableList<Fragment> = ArrayList()

    /**
     * Reports the current active speaker. With no speaker it sends id 0 and an empty name; if the
     * speaker is not in the room user list, the name falls back to the id text, e.g. 123 becomes
     * "123".
     */
    private fun doReportRoom() {
        val speakUser = RoomManager.getInstance().getActiveSpeaker()
        var lecturerId = 0L
        var lecturerName = ""
        if (null != speakUser) {
            lecturerId = speakUser.m_i64SpeakUserID
            val user = RoomManager.getInstance().findUserByUid(lecturerId)
            lecturerName = if (user != null) {
                user.name
            } else {
                lecturerId.toString()
            }
        }

        ReportRoomActivity.startActivity(
            mActivity,
            roomId.toString(),
            mLiveRoomController!!.roomTile,
            lecturerId,
            lecturerName
        )
    }


    /**
     * Updated last by mListener.onPageSelected and read when the gift or flower dialog opens.
     */
    var currentTab = 0

    /**
     * Requests info only when an active speaker exists; the result is applied to the controller by
     * the lecturerInfoLD observer.
     */
    private fun getLecturerList() {
        val speakUser = RoomManager.getInstance().getActiveSpeaker()
        speakUser?.let {
            mViewModel.getLectureInfo(it.m_i64SpeakUserID)
        }
    }

    /**
     * Sets the video area's height from the screen width so the player keeps a fixed aspect ratio
     * in portrait.
     */
    private fun resizeViewAreaSize() {
        val videoLayoutParams = binding.videoLayout.layoutParams
        videoLayoutParams.height = getVideoAreaHeight()
        binding.videoLayout.layoutParams = videoLayoutParams
    }

    private fun getVideoAreaHeight(): Int {
        // This is a 960:540 ratio, multiplied before dividing so the integer math keeps precision;
        // e.g. width 1080 gives 583200 / 960 = 607.
        return (getScreenWidth() * 540) / 960
    }

    /**
     * Keeps isAdd in step with the icon and text shown; the ll_collection click uses isAdd to
     * choose between cancelling and adding the favourite.
     */
    private fun setRoomFavData(isFav: Boolean) {
        if (isFav) {
            isAdd = true
            binding.ivCollection.setImageResource(R.drawable.icon_room_collected)
            binding.tvRoomCollection.text = getString(R.string.text_collected)
            binding.llCollection.background = getResDrawable(R.drawable.selector_app_common_unable_no_radius)
        } else {
            isAdd = false
            binding.ivCollection.setImageResource(R.drawable.icon_room_collect)
            binding.tvRoomCollection.text = getString(R.string.text_collection)
            binding.llCollection.background = getResDrawable(R.drawable.selector_app_common_no_radius)
        }

    }

    /**
     * The count comes back through userFlowerCountLD.
     */
    private fun loadFlowerData() {
        mViewModel.getUserFlowerCount()
    }

    private fun initViewPager() {
        // Both lists are rebuilt, so the tabs come only from this call: chat at index 0, the
        // lecturer tab only when roomType is TYPE_LIVE_ROOM, and replay last, giving three or two
        // pages.
        mFragments = ArrayList()
        mTitleList = ArrayList()
        mRoomChatFragment = LiveRoomChatFragment.getInstance(roomId)
        // Toggling whisper in the chat fragment switches the input bar's mode to match.
        mRoomChatFragment!!.setOnCheckChange { checked ->
            binding.messageView.setWhisperMode(checked)

        }
        mTitleList.add("聊天")
        mFragments.add(mRoomChatFragment!!)

        if (roomType == TYPE_LIVE_ROOM) {
            mTitleList.add("牛人")
            mRoomLecturerFragment = LiveRoomTeacherFragment.getInstance(roomId, roomType)
            mFragments.add(mRoomLecturerFragment!!)
        }

        mTitleList.add("回看")
        mFragments.add(LiveRoomVideoFragment.getInstance(roomId))

        // The keyboard is hidden whenever any page is selected.
        binding.contentViewPager.addOnPageChangeListener(
            OnPageChangeListenerBridge().apply {
                onPageSelected {
                    KeyboardUtil.hideKeyboard(this@LiveRoomActivity)
                }
            }
        )

        val roomPagerAdapter = LiveRoomFragmentAdapter(supportFragmentManager, mFragments, mTitleList)
        binding.contentViewPager.setAdapter(roomPagerAdapter)
        binding.slidingTabLayout.setViewPager(binding.contentViewPager)
        binding.contentViewPager.setCurrentItem(0)
        // The limit of 4 is above the three pages at most, so no fragment is destroyed when the
        // user swipes between tabs.
        binding.contentViewPager.setOffscreenPageLimit(4)
    }

    /**
     * True while the flower tip is still pending; the tab listener shows or hides the tip only
     * while this holds.
     */
    private var needShowTips = true

    /**
     * A room id of 0 closes the screen at once, before the flower setting is read.
     */
    override fun initOnCreate(savedInstanceState: Bundle?) {
        super.initOnCreate(savedInstanceState)
        if (intent != null) {
            roomId = intent.getIntExtra(ROOM_ID, 0)
            if (roomId == 0) {
                finish()
                return
            }
        }
        canShowFlower = MMKVHelper.getString("is_show_flower", "0").isEqualsOne()
    }

    /**
     * Order matters here: the controller is attached before it gets the room id and listener, and
     * initViewPager runs before RoomLoader.startLiveRoom, so the chat fragment exists when loader
     * callbacks start arriving.
     */
    override fun initViews() {
        super.initViews()

        binding.llCollection.setOnClickListener(this)
        mLiveRoomController = LiveRoomControllerView(mActivity)
        binding.videoPlayer.controller = mLiveRoomController
        mLiveRoomController?.setLiveRoomId(this, roomId)
        mLiveRoomController?.setOnControllerListener(mControllerListener)
        binding.videoPlayer.setOnPlayerStateListener(mStateListener)
        binding.greenTip.setOnClickListener(this)

        //flower
        if (canShowFlower) {
            // Flower mode shows the flower entry in the input bar and the one-time flower tip.
            binding.messageView.setFlowerVisible(View.VISIBLE)
            needShowTips = true
            binding.ivFlowerTip.visible()
        } else {
            needShowTips = false
        }
        binding.ivFlowerTip.setOnClickListener(this)
        binding.messageView.setGiftListener(this)
        binding.messageView.setFlowerListener(this)
        binding.resizeLayout.setOnResizeListener(sizeChangeListener)
        // Keyboard visibility switches the input bar's send mode and tells the chat fragment
        // whether the keyboard is shown.
        KeyboardHelper.addListener(this, object : KeyboardHelper.KeyboardListener {
            override fun keyBoardHide(height: Int) {
                binding.messageView.setToSayGo(false)
                mRoomChatFragment?.keyBoardIsShow(false)
            }

            override fun keyBoardShow(height: Int) {
                binding.messageView.setToSayGo(true)
                mRoomChatFragment?.keyBoardIsShow(true)
            }

        })
        // mListener drives the input bar and tip visibility for each tab.
        binding.slidingTabLayout.setOnPageChangeListener(mListener)
        giftDialog = RoomGiftDialog(this)

        resizeViewAreaSize()
        initViewPager()
        binding.flVideoContainer.setOnClickListener(this)
        // The activity is passed twice, once as the context and once as the LiveRoomView that
        // receives the room callbacks.
        RoomLoader.getInstance().startLiveRoom(this, roomId, this)

        // Stamps the top tip with the current time and hides it 5000 ms later.
        binding.tvTime.text = DateFormatUtils.parseDateNow("yyyy-MM-dd HH:mm:ss")
        binding.llTip.postDelayed({
            binding.llTip.gone()
        }, 5000L)
        if (canShowFlower) {
            // After 5000 ms the flower tip is dismissed and needShowTips is cleared, so later tab
            // switches no longer bring it back.
            binding.ivFlowerTip.postDelayed(
                {
                    needShowTips = false
                    binding.ivFlowerTip.gone()
                },
                5000L
            )
        }
    }

    /**
     * On every player state change: if the room has no speaker, the shared player is released and
     * the view is put in state 8; otherwise the RTMP join is sent again.
     */
    private val mStateListener: FVideoPlayer.PlayerStateListener = FVideoPlayer.PlayerStateListener { oldState: Int, newState: Int ->
        if (!RoomManager.getInstance().hasSpeaker()) {
            VideoPlayerHolder.getInstance().release()
            binding.videoPlayer.setCurrentState(8)
        } else {
            RoomLoader.getInstance().sendRtmpJoin()
        }
    }
    /**
     * Forwards controller actions: report, audio-only toggle, keyboard hiding, back, and share;
     * share only requests a URL, and the dialog opens when roomShareUrlLD delivers it.
     */
    private val mControllerListener: LiveRoomControllerView.onControllerListener =
        object : LiveRoomControllerView.onControllerListener {
            override fun onReportClick() {
                doReportRoom()
            }

            override fun onOnlyAudioClick() {
                RoomLoader.getInstance().toggleOnlyAudio()
            }

            override fun hideSoftInput() {
                KeyboardUtil.hideKeyboard(this@LiveRoomActivity)
            }

            override fun onBackClick() {
                finish()
            }

            override fun changeRecodingState(recodingState: Int) {
            }

            override fun onShareClick() {
                getShareUrl()
            }
        }

    /**
     * Filled by roomTitleLD; while null, handleShare uses its built-in default title.
     */
    private var roomLiveTitle: String? = null

    /**
     * Runs each time roomShareUrlLD emits. The subtitle uses the controller's room title, or the
     * room id when that is null or empty; a null share URL is passed as an empty string.
     */
    private fun handleShare() {
        val roomTile = mLiveRoomController?.roomTile
        var roomSubTitle: String
        roomSubTitle = if (roomTile.isNullOrEmpty()) {
            "【$roomId】正在直播，快来和讲师互动吧！"
        } else {
            "【$roomTile】正在直播，快来和讲师互动吧！"
        }
        var roomTitle =
            roomLiveTitle ?: "来示例应用，在直播间和讲师互动，抓涨停机会！"
        // Fetched lazily and kept so that onActivityResult can forward results to the same helper.
        if (mSocialHelper == null) {
            mSocialHelper = SocialHolder.socialHelper
        }
        val roomUrl = roomShareUrl ?: ""
        val shareEntry = ShareEntry(3, roomTitle, roomSubTitle, roomUrl)
        val dialog = AppShareDialog(mActivity, shareEntry, mSocialHelper)
        // The share callback is attached only when there is a task id, so ordinary shares report
        // nothing.
        if (eventId > 0) {
            dialog.setOnShareClickListener { flag ->
                // 分享渠道转换为任务上报的类型
                var type = 1
                when (flag) {
                    1 -> {
                        type = 2
                    }
                    2 -> {
                        type = 4
                    }
                }
                mViewModel.userFinishShareTask(roomId, eventId, type)
            }
        }
        dialog.show()
    }



    private var mSocialHelper: SocialHelper? = null

    /**
     * Synchronized dispatch of websocket entries. Everything is dropped until the chat fragment
     * exists. Type 1005 is parsed as a marquee and skipped if parsing returns null; 1003 goes to
     * the player controller; 1606 refreshes the flower count; other types are ignored.
     */
    @Synchronized
    fun getMessage(wsBean: WSEntry?) {
        if (wsBean == null || mRoomChatFragment == null) {
            return
        }
        if (wsBean.type == 1005) {
            val entry: MarqueeMessageEntry =
                GsonUtil.fromJson(wsBean.content, MarqueeMessageEntry::class.java) ?: return
            mRoomChatFragment?.addMessage(entry)
        } else if (wsBean.type == 1003) {
            if (binding.videoPlayer.controller != null) {
                binding.videoPlayer.controller.handMessage(wsBean)
            }
        } else if (wsBean.type == 1606) {
            loadFlowerData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Entering the room stops the floating audio service and broadcasts a release to any audio
        // playback.
        FloatActionController.stopFloatServer(mActivity)
        AudioBroadcastReceiver.sendReleasePlayReceiver(mActivity)
        // The flag is set only by pauseLiveRoom, so the loader resumes once per pause and not on
        // every resume.
        if (mShouldReLogin) {
            mShouldReLogin = false
            resumeLiveRoom()
        }
    }

    companion object {
        const val TYPE_LIVE_ROOM = 0

        const val TYPE_SELF_LIVE_ROOM = 1

        /**
         * Mutable and shared by every instance; initViewPager reads it to decide whether the
         * lecturer tab exists.
         */
        var roomType = TYPE_LIVE_ROOM

        /**
         * Puts only the room id in the intent; the new screen closes itself if that id is 0.
         */
        fun startRoomActivity(context: Context, roomId: Int) {
            Intent(context, LiveRoomActivity::class.java).apply {
                putExtra(ROOM_ID, roomId)
                context.startActivity(this)
            }
        }

        val ROOM_ID = "roomId"
    }

    override fun isCanClickBack(): Boolean {
        return false
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    private var roomShareUrl: String? = null
    /**
     * Starts the enter-room, title and favourite requests, whose results arrive through the
     * observers from initObserve. It then checks the risk notice, loads the flower count only in
     * flower mode, and starts the follow prompt countdown.
     */
    override fun initDataOnCreate() {
        super.initDataOnCreate()
        mViewModel.enterRoom(roomId)
        mViewModel.getRoomTitle(roomId)
        mViewModel.checkFavState(roomId)

        showRiskWarningDialog()
        if (canShowFlower) {
            loadFlowerData()
        }
        showFollowLecture()
    }

    /**
     * Counts down from 120: when the tick callback sees 60 it requests the speaker's circle, shown
     * via lectureCircleLD; when the countdown finishes it requests the follow dialog data via
     * lecturerInfoDialogLD. Both do nothing if no speaker is active.
     */
    private fun showFollowLecture() {

        countDownByFlow(120, lifecycleScope, {
            if (60 == it) {
                val speakUser = RoomManager.getInstance().getActiveSpeaker()
                speakUser?.let { user ->
                    mViewModel.getManagerCircle(user.m_i64SpeakUserID)
                }
            }
        }, null, {
            val speakUser = RoomManager.getInstance().getActiveSpeaker()
            speakUser?.let {
                mViewModel.getLectureInfoDialog(it.m_i64SpeakUserID)
            }
        })
    }

    private fun showLectureCircleDialog(data: CircleInfoEntry) {
        val dialog = RoomLectureCircleDialog(mActivity, data)
        dialog.show()
        // The circle dialog dismisses itself when a 10-step countdown ends, scoped to the activity
        // lifecycle.
        countDownByFlow(10, lifecycleScope, null, null, { dialog.dismiss() })
    }

    private fun showLectureDialog(data: LectureInfoEntry) {
        FollowLectureDialog(mActivity, roomId, data).show(supportFragmentManager, "FollowLectureDialog")
    }

    /**
     * The "user_id" preference holds an underscore-joined list of the users who have already seen
     * the notice. For example "-1" shows the dialog and stores "42"; user 7 later finds no "7" in
     * "42", sees the dialog and stores "42_7"; user 42 returning sees nothing.
     */
    private fun showRiskWarningDialog() {
        val userId = MMKVHelper.getString("user_id", "-1")
        if ("-1" == userId) {
            showDialog()
            MMKVHelper.putString("user_id", UserSateManager.userID)
        } else {
            if (!userId!!.contains(UserSateManager.userID)) {
                showDialog()
                MMKVHelper.putString("user_id", userId + "_" + UserSateManager.userID)
            }
        }
    }


    private fun showDialog() {
        // Opens the risk notice page in a web view dialog.
        val webViewDialog = WebViewDialog(this)
        webViewDialog.loadWebUrl("http://app.example/app/risk.html")
        webViewDialog.show()
    }

    /**
     * Called by the loader with the stream URL; setUp must run before start.
     */
    override fun startPlay(rtmpUrl: String?) {
        binding.videoPlayer.setUp(rtmpUrl, null);
        binding.videoPlayer.start()
    }

    /**
     * Each room message goes both to the chat list and to the player's on-screen chat.
     */
    override fun showRoomMsg(isPrivate: Boolean, chatMsg: ChatMessage?) {
        mRoomChatFragment?.showRoomMsg(
            isPrivate,
            chatMsg
        )
        binding.videoPlayer.addChatMessage(chatMsg)
    }

    override fun showGift(gift: GiftMessage?) {
        // The manager is bound to the gift container and lifecycleScope, so the first gift creates
        // it and later gifts queue on the same instance.
        if (giftManger == null) {
            giftManger =
                GiftShowManager(binding.giftContainer, lifecycleScope)
        }
        giftManger?.addGift(gift)
    }

    override fun sendMoneyRequest() {
        giftDialog?.sendMyMoneyRequest()
    }

    override fun initPageGift(packageGiftMap: java.util.LinkedHashMap<String, ArrayList<Gift>>?) {
        giftDialog?.initPageGift(packageGiftMap)
    }

    override fun reMoveViewPageGift(gift: Gift?) {
        giftDialog?.reMoveViewPageGift(gift)
    }

    /**
     * The gift button is visible only when gifting is allowed and flower mode is off; canGift true
     * with canShowFlower true still hides it.
     */
    override fun upDateGiftState(canGift: Boolean) {
        if (!canGift || canShowFlower) {
            binding.messageView.setGiftVisible(View.GONE)
        } else {
            binding.messageView.setGiftVisible(View.VISIBLE)
        }
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun wsEnterRoom() {
        // Sends the websocket enter-room message 1000 ms later on the main looper instead of at
        // once.
        Handler(Looper.getMainLooper()).postDelayed({
            OKWebSocketManager.getInstance().sentEnterRoomMessage(roomId.toString() + "")
        }, 1000L)
    }

    override fun setCurrentState(mCurrentState: Int) {
        binding.videoPlayer.setCurrentState(mCurrentState)
    }

    /**
     * Any positive message count turns the chat's unread marker on; 0 or less turns it off.
     */
    override fun setPointState(messageCount: Int) {
        mRoomChatFragment?.setPointState(messageCount > 0)
    }

    override fun closeRoom() {
        finish()
    }

    override fun updateRoomUserCount(roomUserCount: Int) {
        mLiveRoomController!!.setRoomNumbers(roomUserCount)
    }

    override fun setRoomTitle(roomName: String?) {
        mLiveRoomController?.setRoomTitle(roomName)
    }

    override fun setMicList() {
        mLiveRoomController?.setMicList()
    }

    /**
     * 0L tells the chat fragment that no user holds the mic.
     */
    override fun userDownMic(micIndex: Int) {
        mRoomChatFragment?.upDateMicState(0L)
        mRoomLecturerFragment?.upDateMicState()
    }

    /**
     * Passes the new mic holder to the chat fragment and refreshes the lecturer face and name
     * shown in the controller.
     */
    override fun userUpMic(m_i64DstUserId: Long, micIndex: Int) {
        mRoomChatFragment?.upDateMicState(m_i64DstUserId)
        mRoomLecturerFragment?.upDateMicState()
        getLecturerList()
    }

    fun upDateVpPosition(position: Int) {
        binding.contentViewPager.setCurrentItem(position)
    }

    fun getShareUrl() {
        mViewModel.upDataRoomShareUrl(roomId)
    }

    /**
     * Every observer is tied to this activity's lifecycle.
     */
    override fun initObserve() {
        super.initObserve()
        // Each share URL result stores the URL and opens the share dialog, so every getShareUrl
        // call leads to one dialog.
        mViewModel.roomShareUrlLD.observe(this, Observer {
            roomShareUrl = it
            handleShare()
        })

        mViewModel.roomTitleLD.observe(this, Observer {
            roomLiveTitle = it
        })

        mViewModel.lecturerInfoLD.observe(this, Observer { result ->
            if (result is HttpResult.Failure) {
                mLiveRoomController?.setLecturerFace("")
                mLiveRoomController?.setLecturerName("")
            } else if (result is HttpResult.Success) {
                mLiveRoomController?.setLecturerFace(result.data.avatar)
                mLiveRoomController?.setLecturerName(result.data.name)
            }
        })

        mViewModel.lectureCircleLD.observe(this, Observer { entry ->
            showLectureCircleDialog(entry)
        })

        mViewModel.lecturerInfoDialogLD.observe(this, Observer { entry ->
            showLectureDialog(entry)
        })

        mViewModel.favStateLD.observe(this, Observer { isFavStatus ->
            setRoomFavData(isFavStatus)
        })

        // A successful add shows a toast, switches the button to collected and posts Event code 2
        // on the default EventBus; a failure only shows the server's reason.
        mViewModel.doRoomFavLD.observe(this, Observer { result ->
            if (result is HttpResult.Failure) {
                ToastUtil.showToast(result.reason)
            } else if (result is HttpResult.Success) {
                ToastUtil.showToast(R.string.text_collection_succ)
                setRoomFavData(true)
                EventBus.getDefault().post(Event<Any>(2))
            }
        })
        mViewModel.cancelRoomFavLD.observe(this, Observer { result ->
            if (result is HttpResult.Failure) {
                ToastUtil.showToast(result.reason)
            } else if (result is HttpResult.Success) {
                ToastUtil.showToast(R.string.text_cancel_collection_succ)
                setRoomFavData(false)
                EventBus.getDefault().post(Event<Any>(2))
            }
        })
        mViewModel.userFlowerCountLD.observe(this, Observer {
            // A null count is shown as 0; the Long is narrowed to Int for the view.
            binding.messageView.setFlowerCount((it ?: 0L).toInt())
        })
    }

    /**
     * Releases the player and arms mShouldReLogin so that the next onResume calls resumeLiveRoom.
     */
    fun pauseLiveRoom() {
        mShouldReLogin = true
        VideoPlayerHolder.getInstance().release()
    }

    fun resumeLiveRoom() {
        RoomLoader.getInstance().onResume()
    }

    private var mShouldReLogin = false

    private var isAdd = false

    private var creator: NotificationHelper? = null
    /**
     * While a speaker is present, moving the app to the background posts a notification that
     * targets this activity's class, built from the room title; the helper is created once and
     * reused, and returning to the foreground cancels the notification.
     */
    private val mLifecycleCallback: AppLifeListener = object : AppLifeListener {
        override fun appEnterForeground() {
            creator?.cancel()
        }

        override fun appEnterBackground() {
            if (RoomManager.getInstance().hasSpeaker()) {
                if (null == creator) {
                    creator = NotificationHelper(mActivity)
                }
                val notifyTitle = mLiveRoomController!!.roomTile + "正在直播"
                creator?.show(
                    "示例应用",
                    notifyTitle,
                    "",
                    mActivity.javaClass
                )
            }
        }

    }

    private val mListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        // On the chat tab the input bar and any pending flower tip are shown and the chat
        // container state is set to false; every other tab hides them and sets it to true.
        override fun onPageSelected(position: Int) {
            if (position == PUBLIC_MESSAGE) {
                binding.messageView.visible()
                if (needShowTips) {
                    binding.ivFlowerTip.visible()
                }
                if (mRoomChatFragment != null) {
                    mRoomChatFragment!!.setContainerState(false)
                }
            } else {
                binding.messageView.gone()
                if (needShowTips) {
                    binding.ivFlowerTip.gone()
                }
                if (mRoomChatFragment != null) {
                    mRoomChatFragment!!.setContainerState(true)
                }
            }
            currentTab = position
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * Back is handled in priority order: close the emoji panel, swallow the key while full screen
     * is locked, leave full screen, and only then finish; in every case the key is consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.messageView.faceViewVisible == View.VISIBLE) {
                binding.messageView.setFaceViewVisible(View.GONE)
                return true
            }
            if (mLiveRoomController!!.isLockFullScreen) {
                return true
            }
            if (binding.videoPlayer.isFullScreen()) {
                binding.videoPlayer.exitFullScreen()
                return true
            }
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun receiveMicUserCallBack() {
        getLecturerList()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.fl_video_container -> KeyboardUtil.hideKeyboard(this)
            R.id.greenTip -> {
                // Dialog height is the space below the video plus dp2px(10) * 4; e.g. a 1920 px
                // layout, a 607 px video and dp2px(10) = 30 give 1920 - 607 + 120 = 1433.
                val data = binding.resizeLayout.measuredHeight - binding.videoLayout.measuredHeight + dp2px(10) * 2 * 2
                val dialog = RoomGreenTipsDialog(mActivity, data)
                dialog.show()
            }
            // Closes the emoji panel, keyboard and input focus, hides the input bar when
            // currentTab is ROOM_USER, and opens the gift dialog 200 ms later.
            R.id.ib_give_gifts -> {
                if (binding.messageView.isFaceShowing()) {
                    binding.messageView.dismissFace()
                }
                KeyboardUtil.hideKeyboard(this)
                binding.messageView.clearFocus()
                if (currentTab == ROOM_USER) {
                    binding.messageView.hide()
                }
                binding.messageView.postDelayed(
                    { giftDialog?.showGiftDialog() },
                    200
                )
            }
            R.id.iv_flower_tip -> {
                binding.ivFlowerTip.gone()
                needShowTips = false
            }
            R.id.ll_collection -> {
                // isAdd picks the request; the toast and the new state come from the
                // cancelRoomFavLD or doRoomFavLD observers.
                if (isAdd) {
                    mViewModel.cancelRoomFav(roomId)
                } else {
                    mViewModel.doRoomFav(roomId)
                }
            }
            R.id.ll_room_flower -> {
                if (binding.messageView.isFaceShowing()) {
                    binding.messageView.dismissFace()
                }
                KeyboardUtil.hideKeyboard(this)
                binding.messageView.clearFocus()
                if (currentTab == ROOM_USER) {
                    binding.messageView.hide()
                }
                // The flower dialog is created once and reused; its count changes are written
                // straight into the input bar.
                if (mFlowerDialog == null) {
                    mFlowerDialog =
                        LiveRoomFlowerDialog(mActivity, roomId)
                    mFlowerDialog?.setFlowerCountChangeListener { myflowerCount ->
                        binding.messageView.setFlowerCount(myflowerCount.toInt())
                    }
                }
                mFlowerDialog?.show()
            }
        }
    }


    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Code 33 carries a websocket entry; null data is ignored, and the data is cast to WSEntry
        // before dispatch.
        if (event.code == 33) {
            val entry = event.data ?: return
            getMessage((entry as WSEntry))
        }
    }

    val messageView: MessageView
        get() = binding.messageView

    /**
     * Registered before super.onStart and removed after super.onStop, so background notifications
     * are handled only between those two calls.
     */
    override fun onStart() {
        AppLifeCircleCallback.registerLifecycleCallbacks(mLifecycleCallback)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        AppLifeCircleCallback.unregisterLifecycleCallbacks(mLifecycleCallback)
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }

    override fun finish() {
        // Cleared first so that a later onResume cannot resume the room. The teardown runs inside
        // try, so any failure is logged and super.finish still runs; the room socket is
        // disconnected before leaving the room and sending the websocket out-room message.
        mShouldReLogin = false
        try {
            if (giftManger != null) {
                giftManger?.close()
                giftManger = null
            }
            if (giftDialog != null) {
                giftDialog?.onDestroy()
                giftDialog?.dismiss()
                giftDialog = null
            }
            RoomManager.getInstance().getRoomConnection().disconnectSocket()
            RoomManager.getInstance().leaveRoom()
            RoomLoader.getInstance().onFinish()
            OKWebSocketManager.getInstance().sentOutRoomMessage(roomId.toString() + "")
            VideoPlayerHolder.getInstance().release()
            mRoomChatFragment?.destroy()
            DialogHelper.dismissAnimLoading()
        } catch (e: Exception) {
            LogUtils.printThrowable(e)
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results to the share helper, but only when a share has already created it.
        mSocialHelper?.onActivityResult(requestCode, resultCode, data)
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun disMissGiftDialog() {
        giftDialog?.dismiss();

    }


    /**
     * 监听布局高度变化，键盘收起时清除输入框焦点
     */
    private val sizeChangeListener = object : ResizeLayout.OnResizeListener {
        // Landscape sizes (w > h) are ignored, as are height changes under 150 px; e.g. 1200 to
        // 1800 grows by 600, so input focus is cleared, while 1800 to 1200 does nothing.
        override fun onResize(w: Int, h: Int, oldw: Int, oldHeight: Int) {
            if (w > h) {
                return
            }
            if (h > 0) {
                if (abs(h - oldHeight) < 150) {
                    return
                }
                if (oldHeight < h) {
                    //键盘关闭
                    binding.messageView.editView.clearFocus()
                }
            }
        }
    }
}
