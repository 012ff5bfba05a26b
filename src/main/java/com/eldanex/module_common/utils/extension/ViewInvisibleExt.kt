/*
 * Extension for ViewUtil.invisible: hides the view but keeps its space.
 */
package com.eldanex.module_common.utils.extension

import android.view.View

fun View.invisible() = ViewUtil.invisible(this)
