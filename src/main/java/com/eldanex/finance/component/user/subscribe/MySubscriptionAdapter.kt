/*
 * Binds a mixed list of subscribed video and audio albums to two row layouts, with load-more
 * support. The init block maps item type 15 to the video album layout and 24 to the audio album
 * layout. convert reads each item's type and sends it to the matching binder, which casts the item
 * to its entry class. Both binders build a title that starts with an album icon, load the cover
 * through Glide, show up to two labels, and switch between a paid tip and a view count.
 */
package com.eldanex.finance.component.user.subscribe

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.module_common.span.CenterImageSpan
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.parseCountNumber

class MySubscriptionAdapter(private val mContext: Context) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null), LoadMoreModule {
    /**
     * convert tests these same two numbers, so a change here must be matched there.
     */
    init {
        addItemType(15, R.layout.item_video_album)
        addItemType(24, R.layout.item_audio_album)
    }

    /**
     * Only items of type 24 should reach this method; the cast throws ClassCastException for
     * anything that is not an AudioAlbumEntry.
     */
    private fun setAudioAlbum(helper: BaseViewHolder, item: MultiItemEntity) {
        val albumItem = item as AudioAlbumEntry
        val builder = SpannableStringBuilder()
        // The span over index 0 up to 1 turns the first space into the album icon, and the second
        // space separates the icon from the title. For example, title "ABC" gives "  ABC" with the
        // icon at index 0.
        builder.append("  ")
        val w: Float = mContext.resources.getDimension(R.dimen.dp_14)
        val h: Float = mContext.resources.getDimension(R.dimen.dp_27)
        builder.setSpan(
            CenterImageSpan(AppUtil.getAppContext(), R.drawable.icon_album),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(albumItem.title)
        GlideImageLoader.loadImage(
            mContext,
            albumItem.pic,
            helper.getView<ImageView>(R.id.iv_avatar),
            R.drawable.img_loading_album
        )
        helper.setText(R.id.tv_title, builder)
        // A null or empty list hides both label views, and one label fills only the first view.
        // Two or more labels fill both views, and labels after the second are not shown.
        if (albumItem.labels == null || albumItem.labels!!.isEmpty()) {
            helper.setGone(R.id.tv_label, true)
            helper.setGone(R.id.tv_label2, true)
        } else {
            if (albumItem.labels!!.size == 1) {
                helper.setGone(R.id.tv_label, false)
                helper.setGone(R.id.tv_label2, true)
                helper.setText(R.id.tv_label, albumItem.labels!![0])
            } else {
                helper.setGone(R.id.tv_label, false)
                helper.setGone(R.id.tv_label2, false)
                helper.setText(R.id.tv_label, albumItem.labels!![0])
                helper.setText(R.id.tv_label2, albumItem.labels!![1])
            }
        }
        helper.setText(R.id.tv_content, albumItem.referral)
        // A paid album drops the view count from the layout and shows the tip. Otherwise
        // setVisible(false) makes the tip invisible, so it still takes up space.
        if (albumItem.albumType == 2) { //付费专辑
            helper.setVisible(R.id.tv_paid_tip, true)
            helper.setGone(R.id.tv_views, true)
        } else {
            helper.setVisible(R.id.tv_paid_tip, false)
            helper.setGone(R.id.tv_views, false)
            helper.setText(R.id.tv_views, albumItem.playNum.parseCountNumber())
        }
        // The episode count gets the suffix 集, so 12 becomes "12集".
        helper.setText(R.id.tv_num, albumItem.audioNum.toString() + "集")
        helper.setText(R.id.tv_audio_lecture_name, albumItem.lecturerName)
    }


    /**
     * Follows the same steps as setAudioAlbum, but uses VideoAlbumEntry fields and the video
     * layout's view ids. Only items of type 15 should reach it, because of the cast.
     */
    private fun setVideoAlbumDate(helper: BaseViewHolder, item: MultiItemEntity) {
        val video = item as VideoAlbumEntry
        val builder = SpannableStringBuilder()
        builder.append("  ")
        val w: Float = mContext.resources.getDimension(R.dimen.dp_14)
        val h: Float = mContext.resources.getDimension(R.dimen.dp_27)
        builder.setSpan(
            CenterImageSpan(AppUtil.getAppContext(), R.drawable.icon_album),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(video.albumName)
        GlideImageLoader.loadImage(
            mContext,
            video.albumPic,
            helper.getView<ImageView>(R.id.iv_album_cover),
            R.drawable.img_loading_album
        )
        helper.setText(R.id.tv_album_title, builder)
        // This check makes the !! reads below safe. labelName is read from each of the first one
        // or two entries.
        if (video.labelList.isNotNullOrEmpty()) {
            if (video.labelList!!.size == 1) {
                helper.setGone(R.id.tv_album_label, false)
                helper.setGone(R.id.tv_album_label2, true)
                helper.setText(R.id.tv_album_label, video.labelList!![0].labelName)
            } else {
                helper.setGone(R.id.tv_album_label, false)
                helper.setGone(R.id.tv_album_label2, false)
                helper.setText(R.id.tv_album_label, video.labelList!![0].labelName)
                helper.setText(R.id.tv_album_label2, video.labelList!![1].labelName)
            }
        } else {
            helper.setGone(R.id.tv_album_label, true)
            helper.setGone(R.id.tv_album_label2, true)
        }
        helper.setText(R.id.tv_album_introduction, video.albumDesc)
        //专辑类型 1：付费
        if (video.type == 1) {
            // Here type 1 marks a paid album, while the audio binder uses albumType 2. In the free
            // branch the tip is removed with setGone instead of being hidden.
            helper.setVisible(R.id.tv_paid_tip, true)
            helper.setGone(R.id.tv_album_views, true)
        } else {
            helper.setGone(R.id.tv_paid_tip, true)
            helper.setGone(R.id.tv_album_views, false)
            helper.setText(R.id.tv_album_views, video.viewNum.parseCountNumber())
        }
        helper.setText(R.id.tv_album_num, video.videoNum.toString() + "集")
        helper.setText(R.id.tv_album_author, video.nickname)
    }


    /**
     * An item of any other type falls through both branches, and nothing is bound to its holder.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        val itemType = item.itemType
        if (itemType == 15) {
            setVideoAlbumDate(holder, item)
        } else if (itemType == 24) {
            setAudioAlbum(holder, item)
        }
    }
}
