/*
 * Accepts messages to queue, receives flushed batches through showMessages, and release ends
 * delivery.
 */
package com.eldanex.finance.room.chatmsg.chatbase;

import java.util.List;

public interface ChatDataSink<D extends ChatMessage> {

    void enqueueAll(List<D> messages);

    void showMessages(List<D> messages);

    void enqueue(D message);

    void release();

}
