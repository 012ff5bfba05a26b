/*
 * Flower-event task whose state is read from three counters. isFinishTask, isGetTask and
 * isNotGetTask derive the state, and the three setters overwrite the counters so that those checks
 * report the new state.
 */
package com.eldanex.finance.bean;

public class FlowerTak {
    public int taskId ;
    public int taskType;//  1:抢花 ，2：抢榜，3：观看直播，4：分享 ，5：送花
    public int taskCycle ;//周期类型是 1：日 ；2周 ；3：月排行',
    public String taskName ;
    public String taskParam ;//任务参数
    public String timeCount ;//任务次数
    public int taskTimes ;//需要完成的任务次数
    public int finishTimes ;//已经完成的次数
    public int unfinishTimes ;//未完成的次数
    public String taskDesc ;
    public boolean isRoomTask() {
        // Task types 2 and 5 count as room tasks.
        return taskType == 2 || taskType == 5;
    }

    public boolean isShareTask() {
        return taskType == 4;
    }

    public boolean isFinishTask() {
        // Requires taskTimes above 0, so a task whose counters are both 0 is never reported as
        // finished.
        return taskTimes > 0 && finishTimes == taskTimes;
    }

    public boolean isGetTask() {
        return unfinishTimes > 0;
    }

    public boolean isNotGetTask() {
        // True only when unfinishTimes is 0 or less and the task is not finished. For example,
        // setUnGetTask sets all three counters to 0, so this returns true.
        return !isGetTask() && !isFinishTask();
    }

    /**
     * 设置领取任务状态时修改该对象值
     */
    public void setGetTask() {
        finishTimes = 0;
        taskTimes = 0;
        unfinishTimes = 1;
    }

    /**
     * 设置完成任务状态时修改该对象值
     */
    public void setFinishTask() {
        finishTimes = 1;
        taskTimes = 1;
        unfinishTimes = 0;
    }

    /**
     * 设置不可领取状态时修改该对象值
     */
    public void setUnGetTask() {
        finishTimes = 0;
        taskTimes = 0;
        unfinishTimes = 0;
    }
}
