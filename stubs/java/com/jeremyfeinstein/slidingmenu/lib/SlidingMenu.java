/*
 * Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib), written from the app's callers:
 * a menu view lying behind a content view. Showing the menu slides the content aside (a
 * horizontal fling does it too while sliding is enabled); showing the content slides it back.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public interface OnOpenListener {
        void onOpen();
    }

    private View mMenu;
    private View mContent;
    private boolean mMenuShowing;
    private boolean mSlidingEnabled = true;
    private Drawable mShadow;
    private OnOpenListener mOpenListener;
    private final GestureDetector mGestures;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!mSlidingEnabled || Math.abs(velocityX) < Math.abs(velocityY)) return false;
                if (velocityX > 0) {
                    showMenu();
                } else {
                    showContent();
                }
                return true;
            }
        });
    }

    public void setMenu(View menu) {
        if (mMenu != null) removeView(mMenu);
        mMenu = menu;
        addView(menu, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContent(View content) {
        if (mContent != null) removeView(mContent);
        mContent = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setShadowDrawable(int resId) {
        mShadow = getContext().getResources().getDrawable(resId, getContext().getTheme());
        invalidate();
    }

    public void setSlidingEnabled(boolean enabled) {
        mSlidingEnabled = enabled;
    }

    public void setOnOpenListener(OnOpenListener listener) {
        mOpenListener = listener;
    }

    /** The content slides right, leaving a fifth of the width showing. */
    public void showMenu() {
        if (mMenuShowing || mContent == null) return;
        mMenuShowing = true;
        if (mOpenListener != null) mOpenListener.onOpen();
        // A fixed 80% of the width, where the library slides the content by the width less the
        // behind offset set by the caller; there the content also follows a drag, not only a
        // fling.
        mContent.animate().translationX(getWidth() * 0.8f);
    }

    public void showContent() {
        mMenuShowing = false;
        if (mContent != null) mContent.animate().translationX(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean flung = mGestures.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev) || flung;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mShadow != null && mContent != null && mContent.getTranslationX() > 0) {
            int edge = (int) mContent.getTranslationX();
            // The width falls back to 16 px when the drawable has none; the library takes the
            // shadow width from setShadowWidth instead.
            int width = mShadow.getIntrinsicWidth() > 0 ? mShadow.getIntrinsicWidth() : 16;
            mShadow.setBounds(edge - width, 0, edge, getHeight());
            mShadow.draw(canvas);
        }
    }
}
