/*
 * Renders system tips of two types and handles taps on them; each tip carries a JSON payload in
 * jsonContent. initSystemView parses the payload, and if parsing succeeds it inflates a layout
 * into parent and fills it: type 1101 uses a chat-message layout and type 1102 a user-online
 * layout. onTipsClick parses the same payload again and opens a screen from the current top
 * activity. Any other type or a null parse result leaves the view empty and makes the tap do
 * nothing, as does having no current activity.
 */
package com.eldanex.finance.component.common.tips

import android.view.ViewGroup
import com.eldanex.lib_base.emoji.impl.EmojiUtils
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.circle.CircleOnlineEntry
import com.eldanex.finance.component.circle.chat.CircleChatActivity
import com.eldanex.finance.component.circle.chat.CircleChatEntry
import com.eldanex.finance.component.circle.manager.fans.page.CircleFansPageActivity
import com.eldanex.finance.databinding.LayoutSystemTipsCircleChatBinding
import com.eldanex.finance.databinding.LayoutSystemTipsCircleOnlineBinding
import com.eldanex.finance.utils.GsonUtil
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.statics.ActivityStackManager
import com.eldanex.module_common.widget.tips.SystemTips
import com.eldanex.module_common.widget.tips.SystemTipsOption

/**
 * 统一处理系统提示
 */
class SystemTipsOptionIme : SystemTipsOption {
    /**
     * Inflation passes attachToParent true, so the binding root is added to parent directly; a
     * failed parse adds no child at all.
     */
    override fun initSystemView(systemTips: SystemTips, parent: ViewGroup) {
        if (systemTips.tipsType == 1101) {
            val entry = GsonUtil.fromJson<CircleChatEntry>(systemTips.jsonContent, CircleChatEntry::class.java)
            if (entry != null) {
                val binding = LayoutSystemTipsCircleChatBinding.inflate(AppUtil.inflater, parent, true)
                GlideImageLoader.loadImage(AppUtil.getAppContext(), entry.sendUserImage, binding.userIcon)
                binding.tvUserName.text = entry.sendUserNickName
                // A chatType of 2 shows a fixed image placeholder instead of the message text;
                // every other chatType goes through emoji replacement.
                if (entry.chatType == 2) {
                    binding.tvContent.text = "[图片]"
                } else {
                    // replaceEmoji also receives the target TextView, and its result is assigned
                    // back as that view's text.
                    binding.tvContent.text = EmojiUtils.replaceEmoji(AppUtil.getAppContext(), binding.tvContent, entry.content)
                }
                binding.tvMsgTime.text = DateFormatUtils.second2TimeDesc(System.currentTimeMillis())
            }
        } else if (systemTips.tipsType == 1102) {
            val entry = GsonUtil.fromJson<CircleOnlineEntry>(systemTips.jsonContent, CircleOnlineEntry::class.java)
            if (entry != null) {
                val binding = LayoutSystemTipsCircleOnlineBinding.inflate(AppUtil.inflater, parent, true)
                binding.tvUserName.text = entry.nickName
                GlideImageLoader.loadImage(AppUtil.getAppContext(), entry.userHeadImage, binding.userIcon)
            }
        }
    }

    override fun onTipsClick(systemTips: SystemTips) {
        // Navigation needs a live activity to start from; with none on the stack the tap does
        // nothing.
        val currentActivity = ActivityStackManager.currentActivity
        if (currentActivity != null) {
            if (systemTips.tipsType == 1101) {
                val entry = GsonUtil.fromJson<CircleChatEntry>(systemTips.jsonContent, CircleChatEntry::class.java)
                if (entry != null) {
                    val circlesId = entry.circlesId
                    val sendUserId = entry.sendUserId
                    val sendUserNickName = entry.sendUserNickName
                    // The sender of the tipped message becomes the receiver of the opened chat; a
                    // null nickname is passed as an empty string.
                    CircleChatActivity.startActivity(
                        currentActivity,
                        circlesId = circlesId,
                        receiveUserId = sendUserId,
                        receiverUserName = sendUserNickName ?: "",
                        onLine = 1
                    )
                }
            } else if (systemTips.tipsType == 1102) {
                val entry = GsonUtil.fromJson<CircleOnlineEntry>(systemTips.jsonContent, CircleOnlineEntry::class.java)
                // Opens the online user's page using the userid and circlesId from the same
                // payload.
                if (entry != null) CircleFansPageActivity.startActivity(
                    currentActivity,
                    entry.userid,
                    entry.circlesId,
                    1
                )
            }
        }
    }
}
