/*
 * Callbacks that fill a tip's view and react to taps on it.
 */
package com.eldanex.module_common.widget.tips

import android.view.ViewGroup

interface SystemTipsOption {
    fun onTipsClick(systemTips: SystemTips)
    fun initSystemView(systemTips: SystemTips,parent: ViewGroup)
}
