/*
 * Runnable contract for collecting chat messages and running batch delivery until release.
 */
package com.eldanex.finance.room.chatmsg.chatbase;

import java.util.List;

public interface MessageBatcher<D extends ChatMessage> extends Runnable {

    void addAll(List<D> list);

    void start();

    void add(D msg);

    void release();

}
