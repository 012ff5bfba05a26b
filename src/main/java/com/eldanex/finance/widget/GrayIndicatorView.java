/*
 * Builds a centred horizontal row of square dots sized from dimension resources. setCount removes
 * any old dots, adds the requested number and highlights the first. setSelected repaints every
 * dot, giving the selected drawable only to the one at the given index. It is an overload beside
 * View's setSelected(boolean), not an override.
 */
package com.eldanex.finance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldanex.finance.R;

/**
 * A row of dots, one for each picture: setCount lays them out, setSelected highlights one.
 */
public class GrayIndicatorView extends LinearLayout {

    public GrayIndicatorView(Context context) {
        this(context, null);
    }

    public GrayIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setCount(int count) {
        // Old dots are removed so repeated calls don't pile up.
        removeAllViews();
        int width = getResources().getDimensionPixelSize(R.dimen.face_select_index_width);
        int margin = getResources().getDimensionPixelSize(R.dimen.face_select_index_margin);
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(width, width);
            params.setMargins(margin, margin, margin, margin);
            addView(new ImageView(getContext()), params);
        }
        // A count of 0 leaves no children, so nothing is painted.
        setSelected(0);
    }

    public void setSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // An index outside 0..count-1 leaves every dot unselected.
            getChildAt(i).setBackgroundResource(i == position ? R.drawable.room_index_selected : R.drawable.room_index_no_selected);
        }
    }
}
