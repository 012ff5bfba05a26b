/*
 * Binds search-page rows of several view types, each keyed by an item type number. Each number is
 * tied to a layout in init. In convert, the holder's type picks how the item is cast and which
 * fields are filled. Matches of keyWord in names are wrapped in red font tags and rendered as
 * HTML. Avatars load through GlideImageLoader with a type-specific placeholder.
 */
package com.eldanex.finance.component.search

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.search.entry.RecommendSearchEntry
import com.eldanex.finance.component.search.entry.SearchCircleEntry
import com.eldanex.finance.component.search.entry.SearchLectureEntry
import com.eldanex.finance.component.search.entry.SearchRoomEntry
import com.eldanex.finance.component.search.more.MoreDataEntry
import com.eldanex.finance.db.HistorySearchDB
import com.eldanex.finance.viewtype.entry.TitleEntry
import com.eldanex.module_common.utils.extension.RegexUtil
import com.eldanex.module_common.utils.extension.toHtml

/**
 * The list starts empty because null is passed as the data. keyWord is mutable but only read
 * during binding, so changing it affects only rows that are bound again.
 */
class AppSearchAdapter(private val mContext: Context,
                       var keyWord: String = ""
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {


    //0 ，标题
    //4 ，更多
    //36， 历史搜索
    //37 ，推荐搜索
    //38 ，搜索老师
    //39 ，搜索房间
    //69 ，圈子

    init {
        // Types 36 and 37 share one layout, as do 38, 39 and 69. This is why convert must set or
        // hide tv_code itself for each of the content types.
        addItemType(0, R.layout.item_home_search_title)
        addItemType(4, R.layout.item_change_layout)
        addItemType(36, R.layout.item_home_search_history)
        addItemType(37, R.layout.item_home_search_history)
        addItemType(38, R.layout.item_home_search_content)
        addItemType(39, R.layout.item_home_search_content)
        addItemType(69, R.layout.item_home_search_content)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            0 -> {
                // Each type number must be paired with its matching entry class, or this cast
                // throws ClassCastException.
                val entry = item as TitleEntry
                holder.setText(R.id.tv_title, entry.title)
                // Title holders are reused for other titles, so the clean icon is set both ways.
                // Only the exact title text "历史搜索" shows it.
                if ("历史搜索" == entry.title) {
                    holder.setVisible(R.id.iv_clean, true)
                } else {
                    holder.setGone(R.id.iv_clean, true)
                }
            }
            4 -> {
                val entry = item as MoreDataEntry
                holder.setText(R.id.tv_change, entry.title)
            }
            36 -> {
                val entry = item as HistorySearchDB
                holder.setText(R.id.tv_title, entry.name)
                val avatarImageView = holder.getView<ImageView>(R.id.iv_avatar)
                // History type 1 loads its remote icon, type 3 gets the fixed circle icon, and any
                // other type falls back to the room icon.
                when (entry.type) {
                    1 -> {
                        GlideImageLoader.loadImage(mContext, entry.icon, avatarImageView, R.drawable.img_loading_header)
                    }
                    3 ->{
                        avatarImageView.setImageResource(R.drawable.icon_circle_search)
                    }
                    else -> {
                        avatarImageView.setImageResource(R.drawable.icon_history_room)
                    }
                }
            }
            37 -> {
                val entry = item as RecommendSearchEntry
                holder.setText(R.id.tv_title, entry.title)
                val avatarImageView = holder.getView<ImageView>(R.id.iv_avatar)
                GlideImageLoader.loadImage(mContext, entry.icon, avatarImageView, R.drawable.img_loading_header)
            }
            38 -> {
                val entry = item as SearchLectureEntry
                // replace is case-sensitive and wraps every match. With keyWord "abc", the name
                // "xabcy" becomes x<font color="red">abc</font>y, but "ABC" is left unhighlighted.
                holder.setText(R.id.tv_title, entry.name.replace(keyWord, "<font color=\"red\">$keyWord</font>").toHtml())
                holder.setGone(R.id.tv_code, true)
                val avatarImageView = holder.getView<ImageView>(R.id.iv_avatar)
                GlideImageLoader.loadImage(mContext, entry.avatar, avatarImageView, R.drawable.img_loading_header)
            }
            69 ->{//圈子
                val entry = item as SearchCircleEntry
                holder.setText(R.id.tv_title, entry.name.replace(keyWord, "<font color=\"red\">$keyWord</font>").toHtml())
                holder.setGone(R.id.tv_code, true)
                val avatarImageView = holder.getView<ImageView>(R.id.iv_avatar)
                GlideImageLoader.loadImage(mContext, entry.headImage, avatarImageView, R.drawable.icon_circle_search)
            }
            39 -> {
                val entry = item as SearchRoomEntry
                // A numeric keyword is shown in red in the code slot in place of roomId, with the
                // name left plain. For example, the keyword "123" displays a red "123" whatever
                // the room's id is.
                if (RegexUtil.isNumber(keyWord)) {
                    holder.setText(R.id.tv_code, "<font color=\"red\">$keyWord</font>".toHtml())
                    holder.setText(R.id.tv_title, entry.name)
                } else {
                    holder.setText(R.id.tv_title, entry.name.replace(keyWord, "<font color=\"red\">$keyWord</font>").toHtml())
                    holder.setText(R.id.tv_code, entry.roomId.toString())
                }
                // Types 38 and 69 hide tv_code in the same layout, so this type always makes it
                // visible again.
                holder.setVisible(R.id.tv_code, true)
                val avatarImageView = holder.getView<ImageView>(R.id.iv_avatar)
                GlideImageLoader.loadImage(mContext, entry.roomBbsUrl, avatarImageView, R.drawable.img_loading_room_search)
            }
        }
    }


}
