/*
 * Stand-in for Getui (com.igexin.sdk.message), written from the app's callers: the feedback on a message, which no push
 * service sends on this machine.
 */
package com.igexin.sdk.message;

public class FeedbackCmdMessage extends GTCmdMessage {

    String taskId;
    String actionId;
    String result;
    long timeStamp;

    public String getTaskId() {
        return taskId;
    }

    public String getActionId() {
        return actionId;
    }

    public String getResult() {
        return result;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
