/*
 * Runs the chat area of a live room, with a public and a private message list, a marquee banner
 * and three entry points (product image, ad banner, circle container). The host pushes content in
 * through showRoomMsg and addMessage, while LiveRoomChatVM pushes entry data through LiveData
 * observers that fill and reveal each view. initViews reads roomId from the arguments, and
 * initData then passes it to the view model. Tab clicks swap the visible list, update isPrivate
 * and report the choice to the host. The celebration dialog is built on the first celebration ad
 * tap, gets task updates from bus events, and is released in onDestroyView.
 */
package com.eldanex.finance.component.live.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.component.lecture.home.LectureCircleDialog
import com.eldanex.finance.component.live.LiveRoomActivity
import com.eldanex.finance.component.live.chat.ad.RoomAdAdapter
import com.eldanex.finance.component.live.chat.ad.RoomAdConfigEntry
import com.eldanex.finance.component.live.entry.MarqueeMessageEntry
import com.eldanex.finance.component.live.room.celebration.CelebrationDialog
import com.eldanex.finance.component.live.room.celebration.CelebrationMsgEntry
import com.eldanex.finance.component.web.WebPageActivity
import com.eldanex.finance.component.web.WebPageConfig
import com.eldanex.finance.databinding.FragmentRoomChatBinding
import com.eldanex.finance.event.entry.WSEntry
import com.eldanex.finance.liveroom.MessageBanner
import com.eldanex.finance.liveroom.RoomManager
import com.eldanex.finance.room.chatmsg.RoomChatAdapter
import com.eldanex.finance.room.chatmsg.chatbase.ChatMessage
import com.eldanex.finance.utils.GsonUtil
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.utils.extension.KeyboardUtil
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty

