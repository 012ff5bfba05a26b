/*
 * Binds one row of the chat conversation list per CircleChatListBean into item_circle_chat,
 * showing the avatar, unread dot, role tag, display name, message preview, time and online marker.
 * Implementing LoadMoreModule enables the base adapter library's load-more module for this list.
 */
package com.eldanex.finance.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.CircleChatListBean;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.room.chatmsg.ChatMsgFormatter;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.module_common.utils.extension.DateFormatUtils;
import com.eldanex.module_common.utils.extension.StringExtKt;

public class CircleChatListAdapter extends BaseQuickAdapter<CircleChatListBean, BaseViewHolder> implements LoadMoreModule {
    private Context context;
    private byte listType;

    public CircleChatListAdapter(Context context, byte listType) {
        super(R.layout.item_circle_chat);
        this.context = context;
        this.listType = listType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CircleChatListBean item) {
        ImageView iv_icon = helper.getView(R.id.iv_avatar);
        GlideImageLoader.INSTANCE.loadImage(context, item.peopleHeadImage, iv_icon, R.drawable.img_loading_header);
        // readStatus 0 shows the red dot; every other value hides it.
        if (item.readStatus == 0) {
            helper.setGone(R.id.view_red_point, false);
        } else {
            helper.setGone(R.id.view_red_point, true);
        }
        byte type = item.type;
        // Only types 1, 2 and 4 get a tag label; any other value, including 3, hides the tag.
        if (type == 1) {
            helper.setGone(R.id.tv_tag, false);
            helper.setText(R.id.tv_tag, "牛人");
        } else if (type == 2) {
            helper.setGone(R.id.tv_tag, false);
            helper.setText(R.id.tv_tag, "助理");
        } else if (type == 4) {
            helper.setGone(R.id.tv_tag, false);
            helper.setText(R.id.tv_tag, "圈主");
        } else {
            helper.setGone(R.id.tv_tag, true);
        }

        // A remark name takes precedence over the nickname unless it is null or blank.
        if (StringUtils.isNullOrBlankString(item.remarkName)) {
            helper.setText(R.id.tv_user_name, item.peopleNickName);
        } else {
            helper.setText(R.id.tv_user_name, item.remarkName);
        }
        // chatType 2 always previews as the image placeholder text, whatever content holds. Other
        // types show the formatted content at the 14dp size, or a fallback prompt when content is
        // null or empty.
        if (item.chatType == 2) {
            helper.setText(R.id.tv_content, "[图片]");
        } else {
            if (StringExtKt.isNotNullOrEmpty(item.content)) {
                helper.setText(R.id.tv_content, ChatMsgFormatter.formatMessage(item.content, R.dimen.dp_14));

            } else {
                helper.setText(R.id.tv_content, "聊两句~");
            }
        }
        helper.setText(R.id.tv_time, DateFormatUtils.INSTANCE.second2TimeDesc(item.createTime));
        // Only onLine 1 shows the state icon; every other value hides it.
        if (item.onLine == 1) {
            helper.setGone(R.id.iv_user_state, false);
        } else {
            helper.setGone(R.id.iv_user_state, true);
        }
    }
}
