/*
 * Converts values for display and parsing: byte counts to sized strings, strings to numbers with
 * fallbacks, and text between full-width and half-width forms. Each function is stateless. Parsers
 * never throw. Null or empty input gets the fallback or is returned unchanged.
 */
package com.eldanex.module_common.utils.statics

import android.text.TextUtils
import java.math.BigDecimal

object ConvertUtils {

    // kb以上单位由1024进位
    fun formatSize(size: Double): String {
        val KB = size / 1024
        // Anything under 1024 bytes is reported as "0KB" rather than as bytes; 1000.0 gives
        // KB≈0.98 and returns "0KB".
        if (KB < 1) {
            return "0KB"
        }
        val MB = KB / 1024
        if (MB < 1) {
            val df = BigDecimal(KB.toString())
            // Rounds half-up to two places from the Double's string form; 1536.0 bytes gives
            // KB=1.5 and returns "1.50KB".
            return df.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        }
        val GB = MB / 1024
        if (GB < 1) {
            val df = BigDecimal(MB.toString())
            return df.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        }
        val TB = GB / 1024
        if (TB < 1) {
            val df = BigDecimal(GB.toString())
            return df.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
        }
        // 1024 GB or more always lands here, since there is no unit above TB.
        val df = BigDecimal(TB)
        return df.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }

    /**
     * 字符串转float
     *
     * @param value 需要转换的字符串
     * @return 0f:不符合cast的字符或空字符串
     */
    fun parseStr2Float(value: String?): Float {
        var result = 0f
        if (value.isNullOrEmpty()) {
            return result
        }
        try {
            // Any parse failure, such as "abc", is swallowed and leaves result at 0f.
            result = value.toFloat()
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 字符串转int
     *
     * @param value      需要转换的int
     * @param defaultInt 缺省指定值
     * @return 默认指定值:不符合cast的字符或空字符串
     */
    fun parseStr2Int(value: String?, defaultInt: Int = 0): Int {
        var result = defaultInt
        if (value.isNullOrEmpty()) {
            return result
        }
        try {
            // Out-of-range text such as "3000000000", or text with spaces such as " 5", throws and
            // falls back to defaultInt.
            result = value.toInt()
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 字符串转Long
     *
     * @param value       需要转换的Long
     * @param defaultLong 缺省指定值
     * @return 默认指定值:不符合cast的字符或空字符串
     */
    fun parseStr2Long(value: String?, defaultLong: Long = 0): Long {
        var result: Long = defaultLong
        if (value.isNullOrEmpty()) {
            return result
        }
        try {
            // Same fallback as parseStr2Int: a failed parse returns defaultLong.
            result = value.toLong()
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 全角转换为半角
     *
     * @param input
     * @return
     */
    fun toDBC(input: String?): String? {
        if (TextUtils.isEmpty(input)) return input
        val c: CharArray = input!!.toCharArray()
        for (i in c.indices) {
            // The ideographic space U+3000 maps to an ASCII space.
            if (c[i] == '\u3000') {
                c[i] = ' '
            } else if (c[i].code > '\uff00'.code && c[i].code < '\uff5f'.code) {
                c[i] = (c[i].code - 65248).toChar()
            } else {
                c[i] = c[i]
            }
        }
        return String(c)
    }

    /**
     * 半角转换为全角
     *
     * @param input
     * @return
     */
    fun toSBC(input: String?): String? {
        if (TextUtils.isEmpty(input)) return input
        val c: CharArray = input!!.toCharArray()
        for (i in c.indices) {
            if (c[i] == ' ') {
                c[i] = '\u3000'
            } else if (c[i].code >= '!'.code && c[i].code <= '~'.code) {
                c[i] = (c[i].code + 65248).toChar()
            } else c[i] = c[i]
        }
        return String(c)
    }
}
