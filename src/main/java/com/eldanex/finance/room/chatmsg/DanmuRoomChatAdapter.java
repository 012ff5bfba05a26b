/*
 * Feeds chat messages into a list view using the barrage layouts. Each message's getType() picks
 * one of eight layout and holder pairs, and that holder's bindData draws the row. All messages
 * live in one list, which only the synchronized add, append, range-remove and clear methods
 * change; each change is followed by the matching notify call so that only the affected rows
 * update. The structure mirrors RoomChatAdapter, but the layouts and holders differ, and this
 * adapter adds clearItems.
 */
package com.eldanex.finance.room.chatmsg;

import android.view.View;
import android.view.ViewGroup;

import com.eldanex.finance.R;
import com.eldanex.finance.room.chatmsg.barrageholder.BarrageBigImgHolder;
import com.eldanex.finance.room.chatmsg.barrageholder.BarrageFollowLectureMsgHolder;
import com.eldanex.finance.room.chatmsg.barrageholder.BarrageFunUserHolder;
import com.eldanex.finance.room.chatmsg.barrageholder.BarrageGbMessageHolder;
import com.eldanex.finance.room.chatmsg.barrageholder.BarrageGiftNewsHolder;
import com.eldanex.finance.room.chatmsg.barrageholder.BarrageNormalChatHolder;
import com.eldanex.finance.room.chatmsg.barrageholder.BarrageRoomEnterMsgHolder;
import com.eldanex.finance.room.chatmsg.barrageholder.BarrageSystemNewsHolder;
import com.eldanex.finance.room.chatmsg.chatbase.BaseChatAdapter;
import com.eldanex.finance.room.chatmsg.chatbase.BaseChatViewHolder;
import com.eldanex.finance.room.chatmsg.chatbase.ChatMessage;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.util.ArrayList;
import java.util.List;

public class DanmuRoomChatAdapter extends BaseChatAdapter<ChatMessage> {

    /**
     * This can be the very list passed to the constructor, so changes made here also show up in
     * the caller's list.
     */
    private List<ChatMessage> messages;

    public DanmuRoomChatAdapter(List<ChatMessage> chatMessages) {
        // A null or empty argument is replaced by a fresh ArrayList, so an empty caller list is
        // never shared and later additions don't reach it.
        if (chatMessages == null || chatMessages.size() == 0) {
            messages = new ArrayList<>();
        } else {
            messages = chatMessages;
        }
    }

    @Override
    public synchronized void addItem(ChatMessage item) {
        messages.add(item);
        // After the add, getItemCount() - 1 is the new last index. For example, 5 messages become
        // 6 and row 5 is reported as inserted.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public synchronized void setItems(List<ChatMessage> items) {
        // Appends to the existing messages rather than replacing them. With 10 rows present and 3
        // incoming, rows 10 to 12 are reported as inserted. A null or empty list changes nothing.
        if (CollectionExtKt.isNotNullOrEmpty(items)) {
            int size = getItemCount();
            int addSize = items.size();
            messages.addAll(items);
            notifyItemRangeInserted(size, addSize);
        }
    }

    @Override
    public synchronized void removeRange(int start, int end) {
        // end is exclusive, as it is for subList: removeRange(0, 3) drops rows 0, 1 and 2 and
        // reports a count of 3. Bounds outside the list make subList throw
        // IndexOutOfBoundsException before any notify call.
        messages.subList(start, end).clear();
        notifyItemRangeRemoved(start, end - start);
    }

    /**
     * Empties the list and reports a full data-set change, since every row goes at once.
     */
    public synchronized void clearItems() {
        messages.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseChatViewHolder viewHolder, int position) {
        // The holder that onCreateViewHolder picked for this position's type does the drawing, and
        // the position is passed along as well.
        viewHolder.bindData(messages.get(position), position);
    }

    @Override
    public BaseChatViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        // viewType comes from ChatMessage.getType(). Types 6 and 7 share one layout but bind
        // through different holders. Any other value returns null.
        switch (viewType) {
            case 0:
                view = AppContext.getLayoutInflater().inflate(R.layout.item_chat_normal_text_danmu, viewGroup, false);
                return new BarrageNormalChatHolder(view);
            case 1:
                view = AppContext.getLayoutInflater().inflate(R.layout.item_chat_system_news_text_danmu, viewGroup, false);
                return new BarrageSystemNewsHolder(view);
            case 2:
                view = AppContext.getLayoutInflater().inflate(R.layout.item_chat_gift_text_danmu, viewGroup, false);
                return new BarrageGiftNewsHolder(view);
            case 3:
                view = AppContext.getLayoutInflater().inflate(R.layout.item_chat_big_img_danmu, viewGroup, false);
                return new BarrageBigImgHolder(view);
            case 4:
                view = AppContext.getLayoutInflater().inflate(R.layout.item_chat_fun_me_danmu, viewGroup, false);
                return new BarrageFunUserHolder(view);
            case 5:
                view = AppContext.getLayoutInflater().inflate(R.layout.item_chat_gb_message_danmu, viewGroup, false);
                return new BarrageGbMessageHolder(view);
            case 6:
                view = AppContext.getLayoutInflater().inflate(R.layout.item_enter_msg_text_danmu, viewGroup, false);
                return new BarrageRoomEnterMsgHolder(view);

            case 7:
                view = AppContext.getLayoutInflater().inflate(R.layout.item_enter_msg_text_danmu, viewGroup, false);
                return new BarrageFollowLectureMsgHolder(view);

            // A type outside 0 to 7 gets no holder here. A new ChatMessage type needs a case in
            // this switch and in RoomChatAdapter's.
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        // The constructor always assigns messages, so this equals messages.size(). addItem and
        // setItems work out their insert positions from it.
        return (messages == null || messages.size() == 0) ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This value is the viewType that onCreateViewHolder switches on, which is why getType()
        // has to stay within 0 to 7.
        return messages.get(position).getType();
    }
}
