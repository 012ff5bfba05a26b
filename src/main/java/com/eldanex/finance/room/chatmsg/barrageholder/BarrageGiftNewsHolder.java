/*
 * Formats a gift event as one barrage line: the sender name, "赠送给 ", the receiver name and the
 * gift name, then a one-character gift icon and " x" with the count. Names use
 * ChatMsgFormatter.userColor, while the gift name and the count use highlightColor. The icon comes
 * from a local drawable resource when giftId is non-zero, or otherwise from giftUrl through
 * EmojiImageLoader. Exceptions are caught and logged.
 */
package com.eldanex.finance.room.chatmsg.barrageholder;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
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

/**
 * 名称:礼物消息
 *
 */
public class BarrageGiftNewsHolder extends BaseChatViewHolder {
    public BarrageGiftNewsHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object o, int position) {
        try {
            GiftMessage data = (GiftMessage) o;

            // 第一块（人名，礼物）
            TextView mTvGiftMsg = (TextView) getView(R.id.tv_gift_msg);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // làm màu tên người gửi
            builder.append(data.senderName).append(" ");
            ForegroundColorSpan clickFontSpan = new ForegroundColorSpan(ChatMsgFormatter.userColor);
            // Spanning 0..length right after appending the sender and a space colors only that
            // part, and EXCLUSIVE_EXCLUSIVE keeps the appended "赠送给 " uncolored.
            builder.setSpan(clickFontSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("赠送给 ");
            // lam mau tên người nhận
            String name = data.receiverName + " ";
            ForegroundColorSpan clickFontSpan2 = new ForegroundColorSpan(ChatMsgFormatter.userColor);
            SpannableString ss = new SpannableString(name);
            // The receiver and the gift name are each built as their own SpannableString with a
            // trailing space, so their spans never reach the next piece.
            ss.setSpan(clickFontSpan2, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(ss);
            // Icon quà tặng
            String gift = data.giftName + " ";
            ForegroundColorSpan giftFont = new ForegroundColorSpan(ChatMsgFormatter.highlightColor);
            SpannableString ssGift = new SpannableString(gift);
            ssGift.setSpan(giftFont, 0, gift.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(ssGift);
            Drawable drawable = null;
            // A non-zero giftId is used directly as a drawable resource id; the bounds are set to
            // the intrinsic size because a drawable's bounds start empty and ImageSpan uses them
            // to size the icon.
            if (data.giftId != 0) {
                drawable = ContextCompat.getDrawable(FinanceApp.getInstance(), data.giftId);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
            } else {
                // EmojiImageLoader receives the TextView and its text size in pixels, truncated to
                // an int, and then loads giftUrl.
                EmojiImageLoader imageLoader = new EmojiImageLoader(mTvGiftMsg, FinanceApp.getInstance(), (int) mTvGiftMsg
                    .getTextSize());
                drawable = imageLoader.load(data.giftUrl);
            }
            // The single space is a placeholder character that the ImageSpan draws as the gift
            // drawable, aligned to the text baseline.
            SpannableString icon = new SpannableString(" ");
            ImageSpan imgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            icon.setSpan(imgSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(icon);
            // nhân số
            String splash = " x" + data.count;
            ForegroundColorSpan highLightSpan = new ForegroundColorSpan(ChatMsgFormatter.highlightColor);
            SpannableString ss1 = new SpannableString(splash);
            ss1.setSpan(highLightSpan, 0, splash.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(ss1);
            mTvGiftMsg.setText(builder);
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }
}
