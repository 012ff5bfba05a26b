/*
 * Drives the overlay of a live-room video player: top, bottom and side bars, a scrolling barrage,
 * a more-menu popup and server-side recording controls. The player base class reports mode and
 * state changes through onPlayModeChanged and onPlayStateChanged, which swap icons, start or
 * release the barrage, and start or cancel a five-second auto-hide timer. Clicks from the wired
 * children and from the view itself go through onClick, which either acts locally or forwards to
 * the onControllerListener. Recording uses recodingState and recoredGgid, which are refreshed from
 * the server each time an admin opens the menu. setLiveRoomId must run first, since roomId starts
 * at 0 and setMicList does nothing until an activity is set.
 */
package com.eldanex.media.live

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.widget.PopupWindowCompat

import com.eldanex.finance.R
import com.eldanex.media.FLiveController
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.component.live.LiveRoomActivity
import com.eldanex.finance.databinding.LiveRoomControllerBinding
import com.eldanex.finance.databinding.PopRoomMenuBinding
import com.eldanex.finance.event.entry.WSEntry
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.finance.liveroom.RoomLoader
import com.eldanex.finance.liveroom.RoomManager
import com.eldanex.finance.room.bean.Anchor
import com.eldanex.finance.room.bean.RoomUser
import com.eldanex.finance.room.chatmsg.DanmuRoomChatAdapter
import com.eldanex.finance.room.chatmsg.chatbase.ChatMessage
import com.eldanex.finance.present.MicInfo
import com.eldanex.module_common.http.launchHttpOnMain
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.extension.dp2px
import com.eldanex.module_common.utils.extension.getResDimenPx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class LiveRoomControllerView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : FLiveController(mContext, attrs, defStyleAttr), View.OnClickListener {
    
    /**
     * Inflated with this view as parent and attached immediately, so every binding reference below
     * is valid from construction onward.
     */
    private val binding: LiveRoomControllerBinding = LiveRoomControllerBinding.inflate(AppUtil.inflater, this, true)
    private var mControllerListener: onControllerListener? = null
    private var isDanmuOpen:Boolean = false
    private var chatAdapter: DanmuRoomChatAdapter? = null
    private var gestureDetector: GestureDetector? = null
    /**
     * Created lazily by startDismissTopBottomTimer and then reused; onFinish hides the bars.
     */
    private var mDismissTopBottomCountDownTimer: CountDownTimer? = null
    /**
     * Mirrors the last value applied by setTopBottomVisible. reset clears it without touching the
     * bars, so the next plain tap shows them.
     */
    private var topBottomVisible = false
    /**
     * Set only when the menu popup is first built: true when the user was an admin at that moment,
     * false otherwise.
     */
    var isShow: Boolean = false
    private var mPopupWindow: PopupWindow? = null
    /**
     * Null until the menu is first opened. The recording methods dereference it with !!, so they
     * are only reachable from the menu's recording row.
     */
    private var mMenuBinding: PopRoomMenuBinding? = null
    /**
     * -1 means unknown or still loading (clicks are refused), 1 means recording, and any other
     * value is treated as not recording.
     */
    private var recodingState = -1//和服务器状态保持一直
    /**
     * Id of the user running the current recording; it is set only when the server reports status
     * 1 or after this user starts one.
     */
    private var recoredGgid = 0L
    /**
     * Stays null until setLiveRoomId; setMicList checks it as a readiness flag.
     */
    private var roomActivity: LiveRoomActivity? = null
    private var roomId = 0
    init {
        initView()
        isDanmuOpen = true
        recodingState = -1
    }
    /**
     * Cancels without discarding the timer, so startDismissTopBottomTimer can restart the same
     * instance.
     */
    private fun cancelDismissTopBottomTimer() {
        mDismissTopBottomCountDownTimer?.cancel()
    }
    /**
     * Resets to the loading state and the start label before the request, so a stale result is
     * never shown and clicks made meanwhile get the wait toast.
     */
    private fun getRecodingState(){
        recodingState = -1
        recoredGgid = 0L
        mMenuBinding!!.tvRecoding.text = "开始录制"
        mMenuBinding!!.ivRecoding.setImageResource(R.drawable.icon_start_recording)
        // If entry comes back null, recodingState stays -1 and the recording row keeps refusing
        // clicks until the menu is opened again.
        launchHttpOnMain(CoroutineScope(Dispatchers.Main), {
            val paramsMap = BaseParamKt.paramsMap
            paramsMap["roomid"] = roomId
            val entry = ApRepository.record_info(paramsMap)
            if(entry != null){
                recodingState = entry.status
                if(recodingState == 1){//正在录制
                    recoredGgid = entry.recoredGgid
                    // The stop label is shown only to the user who started the recording; other
                    // admins still see start, and onClick tells them who is recording.
                    if(recoredGgid == UserSateManager.userLongID){
                        mMenuBinding!!.tvRecoding.text = "停止录制"
                        mMenuBinding!!.ivRecoding.setImageResource(R.drawable.icon_stop_recording)
                    }
                    else{
                        mMenuBinding!!.tvRecoding.text = "开始录制"
                        mMenuBinding!!.ivRecoding.setImageResource(R.drawable.icon_start_recording)
                    }
                }
                else{//未录制
                    mMenuBinding!!.tvRecoding.text = "开始录制"
                    mMenuBinding!!.ivRecoding.setImageResource(R.drawable.icon_start_recording)
                }
            }})
    }
    @SuppressLint("ClickableViewAccessibility")
    private fun initRoomChat() {
        // Re-entering this mode always turns the barrage back on, whatever the user last chose
        // with the toggle icon.
        isDanmuOpen = true
        if(null == gestureDetector){
            gestureDetector = GestureDetector(context, object: GestureDetector.OnGestureListener{

                override fun onDown(e: MotionEvent): Boolean {
                   return false
                }

                override fun onShowPress(e: MotionEvent) {
                    return
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    //单击交给控制器处理
                    performClick()
                    return true
                }

                override fun onScroll(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    return false
                }

                override fun onLongPress(e: MotionEvent) {
                    return
                }

                override fun onFling(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    return false
                }
            })

            // The detector's result becomes the touch listener's return value, so only a single
            // tap is consumed here.
            binding.danmuView.setOnTouchListener { _, event -> gestureDetector!!.onTouchEvent(event) }
        }
        if(null == chatAdapter) {
            chatAdapter = DanmuRoomChatAdapter(null)
            binding.danmuView.setItemSpace(dp2px(5))
            // The barrage is capped at 50 messages.
            binding.danmuView.setChatAdapter(chatAdapter!!).setMaxCount(50)
        }
        binding.iconDanmu.setImageResource(R.drawable.icon_danmu_open)
        binding.danmuView.start()
        binding.danmuView.visibility = VISIBLE
    }
    /**
     * Every listener points at onClick, including the controller itself, whose taps fall through
     * to the else branch.
     */
    private fun initView(){
        binding.ivRoomBack.setOnClickListener(this)
        binding.llRoomMenu.setOnClickListener(this)
        binding.llRoomShare.setOnClickListener(this)
        binding.ivFullScreen.setOnClickListener(this)
        binding.flAudioContainer.setOnClickListener(this)
        binding.ivLock.setOnClickListener(this)
        binding.iconDanmu.setOnClickListener(this)
        binding.tvDanmuInput.setOnClickListener(this)
        this.setOnClickListener(this)
    }

    /**
     * Falls back to the numeric room id as text when the title view holds no text.
     */
    val roomTile: String
        get() = if(null == binding.tvRoomTitle.text) "$roomId" else binding.tvRoomTitle.text.toString()

    /**
     * Toasts the message content only when this user owns the current recording and the message
     * title matches the end-of-recording title.
     */
    fun handMessage(wsBean: WSEntry) {
        if(recoredGgid == UserSateManager.userLongID &&
            TextUtils.equals(wsBean.title,"录制结束")){
            ToastUtil.showToast(wsBean.content)
        }
    }

    /**
     * Hides the barrage, releases it and clears the adapter's items; initRoomChat can rebuild the
     * display later because the adapter object is kept.
     */
    private fun releaseDanmu() {
        binding.danmuView.setVisibility(View.GONE)
        binding.danmuView.releaseChat()
        chatAdapter?.clearItems()
    }

    /**
     * A second tap on the menu closes an open popup instead of reopening it. Opening cancels the
     * auto-hide timer so the bars stay up while the menu is shown.
     */
    private fun showMoreMenuDialog() {
        // Admin status is read on every call, but the popup is built only once, so the visibility
        // of the recording row is fixed at first build.
        val isManager = RoomManager.getInstance().isUserAdmin(UserSateManager.userLongID)
        if(mPopupWindow != null && mPopupWindow?.isShowing == true){
            mPopupWindow?.dismiss()
        }else {
            cancelDismissTopBottomTimer()
            if (mPopupWindow == null) {
                val binding = PopRoomMenuBinding.inflate(AppUtil.inflater)
                mMenuBinding = binding
                // The report row is wired for every user; the recording row is wired only for
                // admins.
                binding.llReport.setOnClickListener(this@LiveRoomControllerView)
                if(isManager){
                    binding.llRecoding.visibility = View.VISIBLE
                    binding.llRecoding.setOnClickListener(this@LiveRoomControllerView)
                    binding.lineRecoding.visibility = View.VISIBLE
                    isShow = true
                }else{
                    binding.llRecoding.visibility = View.GONE
                    binding.lineRecoding.visibility = View.GONE
                    isShow = false
                }
                mPopupWindow = PopupWindow().apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    isOutsideTouchable = true
                    isFocusable = true
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    contentView = binding.root
                }
            }
            // Measuring first gives the content view a width before it is shown, which the x
            // offset needs.
            ViewUtil.measureView(mPopupWindow!!.contentView)
            // A negative offset of the popup's width plus dp_10 places it to the left of the menu
            // icon; with width 300 px and dp_10 of 30 px, xOffset is -330.
            var xOffset = -mPopupWindow!!.contentView.measuredWidth - getResDimenPx(com.chad.library.R.dimen.dp_10)
            // Shifting up by the icon's height lines the popup's top up with the icon's top
            // instead of its bottom edge.
            var yOffset = -binding.ivRoomMenu.measuredHeight
            PopupWindowCompat.showAsDropDown(mPopupWindow!!, binding.ivRoomMenu, xOffset, yOffset, Gravity.START)
            if(isManager) {
                // The query runs after the popup is shown, so the row briefly shows the loading
                // state until the server answers.
                getRecodingState()
            }
        }
    }

    /**
     * Cancelling first and then starting the same instance restarts the full five seconds, so
     * every call pushes the auto-hide back.
     */
    private fun startDismissTopBottomTimer() {
        cancelDismissTopBottomTimer()
        if (mDismissTopBottomCountDownTimer == null) {
            // Five seconds in total with one-second ticks; ticks do nothing and only onFinish
            // acts.
            mDismissTopBottomCountDownTimer = object : CountDownTimer(5000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    setTopBottomVisible(false)
                }
            }
        }
        mDismissTopBottomCountDownTimer?.start()
    }
    /**
     * Needs someone on the mic, because the request sends that speaker's id; with nobody on the
     * mic it only shows a toast.
     */
    private fun startRecoding(){
        val micUser = RoomManager.getInstance().getActiveSpeaker()
        if(null == micUser){
            ToastUtil.showToast("当前麦上无人!")
            return
        }
        launchHttpOnMain(CoroutineScope(Dispatchers.Main), {
            val paramsMap = BaseParamKt.paramsMap
            // The room id is offset before sending, so room 123 is sent as 10000123.
            paramsMap["roomid"] = roomId + 10000000
            paramsMap["lecturerggid"] = micUser.m_i64SpeakUserID
            ApRepository.getRecordedBroadcastInfo(paramsMap)
            ToastUtil.showToast("已开始录制")
            // The local state is updated only after the request call returns, which makes this
            // user the owner so the next click on the row stops the recording.
            recodingState = 1
            recoredGgid = UserSateManager.userLongID
            mMenuBinding!!.tvRecoding.text = "停止录制"
            mMenuBinding!!.ivRecoding.setImageResource(R.drawable.icon_stop_recording)
            if(mPopupWindow?.isShowing == true){
                mPopupWindow?.dismiss()
            }
        }, { ToastUtil.showToast(it.msg) })
    }

    private fun startRecodingState() {

    }

    /**
     * Mirrors startRecoding with the same room-id offset and speaker id; it is reached only when
     * this user owns the current recording.
     */
    private fun stopRecoding(){
        val micUser = RoomManager.getInstance().getActiveSpeaker()
        if(null == micUser){
            ToastUtil.showToast("当前麦上无人!")
            return
        }

        launchHttpOnMain(CoroutineScope(Dispatchers.Main), {
            val paramsMap = BaseParamKt.paramsMap
            paramsMap["roomid"] = roomId + 10000000
            paramsMap["lecturerggid"] = micUser.m_i64SpeakUserID
            ApRepository.stopPullStream(paramsMap)
            ToastUtil.showToast("已停止录制")
            // Sets 0 instead of -1, so the next click starts a new recording without waiting for
            // another status query.
            recodingState = 0
            mMenuBinding!!.tvRecoding.text = "开始录制"
            mMenuBinding!!.ivRecoding.setImageResource(R.drawable.icon_start_recording)
            if(mPopupWindow?.isShowing == true){
                mPopupWindow?.dismiss()
            }
        }, { ToastUtil.showToast(it.msg) })
    }

    /**
     * Accepts a speaker id only when it is above 0 and at most 1000000000000; any other id, or no
     * speaker, hides the face and clears the name.
     */
    private fun upDateAnchor() {
        val micUser: MicInfo? = RoomManager.getInstance().getActiveSpeaker()
        val user: RoomUser?
        if (micUser != null && micUser.m_i64SpeakUserID > 0&&micUser.m_i64SpeakUserID<= 1000000000000) {
            user = RoomManager.getInstance().findUserByUid(micUser.m_i64SpeakUserID)
            if (user != null) {
                // A known user gets a named anchor, which is written back to the mic slot.
                micUser.anchor = Anchor(user.uid, user.name)
                RoomManager.getInstance().setMicSlot(micUser)
            } else {
                // An unknown user is shown by number, so speaker 42 appears as the name 42; this
                // anchor is not written back.
                micUser.anchor = Anchor(micUser.m_i64SpeakUserID, micUser.m_i64SpeakUserID.toString())
            }
            binding.ivLecturerFace.visibility = View.VISIBLE
            binding.tvLecturerName.text = micUser.anchor.guagua_name
        } else {
            binding.ivLecturerFace.visibility = View.GONE
            binding.tvLecturerName.text = ""
        }
    }
    /**
     * The listener's hideSoftInput runs after every branch except those that return early: back
     * while full screen or tiny, and recording clicks refused while loading or owned by another
     * user.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.icon_danmu -> {
                // The toggle only changes visibility; the barrage keeps receiving messages while
                // hidden.
                isDanmuOpen = !isDanmuOpen
                if(isDanmuOpen){
                    binding.iconDanmu.setImageResource(R.drawable.icon_danmu_open)
                    binding.danmuView.visibility = VISIBLE
                }
                else{
                    binding.iconDanmu.setImageResource(R.drawable.icon_danmu_close)
                    binding.danmuView.visibility = GONE
                }
            }
            R.id.fl_audio_container -> {
                mControllerListener?.onOnlyAudioClick()
            }
            R.id.iv_room_back -> {
                // Back first leaves full screen, then the tiny window, and only in the normal mode
                // reaches the listener.
                if (mVideoPlayer.isFullScreen()) {
                    mVideoPlayer.exitFullScreen()
                    return
                }
                else if(mVideoPlayer.isTinyWindow()){
                    mVideoPlayer.exitTinyWindow()
                    return
                }else{
                    mControllerListener?.onBackClick()
                }
            }
            R.id.iv_full_screen -> {
                // In any mode other than normal, tiny or full screen, this button does nothing.
                if(mVideoPlayer.isNormal() || mVideoPlayer.isTinyWindow()) {
                    mVideoPlayer.enterFullScreen()
                }
                else if(mVideoPlayer.isFullScreen()){
                    mVideoPlayer.exitFullScreen()
                }
            }
            R.id.ll_recoding -> {
                if(recodingState == -1){
                    ToastUtil.showToast("正在获取录制状态~~~请稍后")
                    return
                }
                if(recodingState == 1){//正在录制
                    if(recoredGgid == UserSateManager.userLongID)
                    //关闭录制
                        stopRecoding()
                    else{
                        // Shows the id of the user who owns the recording, since only that user
                        // may stop it.
                        ToastUtil.showToast("$recoredGgid" + "正在录制请通知该用户停止录制")
                        return
                    }
                }
                else {//未录制
                    //请求开启录制
                    startRecoding()
                }
            }
            R.id.ll_room_menu -> {
                showMoreMenuDialog()
            }
            R.id.ll_report -> {
                mControllerListener?.onReportClick()
                if(mPopupWindow?.isShowing == true){
                    mPopupWindow?.dismiss()
                }
            }
            // The share row and the share icon share one handler, which also closes the menu if it
            // is open.
            R.id.ll_room_share,
            R.id.iv_share -> {
                mControllerListener?.onShareClick()
                if(mPopupWindow?.isShowing == true){
                    mPopupWindow?.dismiss()
                }
            }
            R.id.tv_danmu_input -> {
                // Input is not taken in this mode: the dialog exits full screen and then, only
                // when the context is a LiveRoomActivity, opens its message view after 500 ms.
                FinanceDialog.Builder(mContext)
                    .setIsHaveTitle(false)
                    .setMessage("请退出全屏后发表您的观点")
                    .setPositiveButton("确定") { _, _ ->
                        mVideoPlayer?.exitFullScreen()
                        if (mContext is LiveRoomActivity) {
                            (mContext as LiveRoomActivity).messageView.apply {
                                postDelayed({ showWithAnimation(null, null, true) }, 500)
                            }
                        }
                    }
                    .setNegativeButton("取消")
                    .show()
            }
            R.id.iv_lock -> {
                // Unlocking clears the lock before showing the bars, because setTopBottomVisible
                // refuses to show them while the lock is set.
                if (isLockFullScreen()) {
                    setLockFullScreen(false)
                    binding.ivLock.setImageResource(R.drawable.icon_room_lock)
                    setTopBottomVisible(true)
                } else {
                    setLockFullScreen(true)
                    // Locking sets the flag first and then hides the bars, which also cancels the
                    // auto-hide timer.
                    binding.ivLock.setImageResource(R.drawable.icon_room_locked)
                    setTopBottomVisible(false)
                }
            }

            else -> {
                setTopBottomVisible(!topBottomVisible)
            }
        }
        mControllerListener?.hideSoftInput()
    }

    /**
     * The barrage is released before the base class handles detaching.
     */
    override fun onDetachedFromWindow() {
        releaseDanmu()
        super.onDetachedFromWindow()
    }

    /**
     * Mode 0 hides the full-screen bar and the barrage controls and releases the barrage; mode -1
     * shows them and restarts it. Every mode, including unknown ones, ends by showing the bars.
     */
    override fun onPlayModeChanged(playMode: Int) {
        when (playMode) {
            0 -> {
                binding.ivFullScreen.setImageResource(R.drawable.icon_room_screen_full)
                binding.llFullScreenBar.visibility = View.GONE
                binding.tvRoomNumbers.visibility = View.GONE
                binding.tvRoomNumbersV.visibility = View.VISIBLE
                binding.iconDanmu.visibility = View.GONE
                binding.tvDanmuInput.visibility = View.GONE
                binding.ivRoomMenu.setImageResource(R.drawable.icon_room_menu_v)
                // The audio-only icon reflects RoomLoader.audioOnly each time the mode changes,
                // using the variant that matches this mode.
                if (RoomLoader.audioOnly) {
                    binding.ivOnlyAudio.setImageResource(R.drawable.icon_only_audio_on_v)
                } else {
                    binding.ivOnlyAudio.setImageResource(R.drawable.icon_only_audio_v)
                }
                releaseDanmu()
            }

            -1 -> {
                binding.ivFullScreen.setImageResource(R.drawable.room_screen_small)
                binding.llFullScreenBar.visibility = View.VISIBLE
                binding.tvRoomNumbers.visibility = View.VISIBLE
                binding.tvRoomNumbersV.visibility = View.GONE
                binding.iconDanmu.visibility = View.VISIBLE
                binding.tvDanmuInput.visibility = View.VISIBLE
                binding.ivRoomMenu.setImageResource(R.drawable.icon_room_menu)
                if (RoomLoader.audioOnly) {
                    binding.ivOnlyAudio.setImageResource(R.drawable.icon_only_audio_on)
                } else {
                    binding.ivOnlyAudio.setImageResource(R.drawable.icon_only_audio)
                }
                initRoomChat()
            }

            else -> {

            }

        }
        setTopBottomVisible(true)

    }

    /**
     * Maps play states to roomStatus values; only states 3 and 5 start the auto-hide timer, and
     * states 8, 12 and 13 clear the lecturer face and name.
     */
    override fun onPlayStateChanged(playState: Int) {
        // 按播放状态切换状态栏的显示
        when (playState) {
            -1, 7 -> {
                binding.roomStatus.setState(1)
                // Hiding first cancels the timer and records the bars as hidden; the next three
                // lines then force them back into view, so they stay on screen until tapped.
                setTopBottomVisible(false)
                binding.rlTopBar.visibility = View.VISIBLE
                binding.llBottomBar.visibility = View.VISIBLE
                binding.llSideBar.visibility = View.VISIBLE
            }

            0 -> {
                binding.roomStatus.setState(1)
            }

            1 -> {
                binding.roomStatus.setState(1)
            }

            2 -> {
                // The icon variant depends on whether the player is in full screen right now, and
                // roomStatus gets 3 when only audio plays and 0 otherwise.
                if (RoomLoader.audioOnly) {
                    if (mVideoPlayer.isFullScreen()) {//全屏
                        binding.ivOnlyAudio.setImageResource(R.drawable.icon_only_audio_on)
                    } else {
                        binding.ivOnlyAudio.setImageResource(R.drawable.icon_only_audio_on_v)
                    }
                    binding.roomStatus.setState(3)
                } else {
                    if (mVideoPlayer.isFullScreen()) {//全屏
                        binding.ivOnlyAudio.setImageResource(R.drawable.icon_only_audio)
                    } else {
                        binding.ivOnlyAudio.setImageResource(R.drawable.icon_only_audio_v)
                    }
                    binding.roomStatus.setState(0)
                }

            }

            3 -> {
                binding.roomStatus.setState(0)
                startDismissTopBottomTimer()
            }

            4 -> {
                binding.roomStatus.setState(0)
            }

            5 -> {
                binding.roomStatus.setState(1)
                startDismissTopBottomTimer()
            }

            8 -> {
                binding.roomStatus.setState(2)
                binding.ivLecturerFace.setVisibility(GONE)
                binding.tvLecturerName.setText("")
            }

            12 -> {
                binding.roomStatus.setState(4)
                binding.ivLecturerFace.setVisibility(GONE)
                binding.tvLecturerName.setText("")
            }

            13 -> {
                binding.roomStatus.setState(5)
                binding.ivLecturerFace.setVisibility(GONE)
                binding.tvLecturerName.setText("")
            }

            else -> {
            }
        }
    }

    override fun hideChangePosition() {
    }

    override fun showChangeVolume(newVolumeProgress: Int) {
    }

    override fun hideChangeVolume() {
    }

    override fun showChangeBrightness(newBrightnessProgress: Int) {
    }

    override fun hideChangeBrightness() {
    }

    /**
     * Clears the flag, timer, status and popup, but does not change the bars' visibility.
     */
    override fun reset() {
        topBottomVisible = false
        cancelDismissTopBottomTimer()
        binding.roomStatus.setState(1)
        if (mPopupWindow != null && mPopupWindow?.isShowing == true) {
            mPopupWindow?.dismiss()
        }
    }

    fun setLecturerFace(url: String?) {
        GlideImageLoader.loadImage(mContext, url, binding.ivLecturerFace, R.drawable.img_loading_header)
    }

    /**
     * A null or empty name is ignored, so the previous name stays on screen.
     */
    fun setLecturerName(name: String?) {
        if(!TextUtils.isEmpty(name)) {
            binding.tvLecturerName.text = name
        }
    }

    @SuppressLint("SetTextI18n")
    fun setLiveRoomId(roomActivity:LiveRoomActivity, roomId: Int) {
        this.roomId = roomId
        this.roomActivity = roomActivity
        binding.tvRoomId.text = "   ( ID$roomId )   "
    }

    /**
     * Refreshes the shown speaker and brings up the bars, which restarts the auto-hide timer.
     */
    fun setMicList() {
        if(roomActivity == null){
            return
        }
        upDateAnchor()
        setTopBottomVisible(true)
    }

    fun setOnControllerListener(mControllerListener: onControllerListener?) {
        this.mControllerListener = mControllerListener
    }

    fun setRoomNumbers(number: Int) {
        // Both the compact and the full-screen labels get the same formatted count.
        binding.tvRoomNumbersV.text = number.toLong().parseCountNumber("W")
        binding.tvRoomNumbers.text = number.toLong().parseCountNumber("W")
    }

    fun setRoomTitle(roomName: String?) {
        binding.tvRoomTitle.text = roomName
    }

    /**
     * true maps to roomStatus 2 and false to 0.
     */
    fun setState(state: Boolean) {
        if (state) {
            binding.roomStatus.setState(2)
        } else {
            binding.roomStatus.setState(0)
        }
    }

    /**
     * Always closes the menu popup first, even when the call is then refused. A show request is
     * ignored while the screen is locked, but hiding always works.
     */
    fun setTopBottomVisible(visible: Boolean) {
        if (mPopupWindow != null && mPopupWindow?.isShowing == true) {
            mPopupWindow?.dismiss()
        }
        if (visible && isLockFullScreen()) {
            return
        }
        binding.rlTopBar.visibility = if (visible) View.VISIBLE else View.GONE
        binding.llBottomBar.visibility = if (visible) View.VISIBLE else View.GONE
        binding.llSideBar.visibility = if (visible) View.VISIBLE else View.GONE
        topBottomVisible = visible
        if (visible) {
             // The bars hide themselves after five seconds only while playback is not paused or
             // buffering-paused; when paused they stay until hidden explicitly.
             if (!mVideoPlayer.isPaused() && !mVideoPlayer.isBufferingPaused()) {
                 startDismissTopBottomTimer()
             }
            //Anchor display
            upDateAnchor()

        } else {
            cancelDismissTopBottomTimer()
        }
    }

    /**
     * Synchronized on this view so callers from different threads add messages one at a time; null
     * messages are ignored.
     */
    @Synchronized
    fun showBarrage(chatMsg: ChatMessage?) {
        chatMsg?.apply {
            binding.danmuView.addMessage(this)
        }
    }

    /**
     * Implemented by the host screen to handle the actions this controller does not perform
     * itself.
     */
    interface onControllerListener {

        fun onBackClick()

        fun onShareClick()
        fun onReportClick()
        fun onOnlyAudioClick()
        /**
         * Called at the end of each onClick branch that does not return early.
         */
        fun hideSoftInput()
        fun changeRecodingState(recodingState: Int)
    }
        }
