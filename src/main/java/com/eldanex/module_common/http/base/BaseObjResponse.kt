/*
 * Holds an object reply whose payload Gson reads from "obj", "content" or "data", and prints it
 * back as JSON text.
 */
package com.eldanex.module_common.http.base

import java.io.Serializable

import org.json.JSONObject

import com.google.gson.annotations.SerializedName

class BaseObjResponse<T>(
        @SerializedName(value = "state", alternate = ["code"])
        var state: Int,//code
        @SerializedName(value = "msg", alternate = ["message"])
        var msg: String,//错误信息
        @SerializedName(value = "obj", alternate = ["content", "data"])
        var obj: T //data为对象的时候
) : Serializable, BaseEntry {
    override fun toString(): String {
        val json = JSONObject().apply {
            // The key is always "code", and the payload goes under "data", whichever names the
            // reply arrived with.
            put("code", state)
            put("msg", msg)
            put("data", obj)
        }
        return json.toString()
    }
}
