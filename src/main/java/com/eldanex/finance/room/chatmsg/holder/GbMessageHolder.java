/*
 * Renders a room broadcast as a single spanned text. It is built from a bracketed broadcast tag in
 * room_chat_system_color, the sender name with a colon in the formatter's user colour, and then
 * the message body parsed from HTML on a new line. A cast failure or null name is logged, and the
 * text view keeps its previous text.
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
import com.eldanex.finance.room.chatmsg.ChatMsgFormatter;
import com.eldanex.finance.room.chatmsg.HtmlImageGetter;
import com.eldanex.finance.room.chatmsg.chatbase.BaseChatViewHolder;
import com.eldanex.finance.room.chatmsg.message.GbMessage;
import com.eldanex.lib_base.log.LogUtils;

public class GbMessageHolder extends BaseChatViewHolder {

    public GbMessageHolder(View convertView) {
        super(convertView);
    }

    @Override
    public void bindData(Object object, int position) {
        try {
            GbMessage gbMessage = (GbMessage) object;
            TextView textView = (TextView) getView(R.id.tv_gb_msg);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            ForegroundColorSpan systemSpan = new ForegroundColorSpan(ContextCompat.getColor(FinanceApp.getAppContext(), R.color.room_chat_system_color));
            SpannableString systemText = new SpannableString("[房间广播] ");
            // The tag "[房间广播] " is seven characters including its trailing space, so 0..7 colours
            // all of it.
            systemText.setSpan(systemSpan, 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(systemText);
            ForegroundColorSpan nameSpan = new ForegroundColorSpan(ChatMsgFormatter.userColor);
            SpannableString nameText = new SpannableString(gbMessage.userName + ":");
            // Plus one so the colon after the name takes the user colour as well.
            nameText.setSpan(nameSpan, 0, gbMessage.userName.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(nameText);
            // The leading <br> starts the body on its own line. HtmlImageGetter, built on this
            // text view, supplies drawables for img tags; no tag handler is passed.
            CharSequence content = Html.fromHtml("<br>" + gbMessage.content, new HtmlImageGetter(textView, null, true), null);
            builder.append(content);
            textView.setText(builder);
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }
}
