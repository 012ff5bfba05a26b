/*
 * Lists a live room's celebration tasks, picking an icon per task type and a button label per task
 * state. For the live-streaming task (type 1) in the claimed state, binding starts a single
 * countdown whose ticks rewrite that item's timeCount and re-bind it; when it ends the item is
 * marked finished and the server is told the room task is done for roomId. The host should call
 * release to cancel the countdown.
 */
package com.eldanex.finance.component.live.room.celebration

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.launchHttpOnMain
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.app.countDownByFlow
import com.eldanex.module_common.utils.extension.parseMillis2TimeDuration
import com.eldanex.module_common.utils.statics.ConvertUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * 直播间突起鲜花的task
 * */
class CelebrationTaskAdapter(private val roomId: Int) :
    BaseQuickAdapter<FlowerTakEntry, BaseViewHolder>(R.layout.item_celebration_task) {

    /**
     * The one running countdown; start only launches a new one when this is null or completed, so
     * repeated binds do not stack timers.
     */
    private var timeDownJob: Job? = null

    /**
     * Reports the room task as finished by adding roomId to the parameters map and calling
     * userFinishRoomTask; an API error only shows its message as a toast.
     */
    private fun doFinishLive() {
        launchHttpOnMain(
            CoroutineScope(Dispatchers.IO), block = {
                val map = BaseParamKt.paramsMap.apply { put("roomId", roomId) }
                ApRepository.userFinishRoomTask(map)
            }, apiError = {
                ToastUtil.showToast(it.msg)
            })
    }

    /**
     * 直播倒计时
     * */
    private fun start(time: Int) {
        // Binding calls start again on every tick because notifyItemChanged re-runs convert, so
        // this check keeps the countdown already active instead of launching another.
        if (timeDownJob == null || timeDownJob?.isCompleted == true) {
            timeDownJob = countDownByFlow(time, CoroutineScope(Dispatchers.Main), onTick = {
                for (i in 0 until data.size) {
                    if (data[i].taskType == 1) {
                        //直播
                        data[i].timeCount = ((it * 1000).toLong()).parseMillis2TimeDuration()
                        // Keeps the item in the claimed state so convert goes on showing timeCount
                        // on the button.
                        data[i].setGetTask()
                        notifyItemChanged(i)
                        break
                    }
                }
            }, onFinish = {
                for (i in 0 until data.size) {
                    // Only the first type-1 item is updated; marking it finished makes convert
                    // take the finished branch, which never calls start.
                    if (data[i].taskType == 1) {
                        //直播
                        data[i].setFinishTask()
                        notifyItemChanged(i)
                        break
                    }
                }

                doFinishLive()
            })
        }
    }

    /**
     * Cancels the countdown and clears the field so a later bind can start a fresh one.
     */
    fun release() {
        timeDownJob?.cancel()
        timeDownJob = null
    }

    override fun convert(holder: BaseViewHolder, item: FlowerTakEntry) {
        when (item.taskType) {
            1 -> {
                //直播
                holder.setImageResource(R.id.iv_task_icon, R.drawable.img_celebration_task_live)
            }
            2 -> {
                //讲师
                holder.setImageResource(R.id.iv_task_icon, R.drawable.img_celebration_task_lecture)
            }
            3 -> {
                //收藏
                holder.setImageResource(R.id.iv_task_icon, R.drawable.img_celebration_task_collection)
            }
            4 -> {
                //分享
                holder.setImageResource(R.id.iv_task_icon, R.drawable.img_celebration_task_share)
            }
            else -> {
                //其他
                holder.setImageResource(R.id.iv_task_icon, R.drawable.img_celebration_task_circle)
            }
        }

        holder.setText(R.id.tv_task_name, item.taskName)
        holder.setText(R.id.tv_task_desc, item.taskDesc)

        // Finished is checked before claimed, so an item matching both shows as finished.
        when {
            item.isFinishTask() -> {
                //完成了
                holder.setBackgroundResource(R.id.tv_task_play, R.drawable.back_celebration_task_finish)
                holder.setText(R.id.tv_task_play, "已完成")
                holder.setTextColor(
                    R.id.tv_task_play, ContextCompat.getColor(
                        AppUtil.getAppContext(), R.color.color_FF071031
                    )
                )
            }

            item.isGetTask() -> {
                //领取了任务未完成，
                holder.setBackgroundResource(R.id.tv_task_play, R.drawable.back_celebration_task_play)
                if (item.taskType == 1) {
                    holder.setText(R.id.tv_task_play, item.timeCount)
                    // taskParam is parsed as the countdown length, with 600 passed as the default.
                    start(ConvertUtils.parseStr2Int(item.taskParam, 600))
                } else {
                    holder.setText(R.id.tv_task_play, "去完成")
                }
                holder.setTextColor(
                    R.id.tv_task_play, ContextCompat.getColor(
                        AppUtil.getAppContext(), R.color.color_FF954523
                    )
                )
            }

            else -> {
                //未领取任务，
                holder.setBackgroundResource(R.id.tv_task_play, R.drawable.back_celebration_task_play)
                holder.setText(R.id.tv_task_play, "去完成")
                holder.setTextColor(
                    R.id.tv_task_play, ContextCompat.getColor(
                        AppUtil.getAppContext(), R.color.color_FF954523
                    )
                )
            }
        }
    }
}
