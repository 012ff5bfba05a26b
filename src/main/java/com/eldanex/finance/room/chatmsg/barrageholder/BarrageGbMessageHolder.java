/*
 * Renders a room broadcast in the barrage as one styled text. A "[房间广播] " tag in the system color
 * comes first, then the sender name with a colon in the user color. The message content follows,
 * parsed as HTML with an HtmlImageGetter for embedded images. Exceptions are caught and logged.
 */
package com.eldanex.finance.room.chatmsg.barrageholder;

import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

/**
 * 描述:房间广播消息
 */
public class BarrageGbMessageHolder extends BaseChatViewHolder {
    public BarrageGbMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object t, int position) {
        try {
            GbMessage data = (GbMessage) t;
            TextView tv_gb_news_msg = (TextView) getView(R.id.tv_gb_msg);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            ForegroundColorSpan fcs = new ForegroundColorSpan(
                ContextCompat.getColor(FinanceApp.getInstance(), R.color.room_chat_system_color));
            SpannableString ss = new SpannableString("[房间广播] ");
            // The tag "[房间广播] " is seven characters including the trailing space, so 0..7 colors
            // the whole tag.
            ss.setSpan(fcs, 0, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(ss);
            ForegroundColorSpan nameSp = new ForegroundColorSpan(ChatMsgFormatter.userColor);
            SpannableString nickname = new SpannableString(data.userName + ":");
            // As with the tag, the name length plus one makes the span include the colon.
            nickname.setSpan(nameSp, 0, data.userName.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(nickname);

            // The leading <br> puts the broadcast body on its own line below the sender name.
            String contentWithEmo = "<br>" + data.content;
            // The third argument is the tag handler; passing null means no custom tags are handled
            // beyond what Html supports itself.
            Spanned html = Html.fromHtml(contentWithEmo, new HtmlImageGetter(tv_gb_news_msg, null, true), null);
            spannableStringBuilder.append(html);
            tv_gb_news_msg.setText(spannableStringBuilder);
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }
}
