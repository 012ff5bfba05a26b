/*
 * Swipeable banner that shows either a circle chat message (type 1101) or a circle online notice
 * (type 1102), decoded from the tips JSON. scheduleAutoHide plays an entry shift and starts a
 * countdown. A tap, a swipe or the countdown reaching 0 starts one of three exit animators, and
 * when that animator ends the view is hidden and the activity is told to remove the banner. The
 * idle flag and the countdown's disposable stop a second exit from starting. onDetachedFromWindow
 * releases the timer, the activity and every animator.
 */
package com.eldanex.finance.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.eldanex.finance.R;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.CircleChatBean;
import com.eldanex.finance.bean.CircleOnline;
import com.eldanex.finance.bean.SystemTips;
import com.eldanex.finance.helper.RxHelper;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.ui.activity.CircleChatActivity;
import com.eldanex.finance.ui.activity.CircleFansPageActivity;
import com.eldanex.finance.utils.GsonUtil;
import com.eldanex.lib_base.emoji.impl.EmojiUtils;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.ScreenUtils;
import com.eldanex.module_common.utils.extension.DateFormatUtils;

@SuppressLint({"ObjectAnimatorBinding", "ViewConstructor"})
public class SystemTipsView extends FrameLayout {

    private FinanceBaseActivity activity;

    private ObjectAnimator slideRightAnimator, slideLeftAnimator, slideInAnimator, slideOutAnimator;
    private SystemTips tips;

    private GestureDetector gestureDetector;
    private int screenWidth;
    private int offsetY;
    private int screenHeight;

    // offsetY is half the dp_80 dimension and is the vertical travel of the entry and tap exit;
    // screenWidth is the horizontal travel of the swipe exits.
    public SystemTipsView(FinanceBaseActivity activity, SystemTips tips) {
        super(activity);
        this.activity = activity;
        this.tips = tips;
        // Views are inflated before the animators are built. An unknown type or unparseable JSON
        // leaves the view with no children.
        inflateTips(tips);
        gestureDetector = new GestureDetector(activity, gestureListener);
        screenWidth = ScreenUtils.getScreenWidth(activity);
        offsetY = getResources().getDimensionPixelSize(R.dimen.dp_80) / 2;
        screenHeight = ScreenUtils.getRealScreenHeight(activity);
        initSlideInAnimator();
        initSlideRightAnimator();
        initSlideLeftAnimator();
        initSlideOutAnimator();
    }

    // Builds slideInAnimator: translationY goes from offsetY back to 0 over 500 ms, then
    // dismissListener hides the banner. A tap, a vertical swipe and the end of the countdown all
    // use it.
    private void initSlideLeftAnimator() {
        slideInAnimator = ObjectAnimator.ofFloat(this, "translationY", offsetY, 0);
        slideInAnimator.addListener(dismissListener);
        slideInAnimator.setDuration(500);
    }

