/*
 * Builds the barrage line for a user entering the room: the user name in room_chat_user_color,
 * then " 通过 ", then the entry label in common_select_red, then " 来了" uncolored. All parts go into
 * one SpannableStringBuilder that is set on tv_normal_text_msg. Exceptions are caught and logged.
 */
package com.eldanex.finance.room.chatmsg.barrageholder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eldanex.finance.R;
import com.eldanex.finance.room.chatmsg.chatbase.BaseChatViewHolder;
import com.eldanex.finance.room.chatmsg.message.RoomEnterMessage;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.util.AppContext;

/**
 * 描述:进入房间的消息
 */
public class BarrageRoomEnterMsgHolder extends BaseChatViewHolder {
    public BarrageRoomEnterMsgHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object t, int position) {
        try {
            RoomEnterMessage data = (RoomEnterMessage) t;
            TextView tv_system_news_msg = (TextView) getView(R.id.tv_normal_text_msg);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // 用户名
            spannableStringBuilder.append(data.userName);
            ForegroundColorSpan foregroundColorSpan0 = new ForegroundColorSpan(
                ContextCompat.getColor(AppContext.getContext(), R.color.room_chat_user_color));
            // The span is set right after the name is appended, so it covers the name alone; the
            // exclusive end stops the connector from inheriting the color.
            spannableStringBuilder.setSpan(foregroundColorSpan0, 0, spannableStringBuilder.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 通过
            spannableStringBuilder.append(" 通过 ");
            // 来源
            int startSpan = spannableStringBuilder.length();
            // startSpan is taken before the label is appended, so this span covers only the label;
            // e.g. user "Li" gives startSpan 2 + 4 = 6, since " 通过 " is four characters.
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(
                ContextCompat.getColor(AppContext.getContext(), R.color.common_select_red));
            spannableStringBuilder.append(data.label);
            spannableStringBuilder.setSpan(foregroundColorSpan1, startSpan, spannableStringBuilder.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 来了
            spannableStringBuilder.append(" 来了");
            // The trailing " 来了" is appended after the last span and stays in the view's default
            // color.
            tv_system_news_msg.setText(spannableStringBuilder);
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }
}
