/*
 * Callback contract with two click handlers, one for the task action and one for sharing.
 */
package com.eldanex.finance.component.live.room.celebration

interface OnTaskClick {
    fun taskClick()

    fun onShareClick()
}
