/*
 * Single-method callback interface with a no-argument onClick.
 */
package com.eldanex.finance.component.video.player

interface OnBackClickListener {
    fun onClick()
}
