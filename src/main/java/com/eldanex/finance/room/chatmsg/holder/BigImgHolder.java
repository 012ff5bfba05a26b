/*
 * Binds a big-image chat message: the user's name and a colon go into the text view in the
 * formatter's system colour, and Glide loads the image URL into the image view. When the message
 * has a positive width and height, the image view is sized to them, capped at two thirds of the
 * screen width.
 */
package com.eldanex.finance.room.chatmsg.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.eldanex.lib_base.util.ScreenUtils;

public class BigImgHolder extends BaseChatViewHolder {

    /**
     * Used only as the context for the Glide request.
     */
    private Context context;

    public BigImgHolder(View convertView, Context context) {
        super(convertView);
        this.context = context;
    }

    @Override
    public void bindData(Object object, int position) {
        try {
            BigImageMessage bigImageMessage = (BigImageMessage) object;
            TextView textView = (TextView) getView(R.id.tv_normal_text_msg);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ChatMsgFormatter.systemColor);  // 用户名称
            SpannableString nameSpannableString = new SpannableString(bigImageMessage.user.name + ":");
            // The span ends at name length plus one so the colon is coloured too; a null user or
            // name throws and is logged by the catch.
            nameSpannableString.setSpan(colorSpan, 0, bigImageMessage.user.name.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(nameSpannableString);

            ImageView imageView = (ImageView) getView(R.id.iv_img);
            // Without a positive size the layout params are left untouched, so a reused view keeps
            // whatever size it last had.
            if (bigImageMessage.width > 0 && bigImageMessage.height > 0) {
                int mWidth = ((ScreenUtils.getScreenWidth(FinanceApp.getAppContext())) * 2) / 3;
                // Example: on a 1080-pixel screen the cap is 720, so a 1440x900 image becomes 720
                // wide and 720/1440*900 = 450 high.
                if (mWidth < bigImageMessage.width) {
                    // 按比例缩小到最大宽度
                    bigImageMessage.height = (int) ((0.1f * mWidth) / (0.1f * bigImageMessage.width) * bigImageMessage.height);
                    // The scaled size is written back into the message, so a later bind finds the
                    // width at the cap and skips scaling.
                    bigImageMessage.width = mWidth;
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bigImageMessage.width, bigImageMessage.height);
                imageView.setLayoutParams(layoutParams);
            }
            // The same loading drawable shows while the request runs and if it fails.
            Glide.with(context).load(bigImageMessage.imageUrl).placeholder(R.drawable.img_chat_img_loading).error(R.drawable.img_chat_img_loading).into(imageView);
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }
}
