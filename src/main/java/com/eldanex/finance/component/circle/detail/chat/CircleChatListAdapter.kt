/*
 * Binds each CircleChatListEntry to a chat-list row showing avatar, unread dot, role tag, display
 * name, message preview, relative time and online icon. convert runs for every bound row and sets
 * each view's visibility in both directions, so recycled rows never keep a previous entry's state.
 * LoadMoreModule enables the adapter's paging support for the host list.
 */
package com.eldanex.finance.component.circle.detail.chat

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.room.chatmsg.ChatMsgFormatter
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty

class CircleChatListAdapter(private val mContext: Context) :
    BaseQuickAdapter<CircleChatListEntry, BaseViewHolder>(R.layout.item_circle_chat),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CircleChatListEntry) {
        val view = holder.getView<ImageView>(R.id.iv_avatar)
        GlideImageLoader.loadImage(mContext, item.peopleHeadImage, view, R.drawable.img_loading_header)
        //阅读标识
        //阅读状态，0：未读，1：已读，下同
        if(item.readStatus.toInt() == 0){
            holder.setGone(R.id.view_red_point, false)
        }else{
            holder.setGone(R.id.view_red_point, true)
        }
        //标签：1：牛人，2：助理，3：普通用户，4：圈主，下同
        when(item.type.toInt()){
            1 -> {
                holder.setGone(R.id.tv_tag, false)
                holder.setText(R.id.tv_tag, "牛人")
            }
            2 -> {
                holder.setGone(R.id.tv_tag, false)
                holder.setText(R.id.tv_tag, "助理")
            }
            4 -> {
                holder.setGone(R.id.tv_tag, false)
                holder.setText(R.id.tv_tag, "圈主")
            }
            else -> {
                holder.setGone(R.id.tv_tag, true)
            }
        }
        //人名
        if(item.remarkName.isNullOrEmpty()){
            holder.setText(R.id.tv_user_name, item.peopleNickName)
        }else{
            holder.setText(R.id.tv_user_name, item.remarkName)
        }
        //内容
        if(item.chatType == 2){
            holder.setText(R.id.tv_content, "[图片]")
        }else{
            if(item.content.isNotNullOrEmpty()){
                holder.setText(R.id.tv_content, ChatMsgFormatter.buildEmojiText(item.content, R.dimen.dp_14))
            }else{
                holder.setText(R.id.tv_content, "聊两句~")
            }
        }
        //时间
        if(item.createTime.isNullOrEmpty()){
            holder.setText(R.id.tv_time, "")
        }else{
            holder.setText(R.id.tv_time, DateFormatUtils.second2TimeDesc(item.createTime))
        }
        //是否在线
        if(item.onLine == 1){
            holder.setGone(R.id.iv_user_state, false)
        }else{
            holder.setGone(R.id.iv_user_state, true)
        }

    }

}
