/*
 * Renders a system notice as the prefix 系统消息: in room_chat_system_color, followed by the message
 * content parsed as HTML. No image getter is given, and the result goes into tv_system_news_msg.
 * Exceptions are logged.
 */
package com.eldanex.finance.room.chatmsg.holder;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.room.chatmsg.chatbase.BaseChatViewHolder;
import com.eldanex.finance.room.chatmsg.message.SystemMessage;
import com.eldanex.lib_base.log.LogUtils;

public class SystemNewsHolder extends BaseChatViewHolder {

    public SystemNewsHolder(View convertView) {
        super(convertView);
    }

    @Override
    public void bindData(Object object, int position) {
        try {
            SystemMessage systemMessage = (SystemMessage) object;
            TextView textView = (TextView) getView(R.id.tv_system_news_msg);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // system
            ForegroundColorSpan systemSpan = new ForegroundColorSpan(ContextCompat.getColor(FinanceApp.getAppContext(), R.color.room_chat_system_color));
            SpannableString systemText = new SpannableString("系统消息: ");
            // "系统消息: " is six characters (four characters, a colon and a space), so 0..6 colours
            // the whole prefix.
            systemText.setSpan(systemSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(systemText);
            // system content
            builder.append(Html.fromHtml(systemMessage.content));
            textView.setText(builder);
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }
}
