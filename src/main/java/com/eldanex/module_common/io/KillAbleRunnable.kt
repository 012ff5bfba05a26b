/*
 * A Runnable that skips doWork after kill() sets the flag, until live() clears it. The flag is
 * read only when run starts.
 */
package com.eldanex.module_common.io

/**
 * description: kill掉线程
 */
abstract class KillAbleRunnable : Runnable {
    //线程标志,默认线程未被杀死
    private var isKilled = false

    fun kill() {
        isKilled = true
    }
    fun live(){
        isKilled = false
    }
    override fun run() {
        if (!isKilled) {
            doWork()
        }
    }

    /**
     * 子类需要实现的方法
     */
    abstract fun doWork()
}
