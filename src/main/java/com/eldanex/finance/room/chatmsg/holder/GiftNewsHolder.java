/*
 * Builds the gift notice: the sender name, the word 赠送给, and the receiver name, with both names in
 * the user colour. Then come the gift name in the highlight colour, an inline icon for the gift,
 * and the count as " xN" in the highlight colour. The icon comes from a local drawable resource
 * when giftId is non-zero. Otherwise EmojiImageLoader is asked for a drawable from giftUrl. All of
 * it is appended to one builder and set on tv_gift_msg in a single setText call.
 */
package com.eldanex.finance.room.chatmsg.holder;

import android.graphics.drawable.Drawable;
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
import com.eldanex.finance.room.chatmsg.EmojiImageLoader;
import com.eldanex.finance.room.chatmsg.chatbase.BaseChatViewHolder;
import com.eldanex.finance.room.chatmsg.message.GiftMessage;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.common.span.IconSpan;

public class GiftNewsHolder extends BaseChatViewHolder {
    public GiftNewsHolder(View convertView) {
        super(convertView);
    }

    @Override
    public void bindData(Object object, int position) {
        try {
            GiftMessage giftMessage = (GiftMessage) object;
            TextView textView = (TextView) getView(R.id.tv_gift_msg);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // sender name
            builder.append(giftMessage.senderName).append(" ");
            // The span can start at 0 and end at the builder length only because the builder held
            // nothing before the sender name and its space.
            builder.setSpan(new ForegroundColorSpan(ChatMsgFormatter.userColor), 0,
                    builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 赠送给
            builder.append("赠送给 ");
            // receiver name
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ChatMsgFormatter.userColor);
            // The trailing space is part of the coloured run and separates the receiver from the
            // gift name.
            String receiverText = giftMessage.receiverName + " ";
            SpannableString receiverName = new SpannableString(receiverText);
            receiverName.setSpan(colorSpan1, 0, receiverText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(receiverName);
            // gift name
            String giftNameText = giftMessage.giftName + " ";
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ChatMsgFormatter.highlightColor);
            SpannableString giftName = new SpannableString(giftNameText);
            giftName.setSpan(colorSpan2, 0, giftNameText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(giftName);
            // gift image
            Drawable giftDrawable = null;
            // A non-zero giftId is used directly as a drawable resource id; zero chooses the URL
            // path.
            if (giftMessage.giftId != 0) {
                giftDrawable = ContextCompat.getDrawable(FinanceApp.getAppContext(), giftMessage.giftId);
                if (giftDrawable != null) {
                    // Bounds are set to the drawable's intrinsic size so the span has a size to
                    // draw at; a null drawable is left without bounds.
                    giftDrawable.setBounds(0, 0, giftDrawable.getIntrinsicWidth(), giftDrawable.getIntrinsicHeight());
                }
            } else {
                // The loader gets the text view and its text size in pixels, truncated to int.
                EmojiImageLoader imageLoader = new EmojiImageLoader(textView, FinanceApp.getAppContext(), (int) textView.getTextSize());
                giftDrawable = imageLoader.load(giftMessage.giftUrl);
            }
            // One space holds the icon span, so the picture takes that character's place in the
            // text.
            SpannableString gifText = new SpannableString(" ");
            gifText.setSpan(new IconSpan(giftDrawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(gifText);
            // gift count
            ForegroundColorSpan countSpan = new ForegroundColorSpan(ChatMsgFormatter.highlightColor);
            SpannableString countSpanText = new SpannableString(" x" + giftMessage.count);
            // Example: a count of 3 gives " x3", so the span covers all three characters.
            countSpanText.setSpan(countSpan, 0, (" x" + giftMessage.count).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(countSpanText);
            textView.setText(builder);
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }
}
