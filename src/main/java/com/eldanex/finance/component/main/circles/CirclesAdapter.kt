/*
 * Binds a mixed circles feed in a RecyclerView, where each item's itemType picks both the layout
 * registered in init and the branch in convert that fills it. Title rows, the horizontal
 * joined-circles strip and plain circle rows go to helpers from the implemented interfaces or to
 * local methods. The six rank types each bind a CircleInfoEntry into the same rank layout. They
 * differ only in the medal drawable and in whether the views label carries the last-week prefix.
 * Every helper casts the item to the entry type it expects, so an itemType must never be paired
 * with a different entry class.
 */
package com.eldanex.finance.component.main.circles

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.component.circle.entry.MyJoinCircleEntry
import com.eldanex.finance.component.common.adapter.CircleListDataIme
import com.eldanex.finance.component.common.adapter.TitleDataIme
import com.eldanex.finance.viewtype.entry.HorizontalListEntry
import com.eldanex.finance.viewtype.entry.TitleEntry
import com.eldanex.module_common.utils.extension.parseCountNumber

class CirclesAdapter(private val mContext: Context) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null), CircleListDataIme, TitleDataIme {

    /**
     * Each itemType used in convert needs a layout registered here, and several types share one
     * layout. Type 74 inflates its empty-state layout, and convert has no branch for it, so
     * nothing is bound into it.
     */
    init {
        addItemType(0, R.layout.item_title_layout)
        addItemType(98, R.layout.item_title_layout_top30_bottom10)
        addItemType(99, R.layout.item_title_layout_top30_bottom10)
        addItemType(5, R.layout.item_list_layout)
        addItemType(70, R.layout.item_circles_layout)
        addItemType(74, R.layout.item_circle_empty)
        addItemType(92, R.layout.item_circles_layout_rank)
        addItemType(93, R.layout.item_circles_layout_rank)
        addItemType(94, R.layout.item_circles_layout_rank)
        addItemType(95, R.layout.item_circles_layout_rank)
        addItemType(96, R.layout.item_circles_layout_rank)
        addItemType(97, R.layout.item_circles_layout_rank)
    }

    /**
     * Types 0, 5 and 70 are bound by methods this class gets from CircleListDataIme and
     * TitleDataIme or defines locally. The rest are the special entries below. An itemType without
     * a branch keeps its inflated layout untouched.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            0 -> setTitleData(holder, item)
            5 -> setHorizontalListData(holder, item)
            70 -> setCircleListData(mContext, holder, item)
            // 特殊条目
            98 -> setTitleDataHot(holder, item)
            99 -> setTitleDataNew(holder, item)
            92 -> setCircleRank01(holder, item)
            93 -> setCircleRank02(holder, item)
            94 -> setCircleRank03(holder, item)
            95 -> setCircleRankLast01(holder, item)
            96 -> setCircleRankLast02(holder, item)
            97 -> setCircleRankLast03(holder, item)
        }

    }

    /**
     * Ranks 01 to 03 pick medal drawables img_circle_rank_01, 02 and 03 in turn. The Last variants
     * below reuse the same three medals and prefix the views text with "上周:" (last week).
     */
    private fun setCircleRank01(holder: BaseViewHolder, item: MultiItemEntity) {
        val circleRank = item as CircleInfoEntry
        holder.setImageResource(R.id.iv_tag, R.drawable.img_circle_rank_01)
        GlideImageLoader.loadImage(
            mContext,
            circleRank.headImage,
            holder.getView(R.id.iv_avatar),
            R.drawable.img_loading_header
        )
        // Maps the numeric type to a label: 1 shows 股票 (stocks), 2 shows 期货 (futures), and any
        // other value, including 0 or an unknown code, falls back to 理财 (wealth management).
        when (circleRank.type) {
            1 -> {
                holder.setText(R.id.tv_type, "股票")
            }
            2 -> {
                holder.setText(R.id.tv_type, "期货")
            }
            else -> {
                holder.setText(R.id.tv_type, "理财")
            }
        }
        holder.setText(R.id.tv_title, circleRank.name)
        holder.setText(R.id.tv_info, circleRank.introduce)
        // Counts are passed through parseCountNumber before they are shown after the 浏览 (views)
        // and 粉丝 (fans) labels.
        holder.setText(R.id.tv_views, "浏览 ${circleRank.viewNum.parseCountNumber()}")
        holder.setText(R.id.tv_fans, "粉丝 ${circleRank.fansNum.parseCountNumber()}")
    }