class LiveRoomChatFragment : BaseFrameFragment<FragmentRoomChatBinding, LiveRoomChatVM>(),
    View.OnClickListener {

    companion object {
        /**
         * Stores the id under "roomId", the key initViews reads back with requireArguments. A
         * fragment built without this factory has no arguments, so that read throws.
         */
        fun getInstance(roomId: Int): LiveRoomChatFragment {
            val fragment = LiveRoomChatFragment()
            fragment.arguments = Bundle().apply { putInt("roomId", roomId) }
            return fragment
        }
    }

    override val mViewModel: LiveRoomChatVM by viewModels()

    /**
     * Stays 0 until initViews reads the argument, then goes to the view model and to the
     * celebration dialog.
     */
    private var roomId = 0

    /**
     * Is non-null only from initViews to onDestroyView. Before or after that, addMessage drops its
     * message through the safe call.
     */
    private var mNewMessageManager: MessageBanner? = null

    /**
     * Is reused for every later celebration tap until onDestroyView releases it, and is also the
     * target of task updates in receiveEvent.
     */
    private var mCelebrationDialog: CelebrationDialog? = null

    /**
     * Holds the latest non-empty circle list. onClick picks its action from the list's size, and
     * upDateMicState clears it.
     */
    private var mCircleBeans: MutableList<CircleInfoEntry>? = null

    private var privateChatChange: ((Boolean) -> Unit)? = null

    private var isPrivate = false

    /**
     * Returning false leaves the touch unconsumed, so the lists still scroll and take taps after
     * the keyboard is hidden.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val mOnTouchListener = View.OnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            KeyboardUtil.hideKeyboard(requireActivity())
        }
        false
    }

    override fun isLazyLoad(): Boolean {
        return false
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }

    /**
     * The message goes to the chosen list even when that list's tab is not showing.
     */
    fun showRoomMsg(isPrivate: Boolean, chatMsgBean: ChatMessage?) {
        if (isPrivate) {
            binding.chatPrivate.addMessage(chatMsgBean)
        } else {
            binding.chatPublic.addMessage(chatMsgBean)
        }
    }

    fun addMessage(marqueeMsgBean: MarqueeMessageEntry?) {
        mNewMessageManager?.enqueue(marqueeMsgBean)
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        super.initData()
        mViewModel.initData(roomId)
    }

    override fun initObserve() {
        super.initObserve()
        // Each emission reloads the image, installs a fresh click listener and shows the view.
        mViewModel.customEntranceLD.observe(this) { customEntry ->
            GlideImageLoader.loadImage(
                mContext,
                customEntry.productImg,
                binding.ivCustomerProduct,
                R.drawable.icon
            )
            // Each listener has its own timestamp starting at 0, so its first tap always passes.
            // lastClick updates on ignored taps too. Taps at t, t+1000 and t+2000 open the page
            // only once, because each gap is 1000 ms, under 1500.
            var lastClick = 0L
            binding.ivCustomerProduct.setOnClickListener {
                // ignore repeated taps within 1.5s
                val interval = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                if (interval < 1500L) {
                    return@setOnClickListener
                }
                WebPageActivity.startActivity(mContext, WebPageConfig(customEntry.productUrl))
            }
            ViewUtil.visible(binding.ivCustomerProduct)
        }

        mViewModel.adEntranceLD.observe(this) { listEntranceEntry ->
            val adapter = RoomAdAdapter(mContext, listEntranceEntry)
            binding.adBanner.setBannerAdapter(adapter)
            adapter.setBannerListener { _, data ->
                when (data.adType) {
                    RoomAdConfigEntry.TYPE_OPEN_COUNT, RoomAdConfigEntry.TYPE_ROOM_AD -> {
                        // For these types param must be a String URL; any other type makes the
                        // cast throw ClassCastException.
                        val url = data.param as String
                        WebPageActivity.startActivity(
                            mContext,
                            WebPageConfig(url)
                        )
                    }

                    RoomAdConfigEntry.TYPE_CELEBRATION -> {
                        // Only the first tap reads param and builds the dialog, storing eventId on
                        // the host activity first. Later taps just show the same dialog.
                        if (mCelebrationDialog == null) {
                            val eventId = data.param as Int
                            (requireActivity() as LiveRoomActivity).eventId = eventId
                            mCelebrationDialog =
                                CelebrationDialog(
                                    mContext,
                                    roomId,
                                    eventId
                                )

                            // A task tap moves the host's pager to page 1, and a share tap asks
                            // the host for its share URL.
                            mCelebrationDialog?.setOnTaskClickListener {
                                (requireActivity() as LiveRoomActivity).upDateVpPosition(
                                    1
                                )
                            }

                            mCelebrationDialog?.setOnShareClickListener {
                                (requireActivity() as LiveRoomActivity).getShareUrl()
                            }
                        }
                        mCelebrationDialog?.show()
                    }
                }
            }
            ViewUtil.visible(binding.adBanner)
        }
        mViewModel.circleListLD.observe(this) { circleBeans ->
            if (circleBeans.isNotNullOrEmpty()) {
                ViewUtil.visible(binding.clCircleContainer)
                mCircleBeans = circleBeans as MutableList<CircleInfoEntry>?
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        super.initViews()
        isPrivate = false
        // initData depends on this value being read here first.
        roomId = requireArguments().getInt("roomId")
        binding.chatContainer.setOnTouchListener(mOnTouchListener)
        binding.chatPublic.setOnTouchListener(mOnTouchListener)
        binding.chatPublic.setIsShowNewsTips(true)
        binding.chatPrivate.setOnTouchListener(mOnTouchListener)
        // Each list gets its own adapter and keeps at most 50 messages.
        val bPublicAdapter = RoomChatAdapter(null, mContext)
        val bPrivateAdapter = RoomChatAdapter(null, mContext)
        binding.chatPublic.setChatAdapter(bPrivateAdapter).setMaxCount(50).start()
        binding.chatPrivate.setChatAdapter(bPublicAdapter).setMaxCount(50).start()
        // The manager is built for each new view and is released in onDestroyView or destroy().
        if (mNewMessageManager == null) {
            mNewMessageManager = MessageBanner(binding.newMessageView)
        }
        // Both tabs and the circle container route their clicks to onClick.
        binding.tvSwitchPrivate.setOnClickListener(this)
        binding.tvSwitchPublic.setOnClickListener(this)
        binding.clCircleContainer.setOnClickListener(this)
    }

    fun setOnCheckChange(listener: (Boolean) -> Unit) {
        this.privateChatChange = listener
    }

    fun keyBoardIsShow(isShow: Boolean) {
        // Only the public list pauses while the keyboard is shown.
        binding.chatPublic.setPaused(isShow)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.cl_circle_container -> {
                // With one circle, this opens that circle's detail page. With two or more, it
                // shows a picker dialog. With none, a tap does nothing.
                if (mCircleBeans.isNotNullOrEmpty()) {
                    if (mCircleBeans!!.size == 1)
                        CircleDetailActivity.startActivity(
                            mContext,
                            mCircleBeans!![0].id,
                        )
                    else {
                        LectureCircleDialog(
                            mContext,
                            mCircleBeans!!
                        ).show(childFragmentManager, "LectureCircleDialog")
                    }
                }
            }

            R.id.tv_switch_private -> {
                switchChatType(true)
                // Opening the private tab also clears the red point.
                setPointState(false)
            }

            R.id.tv_switch_public -> switchChatType(false)
        }
    }

    private fun switchChatType(isPrivate: Boolean) {
        if (isPrivate) {
            binding.tvSwitchPrivate.setBackgroundResource(R.drawable.back_private_mode_select)
            binding.tvSwitchPrivate.setTextColor(getResColor(R.color.common_select_red))
            binding.tvSwitchPublic.setBackgroundResource(R.drawable.back_public_mode_normal)
            binding.tvSwitchPublic.setTextColor(getResColor(R.color.color_888888))
            ViewUtil.visible(binding.modePrivate)
            ViewUtil.gone(binding.modePublic)
        } else {
            binding.tvSwitchPrivate.setBackgroundResource(R.drawable.back_private_mode_normal)
            binding.tvSwitchPrivate.setTextColor(getResColor(R.color.color_888888))
            binding.tvSwitchPublic.setBackgroundResource(R.drawable.back_public_mode_select)
            binding.tvSwitchPublic.setTextColor(getResColor(R.color.common_select_red))
            ViewUtil.visible(binding.modePublic)
            ViewUtil.gone(binding.modePrivate)
        }
        // The flag is recorded after restyling, and the listener then gets true for private and
        // false for public.
        this.isPrivate = isPrivate
        privateChatChange?.invoke(isPrivate)
    }

    fun setPointState(isShow: Boolean) {
        // The point shows only when asked to while the public tab is open. For example,
        // setPointState(true) while private is showing hides it instead.
        if (isShow && !isPrivate) {
            ViewUtil.visible(binding.viewRedPoint)
        } else {
            ViewUtil.gone(binding.viewRedPoint)
        }
    }

    fun upDateMicState(userId: Long) {
        // A userId of 0 asks the view model for the active speaker's circle list, if there is a
        // speaker, and the result returns through circleListLD. Any other id hides the container
        // and drops the list.
        if (userId == 0L) {
            val speakUser = RoomManager.getInstance().activeSpeaker
            speakUser?.run {
                mViewModel.getManagerCircleList(m_i64SpeakUserID)
            }
        } else {
            ViewUtil.gone(binding.clCircleContainer)
            mCircleBeans?.run {
                // The list is emptied before the reference is dropped, so anything else holding
                // the same list also sees it empty.
                this.clear()
                mCircleBeans = null
            }
        }

    }

    fun setContainerState(state: Boolean) {
        if (state) {
            ViewUtil.visible(binding.viewContainer)
        } else {
            ViewUtil.gone(binding.viewContainer)
        }
    }

    override fun onDestroyView() {
        // Both lists, the banner and the dialog are released before super, while the binding can
        // still be reached.
        binding.chatPrivate.releaseChat()
        binding.chatPublic.releaseChat()
        mNewMessageManager?.release()
        mNewMessageManager = null
        mCelebrationDialog?.let {
            it.release();
            it.dismiss();
            mCelebrationDialog = null
        }
        super.onDestroyView()
    }

    fun destroy() {
        // Releases the banner but keeps the reference, which onDestroyView later releases again
        // and sets to null.
        this.mNewMessageManager?.release()
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        when (event.code) {
            33 -> {
                // Events with code 33 must carry a WSEntry, or the cast throws.
                val data = event.data as WSEntry
                // celebration task progress update
                if (data.type == 1606) {
                    // If content does not parse to an entry, the update is skipped. If no dialog
                    // exists yet, the safe call drops the update.
                    val objEntry =
                        GsonUtil.fromJson<CelebrationMsgEntry>(data.content, CelebrationMsgEntry::class.java)
                    if (objEntry != null) {
                        mCelebrationDialog?.upDateTaskFinish(objEntry.taskType)
                    }
                }
            }
        }
    }
}
