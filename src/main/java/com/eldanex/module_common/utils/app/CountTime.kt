package com.eldanex.module_common.utils.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * 基于flow实现倒计时
 * @param total 倒计时的时长，单位为秒
 * @param scope 持有Flow协程的scope
 * @param onTick 倒计时中的回调，会回调剩余的时长时间，单位秒
 * @param onStart 倒计时开始时的回调
 * @param onFinish 倒计时结束时的回调
 */
fun countDownByFlow(
    total: Int,
    scope: CoroutineScope,
    onTick: ((time: Int) -> Unit)? = null,
    onStart: (() -> Unit)? = null,
    onFinish: (() -> Unit)? = null
): Job = flow {
    var timer = total
    // A negative total emits nothing, so neither onTick nor onFinish runs, though onStart still
    // does.
    if (timer < 0) return@flow
    while (true) {
        // 在默认线程中发射一个事件
        emit(timer)
        timer--
        delay(1000)
        // For total 3 this emits 3, 2, 1, 0 one second apart. The Job then ends a further second
        // after the 0.
        if (timer < 0) break
    }
}
    // 在默认线程中运行
    .flowOn(Dispatchers.Default)
    // 在主线程中响应
    .onEach { timer ->
        if (timer == 0) {
            // Zero means finished and never reaches onTick. With total 0, onFinish runs at once
            // and no tick happens.
            onFinish?.invoke()
        } else {
            onTick?.invoke(timer)
        }
    }
    // onEach是在发射节点的线程中运行的，如果要改上游的线程，就必须再加一个flowOn操作符
    .flowOn(Dispatchers.Main)
    // 开始倒计时
    .onStart { onStart?.invoke() }
    // 设置flow运行的协程
    .launchIn(scope)

/**
 * 基于flow实现每间隔指定的时间调用回调
 * @param scope 持有Flow协程的scope
 * @param period 间隔的时间，单位为毫秒
 * @param initialDelay 首次延迟，默认1＊1000毫秒
 * @param onTick 时间回调
 */
fun timedTaskByFlow(
    scope: CoroutineScope,
    period: Long,
    onTick: () -> Unit,
    initialDelay:Long = 1*1000
): Job = flow {
    delay(initialDelay)
    while (true) {
        // 在主线程中发射一个事件
        emit(Unit)
        // The loop never exits; it stops only when the returned Job or the scope is cancelled.
        delay(period)
    }
}
    // 在主线程中运行
    .flowOn(Dispatchers.Main)
    // 在主线程中响应
    .onEach { onTick() }
    // 设置flow运行的协程
    .launchIn(scope)
