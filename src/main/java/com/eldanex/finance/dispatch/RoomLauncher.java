/*
 * Opens the live room screen for a room id after choosing a role for LiveRoomActivity. The role is
 * 1 when the id is 888888 or appears in the comma-separated "self_room_config" value stored in
 * MMKV, and 0 otherwise. The role goes into LiveRoomActivity's companion before launch. Both
 * enterRoom and openRoom first finish other LiveRoomActivity instances found on
 * ActivityStackManager's stack. They differ in which instances they keep and in how they start the
 * new screen.
 */
package com.eldanex.finance.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.eldanex.finance.base.ActivityStackManager;
import com.eldanex.finance.component.live.LiveRoomActivity;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.module_common.utils.statics.MMKVHelper;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.util.StringUtils;

import java.util.List;

/**
 * 直播启动器
 */

public class RoomLauncher {

    public static void enterRoom(Context context, int roomId){
        int role = 0;
        if (roomId == 888888) {
            role = 1;
        }else {
            String roomStr = MMKVHelper.INSTANCE.getString("self_room_config","");

            if (!StringUtils.isNullOrBlankString(roomStr)) {
                try {
                    // Only the whole string is trimmed, not each entry, so "5, 7" parses "5" and
                    // then throws on " 7". Because a match breaks out of the loop first, any parse
                    // failure leaves role at 0.
                    String[] roomArr = roomStr.trim().split(",");
                    for (String str : roomArr) {
                        if (!StringUtils.isNullOrBlankString(str)) {
                            int iConfigRoomId = Integer.parseInt(str);
                            if (roomId == iConfigRoomId) {
                                role = 1;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.printThrowable(e);
                }
            }
        }
        LiveRoomActivity.Companion.setRoomType(role);

        ActivityStackManager manager = ActivityStackManager.getInstance();
        // An instance already showing the same room is kept and a toast says so, but
        // startRoomActivity below is still called. Instances of other rooms are finished unless
        // they are already finishing.
        for (Activity activity:manager.getActivityStack()){
            if(activity instanceof LiveRoomActivity){
                if(((LiveRoomActivity) activity).getRoomId() == roomId){
                    ToastUtil.showToast("您已在该直播间");
                }else if(!activity.isFinishing()){
                    activity.finish();
                }
            }
        }
        LiveRoomActivity.Companion.startRoomActivity(context, roomId);
    }

    /**
     * 启动直播间
     */
    public static void openRoom(Context context, int roomId){
        int role = 0;
        if (roomId == 888888) {
            role = 1;
        }else {
            String roomStr = MMKVHelper.INSTANCE.getString("self_room_config","");

            if (!StringUtils.isNullOrBlankString(roomStr)) {
                try {
                    String[] roomArr = roomStr.trim().split(",");
                    for (String str : roomArr) {
                        if (!StringUtils.isNullOrBlankString(str)) {
                            int iConfigRoomId = Integer.parseInt(str);
                            if (roomId == iConfigRoomId) {
                                role = 1;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.printThrowable(e);
                }
            }
        }
        LiveRoomActivity.Companion.setRoomType(role);
        // Unlike enterRoom, every live LiveRoomActivity is finished here, even one showing the
        // same room, and the new one is started directly with roomId and isPush=true extras.
        List<Activity> list = ActivityStackManager.getInstance().getActivityStack();
        for (Activity activity: list) {
            if(activity instanceof LiveRoomActivity && !activity.isFinishing()){
                activity.finish();
            }
        }
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("isPush", true);
        context.startActivity(intent);
    }


}
