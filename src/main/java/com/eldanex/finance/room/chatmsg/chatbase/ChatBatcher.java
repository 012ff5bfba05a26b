/*
 * Buffers incoming messages and flushes them to a sink on the main thread at a fixed interval. add
 * and addAll append to a pending list under a lock. start posts the batcher itself to a
 * main-looper Handler. Each run hands the whole pending list to the sink's showMessages, clears it
 * and reposts itself after interval milliseconds. release cancels the loop and drops the sink and
 * buffer, so later adds and runs do nothing.
 */
package com.eldanex.finance.room.chatmsg.chatbase;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ChatBatcher<D extends ChatMessage> implements MessageBatcher<D> {

    private final int interval;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private List<D> pending;
    private ChatDataSink<D> sink;

    /**
     * Static, so this one lock is shared by every batcher instance.
     */
    private static final Object LOCK = new Object();

    ChatBatcher(ChatDataSink<D> sink, int interval) {
        this.sink = sink;
        this.interval = interval;
        this.pending = new ArrayList<>();
    }


    @Override
    public void addAll(List<D> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        synchronized (LOCK) {
            if (pending != null) {
                pending.addAll(list);
            }
        }
    }

    @Override
    public void start() {
        // Removing first keeps a repeated start from running two loops at once.
        handler.removeCallbacks(this);
        handler.post(this);
    }


    @Override
    public void add(D msg) {
        if (msg == null) {
            return;
        }
        synchronized (LOCK) {
            if (pending != null) {
                pending.add(msg);
            }
        }
    }

    @Override
    public void release() {
        handler.removeCallbacks(this);
        sink = null;
        if (pending != null) {
            pending.clear();
            pending = null;
        }
    }

    @Override
    public void run() {
        if (sink == null) {
            return;
        }
        // An empty buffer skips the sink but still reschedules, so the loop keeps polling.
        if (pending == null || pending.size() == 0) {
            handler.removeCallbacks(this);
            handler.postDelayed(this, interval);
            return;
        }

        // 填充
        synchronized (LOCK) {
            if (pending != null) {
                sink.showMessages(pending);
                pending.clear();
            }
        }
        handler.removeCallbacks(this);
        handler.postDelayed(this, interval);
    }
}