    private fun setCircleRank02(holder: BaseViewHolder, item: MultiItemEntity) {
        val circleRank = item as CircleInfoEntry
        holder.setImageResource(R.id.iv_tag, R.drawable.img_circle_rank_02)
        GlideImageLoader.loadImage(
            mContext,
            circleRank.headImage,
            holder.getView(R.id.iv_avatar),
            R.drawable.img_loading_header
        )
        when (circleRank.type) {
            1 -> {
                holder.setText(R.id.tv_type, "股票")
            }
            2 -> {
                holder.setText(R.id.tv_type, "期货")
            }
            else -> {
                holder.setText(R.id.tv_type, "理财")
            }
        }
        holder.setText(R.id.tv_title, circleRank.name)
        holder.setText(R.id.tv_info, circleRank.introduce)
        holder.setText(R.id.tv_views, "浏览 ${circleRank.viewNum.parseCountNumber()}")
        holder.setText(R.id.tv_fans, "粉丝 ${circleRank.fansNum.parseCountNumber()}")
    }

    private fun setCircleRank03(holder: BaseViewHolder, item: MultiItemEntity) {
        val circleRank = item as CircleInfoEntry
        holder.setImageResource(R.id.iv_tag, R.drawable.img_circle_rank_03)
        GlideImageLoader.loadImage(
            mContext,
            circleRank.headImage,
            holder.getView(R.id.iv_avatar),
            R.drawable.img_loading_header
        )
        when (circleRank.type) {
            1 -> {
                holder.setText(R.id.tv_type, "股票")
            }
            2 -> {
                holder.setText(R.id.tv_type, "期货")
            }
            else -> {
                holder.setText(R.id.tv_type, "理财")
            }
        }
        holder.setText(R.id.tv_title, circleRank.name)
        holder.setText(R.id.tv_info, circleRank.introduce)
        holder.setText(R.id.tv_views, "浏览 ${circleRank.viewNum.parseCountNumber()}")
        holder.setText(R.id.tv_fans, "粉丝 ${circleRank.fansNum.parseCountNumber()}")
    }

    /**
     * Matches setCircleRank01 except for the "上周:" prefix on the views line, so the two must be
     * edited together to keep the layouts consistent.
     */
    private fun setCircleRankLast01(holder: BaseViewHolder, item: MultiItemEntity) {
        val circleRank = item as CircleInfoEntry
        holder.setImageResource(R.id.iv_tag, R.drawable.img_circle_rank_01)
        GlideImageLoader.loadImage(
            mContext,
            circleRank.headImage,
            holder.getView(R.id.iv_avatar),
            R.drawable.img_loading_header
        )
        when (circleRank.type) {
            1 -> {
                holder.setText(R.id.tv_type, "股票")
            }
            2 -> {
                holder.setText(R.id.tv_type, "期货")
            }
            else -> {
                holder.setText(R.id.tv_type, "理财")
            }
        }
        holder.setText(R.id.tv_title, circleRank.name)
        holder.setText(R.id.tv_info, circleRank.introduce)
        // Only the views line gets the last-week prefix; the fans line stays the same as in the
        // current-rank variants.
        holder.setText(R.id.tv_views, "上周: 浏览 ${circleRank.viewNum.parseCountNumber()}")
        holder.setText(R.id.tv_fans, "粉丝 ${circleRank.fansNum.parseCountNumber()}")
    }

