/*
 * Holds a list reply that Gson fills from "state" or "code" and from "msg" or "message", and
 * prints it back as JSON text.
 */
package com.eldanex.module_common.http.base

import java.io.Serializable

import org.json.JSONObject

import com.google.gson.annotations.SerializedName

class BaseListResponse<T>(
        @SerializedName(value = "state", alternate = ["code"]) var state: Int,//code
        @SerializedName(value = "msg", alternate = ["message"]) var msg: String,//错误信息
        var list: T
) : Serializable, BaseEntry {

    override fun toString(): String {
        val json = JSONObject().apply {
            put("code", state)
            put("msg", msg)
            // The list is stored as its toString text, so it nests as a string.
            put("list", list.toString())
        }
        return json.toString()
    }
}
