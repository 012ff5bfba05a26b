/*
 * Binds circle chat messages into a list through a multi-type adapter, where convert sends the
 * text view types to setTextContent and the image view types to setImgContent. Both binders show a
 * time header when the item is first, or when its sendTime is at least 5*60*1000 past the previous
 * item's. Both also pick an avatar by comparing the current user id with the message's sender and
 * receiver. The image binder sizes the ImageView from a width/height hint parsed out of picSize,
 * fits it into a box derived from the screen, and then loads it with Glide. Glide's result is
 * written back into the entry's imgLoadState so that a later rebind shows the right indicator.
 */
package com.eldanex.finance.component.circle.chat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.room.chatmsg.ChatMsgFormatter
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.extension.isEqualsZero
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.getScreenHeight
import com.eldanex.module_common.utils.extension.screenWidth

import com.eldanex.lib_base.log.LogUtils

import java.io.ByteArrayOutputStream
import java.io.IOException

@Suppress("DEPRECATION")
class CircleChatAdapter(mContext: Context) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
        null
    ) {
    private val mContext: Context

    /**
     * Every view type that convert handles must be registered here with its layout before any item
     * is bound: 28 and 29 map to the text layouts, 90 and 91 to the image layouts.
     */
    init {
        this.mContext = mContext
        addItemType(28, R.layout.item_chat_text_me)
        addItemType(29, R.layout.item_chat_text_other)
        addItemType(91, R.layout.item_chat_img_other)
        addItemType(90, R.layout.item_chat_img_me)
    }

    /**
     * These four bounds form the display box for chat images in pixels, for example a 1080x1920
     * screen gives max 540x640 and min 270x480.
     */
    private val imgMaxWidth = screenWidth / 2
    private val imgMinWidth = screenWidth / 4
    private val imgMaxHeight = getScreenHeight() / 3
    private val imgMinHeight = getScreenHeight() / 4
    /**
     * The first test picks the wide branch in two cases. The integer ratio test is one; the other
     * is the source being at least imgMaxHeight tall and wider in aspect than the max box, which
     * is cross-multiplied as Long so large sizes cannot overflow Int. With the 1080x1920 bounds,
     * 1000x700 gives 1000/540 = 1 and 700/640 = 1, so the ratio test fails, but 640000 > 378000
     * passes, giving 540x378. A 300x1200 source fails both tests, so it takes the tall branch and
     * ends at 160x640.
     */
    private fun getImageSize(sourceWith: Int, sourceHeight: Int): ImageSizeEntry {
        val entry = ImageSizeEntry()
        if (sourceWith / imgMaxWidth > sourceHeight / imgMaxHeight
            || (sourceHeight >= imgMaxHeight && sourceWith.toLong() * imgMaxHeight > sourceHeight.toLong() * imgMaxWidth)) {
            if (sourceWith >= imgMaxWidth) {
                entry.width = imgMaxWidth
                entry.height = imgMaxWidth * sourceHeight / sourceWith
            } else {
                entry.width = sourceWith
                entry.height = sourceHeight
            }
            if (sourceHeight < imgMinHeight) {
                entry.height = imgMinHeight
                val imgWith = imgMinHeight * sourceWith / sourceHeight
                if (imgWith > imgMaxWidth) {
                    entry.width = imgMaxWidth
                } else {
                    entry.width = imgWith
                }
            }
        } else {
            if (sourceHeight >= imgMaxHeight) {
                entry.height = imgMaxHeight
                entry.width = imgMaxHeight * sourceWith / sourceHeight
            } else {
                entry.height = sourceHeight
                entry.width = sourceWith
            }
            // The minimum check mirrors the one above: it tests the source width, then derives the
            // height from imgMinWidth and caps it at imgMaxHeight.
            if (sourceWith < imgMinWidth) {
                entry.width = imgMinWidth
                val imgMinHeight = imgMinWidth * sourceHeight / sourceWith
                if (imgMinHeight > imgMaxHeight) {
                    entry.height = imgMaxHeight
                } else {
                    entry.height = imgMinHeight
                }
            }
        }
        return entry
    }

    /**
     * Returns null when the gap to the previous message is under 5*60*1000, which tells the caller
     * to hide the time header; a negative gap also returns null.
     */
    private fun getTime(curTime: Long, preTime: Long): String? {
        val disTime = curTime - preTime
        if (disTime >= 5 * 60 * 1000) {
            return DateFormatUtils.second2TimeDesc(curTime)
        }
        return null
    }

    private fun setImgContent(helper: BaseViewHolder, item: MultiItemEntity) {
        // Every item in data must be a CircleChatEntry, both here and in the previous-item lookup
        // below, or the cast throws.
        val entry = item as CircleChatEntry
        var imageType = 0
        // State 0 shows the progress bar and 1 hides both indicators; any other value shows the
        // error icon. The Glide listener below sets 1 or 2, so a rebind of an already loaded item
        // skips the spinner.
        when (entry.imgLoadState) {
            0 -> {
                helper.setVisible(R.id.pb_loading, true)
                helper.setGone(R.id.iv_error, true)
            }
            1 -> {
                helper.setGone(R.id.iv_error, true)
                helper.setGone(R.id.pb_loading, true)
            }
            else -> {
                helper.setVisible(R.id.iv_error, true)
                helper.setGone(R.id.pb_loading, true)
            }
        }
        // The first row always shows its time; later rows compare against the item directly above
        // them in data.
        if (helper.adapterPosition == 0) {
            helper.setGone(R.id.tv_time, false)
            helper.setText(
                R.id.tv_time,
                DateFormatUtils.second2TimeDesc(entry.sendTime)
            )
        } else {
            val preEntry = data[helper.adapterPosition - 1] as CircleChatEntry
            val timeDesc = getTime(entry.sendTime, preEntry.sendTime)
            if (timeDesc != null) {
                helper.setGone(R.id.tv_time, false)
                helper.setText(R.id.tv_time, timeDesc)
            } else {
                helper.setGone(R.id.tv_time, true)
            }
        }
        val userLongID = UserSateManager.userLongID
        // When the current user is either party, the sender's avatar is shown; otherwise the
        // receiver's avatar is shown.
        if (userLongID == entry.sendUserId || userLongID == entry.receiveUserId) {
            GlideImageLoader.loadImage(
                mContext,
                entry.sendUserImage,
                helper.getView(R.id.iv_user_icon),
                R.drawable.img_loading_header
            )
        } else {
            GlideImageLoader.loadImage(
                mContext,
                entry.receiveUserImage,
                helper.getView(R.id.iv_user_icon),
                R.drawable.img_loading_header
            )
        }
        var imgUrl: String = ""
        // If picSize is missing or cannot be parsed, the source size falls back to the minimum
        // box, which getImageSize then keeps as is.
        var sourceWith = imgMinWidth
        var sourceHeight = imgMinHeight
        var imgSize: ImageSizeEntry
        // For this content the picture is replaced by the img_timeout drawable at a fixed 549x294
        // pixels, and getImageSize is skipped.
        if (entry.content.isEqualsZero()) {
            imageType = R.drawable.img_timeout
            imgSize = ImageSizeEntry()
            imgSize.width = 549
            imgSize.height = 294
        } else {
            imgUrl = getCircleChatImgUrl(entry.content)
            try {
                // picSize is expected to look like "a=800x600": the text after "=" is split on "x"
                // into width 800 and height 600. Any malformed part leaves the defaults or is
                // caught and logged.
                if (entry.picSize.isNotNullOrEmpty()) {
                    val sizes: List<String> =
                        ("=".toRegex()).split(entry.picSize!!, 0)
                    if (sizes.size > 1) {
                        val size: List<String> = ("x".toRegex()).split(sizes[1], 0)
                        if (size.size > 1) {
                            sourceWith = size[0].toInt()
                            sourceHeight = size[1].toInt()
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.logError(e)
            }
            imgSize = getImageSize(sourceWith, sourceHeight)
        }
        val mImgView = helper.getView<ImageView>(R.id.iv_content)
        // The layout size is set before loading so the cell has its final size while the
        // placeholder shows; centerCrop then fills that box.
        val mParams = mImgView.getLayoutParams() as ConstraintLayout.LayoutParams
        mParams.width = imgSize.width
        mParams.height = imgSize.height
        mImgView.layoutParams = mParams
        // The Glide model is either the drawable resource id or the URL string, depending on which
        // path was taken above.
        val builderRequest: RequestBuilder<Drawable> = Glide.with(mContext).load(
            if (imageType != 0) {
                imageType
            } else {
                imgUrl
            }
        )
        builderRequest.diskCacheStrategy(DiskCacheStrategy.ALL).listener(object :
            RequestListener<Drawable?> {
            // Both listener methods return false, so Glide still applies the error or loaded
            // drawable to the view after the state is recorded.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any,
                target: Target<Drawable?>,
                isFirstResource: Boolean
            ): Boolean {
                entry.imgLoadState = 2
                helper.setVisible(R.id.iv_error, true)
                helper.setGone(R.id.pb_loading, true)
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any,
                target: Target<Drawable?>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                entry.imgLoadState = 1
                helper.setGone(R.id.iv_error, true)
                helper.setGone(R.id.pb_loading, true)
                return false
            }
        }).placeholder(R.drawable.img_chat_img_loading)
            .error(R.drawable.img_chat_img_loading).centerCrop().into(mImgView)
    }

    private fun setTextContent(helper: BaseViewHolder, item: MultiItemEntity) {
        val entry = item as CircleChatEntry
        // The time header logic repeats the one in setImgContent, so the two must be changed
        // together.
        if (helper.adapterPosition == 0) {
            helper.setGone(R.id.tv_time, false)
            helper.setText(
                R.id.tv_time,
                DateFormatUtils.second2TimeDesc(entry.sendTime)
            )
        } else {
            val preEntry = data[helper.adapterPosition - 1] as CircleChatEntry
            val timeDesc = getTime(entry.sendTime, preEntry.sendTime)
            if (timeDesc != null) {
                helper.setGone(R.id.tv_time, false)
                helper.setText(R.id.tv_time, timeDesc)
            } else {
                helper.setGone(R.id.tv_time, true)
            }
        }
        val mTextView = helper.getView<TextView>(R.id.tv_content)
        // The content is passed through the emoji formatter, which renders emoji at the dp_20
        // dimension.
        mTextView.text = ChatMsgFormatter.buildEmojiText(entry.content, R.dimen.dp_20)
        val userLongID = UserSateManager.userLongID
        if (userLongID == entry.sendUserId || userLongID == entry.receiveUserId) {
            GlideImageLoader.loadImage(
                mContext,
                entry.sendUserImage,
                helper.getView(R.id.iv_user_icon),
                R.drawable.img_loading_header
            )
        } else {
            GlideImageLoader.loadImage(
                mContext,
                entry.receiveUserImage,
                helper.getView(R.id.iv_user_icon),
                R.drawable.img_loading_header
            )
        }
    }

    /**
     * The message content is appended unchanged as the key query parameter of the picture URL.
     */
    fun getCircleChatImgUrl(content: String?): String {
        return "https://files.example//file/get/pic.nfs?key=$content"
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // View types other than the four registered ones are left unbound.
        when (holder.getItemViewType()) {
            28, 29 -> setTextContent(
                holder,
                item
            )
            90, 91 -> setImgContent(
                holder,
                item
            )
        }
    }

    /**
     * 当本地图片存在时候获取当前图片尺寸
     *
     * @param bitmap 图片内容
     * @return 图片尺寸实体,若图片为空则返回null
     */
    fun getImageSize(bitmap: Bitmap?): ImageSizeEntry? {
        // Unlike the screen-based overload, this one uses fixed pixel bounds and only the integer
        // ratio test, with no cross-multiplied aspect check.
        val entry = ImageSizeEntry()
        var sourceWith = 0
        var sourceHeight = 0
        val maxWidth = 400
        val maxHeight = 400
        val minWidth = 150
        val minHeight = 150
        if (bitmap == null || bitmap.isRecycled) {
            return null
        }
        // The bitmap is re-encoded as JPEG at quality 100 and decoded with inJustDecodeBounds,
        // which reads only outWidth and outHeight without allocating a second bitmap.
        val os = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
        val bytes = os.toByteArray()
        try {
            os.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        sourceWith = options.outWidth
        sourceHeight = options.outHeight
        // For example, 1200x300 gives 1200/400 = 3 > 300/400 = 0, so width becomes 400 and height
        // 400*300/1200 = 100. Because the source height 300 is at least 150, the result stays
        // 400x100.
        if (sourceWith / maxWidth > sourceHeight / maxHeight) {
            if (sourceWith >= maxWidth) {
                entry.width = maxWidth
                entry.height = maxWidth * sourceHeight / sourceWith
            } else {
                entry.width = sourceWith
                entry.height = sourceHeight
            }
            if (sourceHeight < minHeight) {
                entry.height = minHeight
                val imgWith = minHeight * sourceWith / sourceHeight
                if (imgWith > maxWidth) {
                    entry.width = maxWidth
                } else {
                    entry.width = imgWith
                }
            }
        } else {
            if (sourceHeight >= maxHeight) {
                entry.height = maxHeight
                entry.width = maxHeight * sourceWith / sourceHeight
            } else {
                entry.height = sourceHeight
                entry.width = sourceWith
            }
            // For example, 100x120 takes this branch and keeps 100x120. Since 100 < 150, the width
            // becomes 150 and the height 150*120/100 = 180, which is under 400, giving 150x180.
            if (sourceWith < minWidth) {
                entry.width = minWidth
                val imgMinHeight = minWidth * sourceHeight / sourceWith
                if (imgMinHeight > maxHeight) {
                    entry.height = maxHeight
                } else {
                    entry.height = imgMinHeight
                }
            }
        }
        return entry
    }
}
