/*
 * Runs a one-to-one chat inside a circle between the current user and one other user: it loads
 * history through CircleChatVM, adds messages that arrive as events, and sends text or images.
 * startActivity puts the circle id, the other user's id, their name and an online flag into the
 * intent, and initViews reads them back before initDataOnCreate asks the view model for the first
 * page. Observers on the view model's LiveData fill the adapter. Pull-to-refresh puts older pages
 * in front, while sent and received messages go at the end and are scrolled to. Two manager flags
 * set by observers decide whether tapping the other user's avatar opens their fan page, and
 * clickPosition carries the tapped image item from the click to the picture-detail response. When
 * the screen closes, the newest message is returned as the activity result.
 */
package com.eldanex.finance.component.circle.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.component.account.bind.BindPhoneActivity
import com.eldanex.finance.component.circle.manager.fans.page.CircleFansPageActivity
import com.eldanex.finance.component.circle.report.ReportCircleChatActivity
import com.eldanex.finance.component.common.preview.BigImagePreviewActivity
import com.eldanex.finance.databinding.ActivityCircleChatBinding
import com.eldanex.finance.event.entry.WSEntry
import com.eldanex.finance.http.repository.CircleRepository
import com.eldanex.finance.utils.GsonUtil
import com.eldanex.finance.utils.PictureImageEngineProvider
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.http.launchHttpOnIO
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.editClearFocus
import com.eldanex.module_common.utils.extension.editGetFocus
import com.eldanex.module_common.utils.extension.isEqualsZero
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.verticalList
import com.eldanex.module_common.utils.extension.KeyboardUtil
import com.eldanex.module_common.utils.extension.TextWatcherBridge
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.widget.tips.SystemTips
import com.eldanex.module_common.widget.tips.SystemTipsOption
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.eldanex.lib_base.log.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class CircleChatActivity : BaseFrameActivity<ActivityCircleChatBinding, CircleChatVM>(),
    View.OnClickListener {

    /**
     * Limit checked by inputFilter. An insertion is refused when the current length plus the
     * inserted length reaches this value, so the field holds at most 139 characters.
     */
    val messageMaxLength = 140

    private lateinit var mAdapter: CircleChatAdapter
    /**
     * This and receiveUserId stay 0 until initViews reads the intent extras, and they also stay 0
     * if those extras are missing.
     */
    private var circlesId: Long = 0 //圈子id
    private var receiveUserId: Long = 0 //对方用户id
    private var receiverUserName: String? = null
    /**
     * Created on first use in showProgressBarDialog and reused after that.
     */
    private var mProgressDialog: ProgressDialog? = null //发送图片时的加载框
    /**
     * Set by getMessage when a message from the other user is added. finish then calls
     * rePortReadDate.
     */
    private var isNeedReport: Boolean = false

    /**
     * This flag and otherIsManager are only ever set to true by the myDataLD and receiveUserLD
     * observers. Together they decide whether an avatar tap opens the fan page.
     */
    private var meIsManager: Boolean = false
    private var otherIsManager: Boolean = false

    /**
     * 0 hides the subtitle in the title bar, and any other value shows the online subtitle.
     */
    private var onLine = 0
    /**
     * Adapter index of the image item last tapped. The getPicMsgLD observer looks the item up
     * again by this index when the response arrives.
     */
    private var clickPosition = 0

    override fun isRegisterEvent() = true

    companion object {

        @JvmOverloads
        fun startActivity(
            context: Context,
            fragment: Fragment? = null,
            circlesId: Long,
            receiveUserId: Long,
            receiverUserName: String? = null,
            onLine: Int,
            requestCode: Int = -1
        ) {

            val intent = Intent(context, CircleChatActivity::class.java)
            // CLEAR_TOP together with SINGLE_TOP brings back an existing instance already in the
            // task and clears the activities above it, rather than stacking a second chat screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("circlesId", circlesId)

            intent.putExtra("receiverUserName", receiverUserName)
            intent.putExtra("receiveUserId", receiveUserId)
            intent.putExtra("onLine", onLine)

            if (fragment == null) {
                context.startActivity(intent)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }

    private val inputFilter = object : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence {
            // Uses the whole current text and the whole source, and ignores the start/end and
            // dstart/dend ranges, so replacing selected text is still counted against the full
            // length.
            val oldInput = dest.length
            val addInput = source.length

            // The whole insertion is rejected, not cut short. For example, with 135 characters
            // present, pasting 10 gives 145 >= 140, so nothing is inserted, while pasting 4 gives
            // 139 and is accepted.
            return if (oldInput + addInput >= messageMaxLength) {
                ""
            } else {
                source

            }
        }
    }

    /**
     * Writes into this activity's own intent and returns it as RESULT_OK, so a fragment that
     * started the screen for a result gets the other user's id plus the newest message's content,
     * send time and chat type.
     */
    override fun finish() {
        val intent = intent
        intent.putExtra("receiveUserId", receiveUserId)

        val newItem = mAdapter.data
        if (newItem.isNotNullOrEmpty()) {
            // The last adapter item is the newest one, because every observer keeps the list
            // oldest-first.
            val chatContentEntry = newItem[newItem.size - 1] as CircleChatEntry
            intent.putExtra("content", chatContentEntry.content)
            intent.putExtra("sendTime", chatContentEntry.sendTime)
            intent.putExtra("chatType", chatContentEntry.chatType)
        }

        setResult(Activity.RESULT_OK, intent)

        if (isNeedReport) {
            // Runs before super.finish, and the request outlives the activity because it runs in
            // its own coroutine scope.
            rePortReadDate()
        }

        super.finish()
    }

    override val mViewModel: CircleChatVM by viewModels()

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    @Synchronized
    fun getMessage(wsBean: WSEntry?) {
        // Any event type other than 1101, or a null entry, is ignored.
        if (wsBean != null && wsBean.type == 1101) {
            val chatContentEntry =
                GsonUtil.fromJson<CircleChatEntry>(wsBean.content, CircleChatEntry::class.java) as CircleChatEntry?
            if (chatContentEntry != null && chatContentEntry.id != 0L) {//有ID
                if (chatContentEntry.sendUserId == receiveUserId) { //对方发送来的信息
                    if (chatContentEntry.circlesId == circlesId) { //是同一个圈子的
                        // Marks the message as addressed to the current user, because the payload
                        // is an incoming message.
                        chatContentEntry.receiveUserId = UserSateManager.userLongID
                        mAdapter.addData(chatContentEntry)
                        val newItem = mAdapter.data
                        binding.recyclerView.scrollToPosition(newItem.size - 1)
                        isNeedReport = true
                    }
                }
            }
        }
    }

    override fun initDataOnCreate() {
        super.initDataOnCreate()
        initData()
    }

    private fun initData() {
        mViewModel.initList(circlesId, receiveUserId)
    }

    override fun initObserve() {
        super.initObserve()

        // EMPTY shows the content the same way HIDE does, so an empty history shows an empty list
        // instead of a separate empty view.
        mViewModel.stateViewLD.observe(this) {
            when (it) {
                is StateLayoutEnum.LOADING -> {
                    binding.stateLayout.showLoading()
                }
                is StateLayoutEnum.HIDE -> {
                    binding.stateLayout.showContent()
                }
                is StateLayoutEnum.EMPTY -> {
                    binding.stateLayout.showContent()
                }
                is StateLayoutEnum.ERROR -> {
                    binding.stateLayout.showError()
                }
            }
        }

        mViewModel.initListLD.observe(this) {
            // Reversing puts the first element of the received list last. For example, [c, b, a]
            // becomes [a, b, c], so the end of the adapter is the bottom of the chat.
            val newData = it.reversed() //倒叙list，
            mAdapter.setList(newData)
            // it.size - 1 equals the reversed list's last index because reversing keeps the size.
            // Pull-to-refresh is switched on only after this first page arrives.
            binding.recyclerView.scrollToPosition(it.size - 1)
            binding.refreshLayout.setEnableRefresh(true)

        }

        mViewModel.receiveUserLD.observe(this) {
            // Any non-null value marks the other user as a manager. The type only picks the title
            // badge, and types other than 1, 2 and 4 leave the title unchanged while still setting
            // otherIsManager.
            when {
                it != null -> {
                    otherIsManager = true
                    when (it.type.toInt()) {
                        1 -> {
                            binding.titleBar.setTitleDrawable(R.drawable.icon_circle_lecture) //讲师

                        }
                        2 -> {
                            binding.titleBar.setTitleDrawable(R.drawable.icon_circle_assistant)//助手
                        }
                        4 -> {
                            binding.titleBar.setTitleDrawable(R.drawable.icon_circle_master)//圈主
                        }
                        else -> {
                        }
                    }
                }
            }
        }

        mViewModel.myDataLD.observe(this) {
            when {
                it != null -> {
                    meIsManager = true
                }
                else -> {

                }
            }
        }

        mViewModel.dataListLD.observe(this) {
            if (it.isNotNullOrEmpty()) {
                // The older page is reversed and inserted at index 0, so it appears above what is
                // already shown. Both branches, and errorLD below, end the refresh animation.
                val newData = it.reversed() //倒叙list，
                mAdapter.addData(0, newData)
            } else {
                ToastUtil.showToast("暂无更多消息记录~")
            }
            binding.refreshLayout.finishRefresh()
        }
        mViewModel.errorLD.observe(this) {
            binding.refreshLayout.finishRefresh()
        }

        // Runs for success and failure alike. It enables the send button again (sentMsg disables
        // it), hides the keyboard and emoji panel after 150 ms, and closes the progress dialog,
        // which does nothing if the dialog was never shown.
        mViewModel.sendChatMsgLD.observe(this) { result ->
            binding.tvSentMsg.isEnabled = true
            binding.etContent.postDelayed({
                KeyboardUtil.hideKeyboard(this)
                hindFaceLayout()
            }, 150)

            disMissProgressBarDialog()

            when (result) {
                is HttpResult.Success -> {
                    // Builds the local copy from the response's content, id, type and picture
                    // size, but uses the device clock for sendTime and the current user for the
                    // sender.
                    val chatContentEntry = CircleChatEntry()
                    chatContentEntry.content = result.data.content
                    chatContentEntry.id = result.data.id
                    chatContentEntry.sendTime = System.currentTimeMillis()
                    chatContentEntry.sendUserImage = UserSateManager.getUser()!!.face
                    chatContentEntry.sendUserId = UserSateManager.userLongID
                    chatContentEntry.receiveUserId = receiveUserId
                    chatContentEntry.chatType = result.data.chatType
                    chatContentEntry.picSize = result.data.picSize

                    mAdapter.addData(chatContentEntry)
                    val newItem = mAdapter.data
                    binding.recyclerView.scrollToPosition(newItem.size - 1)
                    // Clearing the text triggers the text watcher, which hides the send button
                    // again and shows the image button.
                    binding.etContent.setText("")
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(result.reason)
                }
            }
        }

        mViewModel.getPicMsgLD.observe(this) { result ->
            when (result) {
                is HttpResult.Success -> {
                    if (result.data.content?.isNotNullOrEmpty() == true) {
                        val chatContentEntry =
                            mAdapter.data[clickPosition] as CircleChatEntry
                        // State 1 opens a full-screen preview of the returned image. State 2
                        // stores the returned content on the item, sets its state to 0 and redraws
                        // that row. Other states do nothing, and so does an empty content.
                        when (chatContentEntry.imgLoadState) {
                            1 -> {
                                BigImagePreviewActivity.startPreviewBigImage(
                                    mActivity,
                                    arrayOf(mAdapter.getCircleChatImgUrl(result.data.content)),
                                    1
                                )
                            }
                            2 -> {
                                chatContentEntry.content = result.data.content
                                chatContentEntry.imgLoadState = 0
                                mAdapter.notifyItemChanged(clickPosition)
                            }

                        }

                    }
                }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(result.reason)
                }
            }
        }

    }

    /**
     * Only tips of type 1101 whose message belongs to another circle go to the default tip
     * display. Tips for this circle, tips that fail to parse and all other tip types are not
     * shown.
     */
    override fun initTipView(systemTips: SystemTips, options: SystemTipsOption?) {
        if (systemTips.tipsType == 1101) {

            val chatContentEntry =
                GsonUtil.fromJson(
                    systemTips.jsonContent,
                    CircleChatEntry::class.java
                ) as CircleChatEntry?
            if (chatContentEntry != null && chatContentEntry.circlesId != circlesId) {
                super.initTipView(systemTips, options)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        super.initViews()

        if (intent != null) {

            circlesId = intent.getLongExtra("circlesId", 0)
            receiveUserId = intent.getLongExtra("receiveUserId", 0) //对方用户id、
            receiverUserName = intent.getStringExtra("receiverUserName")
            onLine = intent.getIntExtra("onLine", 0)

        }

        // onLine comes from the intent, so the subtitle shows the status at launch and is not
        // updated later in this class.
        if (onLine == 0) {
            binding.titleBar.setSubTitleEnable(false)
        } else {
            binding.titleBar.setSubTitleEnable(true)
            binding.titleBar.setSubTitleString("在线")
        }
        if (receiverUserName.isNotNullOrEmpty()) {
            binding.titleBar.setTitleString(receiverUserName)
        }
        // Pulling down loads older messages, using the oldest loaded message as the cursor.
        binding.refreshLayout.setOnRefreshListener {
            loadList()
        }

        binding.recyclerView.verticalList(mActivity)
        mAdapter = CircleChatAdapter(mActivity)
        mAdapter.addChildClickViewIds(R.id.iv_user_icon, R.id.iv_content)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val entity = mAdapter.data[position]
            val itemViewType = mAdapter.getItemViewType(position)
            val chatContentEntry = entity as CircleChatEntry
            when (view.id) {
                R.id.iv_user_icon -> { //管理员
                    // The fan page opens only for item view types 29 or 91, when the current user
                    // is a manager and the other user is not. It always opens for receiveUserId,
                    // the single chat partner, whatever row was tapped.
                    if (29 == itemViewType || 91 == itemViewType) {//别人的信息
                        if (meIsManager) {

                            if (!otherIsManager) {
                                CircleFansPageActivity.startActivity(
                                    mActivity,
                                    receiveUserId,
                                    circlesId,
                                    onLine
                                )
                            }
                        }
                    }
                }
                R.id.iv_content -> {
                    // A detail request is made only for items with a non-zero load state, a saved
                    // id and content that isEqualsZero rejects. The position is stored first so
                    // the response observer can find the row.
                    if (chatContentEntry.imgLoadState != 0 && chatContentEntry.id != 0L && !chatContentEntry.content.isEqualsZero()) {
                        clickPosition = position
                        mViewModel.getPicMsgData(chatContentEntry.id)
                    }
                }
                else -> {

                }
            }
        }
        val mRecyclerView = binding.recyclerView
        mRecyclerView.adapter = mAdapter

        // Retry from the error view repeats the first-page load.
        binding.stateLayout.setLoadingHandler {
            initDataOnCreate()
        }

        // When the list's bottom edge moves up, for example because the keyboard opened, it
        // scrolls to the newest item after 150 ms. An empty list is skipped, so index -1 is never
        // requested.
        binding.recyclerView.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) {
                binding.recyclerView.postDelayed({
                    val newItem = mAdapter.data
                    if (newItem.isNotEmpty()) {
                        binding.recyclerView.scrollToPosition(newItem.size - 1)
                    }
                }, 150)
            }
        }

        binding.recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {

            // Any finger-down on the list hides the keyboard and emoji panel. Returning the parent
            // class's result means the touch is not taken over, so items can still be tapped.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_DOWN) {//获取手指按下事件
                    KeyboardUtil.hideKeyboard(this@CircleChatActivity) //隐藏软键盘
                    hindFaceLayout()
                }
                return super.onInterceptTouchEvent(rv, e)
            }
        })

        initEditAndEmj()

        // The keyboard's send action sends the text as type 1, the same as the send button.
        binding.etContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sentMsg(1, binding.etContent.text.toString())
                return@setOnEditorActionListener true
            }
            false
        }

        val mTextWatcherBridge = TextWatcherBridge()
        // Empty text shows the image button, and any text shows the send button, so only one of
        // the two is visible at a time.
        mTextWatcherBridge.afterTextChanged {
            if (it.toString().isEmpty()) {
                ViewUtil.visible(binding.ivSendImg)
                ViewUtil.gone(binding.tvSentMsg)
            } else {
                ViewUtil.gone(binding.ivSendImg)
                ViewUtil.visible(binding.tvSentMsg)
            }
        }
        binding.etContent.addTextChangedListener(mTextWatcherBridge)

        // The loading view stays up until stateViewLD posts another state.
        binding.stateLayout.showLoading()

        binding.ivEmoji.setOnClickListener(this)
        binding.tvSentMsg.setOnClickListener(this)
        binding.ivSendImg.setOnClickListener(this)
        binding.ivReport.setOnClickListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initEditAndEmj() {
        binding.etContent.setOnTouchListener(MsgEditTextOnTouchListener())
        binding.etContent.filters = arrayOf(inputFilter)
        binding.etContent.clearFocus()
        // The emoji pager is given the edit text before initView runs, and the indicator is bound
        // after the pager is set up.
        binding.faceViewPager.setEditText(binding.etContent)
        binding.faceViewPager.initView()
        binding.faceIndicator.bindViewPager(binding.faceViewPager)
    }

    private fun loadList() {
        // With nothing loaded there is no oldest id to page from, so the refresh stops with a
        // message instead of sending a request.
        if (mAdapter.data.isEmpty()) {
            ToastUtil.showToast("暂无更多消息记录~")
            binding.refreshLayout.finishRefresh()
            return
        }
        // The first adapter item is the oldest. Its id is the cursor, and chatNum asks for 20
        // messages before it.
        val remoteId = (mAdapter.data[0] as CircleChatEntry).id

        val paramsMap = BaseParamKt.paramsMap
        paramsMap["circlesId"] = circlesId
        paramsMap["receiveUserId"] = receiveUserId
        paramsMap["chatNum"] = 20
        paramsMap["id"] = remoteId
        mViewModel.dataList(paramsMap)
    }

    private fun rePortReadDate() {
        // Starts a new IO coroutine scope that is not tied to the activity's lifecycle, so the
        // request still runs after finish. The returned list is not read.
        CoroutineScope(Dispatchers.IO).launchHttpOnIO({
            val paramsMap = BaseParamKt.paramsMap
            paramsMap["circlesId"] = circlesId
            paramsMap["receiveUserId"] = receiveUserId
            paramsMap["chatNum"] = 20
            CircleRepository.getChatContentList(paramsMap)
        })
    }

    private fun showFaceViewLayout() {
        // When the panel is hidden, it hides the keyboard, switches the icon to text mode, and
        // shows the panel and clears focus 150 ms later. When the panel is visible, it reverses
        // this, giving focus back to the edit text and opening the keyboard.
        if (binding.faceViewLayout.visibility == View.GONE) {
            KeyboardUtil.hideKeyboard(this)
            binding.ivEmoji.setImageResource(R.drawable.icon_input_text_type)
            binding.faceViewLayout.postDelayed({
                ViewUtil.visible(binding.faceViewLayout)
                binding.etContent.editClearFocus()
            }, 150)
        } else if (binding.faceViewLayout.visibility == View.VISIBLE) {
            binding.etContent.editGetFocus()
            KeyboardUtil.showKeyboard(this)
            ViewUtil.gone(binding.faceViewLayout)
            binding.ivEmoji.setImageResource(R.drawable.icon_input_emoji_type)
        }

    }

    /**
     * Does nothing unless the panel is visible, so it can be called on every touch or send.
     */
    private fun hindFaceLayout() {
        if (binding.faceViewLayout.visibility == View.VISIBLE) {
            ViewUtil.gone(binding.faceViewLayout)
            binding.ivEmoji.setImageResource(R.drawable.icon_input_emoji_type)
        }
    }

    private fun sentMsg(type: Int, content: String) {
        // The phone check comes before the empty check, so a user without a bound phone is sent to
        // the binding screen even with empty input, and nothing is sent.
        if (!UserSateManager.isHavePhoneNumber()) {
            BindPhoneActivity.startActivity(mActivity)
            return
        }

        if (content.isEmpty()) {
            ToastUtil.showToast("请输入您要发送的消息~")
            return
        }
        // Only image messages, type 2, show the blocking dialog. Text is sent without one.
        if (type == 2) { //发送图片
            showProgressBarDialog()
        }
        // Stays disabled until the sendChatMsgLD observer receives a result, which stops a second
        // send while one is in progress.
        binding.tvSentMsg.isEnabled = false
        mViewModel.sendChatMsg(circlesId, receiveUserId, type, content)

    }

    /**
     * 显示加载
     */
    private fun showProgressBarDialog() {
        // Made non-cancelable, so the user cannot close it and it stays until the send result
        // closes it.
        if (null == mProgressDialog) {
            mProgressDialog = ProgressDialog(mActivity)
            mProgressDialog?.apply {
                setCancelable(false)
                setMessage("正在发送中.....")
                setProgressStyle(ProgressDialog.STYLE_SPINNER)
            }
        }
        mProgressDialog?.show()
    }

    /**
     * 关闭加载
     */
    private fun disMissProgressBarDialog() {
        mProgressDialog?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only a successful result from the image picker is handled. The first selected item's
            // compressed path is sent as an image message of type 2.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) { // 选择图片🖼
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNotNullOrEmpty()) {
                    val media = selectList[0]
                    media?.let {
                        val path = media.path
                        val compressPath = media.compressPath
                        val cutPath = media.cutPath
                        LogUtils.logInfo("path=" + path + "|compressPath=" + compressPath + "|cutPath=" + cutPath)
                        sentMsg(2, compressPath)
                    }
                }
            }

        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_emoji -> {
                showFaceViewLayout()
            }
            R.id.tv_sent_msg -> {
                sentMsg(1, binding.etContent.text.toString())
            }
            R.id.iv_report -> {
                ReportCircleChatActivity.startRActivity(mActivity, receiveUserId)
            }
            R.id.iv_send_img -> {
                // Opens the gallery for exactly one still image, with the camera allowed and GIFs
                // excluded, and with compression on. onActivityResult receives the choice under
                // CHOOSE_REQUEST.
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureImageEngineProvider.getEngine())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.SINGLE)
                    .isPreviewImage(true)
                    .isGif(false)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .isCompress(true)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }
        }
    }

    /**
     * A finger-down while the emoji panel is open switches back to the keyboard and returns true,
     * so the edit text does not also handle that touch. In every other case it returns false and
     * the touch passes through.
     */
    inner class MsgEditTextOnTouchListener : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (binding.faceViewLayout.visibility == View.VISIBLE) {
                    binding.etContent.editGetFocus()
                    KeyboardUtil.showKeyboard(this@CircleChatActivity)
                    ViewUtil.gone(binding.faceViewLayout)
                    binding.ivEmoji.setImageResource(R.drawable.icon_input_emoji_type)
                    return true

                }
            }
            return false
        }

    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        // Events with code 33 are expected to carry a WSEntry. Null data is skipped, and
        // getMessage applies the further filtering.
        if (event.code == 33) {
            event.data?.let {
                val wsEntry = it as WSEntry
                getMessage(wsEntry)
            }

        }
    }
}
