/*
 * Builds one line for a follow event: the follower's name, the phrase 关注了, the lecturer's name,
 * and a note that a reminder comes at the next broadcast. Both names use room_chat_user_color. Any
 * exception, such as a failed cast, is logged, and the text is then left as it was.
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
import com.eldanex.finance.room.chatmsg.message.FollowLectureMessage;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.util.AppContext;

public class FollowLectureMsgHolder extends BaseChatViewHolder {

    public FollowLectureMsgHolder(View convertView) {
        super(convertView);
    }

    @Override
    public void bindData(Object object, int position) {
        try {
            FollowLectureMessage followMessage = (FollowLectureMessage) object;
            TextView textView = (TextView) getView(R.id.tv_normal_text_msg);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(followMessage.userName);
            // The span covers the whole builder, which holds only the follower's name here; its
            // exclusive end keeps the separator appended next uncoloured.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getContext(), R.color.room_chat_user_color)),
                    0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(" 关注了 ");
            // This is taken after the separator so the second span starts exactly at the
            // lecturer's name.
            int start = builder.length();
            builder.append(followMessage.lecturerName);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getContext(), R.color.room_chat_user_color)),
                    start, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(" 下次开播会收到提醒");
            textView.setText(builder);
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }
}
