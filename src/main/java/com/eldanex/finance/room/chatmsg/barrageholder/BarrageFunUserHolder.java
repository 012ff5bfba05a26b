/*
 * Shows a welcome line for a user in the barrage by passing the message's user name to
 * ChatMsgFormatter.buildWelcomeMessage and setting the result on tv_fun_user_msg; errors are
 * logged instead of thrown.
 */
package com.eldanex.finance.room.chatmsg.barrageholder;

import android.view.View;
import android.widget.TextView;

import com.eldanex.finance.R;
import com.eldanex.finance.room.chatmsg.ChatMsgFormatter;
import com.eldanex.finance.room.chatmsg.chatbase.BaseChatViewHolder;
import com.eldanex.finance.room.chatmsg.message.FunUserMessage;
import com.eldanex.lib_base.log.LogUtils;

/**
 * 名称:欢迎用户
 *
 */
public class BarrageFunUserHolder extends BaseChatViewHolder {
    public BarrageFunUserHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object t, int position) {
        try {
            FunUserMessage data = (FunUserMessage) t;
            TextView mTvFunUserMsg = (TextView) getView(R.id.tv_fun_user_msg);
            // The formatter builds all of the text and styling; this holder only picks the view
            // and the name.
            mTvFunUserMsg.setText(ChatMsgFormatter.buildWelcomeMessage(data.userName));
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }
}
