package com.eldanex.module_common.input.lib.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The input dialogs' root: the mask above, then the text input area and the emoji area. */
class SoftInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }
}
