/*
 * Declares the changeDate callback, which every BaseFragment subclass must implement.
 */
package com.eldanex.module_common.ui

interface LoginStateChange {
    fun changeDate()
}
