/*
 * Works out a live room's type and opens that room, first finishing other live-room screens found
 * on ActivityStackManager's list. Both entry points compute the type the same way, from a fixed
 * room id or from the comma list stored under self_room_config, and write it to the shared
 * LiveRoomActivity.roomType before launching. startLiveRoom keeps a screen already showing the
 * same room and shows a toast. startPushLiveRoom finishes every live-room screen and launches with
 * an isPush extra.
 */
package com.eldanex.finance.common.dispatch

import android.content.Context
import android.content.Intent
import com.eldanex.finance.component.live.LiveRoomActivity
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.statics.ActivityStackManager
import com.eldanex.module_common.utils.statics.MMKVHelper
import com.eldanex.lib_base.log.LogUtils

object ActivityDispatch {

    @JvmStatic
    fun startLiveRoom(context: Context, roomId: Int) {
        // 888888 及 self_room_config 中配置的房间，房间类型为 1
        var wheatType = 0
        if (roomId == 888888) {
            wheatType = 1
        } else {
            val mklInfo = MMKVHelper.getString("self_room_config", "")
            if (mklInfo.isNotNullOrEmpty()) {
                try {
                    // Example: config "101,202" with roomId 202 splits into "101" and "202", and
                    // any stops at the match, giving type 1. An entry that is not an integer makes
                    // toInt throw, which the catch logs, and the type stays 0.
                    val arrays = mklInfo!!.trim { it <= ' ' }.split(",").toTypedArray()
                    if (arrays.any { s ->
                            s.isNotNullOrEmpty() && roomId == s.toInt()
                        }) {
                        wheatType = 1
                    }
                } catch (e: Exception) {
                    LogUtils.printThrowable(e)
                }


            }
        }

        // Written before the stack scan and the launch, and overwritten on every call, so it holds
        // the latest room's type.
        LiveRoomActivity.roomType = wheatType
        for (activity in ActivityStackManager.activityList) {
            if (activity is LiveRoomActivity) {
                // 已在同一直播间时只提示，其他直播间关闭
                if (activity.roomId == roomId) {
                    if (!activity.isFinishing) {
                        ToastUtil.showToast("您已在该直播间")
                    }
                } else {
                    if (!activity.isFinishing) {
                        activity.finish()
                    }
                }

            }
        }
        // Launched even when the same room is already open and the toast was shown above.
        LiveRoomActivity.startRoomActivity(context, roomId)
    }

    fun startPushLiveRoom(context: Context, roomId: Int) {
        var wheatType = 0
        if (roomId == 888888) {
            wheatType = 1
        } else {
            val mklInfo = MMKVHelper.getString("self_room_config", "")
            if (mklInfo.isNotNullOrEmpty()) {
                try {
                    val arrays = mklInfo!!.trim { it <= ' ' }.split(",").toTypedArray()
                    if (arrays.any { s ->
                            s.isNotNullOrEmpty() && roomId == s.toInt()
                        }) {
                        wheatType = 1
                    }
                } catch (e: Exception) {
                    LogUtils.printThrowable(e)
                }


            }

        }

        LiveRoomActivity.roomType = wheatType

        for (activity in ActivityStackManager.activityList) {
            // Unlike startLiveRoom, a screen already showing this same room is finished too.
            if (activity is LiveRoomActivity && !activity.isFinishing) {
                    activity.finish()
            }
        }
        context.startActivity(Intent(context, LiveRoomActivity::class.java).apply {
            putExtra("roomId",roomId)
            putExtra("isPush",true)
        })
    }
}
