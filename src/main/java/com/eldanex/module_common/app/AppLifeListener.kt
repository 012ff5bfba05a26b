package com.eldanex.module_common.app

/**
 * Told when the app's first activity starts (foreground) and when its last one stops (background).
 */
interface AppLifeListener {
    fun appEnterForeground()
    fun appEnterBackground()
}
