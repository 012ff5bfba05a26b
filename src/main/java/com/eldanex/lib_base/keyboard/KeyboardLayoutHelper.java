/*
 * Holds two independent global-layout helpers that infer the keyboard from the window's visible
 * display frame. keepInputVisible scrolls a container so an input view stays above the keyboard.
 * listenKeyboardVisibility reports only changes between shown and hidden. The keyboardShown field
 * is used only by the second helper and is shared by every call made on the same instance.
 */
package com.eldanex.lib_base.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 根据键盘弹起状态调整布局滚动或回调键盘显示状态。
 */
public class KeyboardLayoutHelper {

    /**
     * Holds the last state seen by listenKeyboardVisibility. It starts false, so nothing is
     * reported until the keyboard is first detected as shown.
     */
    private boolean keyboardShown;

    /**
     * Each call adds another layout listener, and none is ever removed.
     */
    public void keepInputVisible(final View contentView, final View inputView) {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取键盘弹起后能够展示给用户的区域并保存在r中
                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);
                // 根视图高度
                int screenHeight = contentView.getRootView().getHeight();
                // 键盘顶部距离窗口底部高度
                int heightDiff = screenHeight - r.bottom;
                // The keyboard counts as up when the gap exceeds a quarter of the root height.
                // With a 2000 px root, the gap must be more than 500 px.
                if (heightDiff > screenHeight / 4) {
                    //如果键盘顶部和窗口底部高度差大于整个屏幕的1/4,说明键盘弹起，需要向上推ScrollView
                    //获取输入框距离屏幕上方距离
                    int[] location = new int[2];
                    // These are window coordinates of the input. Its bottom minus the visible
                    // bottom is how much of it is covered. A bottom of 1700 with a visible bottom
                    // of 1200 scrolls by 500. A negative overlap is clamped to 0, so the content
                    // never scrolls downward.
                    inputView.getLocationInWindow(location);
                    //表示拖动高度
                    int scrollHeight = (location[1] + inputView.getHeight()) - r.bottom;
                    //scroll上推高度
                    contentView.scrollTo(0, Math.max(0, scrollHeight));
                } else {
                    //重置scroll
                    contentView.scrollTo(0, 0);
                }
            }
        });
    }

    public void listenKeyboardVisibility(Activity activity, KeyboardHeightListener listener) {
        final View decorView = activity.getWindow().getDecorView();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Rect windowVisibleDisplayFrame = new Rect();
                decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
                int visibleBottom = windowVisibleDisplayFrame.bottom;
                int displayHeight = decorView.getHeight();
                // keyboardHeight is the decor height minus the visible bottom. The state is shown
                // when the visible bottom is below 80% of the decor height. With 2000 px, a bottom
                // of 1500 gives 0.75, so it is shown with height 500. A bottom of 1700 gives 0.85,
                // so it is hidden.
                int keyboardHeight = displayHeight - visibleBottom;
                // 比例系数
                double displayHeightRatio = visibleBottom / (double) (displayHeight);
                // 切换开关
                boolean conditionToSwitch = displayHeightRatio < 0.8D;

                // The listener fires only on a shown/hidden transition. Height changes while the
                // state stays the same are not reported.
                if (conditionToSwitch != keyboardShown) {
                    listener.onKeyboardStateChanged(conditionToSwitch, keyboardHeight);
                }

                keyboardShown = conditionToSwitch;
            }
        });
    }

    /**
     * Callback interface for receiving keyboard state updates.
     */
    public interface KeyboardHeightListener {

        /**
         * Called when the keyboard state changes.
         *
         * @param isVisible      true if the keyboard is now visible, false otherwise
         * @param keyboardHeight decor view height minus the bottom of the visible display frame
         */
        void onKeyboardStateChanged(boolean isVisible, int keyboardHeight);
    }
}
