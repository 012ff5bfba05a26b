/*
 * Callback that gets the default group's open or closed state.
 */
package com.eldanex.finance.component.circle.manager.fans.list.adapter

/**
 * 默认组折叠记录
 * */
interface DefaultGroupState {
    fun isOpen(isOpen:Boolean)
}
