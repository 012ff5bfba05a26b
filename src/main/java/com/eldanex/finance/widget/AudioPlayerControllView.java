/*
 * Floating, draggable icon kept as one shared instance built on the app context. A TouchUtils drag
 * listener shrinks the icon on press and moves it with the finger, keeping it inside the activity
 * content area and below the status bar. On release it animates the icon toward the nearer side
 * and restores its size. Attaching to a window or a configuration change posts an instant jump to
 * the nearer side once widths can be read.
 */
package com.eldanex.finance.widget;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.eldanex.finance.R;
import com.eldanex.finance.utils.TouchUtils;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.statusbar.BarUtil;

public class AudioPlayerControllView extends RelativeLayout {
    /**
     * Built during class initialization with whatever AppContext.getContext() returns at that
     * moment, so every caller shares this one view, and it can have only one parent at a time.
     */
    private static final AudioPlayerControllView instance = new AudioPlayerControllView();
    private int iconId;

    public AudioPlayerControllView() {
        super(AppContext.getContext());
        inflate(getContext(), R.layout.du_debug_icon, this);

        TouchUtils.bindTouchListener(AudioPlayerControllView.this, new TouchUtils.DragTouchListener() {
            // Captured on press and reused by every move and by the release snap, so they hold the
            // sizes from the start of the gesture.
            private int viewWidth;
            private int viewHeight;
            private int screenWidth;
            private int screenHeight;
            private int statusBarHeight;

            private void scaleView(View v, boolean zoomIn) {
                float scale = zoomIn ? 0.9f : 1f; // 可根据需要调整缩小比例
                // A press scales the view to 90% over 100 ms; release scales it back to 100%.
                v.animate().scaleX(scale).scaleY(scale).setDuration(100).start();
            }

            @Override
            public boolean onPressStart(View view, int downRawX, int downRawY, MotionEvent event) {
                viewWidth = view.getWidth();
                viewHeight = view.getHeight();

                // 获取内容视图的宽高作为坐标参考系
                View decorView = view.getRootView().findViewById(android.R.id.content);
                screenWidth = decorView.getWidth();      // 实际可用宽度
                screenHeight = decorView.getHeight();    // 实际可用高度
                statusBarHeight = BarUtil.INSTANCE.getStatusBarHeight();
                scaleView(view, true);
                return true;
            }

            @Override
            public boolean onDragMove(View view, int direction, int x, int y, int dx, int dy, int totalX, int totalY, MotionEvent event) {
                // 直接应用原始偏移！
                float newX = view.getX() + dx;
                float newY = view.getY() + dy;

                // Example: a content width of 1080 and a view width of 120 keep x between 0 and
                // 960; y is held between the status bar height and the content height minus the
                // view height.
                newX = Math.max(0, newX);
                newX = Math.min(screenWidth - viewWidth, newX);

                newY = Math.max(statusBarHeight, newY);
                newY = Math.min(screenHeight - viewHeight, newY);

                view.setX(newX);
                view.setY(newY);

                return true;
            }

            @Override
            public boolean onDragEnd(View view, int direction, int x, int y, int totalX, int totalY, int vx, int vy, MotionEvent event) {
                snapToSide(view);
                scaleView(view, false);
                return true;
            }

            private void snapToSide(View view) {
                // Compares the view's horizontal centre with the content's centre. With content
                // width 1080 and view width 120, x 400 gives centre 460 ≤ 540, so the target is 0;
                // x 500 gives centre 560, so the target is 960.
                boolean isLeft = view.getX() + viewWidth / 2f <= screenWidth / 2f;
                float targetX = isLeft ? 0 : screenWidth - viewWidth;

                // Animates translationX to targetX over 100 ms, slowing toward the end.
                view.animate()
                    .setInterpolator(new DecelerateInterpolator())
                    .translationX(targetX)
                    .setDuration(100)
                    .withEndAction(() -> release()).start();
            }
        });
    }

    private void snapToEdge() {
        // Posted to the message queue so it runs after the current callback returns, which gives
        // layout a chance to produce real widths.
        post(new Runnable() {
            @Override
            public void run() {
                View decorView = getRootView().findViewById(android.R.id.content);
                // Without a content view there is no width to measure against, so the position is
                // left unchanged.
                if (decorView == null) return;
                // Uses the same midpoint rule as the drag snap but applies it instantly, with no
                // animation.
                float targetX = getX() + getWidth() / 2f <= decorView.getWidth() / 2f ? 0 : decorView.getWidth() - getWidth();
                setX(targetX);
            }
        });
    }

    public static AudioPlayerControllView getInstance() {
        return instance;
    }

    /**
     * Static helper that takes a boolean and acts on the shared instance; it uses GONE, so a
     * hidden icon takes no layout space.
     */
    public static void setVisibility(boolean visible) {
        if (instance == null) return;
        instance.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
    }

    private void release() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Snaps again on attach and on configuration changes, because the content width may
        // differ.
        snapToEdge();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        snapToEdge();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }
}
