/*
 * Shows the lecturers of a live room as a horizontally snapping card list, with an optional
 * coloured room notice above it. On load and on refresh it takes the on-mic user id from
 * RoomManager and passes it with the room id to the view model. It then marks the matching
 * lecturer as living when results arrive. Follow and unfollow taps store the row index in
 * mPosition, and the matching LiveData observers update that row. After the first load, becoming
 * visible triggers a refresh, and event code 16 reloads the list only for the live-room type.
 */
package com.eldanex.finance.component.live.lecture

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldanex.finance.R
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.component.common.FragmentContainerActivity
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.component.lecture.home.LectureCircleDialog
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import com.eldanex.finance.component.live.LiveRoomActivity
import com.eldanex.finance.databinding.FragmentRoomLecturerBinding
import com.eldanex.finance.liveroom.RoomManager
import com.eldanex.finance.service.statistics.StatisticsAgent
import androidx.recyclerview.widget.LinearSnapHelper
import com.eldanex.module_common.event.Event
import com.eldanex.module_common.http.HttpResult
import com.eldanex.module_common.mvvm.StateLayoutEnum
import com.eldanex.module_common.mvvm.v.BaseFrameFragment
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class LiveRoomTeacherFragment :
    BaseFrameFragment<FragmentRoomLecturerBinding, LiveRoomTeacherVM>(),
    OnItemChildClickListener {

    /**
     * Read from the fragment arguments in onAttach; it stays 0 if the "roomId" key is absent.
     */
    private var roomId = 0

    /**
     * Decides in receiveEvent whether event code 16 reloads the list; any value other than
     * TYPE_LIVE_ROOM ignores it.
     */
    private var roomType = LiveRoomActivity.TYPE_LIVE_ROOM

    private lateinit var mAdapter: LiveRoomTeacherAdapter

    override val mViewModel: LiveRoomTeacherVM by viewModels()

    /**
     * Index of the row whose follow button was tapped last; both follow observers read it, so a
     * second tap before the first reply arrives redirects that reply's update to the newer row.
     */
    private var mPosition = 0

    /**
     * Id of the lecturer currently on the mic, with 0 meaning nobody; setListData and
     * upDateMicState compare it with each lecturer's ggid.
     */
    private var mOnMicUserId = 0L

    /**
     * 获取房间公告
     */
    private fun getRoomNotice(textView: TextView, content: String) {
        val builder = SpannableStringBuilder()
        val forColorSpan = ForegroundColorSpan(
            getResColor(R.color.room_chat_system_color)
        )
        // The prefix is 6 characters long (four characters, colon, space), so the span from 0 to 6
        // colours exactly the prefix; the appended content keeps the default colour.
        val spannableString = SpannableString("房间公告: ")
        spannableString.setSpan(forColorSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(spannableString)
        builder.append(content)
        textView.text = builder
    }

    override fun changeDate() {
        TODO("Not yet implemented")
    }
    override fun isRegisterEvent(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        // 取第一个在麦用户
        for (micUser in RoomManager.getInstance().micSlots) {
            if (micUser.m_i64SpeakUserID > 0) {
                mOnMicUserId = micUser.m_i64SpeakUserID
                break
            }
        }
        mViewModel.initData(roomId, mOnMicUserId)
    }

    override fun initViews() {
        super.initViews()
        binding.stateLayout.setEmptyString(getString(R.string.text_empty_room_lecturer))
        binding.stateLayout.setEmptyHandleString("去发现牛人")
        binding.stateLayout.setEmptyImg(R.drawable.img_empty_attention)
        // The empty-state button opens the container activity with argument 3.
        binding.stateLayout.setEmptyHandler {
            FragmentContainerActivity.startActivity(mContext, 3)
        }
        // Loading is shown first; the stateViewLD observer later switches to content, empty or
        // error.
        binding.stateLayout.showLoading()
        mAdapter = LiveRoomTeacherAdapter(mContext)
        mAdapter.addChildClickViewIds(
            R.id.tv_add_follow,
            R.id.tv_more,
            R.id.iv_lecturer_header,
            R.id.tv_lecturer_name,
            R.id.tv_lecturer_desc,
            R.id.tv_enter_circle
        )
        mAdapter.setOnItemChildClickListener(this)
        // Horizontal layout plus LinearSnapHelper makes the list settle on one card after each
        // fling.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = mAdapter
        LinearSnapHelper().attachToRecyclerView(binding.recyclerView)
        // Retrying from the loading view reruns the whole initData path, including the mic-slot
        // scan.
        binding.stateLayout.setLoadingHandler {
            initData()
        }

        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Maps each state the view model emits onto the state layout; HIDE also re-enables
        // pull-to-refresh.
        mViewModel.stateViewLD.observe(this) {
            if (it is StateLayoutEnum.LOADING) {
                binding.stateLayout.showLoading()
            } else if (it is StateLayoutEnum.HIDE) {
                binding.refreshLayout.setEnableRefresh(true)
                binding.stateLayout.showContent()
            } else if (it is StateLayoutEnum.EMPTY) {
                binding.stateLayout.showEmpty()
            } else if (it is StateLayoutEnum.ERROR) {
                binding.stateLayout.showError()
            }
        }

        mViewModel.initDataLD.observe(this) {
            // 设置数据
            setListData(it)
            binding.refreshLayout.setEnableRefresh(true)
            // Clearing isFirstLoad lets onVisible start automatic refreshes from now on.
            isFirstLoad = false
        }

        // 刷新数据
        mViewModel.refreshDataLD.observe(this) {
            if (it is HttpResult.Failure) {
                ToastUtil.showToast(it.reason)
            } else if (it is HttpResult.Success) {
                it.data?.let { result ->
                    setListData(result)
                }
            }
            // Runs for both success and failure so the refresh indicator always stops.
            binding.refreshLayout.finishRefresh()
        }

        //  关注老师
        mViewModel.userFollowLD.observe(this) {
            val lectureInfoEntry = mAdapter.data[mPosition]
            // enable is set back to true whatever the outcome; on success the count is adjusted
            // locally instead of reloading the list.
            lectureInfoEntry.enable = true
            if (it is HttpResult.Success) {
                lectureInfoEntry.attention = 1
                lectureInfoEntry.attentionCount++
                mAdapter.notifyItemChanged(mPosition)
                ToastUtil.showToast(
                    R.string.text_attention_succ
                )
            } else if (it is HttpResult.Failure) {
                ToastUtil.showToast(it.reason)
            }
        }
        // 取消关注老师
        mViewModel.userUnFollowLD.observe(this) {
            val lectureInfoEntry = mAdapter.data[mPosition]
            lectureInfoEntry.enable = true
            if (it is HttpResult.Success) {
                lectureInfoEntry.attention = 0
                lectureInfoEntry.attentionCount--
                mAdapter.notifyItemChanged(mPosition)
                ToastUtil.showToast(
                    R.string.text_cancel_attention_succ
                )
            } else if (it is HttpResult.Failure) {
                ToastUtil.showToast(it.reason)
            }
        }
    }

    /**
     * 设置列表 接口回调成功后
     * @param it RoomLecturerIndexEntry
     */
    private fun setListData(it: RoomLecturerIndexEntry) {
        // A null or empty bulletin hides the notice view, so an old notice does not stay on screen
        // after a refresh.
        if (it.bulletin.isNullOrEmpty()) {
            ViewUtil.gone(binding.tvRoomNotice)
        } else {
            getRoomNotice(binding.tvRoomNotice, it.bulletin!!)
            ViewUtil.visible(binding.tvRoomNotice)
        }
        if (it.lecturers.isNotNullOrEmpty()) {
            // Only the last card gets the right-padding flag, which gives the end of the
            // horizontal list its trailing space.
            it.lecturers?.last()?.isShowRightPadding = true
            // Only the first lecturer whose ggid equals the on-mic id is marked living; the others
            // keep the living value the server returned.
            for (lecturers in it.lecturers!!) {
                if (lecturers.ggid == mOnMicUserId) {
                    lecturers.living = 1
                    break
                }
            }
            if (it.albums != null) {
                for (lecturer in it.lecturers!!) {
                    // albums is a map keyed by ggid; a lecturer with no entry gets null.
                    lecturer.albums = it.albums!![lecturer.ggid]
                }
            }

            if (it.selectManagerCircles != null) {
                for (lecturer in it.lecturers!!) {
                    lecturer.circles = it.selectManagerCircles!![lecturer.ggid]
                }
            }
        }
        // Called even when lecturers is null or empty, so the adapter's previous rows are replaced
        // either way.
        mAdapter.setList(it.lecturers)
    }

    /**
     * 下拉刷新
     */
    private fun refreshData() {
        // Repeats the slot scan from initData so a pull-to-refresh sends the current speaker.
        for (micUser in RoomManager.getInstance().micSlots) {
            if (micUser.m_i64SpeakUserID > 0) {
                mOnMicUserId = micUser.m_i64SpeakUserID
                break
            }
        }
        mViewModel.refreshData(roomId, mOnMicUserId)
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Every row in this adapter is treated as a LectureInfoEntry; the same row object is read
        // by the follow observers through mPosition.
        val lectureInfoEntry = adapter.data[position] as LectureInfoEntry
        when (view.id) {
            R.id.tv_lecturer_desc, R.id.iv_lecturer_header, R.id.tv_lecturer_name -> {
                LectureHomeActivity.startActivity(
                    mContext,
                    lectureInfoEntry.ggid
                )
                StatisticsAgent.businessType3(
                    "课堂-直播间-直播间详情-牛人-老师头像/名称",
                    lectureInfoEntry.ggid
                )
            }
            R.id.tv_add_follow -> {
                mPosition = position
                // An attention value of 1 means already followed, so the tap unfollows; any other
                // value follows.
                if (lectureInfoEntry.attention == 1) {
                    mViewModel.userCancelFollowLecturer(lectureInfoEntry.ggid)
                } else {
                    mViewModel.userFollowLecturer(lectureInfoEntry.ggid)
                }
            }
            R.id.tv_enter_circle -> {
                // With one circle the tap opens it directly, with two or more it opens a chooser
                // dialog, and with none it opens the container activity with argument 4.
                if (lectureInfoEntry.circles.isNotNullOrEmpty()) {
                    if (lectureInfoEntry.circles!!.size == 1) {
                        CircleDetailActivity.startActivity(
                            mContext,
                            lectureInfoEntry.circles!![0].id
                        )
                    } else {
                        LectureCircleDialog(mContext, lectureInfoEntry.circles!!).show(
                            childFragmentManager,
                            "LectureCircleDialog"
                        )
                    }
                } else {
                    FragmentContainerActivity.startActivity(mContext, 4)
                }
            }
            R.id.tv_more -> {
                // Same screen as a header tap, but with the extra argument 1.
                LectureHomeActivity.startActivity(
                    mContext,
                    lectureInfoEntry.ggid,
                    1
                )
            }
            else -> {
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws if no arguments were set; getInstance always sets both keys.
        roomId = requireArguments().getInt("roomId", 0)
        roomType = requireArguments().getInt("roomType", LiveRoomActivity.TYPE_LIVE_ROOM)
    }

    /**
     * 主持人变化
     */
    fun upDateMicState() {
        // Resets to 0 first, so a missing active speaker means nobody is on the mic, unlike the
        // slot scan, which keeps the old id.
        mOnMicUserId = 0L
        val micUser = RoomManager.getInstance().getActiveSpeaker()
        if (micUser != null) {
            mOnMicUserId = micUser.m_i64SpeakUserID
        }

        // With nobody on the mic, only the first living row is cleared, which matches setListData
        // marking at most one row.
        if (mOnMicUserId == 0L) {
            // 无人在麦 去掉主持标识
            if (mAdapter.data.size > 0) {
                for (index in 0 until mAdapter.data.size) {
                    val lectureInfoEntry = mAdapter.data[index]
                    if (lectureInfoEntry.living == 1) {
                        lectureInfoEntry.living = 0
                        mAdapter.notifyItemChanged(index)
                        break
                    }
                }
            }
        } else {
            if (mAdapter.data.size > 0) {
                for (index in 0 until mAdapter.data.size) {
                    val lectureInfoEntry = mAdapter.data[index]
                    // The matching lecturer is marked living; any other living row is cleared.
                    if (mOnMicUserId == lectureInfoEntry.ggid) {
                        lectureInfoEntry.living = 1
                        mAdapter.notifyItemChanged(index)
                    } else if (lectureInfoEntry.living == 1) {
                        lectureInfoEntry.living = 0
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Skipped before the first load finishes so the initial request is not duplicated by an
        // automatic refresh.
        if (!isFirstLoad) binding.refreshLayout.autoRefresh()
    }

    override fun receiveEvent(event: Event<*>) {
        super.receiveEvent(event)
        if (roomType == LiveRoomActivity.TYPE_LIVE_ROOM) {
            when (event.code) {
                // Event code 16 reruns the full initData path, re-reading the mic slots and
                // reloading the list.
                16 -> {
                    initData()
                }
            }
        }
    }

    companion object {
        /**
         * Factory that stores roomId and roomType in the arguments that onAttach reads back.
         */
        fun getInstance(roomId: Int, roomType: Int): LiveRoomTeacherFragment {
            val fragment = LiveRoomTeacherFragment()
            val bundle = Bundle()
            bundle.putInt("roomId", roomId)
            bundle.putInt("roomType", roomType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