    // Entry animator: translationY goes from 0 to offsetY over 500 ms. animationListener clears
    // idle while it runs, so gestures are ignored until it ends.
    private void initSlideOutAnimator() {
        slideOutAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, offsetY);
        slideOutAnimator.addListener(animationListener);
        slideOutAnimator.setDuration(500);
    }

    // Builds slideLeftAnimator, which moves translationX from 0 to minus screenWidth so the banner
    // leaves at the left edge, then dismisses it.
    private void initSlideRightAnimator() {
        slideLeftAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, -screenWidth);
        slideLeftAnimator.addListener(dismissListener);
        slideLeftAnimator.setDuration(500);
    }

    // Builds slideRightAnimator, the mirror exit toward the right edge by screenWidth.
    private void initSlideInAnimator() {
        slideRightAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, screenWidth);
        slideRightAnimator.addListener(dismissListener);
        slideRightAnimator.setDuration(500);
    }

    // Gates onScroll and onSingleTapUp so that a dismissal starts only when no animation owns the
    // view. dismissListener never sets it back, so only one dismissal can start.
    private boolean idle = true;

    // Attached only to the entry animator. It sets idle to false on start and true on end, so
    // gestures start working once the entry shift finishes.
    Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            idle = false;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            idle = true;
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    // Shared by the three exit animators. When one ends, the view goes GONE and, unless detach has
    // already cleared activity, the activity removes the banner.
    Animator.AnimatorListener dismissListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            setVisibility(View.GONE);
            if (activity != null) {
                activity.hideSystemTips();
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    @SuppressLint("ClickableViewAccessibility")
    private void inflateTips(SystemTips tips) {
        // The decoded bean must be non-null for any layout to be inflated. The fields are then
        // found in the layout just added with attachToRoot true.
        switch (tips.tipsType) {
            case 1101:
                CircleChatBean remoteChat = (CircleChatBean) GsonUtil.fromJsonSafe(tips.jsonContent, CircleChatBean.class);
                if (remoteChat != null) {
                    AppContext.getLayoutInflater().inflate(R.layout.layout_system_tips_circle_chat, this, true);
                    ImageView ivUserIcon = findViewById(R.id.iv_user_icon);
                    TextView tvUserName = findViewById(R.id.tv_user_name);
                    TextView tvContent = findViewById(R.id.tv_content);
                    TextView tvMsgTime = findViewById(R.id.tv_msg_time);

                    GlideImageLoader.INSTANCE.loadImage(activity, remoteChat.sendUserImage, ivUserIcon, 0);
                    tvUserName.setText(remoteChat.sendUserNickName);
                    // chatType 2 shows a fixed placeholder text instead of the content; other
                    // types pass the content through emoji replacement.
                    if (remoteChat.chatType == 2) {
                        tvContent.setText("[图片]");
                    } else {
                        tvContent.setText(EmojiUtils.replaceEmoji(AppContext.getContext(), tvContent, remoteChat.content));
                    }
                    // The time shown is when the banner is built, not a time carried in the
                    // message.
                    tvMsgTime.setText(DateFormatUtils.INSTANCE.second2TimeDesc(System.currentTimeMillis()));
                }
                break;
            case 1102:
                CircleOnline circleOnline = (CircleOnline) GsonUtil.fromJsonSafe(tips.jsonContent, CircleOnline.class);
                if (circleOnline != null) {
                    AppContext.getLayoutInflater().inflate(R.layout.layout_system_tips_circle_online, this, true);
                    TextView tvUserName = findViewById(R.id.tv_user_name);
                    ImageView ivUserIcon = findViewById(R.id.iv_user_icon);
                    tvUserName.setText(circleOnline.nickName);
                    GlideImageLoader.INSTANCE.loadImage(activity, circleOnline.userHeadImage, ivUserIcon, 0);
                }
                break;
            default:
                break;
        }
    }

    // Parses jsonContent again rather than keeping the bean from inflateTips. Types other than
    // 1101 and 1102 open nothing.
    public void onTipsClick() {
        if (tips != null) {
            switch (tips.tipsType) {
                case 1101:
                    CircleChatBean remoteChat = (CircleChatBean) GsonUtil.fromJsonSafe(tips.jsonContent, CircleChatBean.class);
                    if (remoteChat != null) {
                        CircleChatActivity.launch(activity, remoteChat.circlesId, remoteChat.sendUserId, remoteChat.sendUserNickName, 1);
                    }
                    break;
                case 1102:
                    CircleOnline circleOnline = (CircleOnline) GsonUtil.fromJsonSafe(tips.jsonContent, CircleOnline.class);
                    if (circleOnline != null) {
                        CircleFansPageActivity.start(activity, circleOnline.userid, circleOnline.circlesId, 1);
                    }
                    break;
            }
        }
    }

    private android.view.GestureDetector.OnGestureListener gestureListener = new android.view.GestureDetector.OnGestureListener() {
        private float downX;

        // Returning true on down makes onTouchEvent claim the gesture, so the view keeps receiving
        // the events that lead to the scroll and tap callbacks.
        @Override
        public boolean onDown(MotionEvent event) {
            LogUtils.logInfo("onDown");
            downX = event.getX();
            return true;
        }

        @Override
        public void onShowPress(MotionEvent event) {
            LogUtils.logInfo("onShowPress");
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            LogUtils.logInfo("onSingleTapUp");
            // A tap is gated by idle like a swipe. It stops the countdown so the timer cannot
            // start the dismissal a second time.
            if (!idle) {
                return false;
            }
            if (timerDisposable != null) {
                timerDisposable.dispose();
            }
            // The exit starts before onTipsClick, so navigation happens while the banner slides
            // away.
            slideInAnimator.start();
            idle = false;
            onTipsClick();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent event, MotionEvent event1, float distanceX, float distanceY) {
            // distanceX is the previous X minus the current X, so a positive value means the
            // finger moved left. A mostly horizontal move exits sideways in that direction, and a
            // mostly vertical one uses the tap exit. Example: distanceX 12 and distanceY 3 start
            // slideLeftAnimator.
            if (idle && event != null && event1 != null) {
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    if (distanceX > 0) {
                        if (timerDisposable != null) {
                            timerDisposable.dispose();
                        }
                        slideLeftAnimator.start();
                    } else {
                        if (timerDisposable != null) {
                            timerDisposable.dispose();
                        }
                        slideRightAnimator.start();

                    }
                    // idle is cleared right away, not when the animation starts, so later scroll
                    // callbacks in the same gesture return false.
                    idle = false;
                    return true;
                } else {
                    if (timerDisposable != null) {
                        timerDisposable.dispose();
                    }
                    slideInAnimator.start();
                    idle = false;
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            LogUtils.logInfo("onLongPress");
        }

        @Override
        public boolean onFling(MotionEvent event, MotionEvent event1, float velocityX, float velocityY) {
            LogUtils.logInfo("onFling");
            return false;
        }
    };

    // Subscription for the auto-hide countdown. Each gesture exit disposes it first, so the
    // countdown cannot start a second exit.
    private Disposable timerDisposable;

    public void scheduleAutoHide() {
        // The entry shift and the countdown start together. An earlier countdown is disposed
        // first, so a second call leaves only one timer.
        slideOutAnimator.start();
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        timerDisposable = RxHelper.countdownSeconds(5L, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Only the value 0 acts. It clears idle before starting the exit, so a gesture
                // that arrives during the exit is ignored.
                if (aLong == 0) {
                    idle = false;
                    slideInAnimator.start();
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is disposed first so the countdown cannot start an animator after they are
        // cleared below.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        // activity is cleared before the cancels because cancelling a running animator still fires
        // onAnimationEnd, and dismissListener then skips the activity call.
        activity = null;
        slideInAnimator.cancel();
        slideInAnimator = null;
        slideOutAnimator.cancel();
        slideOutAnimator = null;
        slideRightAnimator.cancel();
        slideRightAnimator = null;
        slideLeftAnimator.cancel();
        slideLeftAnimator = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the gesture detector, and its result decides whether the view
        // consumes the touch.
        return gestureDetector.onTouchEvent(event);
    }
}
