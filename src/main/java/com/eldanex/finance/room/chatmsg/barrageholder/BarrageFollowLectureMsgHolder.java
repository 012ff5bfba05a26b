/*
 * Builds the barrage text for a user following a lecturer in one SpannableStringBuilder: the user
 * name, a fixed connector, the lecturer name and a fixed reminder suffix. Both names are colored
 * room_chat_user_color. Exceptions, such as a wrong message type in the cast, are caught and
 * logged.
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
import com.eldanex.finance.room.chatmsg.message.FollowLectureMessage;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.util.AppContext;

/**
 * 描述:关注老师消息
 */
public class BarrageFollowLectureMsgHolder extends BaseChatViewHolder {
    public BarrageFollowLectureMsgHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object t, int position) {
        try {
            FollowLectureMessage data = (FollowLectureMessage) t;
            TextView tv_follow_lecture_msg = (TextView) getView(R.id.tv_normal_text_msg);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // 用户名
            spannableStringBuilder.append(data.userName);
            ForegroundColorSpan foregroundColorSpan0 = new ForegroundColorSpan(
                ContextCompat.getColor(AppContext.getContext(), R.color.room_chat_user_color));
            // The span is set right after the name is appended, so 0..length covers exactly the
            // user name; the exclusive end keeps text appended later from picking up the color.
            spannableStringBuilder.setSpan(foregroundColorSpan0, 0, spannableStringBuilder.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 关注了
            spannableStringBuilder.append(" 关注了 ");
            // 大V
            int startSpan = spannableStringBuilder.length();
            // startSpan was taken before the lecturer name is appended, so this second span covers
            // only that name; e.g. user "Amy" gives startSpan 3 + 5 = 8, since " 关注了 " is five
            // characters.
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(
                ContextCompat.getColor(AppContext.getContext(), R.color.room_chat_user_color));
            spannableStringBuilder.append(data.lecturerName);
            spannableStringBuilder.setSpan(foregroundColorSpan1, startSpan, spannableStringBuilder.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 下次开播会收到提醒
            spannableStringBuilder.append(" 下次开播会收到提醒");
            // The reminder suffix is appended after both spans are set and stays uncolored.
            tv_follow_lecture_msg.setText(spannableStringBuilder);
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }
}
