/*
 * Watches the decor view's visible window frame on every global layout pass. A large drop in
 * height is reported as the keyboard shown and a large rise as the keyboard hidden, each with the
 * size of the change. lastVisibleHeight is the baseline carried from one pass to the next. observe
 * builds the observer, which registers its layout listener at once, and only then sets the
 * callback. Until then, passes still move the baseline but report nothing, because of the null
 * checks.
 */
package com.eldanex.lib_base.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * <p>用于监听窗口可见高度的变化（超过 200 像素），并回调变化量</p>
 */
public class KeyboardHeightObserver {

    /**
     * Zero means no baseline yet, so the first layout pass only stores its height and reports
     * nothing.
     */
    int lastVisibleHeight   = 0;
    private View    decorView;
    private HeightChangeListener listener;

    public KeyboardHeightObserver(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        // The listener is never removed by this class, so it stays registered for as long as the
        // decor view's tree observer keeps it.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);

                int visibleHeight = rect.height();

                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }

                if (lastVisibleHeight == visibleHeight) {
                    return;
                }

                // A shrink of more than 200 px calls onKeyboardShown and a growth calls
                // onKeyboardHidden, each with the difference (1800 to 1000 reports 800). Changes of
                // 200 px or less keep the old baseline.
                if (lastVisibleHeight - visibleHeight > 200) {
                    if (null != listener) {
                        listener.onKeyboardShown(lastVisibleHeight - visibleHeight);
                    }

                    // The baseline moves only when a change is reported, so small steps add up
                    // against the old value. Three drops of 100 px report nothing on the first two
                    // (100, then 200) and report 300 on the third.
                    lastVisibleHeight = visibleHeight;
                    return;
                }

                if (visibleHeight - lastVisibleHeight > 200) {
                    if (null != listener) {
                        listener.onKeyboardHidden(visibleHeight - lastVisibleHeight);
                    }

                    lastVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public interface HeightChangeListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    /**
     * The observer is not returned, so the caller cannot reach it later to swap the listener or
     * detach it.
     */
    public static void observe(Activity activity, HeightChangeListener listener) {
        new KeyboardHeightObserver(activity).setListener(listener);
    }

    private void setListener(HeightChangeListener listener) {
        this.listener = listener;
    }
}
