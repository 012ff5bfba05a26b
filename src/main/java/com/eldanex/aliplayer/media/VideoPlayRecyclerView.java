package com.eldanex.aliplayer.media;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of full-screen pages that snaps page by page and tells its adapter, when that is a
 * PageSelectListener, which page has come to rest.
 */
public class VideoPlayRecyclerView extends RecyclerView {
    private final PagerLayoutManager pagerLayoutManager;

    public VideoPlayRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pagerLayoutManager = new PagerLayoutManager(context);
        setLayoutManager(pagerLayoutManager);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (adapter instanceof PageSelectListener) {
            pagerLayoutManager.setPageListener((PageSelectListener) adapter);
        }
        super.setAdapter(adapter);
    }

    public void setCurrentPosition(int position) {
        scrollToPosition(position);
    }
}
