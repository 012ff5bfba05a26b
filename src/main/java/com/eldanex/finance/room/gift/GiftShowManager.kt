/*
 * Shows queued gift banners inside giftCon, with no more than two side by side. The first addGift
 * call sets up a bounded queue, the three shared animations and a timed task. Each run of that
 * task polls one gift and posts SHOW_GIFT_FLAG to mHandler, or posts REMOVE_GIFT_VIEW when the
 * queue is empty. The handler runs on the main thread and finds banners by the gift's view key
 * tag. A repeat gift raises that banner's combo total, and a new gift arriving while two banners
 * show first fades out the least recently updated one. close cancels the task, pending messages,
 * the animations and all banners.
 */
package com.eldanex.finance.room.gift

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.app.timedTaskByFlow
import com.eldanex.module_common.utils.extension.AnimationListenerBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.util.concurrent.LinkedBlockingQueue

/**
 * 礼物动画显示管理
 */
class GiftShowManager(
    private val giftCon: LinearLayout,
    private val lifecycleScope: CoroutineScope
) {

    /**
     * Job returned by timedTaskByFlow; close cancels it and sets it to null.
     */
    private var mTimeInterval: Job? = null

    /**
     * Message codes for mHandler: show or bump a banner, fade out the older banner, fade out and
     * then show a waiting gift, and remove the child at a given index.
     */
    private val SHOW_GIFT_FLAG = 1

    private val REMOVE_GIFT_VIEW = 2

    private val REMOVE_GIFT_AND_SHOW = 3

    private val REMOVE_CHILD_VIEW = 4

    /**
     * Becomes true after the first initSth call, so the queue, animations and timer are created
     * only once.
     */
    private var isInit = false

    /**
     * Capacity is 500 (set in initSth); offer returns false and the gift is dropped when the queue
     * is full, so the caller never blocks.
     */
    private var queue: LinkedBlockingQueue<GiftMessage>? = null

    /**
     * Every banner uses this one instance, so each setAnimationListener call replaces the listener
     * attached for an earlier banner; the same holds for outAnim.
     */
    private var inAnim: TranslateAnimation? = null

    private var outAnim: AnimationSet? = null

    private var giftNumAnim: ScaleAnimation? = null

    /**
     * Bound to the main looper, so every view change below runs on the UI thread, whichever thread
     * posts the message.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                SHOW_GIFT_FLAG -> {
                    val gift = msg.obj as GiftMessage
                    /**
                     * 礼物连击数
                     */
                    val giftCountNumber = gift.giftCountNumber
                    // A banner's tag is the gift's view key, so a gift with the same key reuses
                    // its banner instead of adding a new one.
                    var showGiftView = giftCon.findViewWithTag<View>(gift.getViewKey())
                    if (showGiftView == null) {
                        //如果当前礼物界面中已经显示两条礼物动画了
                        if (giftCon.getChildCount() >= 2) {
                            // The third banner is not added; REMOVE_GIFT_AND_SHOW fades out the
                            // older banner and then sends this same gift again as SHOW_GIFT_FLAG.
                            val secondMessage = Message.obtain()
                            secondMessage.what = REMOVE_GIFT_AND_SHOW
                            secondMessage.obj = gift
                            sendMessage(secondMessage)
                        } else {
                            //如果需要显示的礼物动画与原先显示的礼物id都不相同，需要新建view然后显示
                            showGiftView = AppUtil.inflate(R.layout.new_gift_item)
                            showGiftView.setTag(gift.getViewKey())
                            // 礼物数量控件
                            val giftNumView: MagicTextView =
                                showGiftView.findViewById(R.id.gift_num)

                            // The tag holds the running total of combo counts and the text shows
                            // tag divided by giftCountNumber; a first arrival with count 3 gives
                            // tag 3 and text "1".
                            giftNumView.tag = 0 + giftCountNumber
                            if (giftCountNumber != 0) { // giftCountNumber有可能为0
                                giftNumView.text =
                                    (giftNumView.tag.toString().toInt() / giftCountNumber)
                                        .toString()
                            }
                            val userNameView: TextView =
                                showGiftView.findViewById(R.id.sent_user_name)
                            //记录当前这个礼物视图最后一次显示的时间
                            userNameView.setTag(System.currentTimeMillis())
                            userNameView.setText(gift.sentGiftUserName)
                            // 礼物名称控件
                            val giftNameView: TextView = showGiftView.findViewById(R.id.gift_name)
                            val giftCountView: TextView =
                                showGiftView.findViewById(R.id.tv_gift_count)
                            // Shows only this message's count, not the running total kept in the
                            // gift_num tag.
                            giftCountView.text = "$giftCountNumber"
                            giftNameView.text = "送出" + gift.giftName
                            val giftIcon = showGiftView
                                .findViewById<ImageView>(R.id.img_gift_icon)
                            // 设置礼物图片
                            if (gift.giftDrawble != 0) {
                                Glide.with(AppUtil.getAppContext()).load(gift.giftDrawble)
                                    .into(giftIcon)
                            } else {
                                GlideImageLoader.loadImage(
                                    AppUtil.getAppContext(),
                                    gift.giftIcon,
                                    giftIcon,
                                    R.drawable.icon
                                )
                            }
                            giftCon.addView(showGiftView)
                            // The gift_num scale animation is chained to the end of this slide-in
                            // through the listener set just below.
                            showGiftView.startAnimation(inAnim)
                            inAnim?.let {
                                val bridge = AnimationListenerBridge()
                                bridge.onAnimationEnd {
                                    giftNumView.startAnimation(giftNumAnim)
                                }
                                it.setAnimationListener(bridge)
                            }
                        }
                    } else {
                        //如果需要显示的礼物动画与原先显示的礼物id相同，那么只要对礼物进行数字礼物增值
                        val giftNumView = showGiftView.findViewById<MagicTextView>(
                            R.id.gift_num
                        )
                        // Example: tag 3 plus another count of 3 gives 6 and text "2"; with mixed
                        // counts, integer division truncates, so 3 plus 5 gives 8 and 8 / 5 shows
                        // "1".
                        giftNumView.tag = (giftNumView.tag as Int) + giftCountNumber
                        if (giftCountNumber != 0) {
                            giftNumView.text =
                                (giftNumView.tag.toString().toInt() / giftCountNumber).toString()
                        }
                        val userNameView: TextView =
                            showGiftView.findViewById(R.id.sent_user_name)
                        //记录当前这个礼物视图最后一次显示的时间
                        userNameView.setTag(System.currentTimeMillis())
                        giftNumView.startAnimation(giftNumAnim)
                    }
                }

                // Posted on a timer tick when the queue is empty, so idle banners fade out one per
                // tick.
                REMOVE_GIFT_VIEW -> try {
                    val size = giftCon.getChildCount()
                    if (size == 0) {
                        return
                    }
                    //删除时间相对较早的礼物
                    var removePosition = 0
                    if (size >= 2) {
                        val lastTime1 = giftCon.getChildAt(0)
                            .findViewById<TextView>(R.id.sent_user_name)
                            .getTag() as Long
                        val lastTime2 = giftCon.getChildAt(1)
                            .findViewById<TextView>(R.id.sent_user_name)
                            .getTag() as Long
                        if (lastTime1 > lastTime2) {
                            removePosition = 1
                        }
                    }
                    // Copied into a val so the end-of-animation lambda sends the index chosen for
                    // this run.
                    val removeIndex = removePosition
                    val ele = giftCon.getChildAt(removePosition)
                    outAnim?.let {
                        val bridge = AnimationListenerBridge()
                        // Removal waits for the exit animation to end, then goes through the
                        // handler as REMOVE_CHILD_VIEW.
                        bridge.onAnimationEnd {
                            val message = Message.obtain()
                            message.what = REMOVE_CHILD_VIEW
                            message.obj = removeIndex
                            sendMessage(message)
                        }
                        it.setAnimationListener(bridge)
                    }
                    //开始出场动画
                    ele?.startAnimation(outAnim)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                REMOVE_GIFT_AND_SHOW -> {
                    try {
                        val childCount = giftCon.getChildCount()
                        if (childCount == 0) {
                            // With no children left, the waiting gift is dropped rather than
                            // shown.
                            return
                        }
                        //删除时间相对较早的礼物
                        var deletePosition = 0
                        if (childCount >= 2) {
                            val lastTime1 = giftCon.getChildAt(0)
                                .findViewById<TextView>(R.id.sent_user_name)
                                .getTag() as Long
                            val lastTime2 = giftCon.getChildAt(1)
                                .findViewById<TextView>(R.id.sent_user_name)
                                .getTag() as Long
                            if (lastTime1 > lastTime2) {
                                deletePosition = 1
                            }
                        }
                        val newGift = msg.obj as GiftMessage
                        val removeIndex = deletePosition
                        val ele = giftCon.getChildAt(removeIndex)
                        outAnim?.let {
                            val bridge = AnimationListenerBridge()
                            bridge.onAnimationEnd {
                                val message = Message.obtain()
                                message.what = REMOVE_CHILD_VIEW
                                message.obj = removeIndex
                                // REMOVE_CHILD_VIEW is sent before SHOW_GIFT_FLAG, so the handler
                                // removes the old banner first and the re-sent gift then finds
                                // fewer than two children.
                                sendMessage(message)
                                val showMessage = Message.obtain()
                                showMessage.what = SHOW_GIFT_FLAG
                                showMessage.obj = newGift
                                sendMessage(showMessage)
                            }
                            it.setAnimationListener(bridge)
                        }
                        //开始出场动画
                        ele?.startAnimation(outAnim)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                REMOVE_CHILD_VIEW -> {
                    val removeIndex = msg.obj as Int

                    // Indexes above 2 are ignored, and a child is removed only if one still exists
                    // at that index.
                    if (removeIndex > 2) {
                        return
                    }

                    val viewNeedRemove =
                        giftCon.getChildAt(removeIndex)
                    if (viewNeedRemove != null) {
                        giftCon.removeViewAt(removeIndex)
                    }
                }
            }
        }
    }

    /**
     * Synchronized, and re-entered from the synchronized addGift, so two first calls cannot each
     * build a queue and a timer.
     */
    @Synchronized
    private fun initSth() {
        if (!isInit) {
            queue = LinkedBlockingQueue(500)
            inAnim = AnimationUtils.loadAnimation(AppUtil.getAppContext(), R.anim.gift_in) as TranslateAnimation
            outAnim = AnimationUtils.loadAnimation(
                AppUtil.getAppContext(), R.anim.gift_out
            ) as AnimationSet
            giftNumAnim =
                AnimationUtils.loadAnimation(AppUtil.getAppContext(), R.anim.gift_num) as ScaleAnimation
            // Each run of the block takes at most one gift, so banners change at the pace given by
            // the 1000L interval whatever the queue length.
            mTimeInterval = timedTaskByFlow(lifecycleScope, 1000L, {
                try {
                    var gift: GiftMessage? = null
                    if (queue != null) {
                        gift = queue!!.poll()
                    }
                    if (gift == null) {
                        mHandler.sendEmptyMessage(REMOVE_GIFT_VIEW)
                    } else {
                        val message = Message.obtain()
                        message.obj = gift
                        message.what = SHOW_GIFT_FLAG
                        mHandler.sendMessage(message)
                    }
                } catch (e:Exception) { e.printStackTrace() }
            })
        }
        // Set on every call, so after the first call the setup block is skipped.
        isInit = true
    }


    /**
     * 添加
     */
    @Synchronized
    fun addGift(vo: GiftMessage?) {
        // Runs on every call, including with a null gift, so the timer starts even if nothing is
        // queued.
        initSth()
        if (vo != null) {
            queue?.offer(vo)
        }
    }

    /**
     * The job is cancelled before the handler is cleared, so the timer posts no new messages after
     * removeCallbacksAndMessages; isInit stays true, so addGift after close queues gifts but
     * starts no timer.
     */
    fun close() {
        mTimeInterval?.let {
            it.cancel()
            mTimeInterval = null
        }
        mHandler.removeCallbacksAndMessages(null)
        queue?.clear()
        inAnim?.cancel()
        giftNumAnim?.cancel()
        outAnim?.cancel()
        giftCon.removeAllViews()
    }

}
