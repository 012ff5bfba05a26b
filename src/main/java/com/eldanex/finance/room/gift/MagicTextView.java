package com.eldanex.finance.room.gift;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The count of a gift shown in the room's gift row ("x 3"), restyled by its layout.
 */
public class MagicTextView extends AppCompatTextView {

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
