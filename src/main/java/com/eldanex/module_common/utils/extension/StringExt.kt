/*
 * String helpers for flag checks, width-aware measuring and truncation, HTML conversion, locale
 * formatting, query parsing, URL coding and version comparison. Width counting asks RegexUtil per
 * character, and subCharLength reuses calculateCharLength as a fast path. getQueryParams relies on
 * decodeStr for every key and value.
 */
package com.eldanex.module_common.utils.extension

import android.os.Build
import android.text.Html
import android.text.Spanned

import java.math.BigDecimal
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

// 判断字符串 是否相等
/** A price in fen shown in yuan without trailing zeros: 1999 gives "19.99", 2000 gives "20". */
fun fenToYuan(fen: Long): String = BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString()

/**
 * A null receiver compares unequal, so both checks return false for null.
 */
fun String?.isEqualsOne() = this == "1"
fun String?.isEqualsZero() = this == "0"


// 计算字符长度 汉字占两个字符 英文占一个字符
fun String?.calculateCharLength(): Int {
    // A null receiver skips the loop and yields 0.
    var length = 0
    this?.run {
        for (index in this.indices) {
            // Walks one UTF-16 unit at a time, so each half of a surrogate pair is classified on
            // its own.
            val temp = this.substring(index, index + 1)
            length += if (RegexUtil.isChinese(temp)) 2 else 1
        }
    }
    return length
}

// 截取字符串  汉字占两个字符 英文占一个字符
fun String.subCharLength(subLength: Int): String {
    // Strings that already fit come back unchanged, without building a copy.
    if (calculateCharLength() <= subLength) return this
    val builder = StringBuilder()
    var length = 0
    for (index in this.indices) {
        val temp = this.substring(index, index + 1)
        length += if (RegexUtil.isChinese(temp)) 2 else 1
        // Stops before the character that would overflow: for limit 3 on "a汉b" the running length
        // goes 1, 3, 4, so the result is "a汉".
        if (length > subLength) {
            return builder.toString()
        }
        builder.append(temp)
    }
    return this
}

// 将String 转为html
fun String.toHtml(): Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
    this,
    Html.FROM_HTML_MODE_LEGACY
) else Html.fromHtml(this)

/**
 * Uses the device locale, so digits and decimal separators follow the user's settings.
 */
inline fun String.formatString(vararg args: Any?): String {
    return String.format(Locale.getDefault(), this, *args)
}

// 获取当前 string 参数
fun String?.getQueryParams(): Map<String, MutableList<String>>? {
    // A null or empty string gives null, while a string without '?' gives an empty map.
    if (isNullOrEmpty()) return null
    val params = HashMap<String, MutableList<String>>()
    // Only the text between the first and second '?' is parsed.
    val pos = split(Regex("\\?")).toTypedArray()
    if (pos.size > 1) {
        val ps = pos[1].split(Regex("&")).toTypedArray()
        for (p in ps) {
            // "x?a=1&a=2&b" gives a→[1, 2] and b→[""]. With "a=b=c", only b is kept as the value.
            val ss = p.split(Regex("=")).toTypedArray()
            val key = ss[0].decodeStr()
            val value = if (ss.size > 1) ss[1].decodeStr() else ""
            var list = params[key]
            if (list == null) {
                list = ArrayList()
                params[key] = list
            }
            list.add(value)
        }
    }
    return params
}

// 解码
inline fun String?.decodeStr(): String = try {
    // A malformed escape such as "%zz" makes the decoder throw, which yields "" instead.
    if (isNullOrEmpty()) {
        ""
    } else {
        URLDecoder.decode(this, "UTF-8")
    }
} catch (e: Exception) {
    ""
}

// 加码
inline fun String?.encodeStr(): String = try {
    if (isNullOrEmpty()) {
        ""
    } else {
        // Form encoding turns spaces into '+' rather than "%20".
        URLEncoder.encode(this, "UTF-8")
    }
} catch (e: Exception) {
    ""
}

inline fun CharSequence?.isNotNullOrEmpty(): Boolean {
    // Null counts as empty.
    return this?.isNotEmpty() ?: false
}

/** An http or https address. */
val String.isWebUrl: Boolean
    get() = startsWith("http://") || startsWith("https://")

/** Compares two version names number by number, so 1.10.0 is newer than 1.9.0. */
fun compareVersion(a: String, b: String): Int {
    // Returns negative when a is older. "1.10" vs "1.9" compares 10 with 9, giving positive.
    // Missing segments count as "0", so "1.0" equals "1".
    val pa = a.split(".")
    val pb = b.split(".")
    for (i in 0 until maxOf(pa.size, pb.size)) {
        val sa = pa.getOrNull(i) ?: "0"
        val sb = pb.getOrNull(i) ?: "0"
        val na = sa.toIntOrNull()
        val nb = sb.toIntOrNull()
        // If either segment is not an integer, the segments are compared as plain text.
        val c = if (na != null && nb != null) na.compareTo(nb) else sa.compareTo(sb)
        if (c != 0) return c
    }
    return 0
}
