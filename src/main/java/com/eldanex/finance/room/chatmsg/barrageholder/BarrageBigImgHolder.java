/*
 * Binds a big-image chat message into a barrage row: the sender's name and a colon go in the
 * system color on one TextView, and Glide loads the image into an ImageView. The ImageView's size
 * comes from the message and is capped at two thirds of the screen width. Any exception while
 * binding is caught and logged, so the row keeps what it showed before.
 */
package com.eldanex.finance.room.chatmsg.barrageholder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.bumptech.glide.Glide;
import com.eldanex.finance.room.chatmsg.ChatMsgFormatter;
import com.eldanex.finance.room.chatmsg.chatbase.BaseChatViewHolder;
import com.eldanex.finance.room.chatmsg.message.BigImageMessage;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.ScreenUtils;

public class BarrageBigImgHolder extends BaseChatViewHolder {
    public BarrageBigImgHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object o, int position) {
        try {
            final BigImageMessage bigImgMsg = (BigImageMessage) o;
            TextView textView = (TextView) getView(R.id.tv_normal_text_msg);

            //第一排内容填充完毕
            ForegroundColorSpan span = new ForegroundColorSpan(
                    ChatMsgFormatter.systemColor);
            SpannableString content = new SpannableString(bigImgMsg.user.name + ":");
            // The span ends at the name length plus one so the trailing colon is colored too; a
            // null name throws here and lands in the catch below.
            content.setSpan(span, 0, bigImgMsg.user.name.length() + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(content);

            ImageView iv_big_img = (ImageView) getView(R.id.iv_img);
            // The size is applied only when both dimensions are positive; otherwise the ImageView
            // keeps its current layout params.
            if(bigImgMsg.width>0&&bigImgMsg.height>0){
                // 图片最大宽度为屏幕宽度的2/3
                int maxWidth = ScreenUtils.getScreenWidth(FinanceApp.getInstance())*2/3;
                if(maxWidth<bigImgMsg.width){
                    // Both sides are scaled by 0.1, so the ratio equals width / maxWidth; e.g.
                    // with maxWidth 720 a 1440x900 image gives ratio 2.0 and becomes 720x450,
                    // keeping its aspect ratio.
                    float ratio = (bigImgMsg.width*0.1f)/(maxWidth*0.1f);
                    bigImgMsg.height = (int)(bigImgMsg.height/ratio);
                    // The scaled size is written back into the message object, so a later bind of
                    // the same message on the same screen finds width equal to maxWidth and skips
                    // the scaling.
                    bigImgMsg.width = maxWidth;
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bigImgMsg.width,bigImgMsg.height);
                iv_big_img.setLayoutParams(layoutParams);
            }

            // The placeholder and the error drawable are the same loading image, so a failed load
            // looks like one still in progress.
            Glide.with(AppContext.getContext())
                .load(bigImgMsg.imageUrl)//定义图片地址
                .placeholder(R.drawable.img_chat_img_loading)
                .error(R.drawable.img_chat_img_loading)
                .into(iv_big_img);
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }
}
