/*
 * Shows incoming gift notices as at most two stacked rows in a LinearLayout, and merges repeats of
 * the same gift into a running combo count. enqueue sets up the bounded queue, the three
 * animations and a repeating timer on its first call. On each tick, dispatchNext posts the next
 * queued gift, or an idle message when nothing waits, and the idle message slides out the least
 * recently updated row. All view work runs in the main-looper handler, which chains its messages:
 * show, evict-oldest-then-show, and remove-by-index. release stops the timer, drops pending
 * messages and waiting gifts, and clears the rows.
 */
package com.eldanex.finance.room.gift;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.helper.RxHelper;
import com.bumptech.glide.Glide;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.lib_base.util.AppContext;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 礼物显示
 */

public class GiftDisplayManager {
    /**
     * Message codes for handler; MSG_SHOW_GIFT and MSG_ANIMATE_OLDEST carry a GiftMessage in obj,
     * and MSG_REMOVE_VIEW carries the child index to remove.
     */
    private static final int MSG_SHOW_GIFT = 1;
    private static final int MSG_IDLE_ANIMATE = 2;
    private static final int MSG_ANIMATE_OLDEST = 3;
    private static final int MSG_REMOVE_VIEW = 4;
    /**
     * Set by init, which enqueue calls before offering, so the queue, animations and timer exist
     * before any message reaches the handler.
     */
    private boolean initialized = false;
    private ScaleAnimation giftNumAnimation;
    private TranslateAnimation giftInAnimation;
    /**
     * The three animation objects are shared by every row, and each out-animation replaces the
     * listener on giftOutAnimation, so only the most recently set listener fires.
     */
    private AnimationSet giftOutAnimation;
    private LinearLayout container;

    private LinkedBlockingQueue<GiftMessage> pendingGifts;
    private Disposable timerDisposable;

