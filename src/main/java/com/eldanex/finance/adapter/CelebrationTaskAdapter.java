/*
 * Binds celebration tasks as rows with an icon chosen by task type, a name, a description and an
 * action button whose text and style follow the task status. A claimed live task (type 1) starts a
 * single countdown owned by the adapter. Each tick writes the remaining time into that item and
 * rebinds it. At zero the item is marked finished and the room task is reported with the room id.
 * The countdown runs until it ends or stopCountdown disposes it.
 */
package com.eldanex.finance.adapter;

import androidx.core.content.ContextCompat;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.bean.FlowerTak;
import com.eldanex.finance.helper.RxHelper;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.statics.ConvertUtils;
import com.eldanex.module_common.utils.extension.NumberUtil;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

public class CelebrationTaskAdapter extends BaseQuickAdapter<FlowerTak, BaseViewHolder> {
    private int roomId;
    /**
     * Holds the one running countdown. While it is non-null, startCountdown creates nothing. The
     * field stays set after the countdown reaches zero, so only stopCountdown lets a new countdown
     * begin.
     */
    private Disposable countdownDisposable;

    public CelebrationTaskAdapter(int roomId) {
        super(R.layout.item_celebration_task);
        this.roomId = roomId;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, FlowerTak item) {
        // Types 1 to 4 have their own icons, and any other value falls back to the circle icon.
        if (item.taskType == 1) {
            helper.setImageResource(R.id.iv_task_icon, R.drawable.img_celebration_task_live);
        } else if (item.taskType == 2) {
            helper.setImageResource(R.id.iv_task_icon, R.drawable.img_celebration_task_lecture);
        } else if (item.taskType == 3) {
            helper.setImageResource(R.id.iv_task_icon, R.drawable.img_celebration_task_collection);
        } else if (item.taskType == 4) {
            helper.setImageResource(R.id.iv_task_icon, R.drawable.img_celebration_task_share);
        } else {
            helper.setImageResource(R.id.iv_task_icon, R.drawable.img_celebration_task_circle);
        }
        helper.setText(R.id.tv_task_name, item.taskName);
        helper.setText(R.id.tv_task_desc, item.taskDesc);
        // Status is checked in order: finished first, then claimed, then unclaimed.
        if (item.isFinishTask()) {
            helper.setBackgroundResource(R.id.tv_task_play, R.drawable.back_celebration_task_finish);
            helper.setText(R.id.tv_task_play, "已完成");
            helper.setTextColor(R.id.tv_task_play, ContextCompat.getColor(AppContext.getContext(), R.color.color_ff35088e));
        } else if (item.isGetTask()) {//领取任务
            helper.setBackgroundResource(R.id.tv_task_play, R.drawable.back_celebration_task_play);
            if (item.taskType == 1) {//直播倒计时
                // The button shows the text last written by a countdown tick. startCountdown runs
                // on every bind, but only the first call creates a timer, so the rebinds caused by
                // each tick do not restart it.
                helper.setText(R.id.tv_task_play, item.timeCount);
                startCountdown(ConvertUtils.INSTANCE.parseStr2Int(item.taskParam, 600));
            } else {
                helper.setText(R.id.tv_task_play, "去完成");
            }
            helper.setTextColor(R.id.tv_task_play, ContextCompat.getColor(AppContext.getContext(), R.color.color_white));
        } else {//未领取任务
            helper.setBackgroundResource(R.id.tv_task_play, R.drawable.back_celebration_task_play);
            helper.setText(R.id.tv_task_play, "去完成");
            helper.setTextColor(R.id.tv_task_play, ContextCompat.getColor(AppContext.getContext(), R.color.color_white));
        }

    }

    public void stopCountdown() {
        // Disposing ends the ticks. Clearing the field lets a later bind of a claimed live task
        // start a fresh countdown.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    private void startCountdown(int duration) {
        if (countdownDisposable == null) {
            countdownDisposable = RxHelper.countdownSeconds(duration, new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    // A nonzero value is the remaining seconds. For example, 125 becomes 125000 ms
                    // for parseMillis2TimeDuration.
                    if (aLong != 0) {
                        // Only the first type-1 item is updated. Marking it claimed again keeps
                        // its next bind on the countdown branch, and notifyItemChanged makes that
                        // bind show the new time.
                        for (int i = 0; i < getData().size(); i++) {
                            if (getData().get(i).taskType == 1) {
                                getData().get(i).timeCount = NumberUtil.parseMillis2TimeDuration(aLong * 1000);
                                getData().get(i).setGetTask();
                                notifyItemChanged(i);
                                break;
                            }
                        }
                    } else {
                        // At zero the item turns finished, so its rebind shows 已完成 and no longer
                        // calls startCountdown.
                        for (int i = 0; i < getData().size(); i++) {
                            if (getData().get(i).taskType == 1) {
                                getData().get(i).setFinishTask();
                                notifyItemChanged(i);
                                break;
                            }
                        }
                        submitRoomTask();//调用任务接口
                    }
                }
            });
        }
    }

    private void submitRoomTask() {
        HashMap<String, Object> params = RequestParams.createParams();
        params.put("roomId", roomId);
        // Only roomId is sent. The success callback is empty, so the list does not change on the
        // response.
        ApiClient.completeRoomTask(params, new RxSubscriber<Object>(AppContext.getContext(), true) {
            @Override
            public void onSuccess(Object data) {

            }
        });
    }
}
