/*
 * Spaces chat rows: each row gets spacing pixels below it, and the row at adapter position 0 also
 * gets them above, so both ends of the list are padded.
 */
package com.eldanex.finance.room.chatmsg.chatbase;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChatDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public ChatDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        outRect.bottom = spacing;
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing;
        }
    }

}
