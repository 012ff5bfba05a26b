package com.eldanex.aliplayer.media;

import android.view.View;

/**
 * Told which page of a paging list has come to rest on screen.
 */
public interface PageSelectListener {
    void onPageSelected(int position, View view);
}
