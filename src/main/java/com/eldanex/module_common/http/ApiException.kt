package com.eldanex.module_common.http

/**
 * A request's failure as the app shows it: the server's state (or -100 for a network or parse
 * error, see HttpLaunch) and its message.
 */
class ApiException(val code: Int, val msg: String) : Exception(msg) {

    companion object {
        /** The answer held no data. */
        fun makeNullException(): ApiException = ApiException(100, "数据异常")
    }
}
