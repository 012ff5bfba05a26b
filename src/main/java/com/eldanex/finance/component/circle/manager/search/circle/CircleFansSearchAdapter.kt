/*
 * Renders each fan search result row with the group name, the avatar loaded through
 * GlideImageLoader, and the nickname and remark name, where every occurrence of the current
 * keyword is wrapped in a red font tag before toHtml turns the string into styled text. The
 * keyword lives in the adapter, and convert reads it for every row bound, so it must be set before
 * a new result list is shown.
 */
package com.eldanex.finance.component.circle.manager.search.circle

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.circle.manager.search.CircleFansSearchEntry
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.toHtml

/**
 * @Description: 搜索-圈内搜索Adapter
 */
class CircleFansSearchAdapter(private val mContext: Context) :
    BaseQuickAdapter<CircleFansSearchEntry, BaseViewHolder>(R.layout.item_circle_fans_search) {

    /**
     * Read by every convert call and changed only by setKeyWord.
     */
    private var keyWord: String = ""

    fun setKeyWord(newKeyWord: String) {
        keyWord = newKeyWord
    }

    override fun convert(holder: BaseViewHolder, item: CircleFansSearchEntry) {
        holder.setText(R.id.tv_group_name, "(分组:  ${item.groupName})")

        GlideImageLoader.loadImage(
            mContext,
            item.peopleHeadImage,
            holder.getView<ImageView>(R.id.iv_user_icon),
            R.drawable.img_loading_header
        )

        val userName = if (item.peopleNickName.isNotNullOrEmpty()) {
            // String.replace is plain and case-sensitive and covers all matches, so nickname
            // "abcab" with keyword "ab" becomes red "ab", then "c", then red "ab".
            item.peopleNickName!!.replace(keyWord, "<font color=\"red\">$keyWord</font>").toHtml()
        } else {
            ""
        }
        holder.setText(R.id.tv_user_name, userName)

        // A missing remark falls back to the highlighted nickname, and when both are missing a
        // single space is shown.
        val userRemarkName = if (item.remarkName.isNotNullOrEmpty()) {
            item.remarkName!!.replace(keyWord, "<font color=\"red\">$keyWord</font>").toHtml()
        } else {
            if (item.peopleNickName.isNotNullOrEmpty()) {
                item.peopleNickName!!.replace(keyWord, "<font color=\"red\">$keyWord</font>").toHtml()
            } else {
                " "
            }
        }
        holder.setText(R.id.tv_user_remark_name, userRemarkName)
    }
}
