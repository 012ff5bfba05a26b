/*
 * Builds the room-entry line: the user's name in room_chat_user_color, the word 通过, the entry
 * label in common_select_red, and then 来了. The text is built fully before setText, so a failure
 * partway through leaves the view's old text in place.
 */
package com.eldanex.finance.room.chatmsg.holder;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eldanex.finance.R;
import com.eldanex.finance.room.chatmsg.chatbase.BaseChatViewHolder;
import com.eldanex.finance.room.chatmsg.message.RoomEnterMessage;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.util.AppContext;

public class RoomEnterMsgHolder extends BaseChatViewHolder {
    public RoomEnterMsgHolder(View convertView) {
        super(convertView);
    }

    @Override
    public void bindData(Object object, int position) {
        try {
            RoomEnterMessage enterMessage = (RoomEnterMessage) object;
            TextView textView = (TextView) getView(R.id.tv_normal_text_msg);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(enterMessage.userName);
            // At this point the builder holds only the user name, so 0..length colours just the
            // name; the exclusive end stops the separator from taking the colour.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getContext(), R.color.room_chat_user_color)),
                    0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(" 通过 ");
            // This is captured after the separator so the red span begins at the label.
            int start = builder.length();
            builder.append(enterMessage.label);
            // The label uses common_select_red to set it apart from the user-coloured name.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getContext(), R.color.common_select_red)),
                    start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(" 来了");
            textView.setText(builder);
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }
}
