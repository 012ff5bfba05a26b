/*
 * A RecyclerView that owns a ChatPresenter and forwards its public calls to it. Callers configure
 * it through the chained setters, call start to set up the list and begin batching, then push
 * messages with addMessage or addMessages. setPaused toggles the new-messages tip, and releaseChat
 * stops delivery. The adapter, batch interval and item spacing must be set before start, and
 * messages sent before start are dropped.
 */
package com.eldanex.finance.room.chatmsg.chatbase;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 房间里面的聊天View
 **/
public class RoomChatView<D extends ChatMessage, T extends BaseChatAdapter<D>> extends RecyclerView {

    private ChatPresenter<D> presenter;


    public RoomChatView(Context context) {
        this(context, null);
    }

    public RoomChatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomChatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }


    private void initPresenter() {
        // The shorter constructors chain to the three-argument one, so each instance gets its
        // presenter there.
        presenter = new ChatPresenter<D>(this);
    }


    public void setPaused(boolean paused) {
        if (presenter != null) {
            presenter.setPaused(paused);
        }
    }

    public void releaseChat() {
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * 批量添加消息列表
     *
     * @param list 消息列表
     */
    public void addMessages(List<D> list) {
        if (presenter != null) {
            // Queued in the batcher; they appear on its next flush, at most about one batch
            // interval later.
            presenter.enqueueAll(list);
        }
    }

    public void addMessage(D msg) {
        if (presenter != null) {
            presenter.enqueue(msg);
        }
    }

    public RoomChatView<D, T> setChatAdapter(T adapter) {
        if (presenter != null) {
            presenter.setAdapter(adapter);
        }
        return this;
    }

    /**
     * The most messages the list keeps; older ones are dropped as new ones come.
     */
    public RoomChatView<D, T> setMaxCount(int maxCount) {
        // Trimming starts only once the last index exceeds this value, so up to maxCount + 1 rows
        // remain.
        if (presenter != null) {
            presenter.setMaxMessages(maxCount);
        }
        return this;
    }

    /**
     * The annotation only flags negatives at lint time; at run time a negative value becomes the
     * 400 ms default.
     */
    public RoomChatView<D, T> setBatchInterval(@IntRange(from = 0) int interval) {
        if (presenter != null) {
            presenter.setBatchInterval(interval);
        }
        return this;
    }

    public void start() {
        if (presenter != null) {
            presenter.init();
        }
    }

    /**
     * 是否显示新消息提示
     */
    public void setIsShowNewsTips(boolean showNewsTips) {
        if (presenter != null) {
            presenter.setShowNewsTips(showNewsTips);
        }
    }

    /**
     * Takes effect only if called before start, since the decoration is built once there.
     */
    public void setItemSpace(int itemSpace) {
        if (presenter != null) {
            presenter.setItemSpacing(itemSpace);
        }
    }
}
