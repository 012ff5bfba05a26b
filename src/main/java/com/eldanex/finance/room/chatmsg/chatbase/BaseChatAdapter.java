/*
 * Declares the adapter contract the chat list relies on: the presenter passes each flushed batch
 * to setItems and trims old rows from the front through removeRange.
 */
package com.eldanex.finance.room.chatmsg.chatbase;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseChatAdapter<D extends ChatMessage> extends RecyclerView.Adapter<BaseChatViewHolder> {

    public abstract void setItems(List<D> data);

    public abstract void removeRange(int positionStart, int itemCount);

    public abstract void addItem(D data);
}
