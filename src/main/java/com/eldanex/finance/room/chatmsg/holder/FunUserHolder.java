/*
 * Shows a welcome line for an entertainment-user message by passing its user name to
 * ChatMsgFormatter.buildWelcomeMessage and putting the result into tv_fun_user_msg.
 */
package com.eldanex.finance.room.chatmsg.holder;

import android.view.View;
import android.widget.TextView;

import com.eldanex.finance.R;
import com.eldanex.finance.room.chatmsg.ChatMsgFormatter;
import com.eldanex.finance.room.chatmsg.chatbase.BaseChatViewHolder;
import com.eldanex.finance.room.chatmsg.message.FunUserMessage;
import com.eldanex.lib_base.log.LogUtils;

public class FunUserHolder extends BaseChatViewHolder {
    public FunUserHolder(View convertView) {
        super(convertView);
    }

    @Override
    public void bindData(Object object, int position) {
        try {
            FunUserMessage welcomeMessage = (FunUserMessage) object;
            TextView textView = (TextView) getView(R.id.tv_fun_user_msg);
            textView.setText(ChatMsgFormatter.buildWelcomeMessage(welcomeMessage.userName));
        } catch (Exception e) {
            // The exception is caught and logged, so a wrong item type does not escape bindData.
            LogUtils.printThrowable(e);
        }
    }
}
