/*
 * Feeds chat messages into a list view using the standard chat layouts. getItemViewType reports
 * each message's getType(), onCreateViewHolder maps types 0 to 7 to a layout and a holder, and the
 * holder's bindData fills the row. Changes go through the synchronized addItem, setItems and
 * removeRange, each followed by a notify call that covers only the rows touched. The Context given
 * at construction is passed only to the big-image holder.
 */
package com.eldanex.finance.room.chatmsg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.eldanex.finance.R;
import com.eldanex.finance.room.chatmsg.chatbase.BaseChatAdapter;
import com.eldanex.finance.room.chatmsg.chatbase.BaseChatViewHolder;
import com.eldanex.finance.room.chatmsg.chatbase.ChatMessage;
import com.eldanex.finance.room.chatmsg.holder.BigImgHolder;
import com.eldanex.finance.room.chatmsg.holder.FollowLectureMsgHolder;
import com.eldanex.finance.room.chatmsg.holder.FunUserHolder;
import com.eldanex.finance.room.chatmsg.holder.GbMessageHolder;
import com.eldanex.finance.room.chatmsg.holder.GiftNewsHolder;
import com.eldanex.finance.room.chatmsg.holder.NormalChatHolder;
import com.eldanex.finance.room.chatmsg.holder.RoomEnterMsgHolder;
import com.eldanex.finance.room.chatmsg.holder.SystemNewsHolder;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of chat messages.
 */

public class RoomChatAdapter extends BaseChatAdapter<ChatMessage> {

    /**
     * The reference is final, but it can be the caller's own list, so both sides see the same
     * additions and removals.
     */
    private final List<ChatMessage> items;
    private final Context context;
    public RoomChatAdapter(List<ChatMessage> items, Context context) {
        // A null or empty input gets a fresh ArrayList of its own, not shared with the caller.
        if (CollectionExtKt.isNullOrEmpty(items)) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
        this.context = context;
    }

    @Override
    public synchronized void addItem(ChatMessage message) {
        items.add(message);
        // Reports the last index as new: a list of 2 becomes 3, and row 2 is reported as inserted.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public synchronized void setItems(List<ChatMessage> messages) {
        // Appends to the rows already there. For example, 4 rows plus 2 messages report rows 4 and
        // 5 as inserted. A null or empty list is ignored.
        if (CollectionExtKt.isNotNullOrEmpty(messages)) {
            int start = getItemCount();
            int itemCount = messages.size();
            items.addAll(messages);
            notifyItemRangeInserted(start, itemCount);
        }
    }

    @Override
    public synchronized void removeRange(int start, int end) {
        // end is exclusive: removeRange(2, 5) clears rows 2, 3 and 4 and reports 3 removed.
        items.subList(start, end).clear();
        notifyItemRangeRemoved(start, end - start);
    }

    @Override
    public void onBindViewHolder(BaseChatViewHolder viewHolder, int position) {
        // The holder created for this row's type draws the message; the position is passed along
        // too.
        viewHolder.bindData(items.get(position), position);
    }

    @NonNull
    @Override
    public BaseChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A single inflater from AppContext serves every type. Passing the parent with false gives
        // the view layout params without attaching it yet.
        LayoutInflater inflater = AppContext.getLayoutInflater();
        View view = null;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.item_chat_normal_text, parent, false);
                return new NormalChatHolder(view);
            case 1:
                view = inflater.inflate(R.layout.item_chat_system_news_text, parent, false);
                return new SystemNewsHolder(view);
            case 2:
                view = inflater.inflate(R.layout.item_chat_gift_text, parent, false);
                return new GiftNewsHolder(view);
            case 3:
                view = inflater.inflate(R.layout.item_chat_big_img, parent, false);
                // Only this holder receives the adapter's Context.
                return new BigImgHolder(view, context);
            case 4:
                view = inflater.inflate(R.layout.item_chat_fun_me, parent, false);
                return new FunUserHolder(view);
            case 5:
                view = inflater.inflate(R.layout.item_chat_gb_message, parent, false);
                return new GbMessageHolder(view);
            case 6:
                // Types 6 and 7 share item_enter_msg_text but bind through different holders.
                view = inflater.inflate(R.layout.item_enter_msg_text, parent, false);
                return new RoomEnterMsgHolder(view);
            case 7:
                view = inflater.inflate(R.layout.item_enter_msg_text, parent, false);
                return new FollowLectureMsgHolder(view);

            default:
                // A type outside 0 to 7 gets null here. A new ChatMessage type needs a case in
                // this switch and in DanmuRoomChatAdapter's.
                return null;
        }
    }

    @Override
    public int getItemCount() {
        // items is never null after construction, so this equals items.size(). The insert
        // positions in addItem and setItems are computed from it.
        return (CollectionExtKt.isNullOrEmpty(items)) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each message's own type drives which layout and holder onCreateViewHolder builds for
        // this row.
        return items.get(position).getType();
    }
    
}
