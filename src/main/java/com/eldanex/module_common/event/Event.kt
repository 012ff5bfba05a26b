package com.eldanex.module_common.event

/**
 * An EventBus message: its code says what happened, data carries what goes with it.
 */
class Event<T>(val code: Int, val data: T? = null)
