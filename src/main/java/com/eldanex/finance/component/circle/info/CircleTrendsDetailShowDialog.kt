/*
 * A stateless singleton button handler with an empty body, which lets any dialog share a single
 * instance.
 */
package com.eldanex.finance.component.circle.info

import android.content.DialogInterface

internal object CircleTrendsDetailShowDialog : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        // Button click needs no action
    }
}
