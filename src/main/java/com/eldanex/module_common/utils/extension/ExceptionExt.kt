package com.eldanex.module_common.utils.extension

import com.eldanex.lib_base.log.LogUtils

/**
 * Runs block; an exception from it is logged and onError, when given, runs instead of the rest.
 */
inline fun runWithCatchException(noinline onError: (() -> Unit)? = null, block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        LogUtils.printThrowable(e)
        onError?.invoke()
    }
}
