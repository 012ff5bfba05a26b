/*
 * Shows an ordinary chat message in the barrage by handing the message, its TextView and the
 * whisper flag to ChatMsgFormatter.buildMessage; exceptions are caught and logged.
 */
package com.eldanex.finance.room.chatmsg.barrageholder;

import android.view.View;
import android.widget.TextView;

import com.eldanex.finance.R;
import com.eldanex.finance.room.chatmsg.ChatMsgFormatter;
import com.eldanex.finance.room.chatmsg.chatbase.BaseChatViewHolder;
import com.eldanex.finance.room.chatmsg.message.NormalChatMessage;
import com.eldanex.lib_base.log.LogUtils;

public class BarrageNormalChatHolder extends BaseChatViewHolder {
    public BarrageNormalChatHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object t, int position) {
        try {
            NormalChatMessage data = (NormalChatMessage) t;
            TextView textView = (TextView) getView(R.id.tv_normal_text_msg);
            // buildMessage receives the TextView along with the data, and isWhisper is passed as a
            // separate argument even though it comes from the same message.
            textView.setText(ChatMsgFormatter.buildMessage(data, textView, data.isWhisper));
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }

    }
}
