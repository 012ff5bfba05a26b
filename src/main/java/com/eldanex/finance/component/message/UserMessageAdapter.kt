/*
 * Binds two kinds of rows in one list: message category rows for UserMessageEntry and notification
 * rows for NotificationCenterEntry. The view type chosen in init selects which branch of convert
 * casts and fills the row.
 */
package com.eldanex.finance.component.message

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.message.notification.NotificationCenterEntry
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.extension.toHtml

class UserMessageAdapter(private val mContext: Context) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(), LoadMoreModule {
    /**
     * These numbers must equal the entries' itemType values. 34 is fixed in UserMessageEntry, and
     * 30 is taken to be NotificationCenterEntry's.
     */
    init {
        // 34: UserMessageEntry, 30: NotificationCenterEntry
        addItemType(34, R.layout.item_message_layout)
        addItemType(30, R.layout.item_notification_center_layout)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            34 -> {
                item as UserMessageEntry
                GlideImageLoader.loadImage(mContext, item.img, holder.getView(R.id.icon_avatar), R.drawable.img_loading_header)
                // Both branches set the dot because holders are reused, so a row must clear a dot
                // left by an earlier item.
                if (item.new_msg > 0) {
                    holder.setVisible(R.id.iv_point, true)
                } else {
                    holder.setGone(R.id.iv_point, true)
                }
                holder.setText(R.id.tv_title, item.name)
                holder.setText(R.id.tv_content, item.msg)
                // Time is hidden for types 1 and 2, and also when it is null or empty. All other
                // types format it with second2TimeDesc.
                if (item.type != 1 && item.type != 2 && !TextUtils.isEmpty(item.time)) {
                    holder.setText(R.id.tv_time, DateFormatUtils.second2TimeDesc(item.time))
                    holder.setGone(R.id.tv_time, false)
                } else {
                    holder.setGone(R.id.tv_time, true)
                }
            }

            30 -> {
                item as NotificationCenterEntry
                if (TextUtils.isEmpty(item.CREATE_DATETIME)) {
                    holder.setGone(R.id.tv_time, true)
                } else {
                    holder.setText(R.id.tv_time, DateFormatUtils.second2TimeDesc(item.CREATE_DATETIME))
                    holder.setGone(R.id.tv_time, false)
                }
                if (!TextUtils.isEmpty(item.PUSH_TITLE)) {
                    // The title is prefixed to the content, and every occurrence of the title,
                    // including any inside CONTENT, is wrapped in red font before HTML conversion.
                    // For example, title "A" and content "b" become "<font color="red">A</font>:
                    // b".
                    val finalText =
                        "${item.PUSH_TITLE}: ${item.CONTENT}".replace(item.PUSH_TITLE!!, "<font color=\"red\">${item.PUSH_TITLE}</font>")
                    holder.setText(R.id.tv_content, finalText.toHtml())
                } else {
                    // Without a title the content is set as plain text, not HTML.
                    holder.setText(R.id.tv_content, item.CONTENT)
                }

            }
        }
    }
}
