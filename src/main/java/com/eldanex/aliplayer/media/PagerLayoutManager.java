/*
 * A vertical LinearLayoutManager that snaps to one item per page and tells a PageSelectListener
 * which page is showing. When attached it registers for child attach events and attaches a
 * PagerSnapHelper. The first child to attach reports the initial page. After that, each time
 * scrolling goes idle, the snapped view is reported only if its position differs from the last one
 * reported.
 */
package com.eldanex.aliplayer.media;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    PagerLayoutManager(Context context) {
        super(context);
    }
    /**
     * When false, canScrollVertically refuses vertical scrolling, which freezes paging until it is
     * enabled again.
     */
    private boolean scrollEnabled = true;

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled;
    }

    private PageSelectListener pageListener;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    void setPageListener(PageSelectListener listener) {
        this.pageListener = listener;
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        view.addOnChildAttachStateChangeListener(this);
        // The snap helper makes flings and drags settle on a single page, which findSnapView
        // relies on later.
        snapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    private boolean initialPageSelected;

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // Runs once, for the first child that attaches. setPageListener must be called before that
        // happens, because this call does not check for null.
        if (!initialPageSelected) {
            initialPageSelected = true;
            currentPosition = getPosition(view);
            pageListener.onPageSelected(currentPosition, view);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
    }

    /**
     * The last position reported to the listener, kept so the same page is not reported twice in a
     * row.
     */
    private int currentPosition;

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // The view the snap helper considers aligned once scrolling has stopped.
            View currentView = snapHelper.findSnapView(this);
            if (null != currentView && null != pageListener) {
                int newPosition = getPosition(currentView);
                // Example: a short drag on page 3 that settles back on page 3 sends no callback,
                // while settling on page 4 sends one.
                if (currentPosition != newPosition) {
                    currentPosition = newPosition;
                    pageListener.onPageSelected(newPosition, currentView);
                }
            }
        }
        super.onScrollStateChanged(state);
    }
}
