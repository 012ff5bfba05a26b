/*
 * Shows a bottom sheet with a transparent background, holding a lecturer's avatar, name and a
 * follow button. Tapping follow sends a follow request through ApRepository. It then shows a
 * success toast, sends a follow message over the room connection and closes the sheet. While the
 * dialog is started, a countdown closes it by itself; onStart starts the countdown and onStop
 * cancels it.
 */
package com.eldanex.finance.component.live.room.lecture

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.databinding.DialogFollowTeacherBinding
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.finance.liveroom.EnterRoomCache
import com.eldanex.finance.liveroom.RoomManager
import com.eldanex.module_common.http.launchHttpOnMain
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.ui.dialog.BaseDialogFragment
import com.eldanex.module_common.utils.app.countDownByFlow
import kotlinx.coroutines.Job

class FollowLectureDialog(
    private val mContext: Context,
    private val roomId: Int,
    private val lectureInfo: LectureInfoEntry
) :
    BaseDialogFragment<DialogFollowTeacherBinding>() {

    init {
        setBackgroundColor(Color.TRANSPARENT)
        setGravity(Gravity.BOTTOM)
    }

    override fun initView() {
        super.initView()
        GlideImageLoader.loadImage(
            mContext,
            lectureInfo.avatar,
            binding.ivAvatar,
            R.drawable.img_loading_header
        )
        binding.tvName.text = lectureInfo.name
        // The click listener captures this value, so it persists across clicks; starting at 0 lets
        // the first tap through.
        var lastClick = 0L
        binding.tvFollow.setOnClickListener {
            // ignore repeated clicks within 1.5 s
            val currentTimeMillis = System.currentTimeMillis()
            val interval = currentTimeMillis - lastClick
            // The timestamp is updated even when the tap is then ignored, so taps less than 1.5 s
            // apart keep being dropped until a gap of at least 1.5 s.
            lastClick = System.currentTimeMillis()
            if (interval < 1500L) return@setOnClickListener
            // Inside this coroutine, the toast, room message and dismiss run in that order only
            // after userFollowLecturer returns.
            lifecycleScope.launchHttpOnMain {
                val params = BaseParamKt.paramsMap
                params["lecturerGgid"] = lectureInfo.ggid
                params["soucer"] = 4
                ApRepository.userFollowLecturer(params)
                ToastUtil.showToast(R.string.text_attention_succ)
                sentMsg(lectureInfo.ggid, lectureInfo.name)
                dismiss()
            }
        }

    }

    private fun sentMsg(lectureIdGgid: Long, lectureName: String?) {
        val followEventEntry = EnterRoomCache.createFollowMessage(lectureIdGgid, lectureName, roomId)
        val msg = EnterRoomCache.followMessageToJson(followEventEntry)
        // A null or empty JSON result means nothing is sent to the room.
        if (!msg.isNullOrEmpty()) {
            RoomManager.getInstance().getRoomConnection().sendMessage(msg, 3008.toShort())
        }
    }

    private var countdownJob: Job? = null

    override fun onStart() {
        super.onStart()
        // Starting the countdown in onStart gives a fresh, full countdown each time the dialog is
        // started again.
        countdownJob = countDownByFlow(10, lifecycleScope) {
            dismiss()
        }
    }

    override fun onStop() {
        // Cancelling here keeps the countdown from dismissing a dialog that is no longer started.
        countdownJob?.cancel()
        countdownJob = null
        super.onStop()
    }

    override fun initViewBinding(): DialogFollowTeacherBinding {
        return DialogFollowTeacherBinding.inflate(layoutInflater)
    }
}
