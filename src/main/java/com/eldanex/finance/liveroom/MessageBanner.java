/*
 * Shows queued marquee entries one at a time in a top banner, driving each step through a Handler
 * so that view work runs on that handler's thread. enqueue adds to a deque and starts a cycle only
 * when the banner is idle. MSG_NEXT polls the next entry, slides the banner in if it was hidden
 * and posts MSG_SHOW; the content animation of MSG_SHOW ends by posting MSG_NEXT again. When the
 * deque is empty, MSG_NEXT posts MSG_HIDE instead, which slides the banner out and sets it GONE.
 * The banner's visibility serves as the shared idle flag: GONE means no cycle is running.
 */
package com.eldanex.finance.liveroom;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.component.live.entry.MarqueeMessageEntry;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.room.gift.CantTouchLayout;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.extension.ViewUtil;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingDeque;

public class MessageBanner {
    /**
     * Message codes read by BannerHandler. enqueue posts MSG_NEXT, and the handler itself posts
     * MSG_SHOW and MSG_HIDE as it steps through a cycle.
     */
    public static final int MSG_SHOW = 0;
    public static final int MSG_HIDE = 1;
    public static final int MSG_NEXT = 2;
    public static final int MSG_CANCEL = 3;
    public static final int MSG_RESERVED = 4;
    
    private CantTouchLayout bannerLayout;
    private LinearLayout contentLayout;
    private ImageView iconView;
    private TextView titleView;
    
    /**
     * Pending entries in arrival order. enqueue and the slide-out end callback both lock the
     * banner, so the idle check and the switch to idle cannot interleave.
     */
    private LinkedBlockingDeque<MarqueeMessageEntry> messageQueue;
    private Animation inAnimation;
    private Animation outAnimation;
    private Animation contentInAnimation;
    
    private BannerHandler handler;
    
    private Disposable disposable;
    
