/*
 * Binds a normal chat message by casting the item and setting tv_normal_text_msg to whatever
 * ChatMsgFormatter.buildMessage returns.
 */
package com.eldanex.finance.room.chatmsg.holder;

import android.view.View;
import android.widget.TextView;

import com.eldanex.finance.R;
import com.eldanex.finance.room.chatmsg.ChatMsgFormatter;
import com.eldanex.finance.room.chatmsg.chatbase.BaseChatViewHolder;
import com.eldanex.finance.room.chatmsg.message.NormalChatMessage;
import com.eldanex.lib_base.log.LogUtils;

public class NormalChatHolder extends BaseChatViewHolder {
    public NormalChatHolder(View convertView) {
        super(convertView);
    }

    @Override
    public void bindData(Object object, int position) {
        try {
            NormalChatMessage normalChatMessage = (NormalChatMessage) object;
            TextView textView = (TextView) getView(R.id.tv_normal_text_msg);
            // The whole message and the target text view go to the formatter; the third argument
            // is passed as null.
            textView.setText(ChatMsgFormatter.buildMessage(normalChatMessage, textView, null));
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }
}
