/*
 * Shows a system notice in the barrage as a "系统消息: " prefix in the system color, followed by the
 * message content parsed as HTML, all set on tv_system_news_msg; exceptions are caught and logged.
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
import com.eldanex.finance.room.chatmsg.chatbase.BaseChatViewHolder;
import com.eldanex.finance.room.chatmsg.message.SystemMessage;
import com.eldanex.lib_base.log.LogUtils;

/**
 * 名称:系统消息
 *
 */
public class BarrageSystemNewsHolder extends BaseChatViewHolder {
    public BarrageSystemNewsHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object t, int position) {
        try {
            SystemMessage data = (SystemMessage) t;
            TextView tv_system_news_msg = (TextView) getView(R.id.tv_system_news_msg);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                ContextCompat.getColor(FinanceApp.getInstance(), R.color.room_chat_system_color));
            SpannableString sp = new SpannableString("系统消息: ");
            // The prefix is six characters including the colon and trailing space, so 0..6 colors
            // all of it.
            sp.setSpan(foregroundColorSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(sp);
            // Html.fromHtml is called here without an image getter, so markup in the content is
            // styled but no images are fetched, unlike in the broadcast holder.
            spannableStringBuilder.append(Html.fromHtml(data.content));
            tv_system_news_msg.setText(spannableStringBuilder);
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }
}