    /**
     * Expects the layout's first child to be a LinearLayout that holds an ImageView followed by a
     * TextView; a child of any other type fails the casts here.
     */
    public MessageBanner(CantTouchLayout layout) {
        bannerLayout = layout;
        contentLayout = (LinearLayout) bannerLayout.getChildAt(0);
        iconView = (ImageView) contentLayout.getChildAt(0);
        titleView = (TextView) contentLayout.getChildAt(1);
        messageQueue = new LinkedBlockingDeque<>();
        inAnimation = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.anim_parent_top_in);
        outAnimation = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.anim_parent_top_out);
        contentInAnimation = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.anim_chaild_right_in);
        // Keeps the content at its slid-in end position once the animation finishes, instead of
        // letting it snap back.
        contentInAnimation.setFillAfter(true);
        
        // The no-argument Handler binds to the Looper of the constructing thread, so the banner
        // must be built on a thread that has one, normally the main thread.
        handler = new BannerHandler(this);
        
    }
    
    /**
     * Null entries are dropped. A cycle starts only for the first entry into an empty queue while
     * the banner is GONE. For example, two quick calls while idle: the first sees size 1 and posts
     * MSG_NEXT; the second sees size 2 and posts nothing, because the running cycle will poll it.
     */
    public synchronized void enqueue(MarqueeMessageEntry bean) {
        if (bean != null) {
            messageQueue.offer(bean);
            if (messageQueue.size() == 1 && bannerLayout.getVisibility() == View.GONE) {
                handler.sendEmptyMessage(MSG_NEXT);
            }
        }
    }
    
    /**
     * The null token removes every pending handler message. The queue is then emptied and any
     * running animations are cancelled.
     */
    public void release() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (messageQueue != null) {
            messageQueue.clear();
        }
        if (inAnimation != null) {
            inAnimation.cancel();
        }
        if (outAnimation != null) {
            outAnimation.cancel();
        }
        if (contentInAnimation != null) {
            contentInAnimation.cancel();
        }
    }
    
    /**
     * Static, holding the banner only weakly, so queued messages do not keep it reachable;
     * messages that arrive after the banner is collected are ignored.
     */
    private static class BannerHandler extends Handler {
        private WeakReference<MessageBanner> owner;
        
        public BannerHandler(MessageBanner messageBanner) {
            owner = new WeakReference<MessageBanner>(messageBanner);
        }
        
        @Override
        public void handleMessage(Message msg) {
            final MessageBanner banner = owner.get();
            if (banner != null) {
                switch (msg.what) {
                    case MSG_SHOW:
                        // A bad color string makes Color.parseColor throw after the text and icon
                        // are already set. The catch logs it and moves on to the next entry
                        // without animating this one.
                        MarqueeMessageEntry bean = (MarqueeMessageEntry) msg.obj;
                        try {
                            banner.titleView.setText(Html.fromHtml(bean.text));
                            GlideImageLoader.INSTANCE.loadImage(FinanceApp.getAppContext(), bean.image, banner.iconView, 0);
                            banner.bannerLayout.setBackgroundColor(Color.parseColor(bean.bgcolor));
                            
                            // Drops the previous entry's retained end state, which fillAfter kept,
                            // so the new content animates from its starting position.
                            banner.contentLayout.clearAnimation();
                            ViewUtil.visible(banner.contentLayout);
                            
                            // The animation object is shared, so each show replaces the listener.
                            // Its end is what advances to the next entry, so each entry stays up
                            // for one run of the animation.
                            banner.contentInAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                
                                }
                                
                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    sendEmptyMessage(MSG_NEXT);
                                }
                                
                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                
                                }
                            });
                            banner.contentLayout.startAnimation(banner.contentInAnimation);
                        } catch (Exception e) {
                            LogUtils.printThrowable(e);
                            sendEmptyMessage(MSG_NEXT);
                        }
                        break;
                    case MSG_HIDE:
                        // Ignored unless the banner is visible, so a hide while idle does not
                        // replay the slide-out.
                        if (banner.bannerLayout.getVisibility() == View.VISIBLE) {
                            // The content disappears at once; only the outer banner animates out.
                            banner.contentLayout.setVisibility(View.GONE);
                            banner.outAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                
                                }
                                
                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Becoming GONE lets the next enqueue start a new cycle; messages
                                    // queued during the slide-out start one here.
                                    synchronized (banner) {
                                        // Holding the same lock as enqueue means an entry added
                                        // now either is seen by the isEmpty check below or finds
                                        // the banner GONE and posts MSG_NEXT itself.
                                        banner.bannerLayout.setVisibility(View.GONE);
                                        if (!banner.messageQueue.isEmpty()) {
                                            sendEmptyMessage(MSG_NEXT);
                                        }
                                    }
                                }
                                
                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                
                                }
                            });
                            banner.bannerLayout.startAnimation(banner.outAnimation);
                        }
                        break;
                    case MSG_NEXT:
                        // bean is the variable declared under MSG_SHOW, because all cases share
                        // the switch's scope. An empty poll means nothing is left, so this step
                        // turns into a hide.
                        bean = banner.messageQueue.poll();
                        // Declared final so the slide-in listener below can post it when the
                        // animation ends.
                        final Message msgShow = Message.obtain();
                        if (bean != null) {
                            msgShow.obj = bean;
                            msgShow.what = MSG_SHOW;
                        } else {
                            msgShow.what = MSG_HIDE;
                        }
                        // Coming from idle, the banner slides in first, and the show or hide
                        // follows when that animation ends. If nothing was polled, the banner
                        // slides in and then straight back out.
                        if (banner.bannerLayout.getVisibility() == View.GONE) {
                            banner.inAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                
                                }
                                
                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    sendMessage(msgShow);
                                }
                                
                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                
                                }
                            });
                            banner.bannerLayout.startAnimation(banner.inAnimation);
                            // Set to VISIBLE right away rather than at animation end, so enqueue
                            // calls during the slide-in see a running cycle and do not post a
                            // second MSG_NEXT.
                            banner.bannerLayout.setVisibility(View.VISIBLE);
                        } else {
                            // The banner is already showing, so go straight to the next show or to
                            // the hide.
                            sendMessage(msgShow);
                        }
                        break;
                    case MSG_CANCEL:
                        if (banner.disposable != null) {
                            banner.disposable.dispose();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
    
    /**
     * Consumer that discards every Long it receives.
     */
    private class IgnoreLongConsumer implements Consumer<Long> {
        @Override
        public void accept(Long aLong) throws Exception {
        
        }
    }
}
