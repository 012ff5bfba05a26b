package com.eldanex.finance.utils

import com.google.gson.JsonParser

/**
 * Parses JSON into a list of clazz through GsonUtil's Gson: an array gives one element each, a
 * single object a list of one. Null, empty or unreadable text gives null.
 */
object GsonListUtil {

    fun <T> jsonToList(json: String?, clazz: Class<T>): List<T>? {
        if (json.isNullOrEmpty()) return null
        return try {
            val element = JsonParser.parseString(json)
            val items = if (element.isJsonArray) element.asJsonArray.toList() else listOf(element)
            items.map { GsonUtil.getGson().fromJson(it, clazz) }
        } catch (e: Exception) {
            null
        }
    }
}