    /**
     * Bound to the main looper so every change to container happens on the UI thread, whatever
     * thread the timer callback runs on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_GIFT:
                    final GiftMessage giftMessage = (GiftMessage) msg.obj;
                    int giftNum = giftMessage.giftCountNumber;
                    // Rows are tagged with getViewKey, so a match means the same sender sent the
                    // same gift, in the same batch size, to the same receiver, and that row is
                    // updated instead of a new one being added.
                    View giftView = container.findViewWithTag(giftMessage.getViewKey());

                    if (giftView == null) {
                        // The container holds at most two rows; a third distinct gift goes to
                        // MSG_ANIMATE_OLDEST with the message attached, which evicts a row and
                        // then posts this gift again.
                        if (container.getChildCount() >= 2) {
                            Message message = Message.obtain();
                            message.what = MSG_ANIMATE_OLDEST;// 如果超过两行 动画执行移除最老的那一个
                            message.obj = giftMessage;
                            sendMessage(message);
                        } else {
                            View newGiftView = AppContext.getLayoutInflater().inflate(R.layout.new_gift_item, null);
                            newGiftView.setTag(giftMessage.getViewKey());

                            MagicTextView giftNumTv = newGiftView.findViewById(R.id.gift_num);
                            giftNum += 0;
                            // The tag holds the running total of gifts and the text shows total
                            // divided by giftCountNumber, the number of batches sent; a first
                            // batch of 5 stores 5 and shows 1, and the nonzero check avoids
                            // dividing by zero when giftCountNumber is 0.
                            giftNumTv.setTag(giftNum);
                            if (giftNum != 0)
                                giftNumTv.setText(String.valueOf(giftNum / giftMessage.giftCountNumber));
                            TextView userName = newGiftView.findViewById(R.id.sent_user_name);
                            // The timestamp tag on the sender name marks when the row was last
                            // updated; the idle and eviction cases compare it to choose which row
                            // leaves.
                            userName.setTag(System.currentTimeMillis());
                            userName.setText(giftMessage.sentGiftUserName);
                            TextView giftName = newGiftView.findViewById(R.id.gift_name);
                            TextView giftCount = newGiftView.findViewById(R.id.tv_gift_count);
                            giftCount.setText(String.valueOf(giftMessage.giftCountNumber));
                            giftName.setText("送出" + giftMessage.giftName);
                            ImageView imageView = newGiftView.findViewById(R.id.img_gift_icon);
                            //加载礼物图片
                            if (giftMessage.giftDrawble != 0) {
                                Glide.with(FinanceApp.getContext())
                                        .load(giftMessage.giftDrawble)
                                        .into(imageView);
                            } else {
                                GlideImageLoader.INSTANCE.loadImage(FinanceApp.getContext(),
                                        giftMessage.giftIcon,
                                        imageView, R.drawable.icon);
                            }
                            container.addView(newGiftView);
                            newGiftView.startAnimation(giftInAnimation);
                            // The listener is attached before the animation draws its first frame,
                            // so it still fires, and the count pulses only after the row has slid
                            // in.
                            giftInAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    giftNumTv.startAnimation(giftNumAnimation);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                        }
                    } else {
                        MagicTextView giftNumTv = giftView.findViewById(R.id.gift_num);
                        // Merge case: a tag of 5 plus another batch of 5 gives 10, shown as 2;
                        // refreshing the timestamp below makes this row the most recent one.
                        giftNum = (int) giftNumTv.getTag() + giftNum;
                        giftNumTv.setTag(giftNum);
                        giftNumTv.setText(String.valueOf(giftNum / giftMessage.giftCountNumber));
                        TextView userName = giftView.findViewById(R.id.sent_user_name);
                        userName.setTag(System.currentTimeMillis());
                        giftNumTv.startAnimation(giftNumAnimation);
                    }

                    break;
                case MSG_IDLE_ANIMATE:
                    try {
                        int childCount = container.getChildCount();
                        if (childCount == 0) return;
                        int lastIndex = 0;
                        // 取时间戳较早的一行
                        if (childCount >= 2) {
                            View oldestChildView = container.getChildAt(0);
                            TextView oldestUserName = oldestChildView.findViewById(R.id.sent_user_name);
                            long oldestTimestamp = (long) oldestUserName.getTag();

                            View childView = container.getChildAt(1);
                            TextView userName = childView.findViewById(R.id.sent_user_name);
                            long oldT = (long) userName.getTag();
                            lastIndex = oldestTimestamp <= oldT ? 0 : 1;
                        }
                        final int index = lastIndex;
                        View childAt = container.getChildAt(lastIndex);
                        // The index is captured now, and the row is removed by that index only
                        // after the out-animation ends, through a separate MSG_REMOVE_VIEW.
                        giftOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                Message message = Message.obtain();
                                message.what = MSG_REMOVE_VIEW;
                                message.obj = index;
                                sendMessage(message);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        if (childAt != null)
                            childAt.startAnimation(giftOutAnimation);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_ANIMATE_OLDEST:
                    try {
                        int childCount = container.getChildCount();
                        if (childCount == 0) return;
                        int lastIndex = 0;
                        // 取时间戳较早的一行
                        if (childCount >= 2) {
                            View oldestChildView = container.getChildAt(0);
                            TextView oldestUserName = oldestChildView.findViewById(R.id.sent_user_name);
                            long oldestTimestamp = (long) oldestUserName.getTag();

                            View childView = container.getChildAt(1);
                            TextView userName = childView.findViewById(R.id.sent_user_name);
                            long oldT = (long) userName.getTag();
                            lastIndex = oldestTimestamp <= oldT ? 0 : 1;
                        }
                        final int index = lastIndex;
                        GiftMessage waitingGift = (GiftMessage) msg.obj;
                        View childAt = container.getChildAt(lastIndex);
                        giftOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The remove message is queued before the repeated show message on
                                // the same handler, so the row is already gone and fewer than two
                                // remain when MSG_SHOW_GIFT runs again; in the other order it
                                // would land back in this case.
                                Message message = Message.obtain();
                                message.what = MSG_REMOVE_VIEW;
                                message.obj = index;
                                sendMessage(message);

                                Message message1 = Message.obtain();
                                message1.what = MSG_SHOW_GIFT;
                                message1.obj = waitingGift;
                                sendMessage(message1);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        if (childAt != null)
                            childAt.startAnimation(giftOutAnimation);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_REMOVE_VIEW:
                    int index = (int) msg.obj;
                    // getChildAt returns null for an index out of range, so an index that no
                    // longer matches a row is skipped instead of throwing.
                    if (container != null && index <= 2 && container.getChildAt(index) != null)
                        container.removeViewAt(index);
                    break;
            }
        }
    };

    public GiftDisplayManager(LinearLayout container) {
        this.container = container;
    }


    private synchronized void init() {
        if (!initialized) {
            // Capacity 500 bounds the waiting gifts; the setup runs only once because initialized
            // stays true afterwards.
            pendingGifts = new LinkedBlockingQueue<>(500);
            // The casts need the animation resources' root types to match: gift_in a translate,
            // gift_out a set and gift_num a scale, or a ClassCastException is thrown.
            giftInAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(FinanceApp.getContext(), R.anim.gift_in);
            giftOutAnimation = (AnimationSet) AnimationUtils.loadAnimation(FinanceApp.getContext(), R.anim.gift_out);
            giftNumAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(FinanceApp.getContext(), R.anim.gift_num);
            // Each tick handles at most one gift, so the queue drains one gift per tick; the
            // Disposable is kept so release can stop the timer.
            timerDisposable = RxHelper.startIntervalTimer(1, aLong -> dispatchNext(aLong));
        }
        initialized = true;
    }


    private void dispatchNext(Long v) throws Exception {
        try {
            // poll does not block and returns null on an empty queue, which sends the idle removal
            // instead.
            GiftMessage giftMessage = pendingGifts.poll();
            if (giftMessage == null) {
                handler.sendEmptyMessage(MSG_IDLE_ANIMATE);
            } else {
                Message message = Message.obtain();
                message.obj = giftMessage;
                message.what = MSG_SHOW_GIFT;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public synchronized void enqueue(GiftMessage giftMessage) {
        init();
        // A null message is ignored. LinkedBlockingQueue.offer drops the gift when 500 gifts are
        // already waiting.
        if (giftMessage != null)
            pendingGifts.offer(giftMessage);
    }

    /**
     * Stops the ticks first so no new messages are posted, then removes the handler's queued
     * messages, discards waiting gifts, cancels the animations and clears the rows.
     */
    public void release() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        handler.removeCallbacksAndMessages(null);
        if (pendingGifts != null) pendingGifts.clear();
        if (giftInAnimation != null) giftInAnimation.cancel();
        if (giftNumAnimation != null) giftNumAnimation.cancel();
        if (giftOutAnimation != null) giftOutAnimation.cancel();
        if (container != null) container.removeAllViews();
    }
}
