/*
 * Base for repositories. callList and callObj run a suspend request, throw
 * ApiException.makeNullException on a null reply, and return the payload only when state is 0.
 * Other helpers sign parameter maps through SignMaker, wrap them as JSON request bodies, and run
 * flow blocks on the IO dispatcher.
 */
package com.eldanex.module_common.http.base

import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.http.sign.SignMaker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

open class BaseRepository {

    open suspend fun <T> callList(request: suspend () -> BaseListResponse<T>?): T {
        val response: BaseListResponse<T> = request() ?: throw ApiException.makeNullException()
        return executeListResponse(response)
    }

    open suspend fun <T> callObj(request: suspend () -> BaseObjResponse<T>?): T {
        val response: BaseObjResponse<T> = request() ?: throw ApiException.makeNullException()
        return executeObjResponse(response)
    }

    open suspend fun <T> executeListResponse(response: BaseListResponse<T>): T {
        // Any nonzero state fails, so state 401 with msg "expired" becomes ApiException(401,
        // "expired").
        if (response.state != 0) {
            throw ApiException(response.state, response.msg)
        }
        return response.list
    }

    open suspend fun <T> executeObjResponse(response: BaseObjResponse<T>): T {
        if (response.state != 0) {
            throw ApiException(response.state, response.msg)
        }
        return response.obj
    }

    /**
     * 获取带签名参数json对象
     */
    protected fun getSignJson(map: MutableMap<String, Any?>): JSONObject {
        // The sign is computed before the "sign" entry is written, and a null sign is stored as
        // "".
        val sign: String? = SignMaker.createSign(map)
        map["sign"] = sign ?: ""
        return JSONObject(map)
    }
    /**
     * 获取带签名参数map
     */
    fun getSignMap(paramsMap: MutableMap<String, Any>): MutableMap<String, Any> {
        // Mutates and returns the caller's own map.
        val sign: String? = SignMaker.createSign(paramsMap)
        paramsMap["sign"] = sign ?: ""
        return paramsMap
    }

    fun mapToJsonBody(map: Map<String, Any?>): RequestBody {
        // Copies the map first, so the caller's map never gains "sign".
        return parseJsonBody(getSignJson(map.toMutableMap()))
    }

    /**
     * On the JVM both functions take one Map, so this name keeps their signatures apart.
     */
    @JvmName("mapToJsonBodyOf")
    fun Map<String, Any?>.mapToJsonBody(): RequestBody = mapToJsonBody(this)

    open fun parseJsonBody(jsonObject: JSONObject): RequestBody {
        return jsonObject.toString().toRequestBody("application/json;charset=utf-8".toMediaType())
    }

    protected fun <T> request(requestBlock: suspend FlowCollector<T>.() -> Unit): Flow<T> {
        // flowOn runs the block on IO, while collection stays on the collector's dispatcher.
        return flow(requestBlock).flowOn(Dispatchers.IO)
    }

}
