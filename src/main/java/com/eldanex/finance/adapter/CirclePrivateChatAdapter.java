/*
 * Binds chat-log rows from RoomChatLog items into one layout: the sender name with a trailing
 * colon, the receiver name, datetime formatted by second2TimeDesc, and the message text after
 * emoji replacement. Implementing LoadMoreModule enables the library's load-more support.
 */
package com.eldanex.finance.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.RoomChatLog;
import com.eldanex.lib_base.emoji.impl.EmojiUtils;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.extension.DateFormatUtils;

import androidx.annotation.NonNull;

public class CirclePrivateChatAdapter extends BaseQuickAdapter<RoomChatLog, BaseViewHolder> implements LoadMoreModule {

	public CirclePrivateChatAdapter() {
		super(R.layout.item_circle_private_chat);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder baseViewHolder, RoomChatLog roomChatLog) {

		baseViewHolder.setText(R.id.tv_sent_user,roomChatLog.username + ":")
				.setText(R.id.tv_receive_user,roomChatLog.receiverName)
				.setText(R.id.tv_time, DateFormatUtils.INSTANCE.second2TimeDesc(roomChatLog.datetime));

		TextView textView = baseViewHolder.getView(R.id.tv_content);
		// This adapter holds no Context field, so it takes the application context from AppContext
		// for emoji replacement.
		textView.setText(EmojiUtils.replaceEmoji(AppContext.getContext(),textView,roomChatLog.chatMsg));
	}
}
