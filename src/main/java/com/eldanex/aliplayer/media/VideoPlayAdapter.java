/*
 * Abstract adapter base whose subclasses must also handle PageSelectListener callbacks.
 */
package com.eldanex.aliplayer.media;

import androidx.recyclerview.widget.RecyclerView;

public abstract class VideoPlayAdapter<T extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<T> implements PageSelectListener {
}
