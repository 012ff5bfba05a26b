/*
 * Formatting helpers that turn numbers into display strings: large counts shortened with a unit
 * suffix, millisecond durations as clock text, and decimals printed without trailing zeros. A null
 * receiver gives "00:00" for durations and "" for the decimal helpers.
 */
@file:JvmName("NumberUtil")

package com.eldanex.module_common.utils.extension

import java.math.BigDecimal
import java.text.NumberFormat

@JvmOverloads
fun Long.parseCountNumber(def: String = "W"): String {
    // 大于等于10000时以def为单位显示，保留一位小数
    this.let { count ->
        var number = ""
        if (count >= 10000L) {
            // 12345 divides to 1.2345 and rounds half up to 1.2, giving " 1.2W", with a leading
            // space.
            number= " " + BigDecimal(count).divide(BigDecimal(10000L)).setScale(1, BigDecimal.ROUND_HALF_UP) + def
        } else {
            number=count.toString()
        }
        return number
    }
}


/**
 * 毫秒转换为时长
 * 01:02:03(1小时)
 * 10:02:03(10小时)
 * 01:02(一分钟)
 */
fun Long?.parseMillis2TimeDuration(): String {
    return this?.let {
        // Integer division drops the sub-second part, so 3723500 ms becomes 3723 s, which splits
        // into hour 1, mins 2 and second 3, giving "01:02:03".
        val timeDuration = (it / 1000).toInt()//把毫秒转成秒s
        val second = timeDuration % 60
        val mins = (timeDuration / 60) % 60
        val hour = timeDuration / 3600
        val builder = StringBuilder()
        // Hours are omitted when zero, so anything under an hour comes out as mm:ss.
        if (hour > 9) {
            builder.append(hour).append(":")
        } else if (hour > 0) {
            builder.append("0").append(hour).append(":")
        }
        if (mins > 9) {
            builder.append(mins).append(":")
        } else if (mins > 0) {
            builder.append("0").append(mins).append(":")
        } else {
            builder.append("00").append(":")
        }
        if (second > 9) {
            builder.append(second)
        } else if (second > 0) {
            builder.append("0").append(second)
        } else {
            builder.append("00")
        }
        return builder.toString()
    }?:"00:00"
}

fun String?.removeLastZero(isGroupingUsed:Boolean=false):String{
    return this?.let {
        if(isEmpty()) return  ""
        var value=""
        value=toDouble().removeLastZero(isGroupingUsed)
        value
    }?:""
}

fun Double?.removeLastZero(isGroupingUsed:Boolean=false):String{
    return this?.let {
        // The default-locale instance prints at most three fraction digits, so 2.50 gives "2.5"
        // and 3.0 gives "3".
        val numberFormat=NumberFormat.getInstance()
        numberFormat.isGroupingUsed=isGroupingUsed
        numberFormat.format(it)
    }?:""
}
