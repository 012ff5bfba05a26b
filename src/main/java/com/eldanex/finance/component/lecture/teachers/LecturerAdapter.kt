/*
 * Renders a mixed, load-more-capable list of lecturer page rows by mapping each item's itemType to
 * a layout and a bind routine. The init block registers five types (0, 40, 5, 6, 41). convert
 * switches on the same numbers and casts each item to the entry class its type implies, so
 * LecturerRankEntry must report 40 and LecturerHorizontalListEntry 5. Title and lecturer rows go
 * to setTitleData and setLecturerData from the implemented interfaces; rank, horizontal and advert
 * rows are bound here.
 */
package com.eldanex.finance.component.lecture.teachers

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.common.HotLecturerAdapter
import com.eldanex.finance.component.common.adapter.LectureListDataIme
import com.eldanex.finance.component.common.adapter.TitleDataIme
import com.eldanex.finance.viewtype.entry.AdImageEntry
import com.eldanex.module_common.utils.extension.parseCountNumber

/**
 * Starts with no data (null), so rows are supplied later through the base adapter; mContext feeds
 * layout managers, nested adapters and image loading.
 */
class LecturerAdapter(private val mContext: Context) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null), LoadMoreModule,
    LectureListDataIme, TitleDataIme {

    /**
     * Each number here must match a convert branch and the itemType of the entry that carries it,
     * or the cast in that branch fails.
     */
    init {
        addItemType(0, R.layout.item_title_layout)
        addItemType(40, R.layout.item_lecturer_rank_layout)
        addItemType(5, R.layout.item_list_layout)
        addItemType(6, R.layout.item_image_layout)
        addItemType(41, R.layout.item_lecturer_layout)
    }

    //推荐牛人
    private fun setHorizontalListData(helper: BaseViewHolder, item: MultiItemEntity) {
        // A new horizontal layout manager and HotLecturerAdapter are built on every bind,
        // replacing whatever the recycled view held.
        helper.getView<RecyclerView>(R.id.rv_list).run {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            adapter = HotLecturerAdapter(
                mContext,
                (item as LecturerHorizontalListEntry).mList,
                "牛人-为你推荐-单一牛人"
            )
        }
    }

    //热门牛人、牛人粉丝
    private fun setLecturerRankData(helper: BaseViewHolder, item: MultiItemEntity) {
        // The cast holds only for items of type 40. mString picks both the header icon and the
        // counter shown, and is appended to each count as its label.
        val data = item as LecturerRankEntry
        val list = data.mList
        if (data.mString == "粉丝") {
            helper.setImageResource(R.id.iv_avatar, R.drawable.img_lecturer_popular)
        } else if (data.mString == "阅读") {
            helper.setImageResource(R.id.iv_avatar, R.drawable.img_lecturer_hot)
        }
        //先默认隐藏
        helper.setVisible(R.id.ll_first, false)
        helper.setVisible(R.id.ll_second, false)
        helper.setVisible(R.id.ll_third, false)
        // Only the first three entries are shown: a list of two leaves the third slot hidden, an
        // empty list leaves all three hidden, and extra entries are ignored.
        for (i in list.indices) {
            val itemData = list[i]
            when (i) {
                0 -> {
                    helper.setText(R.id.tv_popular_first_title, itemData.name)
                    // The fans label shows attentionCount; any other label shows num.
                    if (data.mString == "粉丝") {
                        helper.setText(
                            R.id.tv_popular_first_fans,
                            itemData.attentionCount.parseCountNumber() + data.mString
                        )
                    } else {
                        helper.setText(
                            R.id.tv_popular_first_fans,
                            itemData.num.parseCountNumber() + data.mString
                        )
                    }
                    helper.setVisible(R.id.ll_first, true)
                }
                1 -> {
                    helper.setText(R.id.tv_popular_second_title, itemData.name)
                    if (data.mString == "粉丝") {
                        helper.setText(
                            R.id.tv_popular_second_fans,
                            itemData.attentionCount.parseCountNumber() + data.mString
                        )
                    } else {
                        helper.setText(
                            R.id.tv_popular_second_fans,
                            itemData.num.parseCountNumber() + data.mString
                        )
                    }
                    helper.setVisible(R.id.ll_second, true)
                }
                2 -> {
                    helper.setText(R.id.tv_popular_third_title, itemData.name)
                    if (data.mString == "粉丝") {
                        helper.setText(
                            R.id.tv_popular_third_fans,
                            itemData.attentionCount.parseCountNumber() + data.mString
                        )
                    } else {
                        helper.setText(
                            R.id.tv_popular_third_fans,
                            itemData.num.parseCountNumber() + data.mString
                        )
                    }
                    helper.setVisible(R.id.ll_third, true)
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // Types without a branch here are left unbound.
        when (item.itemType) {
            0 -> {    //设置标题
                setTitleData(holder, item)
            }
            40 -> {    //设置热门牛人和牛人粉丝数据
                setLecturerRankData(holder, item)
            }
            5 -> {    //推荐牛人
                setHorizontalListData(holder, item)
            }
            6 -> {    //广告图片
                // Loads the advert's img into iv_avatar, passing a grey colour resource to the
                // loader.
                holder.getView<ImageView>(R.id.iv_avatar).run {
                    GlideImageLoader.loadImage(mContext,(item as AdImageEntry).img,this,R.color.color_F0F0F0)
                }
            }
            41 -> {    //牛人列表
                setLecturerData(mContext, holder, item)
            }
        }
    }

}
