/*
 * Runs a network request block in a caller-provided coroutine scope, on either the IO or the Main
 * dispatcher, catching any Exception it throws. A cancellation is only logged. Any other exception
 * is turned into an ApiException by getApiException and passed to the optional apiError callback,
 * which runs on the same dispatcher as the block. The extension and two-argument overloads all
 * forward to the two scope-first functions.
 */
package com.eldanex.module_common.http

import android.net.ParseException
import com.google.gson.JsonParseException
import com.eldanex.lib_base.log.LogUtils
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONException
import retrofit2.HttpException

//公共异常处理
//在传入的CoroutineScope中发起网络请求，请求与该作用域绑定，作用域取消时请求也会跟着取消
fun launchHttpOnIO(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit, apiError: (suspend (ApiException) -> Unit)? = null
): Job = scope.launch(Dispatchers.IO) {
    // Catching here keeps a failed request from escaping launch, so it does not fail the scope's
    // other jobs; when apiError is null the error is silently dropped.
    try {
        block()
    } catch (e: Exception) {
        // It is neither rethrown nor reported, so a cancelled request never reaches apiError.
        if (e is CancellationException) {
            //1 当前协程任务取消时,协程代码块里抛出的异常是CancellationException，这种异常认为是正常，只记录日志
            LogUtils.logInfo(e.toString())
        } else {
            //2 其他异常转换为ApiException后回调
            apiError?.invoke(getApiException(e))
        }
    }

}

/**
 * Same handling as launchHttpOnIO, except that block and apiError run on the main thread.
 */
fun launchHttpOnMain(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit, apiError: (suspend (ApiException) -> Unit)? = null
): Job = scope.launch(Dispatchers.Main) {
    try {
        block()
    } catch (e: Exception) {
        if (e is CancellationException) {
            //1 当前协程任务取消时,协程代码块里抛出的异常是CancellationException，这种异常认为是正常，只记录日志
            LogUtils.logInfo(e.toString())
        } else {
            //2 其他异常转换为ApiException后回调
            apiError?.invoke(getApiException(e))
        }
    }

}

//同上，以作用域为接收者或只传请求块的写法
fun launchHttpOnIO(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
    launchHttpOnIO(scope, block, null)

/**
 * Needed because the receiver becomes the first JVM parameter, which would give the same signature
 * as the scope-first overload.
 */
@JvmName("launchHttpOnIOIn")
fun CoroutineScope.launchHttpOnIO(
    block: suspend CoroutineScope.() -> Unit, apiError: (suspend (ApiException) -> Unit)? = null
): Job = launchHttpOnIO(this, block, apiError)

@JvmName("launchHttpOnMainIn")
fun CoroutineScope.launchHttpOnMain(
    block: suspend CoroutineScope.() -> Unit, apiError: (suspend (ApiException) -> Unit)? = null
): Job = launchHttpOnMain(this, block, apiError)

fun CoroutineScope.launchHttpOnMain(block: suspend CoroutineScope.() -> Unit): Job =
    launchHttpOnMain(this, block, null)

/**
 * Branch order matters: the specific network exceptions are IOException subclasses, so the generic
 * IOException branch must stay after them or they would get its message; an ApiException is
 * returned as is, keeping its own code and message.
 */
private fun getApiException(e: Throwable): ApiException {
    return when (e) {
        is HttpException -> {
            // For example, a 404 response yields the text ending in "http code 404".
            ApiException(-100, "当前网络不给力,请稍候再试." + "http code " + e.code())
        }
        is NoRouteToHostException, is UnknownHostException -> {
            ApiException(-100, "当前网络不给力,请稍候再试")
        }
        is JsonParseException, is JSONException, is ParseException -> {
            ApiException(-100, "数据解析异常,请稍候再试")
        }
        is SocketTimeoutException, is InterruptedIOException -> {
            ApiException(-100, "连接超时,请稍候再试")
        }
        is ConnectException -> {
            ApiException(-100, "连接错误,请稍候再试")
        }
        is SSLHandshakeException -> {
            ApiException(-100, "证书验证失败,请稍候再试")
        }
        is ApiException -> {
            e
        }
        is IOException -> {
            ApiException(-100, "当前网络不给力,请稍候再试")
        }
        else -> {
            ApiException(-100, "错误:" + e)
        }
    }
}

/**
 * Builds only a message, starting from the default text, which also covers timeouts and any
 * unmatched exception; ConnectException gets a no-network text here, unlike in getApiException.
 */
private fun handErrorToString(e: Exception): String {
    var message = "当前网络不给力,请稍候再试"
    if (e is HttpException) {
        message = "当前网络不给力,请稍候再试." + "code=" + e.code()
    } else if (e is NoRouteToHostException || e is UnknownHostException) {
        //服务器网络不稳定
        message = "当前网络不给力,请稍候再试"
    } else if (e is SocketTimeoutException || e is InterruptedIOException) {
        message = "当前网络不给力,请稍候再试"
    } else if (e is JsonParseException || e is JSONException) {
        //数据解析错误
        message = "数据解析异常,请稍候再试"
    } else if (e is ParseException) {
        message = "数据解析异常,请稍候再试"
    } else if (e is ConnectException) {
        message = "当前没有网络，请检查网络状态！"
    } else if (e is SSLHandshakeException) {
        message = "证书验证失败,请稍候再试"
    }
    return message
}
