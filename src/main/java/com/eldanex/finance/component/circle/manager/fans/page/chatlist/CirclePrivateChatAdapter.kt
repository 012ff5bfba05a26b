/*
 * Binds each RoomChatListEntry to one item_circle_private_chat row: sender name with a trailing
 * colon, receiver name, a time text built from datetime, and the message after emoji replacement;
 * LoadMoreModule gives the adapter the paging footer the dialog drives.
 */
package com.eldanex.finance.component.circle.manager.fans.page.chatlist

import android.widget.TextView

import com.eldanex.lib_base.emoji.impl.EmojiUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.DateFormatUtils

class CirclePrivateChatAdapter:BaseQuickAdapter<RoomChatListEntry,BaseViewHolder>(R.layout.item_circle_private_chat), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: RoomChatListEntry) {
        // A null username is shown as "null:", since concatenating a null String? with ":" yields
        // that text.
        holder.setText(R.id.tv_sent_user,item.username+":")
            .setText(R.id.tv_receive_user,item.receiverName)
            .setText(R.id.tv_time,DateFormatUtils.second2TimeDesc(item.datetime.toLong()))
        val contentView=holder.getView<TextView>(R.id.tv_content)
        // The TextView is passed in as well as the text so replaceEmoji can fit emoji to that
        // view.
        contentView.text= EmojiUtils.replaceEmoji(AppUtil.getAppContext(),contentView,item.chatMsg)
    }
}
