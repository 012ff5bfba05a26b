/*
 * Binds each lecturer record to a card in a list, and each card may hold its own nested
 * three-column grid of video albums. For each bound item, convert sets the card's right margin and
 * shows an online icon beside the name only when the living flag is 1. It picks the follow
 * button's style and label from the attention flag and the circle button's label from whether
 * circles has entries. It then either fills the nested grid with a new album adapter or hides the
 * grid and shows the other container. All views come from item_room_lecturer_card.
 */
package com.eldanex.finance.component.live.lecture

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity
import com.eldanex.finance.widget.GridSpacingItemDecoration
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.dp2px
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.setDrawablesWithIntrinsicBounds

class LiveRoomTeacherAdapter(private val mContext: Context) : BaseQuickAdapter<LectureInfoEntry, BaseViewHolder>(R.layout.item_room_lecturer_card, null) {
    /**
     * Created once per adapter, so every card's album grid adds this same decoration instance.
     */
    private val mDecoration = GridSpacingItemDecoration(3, dp2px(5), false)
    override fun convert(helper: BaseViewHolder, item: LectureInfoEntry) {
        val clContainer = helper.getView<ConstraintLayout>(R.id.cl_container)
        val params = clContainer.layoutParams as RecyclerView.LayoutParams
        // The margin is reset on both branches because recycled holders keep the layout params
        // from their last item.
        if (item.isShowRightPadding) {
            params.rightMargin = getResDimenPx(R.dimen.dp_20)
        } else {
            params.rightMargin = 0
        }
        GlideImageLoader.loadImage(mContext, item.avatar, helper.getView(R.id.iv_lecturer_header), R.drawable.img_loading_header)
        val nameTv = helper.getView<TextView>(R.id.tv_lecturer_name)
        // Any value other than 1 clears all four compound drawables, so a recycled card never
        // keeps the online icon.
        if (item.living == 1) {
            nameTv.setDrawablesWithIntrinsicBounds(R.drawable.icon_user_online)
        } else {
            nameTv.setDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        nameTv.text = item.name
        helper.setText(R.id.tv_lecturer_fans, "粉丝: " + item.attentionCount.parseCountNumber())
        helper.setText(R.id.tv_lecturer_desc, item.introduce)
        helper.setText(R.id.tv_flower, item.receiveFlowerNum.parseCountNumber())
        // Only 1 counts as followed, and every other value gets the normal style and label.
        if (item.attention == 1) {
            helper.setBackgroundResource(R.id.tv_add_follow, R.drawable.selector_app_common_unable)
            helper.setText(R.id.tv_add_follow, "已关注")
        } else {
            helper.setBackgroundResource(R.id.tv_add_follow, R.drawable.selector_app_common)
            helper.setText(R.id.tv_add_follow, "关注")
        }
        // setGone(id, true) hides a view, so exactly one of rv_content and cl_container_ is
        // visible.
        if (item.albums.isNotNullOrEmpty()) {
            helper.setGone(R.id.rv_content, false)
            helper.setGone(R.id.cl_container_, true)
            val contentRv = helper.getView<RecyclerView>(R.id.rv_content)
            // Each bind builds a new layout manager and album adapter, and the click listener
            // reads the tapped VideoAlbumEntry to open its album page by albumId.
            val layoutManager = GridLayoutManager(mContext, 3)
            val albumAdapter = LiveRoomVideoAlbumAdapter(mContext)
            albumAdapter.setOnItemClickListener { adapter, _, position ->
                val data = adapter.data[position] as VideoAlbumEntry
                VideoAlbumInfoActivity.startActivity(mContext, data.albumId)
            }
            for (i in 0 until contentRv.itemDecorationCount) {
                contentRv.removeItemDecorationAt(i)
            }
            contentRv.addItemDecoration(mDecoration)
            contentRv.layoutManager = layoutManager
            // Turning off nested scrolling keeps the inner grid from joining the outer list's
            // scroll handling.
            contentRv.isNestedScrollingEnabled = false
            contentRv.adapter = albumAdapter
            albumAdapter.setList(item.albums)
        } else {
            helper.setGone(R.id.rv_content, true)
            helper.setGone(R.id.cl_container_, false)
        }
        // An empty or null circles list gets the other label.
        if (item.circles.isNotNullOrEmpty()){
            helper.setText(R.id.tv_enter_circle,"进圈子")
        } else{
            helper.setText(R.id.tv_enter_circle,"找圈子")
        }
    }

}