    private fun setCircleRankLast02(holder: BaseViewHolder, item: MultiItemEntity) {
        val circleRank = item as CircleInfoEntry
        holder.setImageResource(R.id.iv_tag, R.drawable.img_circle_rank_02)
        GlideImageLoader.loadImage(
            mContext,
            circleRank.headImage,
            holder.getView(R.id.iv_avatar),
            R.drawable.img_loading_header
        )
        when (circleRank.type) {
            1 -> {
                holder.setText(R.id.tv_type, "股票")
            }
            2 -> {
                holder.setText(R.id.tv_type, "期货")
            }
            else -> {
                holder.setText(R.id.tv_type, "理财")
            }
        }
        holder.setText(R.id.tv_title, circleRank.name)
        holder.setText(R.id.tv_info, circleRank.introduce)
        holder.setText(R.id.tv_views, "上周: 浏览 ${circleRank.viewNum.parseCountNumber()}")
        holder.setText(R.id.tv_fans, "粉丝 ${circleRank.fansNum.parseCountNumber()}")
    }

    private fun setCircleRankLast03(holder: BaseViewHolder, item: MultiItemEntity) {
        val circleRank = item as CircleInfoEntry
        holder.setImageResource(R.id.iv_tag, R.drawable.img_circle_rank_03)
        GlideImageLoader.loadImage(
            mContext,
            circleRank.headImage,
            holder.getView(R.id.iv_avatar),
            R.drawable.img_loading_header
        )
        when (circleRank.type) {
            1 -> {
                holder.setText(R.id.tv_type, "股票")
            }
            2 -> {
                holder.setText(R.id.tv_type, "期货")
            }
            else -> {
                holder.setText(R.id.tv_type, "理财")
            }
        }
        holder.setText(R.id.tv_title, circleRank.name)
        holder.setText(R.id.tv_info, circleRank.introduce)
        holder.setText(R.id.tv_views, "上周: 浏览 ${circleRank.viewNum.parseCountNumber()}")
        holder.setText(R.id.tv_fans, "粉丝 ${circleRank.fansNum.parseCountNumber()}")
    }

    private fun setHorizontalListData(holder: BaseViewHolder, item: MultiItemEntity) {
        // The cast checks only the HorizontalListEntry class at runtime, because of generic type
        // erasure. A list holding other element types would fail later, when MyJoinCircleAdapter
        // or the click handler reads an element as MyJoinCircleEntry.
        val horizontalList = item as HorizontalListEntry<MyJoinCircleEntry>
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_list)
        // A recycled holder gets a fresh layout manager and inner adapter on every bind, replacing
        // whatever a previous item left in rv_list.
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        val adapter = MyJoinCircleAdapter(mContext, horizontalList.list)
        // The listener reads from the adapter created in this same bind, so position indexes the
        // list that is currently displayed.
        adapter.setOnItemClickListener { _, _, position ->
            val myJoinCircleEntry = adapter.data[position]
            // A state of exactly 1 is passed to the detail screen as the live flag; any other
            // state opens it as not live.
            val isLive = myJoinCircleEntry.state == 1
            CircleDetailActivity.startActivity(mContext, myJoinCircleEntry.id, isLive)
        }
        recyclerView.adapter = adapter
    }

    /**
     * Sets the title and places icon_title_left in the end (right) slot, because the four
     * arguments are left, top, right, bottom. Setting it on every bind also overwrites any
     * drawable a recycled view still holds.
     */
    private fun setTitleDataHot(holder: BaseViewHolder, item: MultiItemEntity) {
        val titleEntry = item as TitleEntry
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.text = titleEntry.title
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.icon_title_left, 0
        )
    }

    /**
     * Binds exactly as setTitleDataHot does, so types 98 and 99 currently look the same and differ
     * only in their itemType.
     */
    private fun setTitleDataNew(holder: BaseViewHolder, item: MultiItemEntity) {
        val titleEntry = item as TitleEntry
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.text = titleEntry.title
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.icon_title_left, 0
        )
    }
}
