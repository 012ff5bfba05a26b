/*
 * A RecyclerView that won't intercept a move that has gone farther sideways than up or down since
 * the last touch-down. Children that scroll sideways keep those gestures, while vertical drags
 * still go to the list.
 */
package com.eldanex.aliplayer.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NestRecyclerView extends RecyclerView {
    /**
     * Touch-down coordinates; each later move is measured against them.
     */
    private float lastDownX;
    private float lastDownY;

    public NestRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NestRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownX = e.getX();
                lastDownY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float tempX = e.getX();
                float tempY = e.getY();
                float diffX = Math.abs(tempX - lastDownX);
                // Example: down at (100,100), move to (140,120) gives diffX 40 and diffY 20, so
                // the child keeps the gesture.
                float diffY = Math.abs(tempY - lastDownY);
                // Leave mostly horizontal drags to the children
                if (diffX > diffY) {
                    return false;
                }
                break;
        }
        // Equal distances, vertical-leaning moves and all other actions fall through to normal
        // RecyclerView interception.
        return super.onInterceptTouchEvent(e);
    }
}
