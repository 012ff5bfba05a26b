/*
 * Binds fan search results to rows showing an avatar, nickname, remark name and a selection
 * checkbox, and wraps the keyword set through setKeyWord in a red HTML font tag.
 */
package com.eldanex.finance.component.circle.manager.search.group

import android.content.Context
import android.widget.CheckBox
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.circle.manager.search.CircleFansSearchEntry
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.toHtml

/**
 *
 * desc : 搜索圈子粉丝adapter
 */
class CircleFansSearchInGroupAdapter(private val mContext: Context) :
        BaseQuickAdapter<CircleFansSearchEntry, BaseViewHolder>(R.layout.item_search_user_in_group) {

    /**
     * Rows that are already bound keep their old highlighting until they are rebound.
     */
    private var keyWord = ""

    fun setKeyWord(newKeyWord: String) {
        keyWord = newKeyWord
    }

    override fun convert(holder: BaseViewHolder, item: CircleFansSearchEntry) {
        GlideImageLoader.loadImage(mContext,
                item.peopleHeadImage,
                holder.getView<ImageView>(R.id.iv_user_icon),
                R.drawable.img_loading_header)
        // Each case-sensitive match is wrapped, so the nickname "annabel" with the keyword "an"
        // becomes "<font color=\"red\">an</font>nabel" before toHtml, and a null or empty nickname
        // shows "( )".
        holder.setText(R.id.tv_user_name, if (item.peopleNickName.isNotNullOrEmpty()) {
            item.peopleNickName!!.replace(keyWord, "<font color=\"red\">$keyWord</font>").toHtml()
        } else {
            "( )"
        })
        // Prefers the remark name, then the highlighted nickname, then a single space.
        holder.setText(R.id.tv_user_remark_name, if (item.remarkName.isNotNullOrEmpty()) {
            item.remarkName!!.replace(keyWord, "<font color=\"red\">$keyWord</font>").toHtml()
        } else {
            if (item.peopleNickName.isNotNullOrEmpty()) {
                item.peopleNickName!!.replace(keyWord, "<font color=\"red\">$keyWord</font>").toHtml()
            } else {
                " "
            }
        })
        // Mirrors item.isSelect, which the activity toggles on click and presets from its set of
        // selected ids.
        holder.getView<CheckBox>(R.id.cb_select).isChecked = item.isSelect
    }

}
