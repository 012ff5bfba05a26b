/*
 * Stand-in for Getui (com.igexin.sdk.message), written from the app's callers: a notification message, which no push
 * service sends on this machine.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage extends GTPushMessage {

    String taskId;
    String messageId;
    String title;
    String content;

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
