/*
 * Sealed result holding either Success data or a Failure reason and code; Failure extends
 * HttpResult<Nothing>, so with out T it fits any HttpResult<T>.
 */
package com.eldanex.module_common.http

sealed class HttpResult<out T> {
    data class Success<out T>(
        val data: T
    ) : HttpResult<T>()

    data class Failure(
        val reason: String, val code: Int
    ) : HttpResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success -> {
                "Success[data=$data]"
            }
            is Failure -> {
                "Failure[reason=$reason,code=$code]"
            }
        }
    }


}
