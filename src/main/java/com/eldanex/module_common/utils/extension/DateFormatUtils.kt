/*
 * Formats byte counts and converts between millisecond timestamps, date strings and relative
 * descriptions such as minutes or hours ago. Parsing uses the yyyy-MM-dd HH:mm:ss pattern in the
 * default time zone unless a caller passes another pattern. Parse failures are swallowed and come
 * back as 0, an empty string or "--" rather than as exceptions. The relative-text methods test the
 * gap against one minute, then one hour, then 24 hours, and otherwise fall back to a date pattern
 * chosen by isThisYear. Each call builds its own Calendar and formatter, so no state is kept
 * between calls.
 */
package com.eldanex.module_common.utils.extension

import android.annotation.SuppressLint
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * 最小时间单位
 */
private const val ONE_MINUTE = (1000 * 60).toLong()
private const val ONE_HOUR = 60 * 60 * 1000L

/**
 * 时间格式工具类
 */
object DateFormatUtils {

    /**
     * 日期最后时间
     */
    private fun ceilDay(): Calendar {
        // A fresh Calendar on each call makes this today's last millisecond in the default time
        // zone, as of the moment of the call.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        return calendar
    }

    /**
     * 日期最初时间
     */
    private fun floorDay(): Calendar {
        // Today's 00:00:00.000; isToday uses it as its lower bound, and isThisYear moves it back
        // to January 1.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    /**
     * 把文件大小转化为B,K,M,G
     */
    fun formatFileSize(fileS: Long): String {
        var fileSizeString: String
        // The pattern always prints two decimals and drops a zero integer part: 1536 gives 1.50K,
        // 512 gives 512.00B, and 0 gives .00B.
        val df = DecimalFormat("#.00")
        // Each threshold is the next power of 1024, and each branch divides by the threshold just
        // below its own, so a result is always below 1024 except in the G branch.
        fileSizeString = if (fileS < 1024) {
            df.format(fileS.toDouble()) + "B"
        } else if (fileS < 1048576) {
            df.format(fileS.toDouble() / 1024) + "K"
        } else if (fileS < 1073741824) {
            df.format(fileS.toDouble() / 1048576) + "M"
        } else {
            df.format(fileS.toDouble() / 1073741824) + "G"
        }
        return fileSizeString
    }

    /**
     * 获取简短时间字符串
     *
     * @param startTime 开始时间字符串
     * @param endTime   结束时间字符串
     */
    fun getShortTimeStr(startTime: String?, endTime: String?): String {
        var shortTimeStr = ""
        try {
            // A missing or unparseable time becomes 0. Two bad inputs therefore still count as
            // within 24 hours, while a single bad input does not.
            val startTimeL = parseDateString2Long(startTime)
            val endTimeL = parseDateString2Long(endTime)
            // Only the size of the gap matters, so an end time 10 hours before or after the start
            // takes the HH:mm branch either way.
            shortTimeStr = if (in24Hour(startTimeL, endTimeL)) {
                resetDataStyle(endTime, "HH:mm")
            } else {
                resetDataStyle(endTime, "MM月dd日 HH:mm")
            }
        } catch (e: Exception) {
        }
        return shortTimeStr
    }

    /**
     * 判断日期时候是今日
     *
     * @param time 毫秒单位
     */
    fun isToday(time: Long): Boolean {
        val floorDay = floorDay().timeInMillis
        val ceilDay = ceilDay().timeInMillis
        // This accepts only instants strictly after today's 00:00:00.000 and strictly before
        // 23:59:59.999.
        return time in (floorDay + 1)..<ceilDay
    }

    /**
     * 时间戳转换
     *
     * @param type 返回时间的类型
     */
    fun parseDate(time: Long, type: String = "yyyy-MM-dd HH:mm:ss"): String {
        // Zero and negative values print as "--". This includes the 0 that parseDateString2Long
        // returns on failure.
        if (time <= 0) {
            return "--"
        }
        // The output uses the default time zone. A new SimpleDateFormat on each call keeps its
        // mutable state unshared.
        val sdr = SimpleDateFormat(type, Locale.CHINA)
        val date = Date(time)
        return sdr.format(date)
    }

    /**
     * 获取当前时间
     */
    fun parseDateNow(dateStringType: String = "yyyy-MM-dd HH:mm:ss"): String {
        return parseDate(System.currentTimeMillis(), dateStringType)
    }

    /**
     * 时间字符串转时间戳
     */
    fun parseDateString2Long(DateString: String?, type: String = "yyyy-MM-dd HH:mm:ss"): Long {
        // Null, empty and unparseable input all return 0, which callers cannot tell apart from the
        // epoch itself.
        if (DateString == null || DateString.isEmpty()) {
            return 0
        }
        var dateTime: Long = 0
        try {
            val sdf = SimpleDateFormat(type, Locale.getDefault())
            val date = sdf.parse(DateString)
            dateTime = date!!.time
        } catch (e: Exception) {
        }
        return dateTime
    }

    /**
     * 返回 开始时间距离endTime/当前时间的时间长度
     * 24小时内返回多少小时后，否则返回日期
     */
    fun parseTimeFromNow(startDateStr: String?, endDateStr: String? = null): String {
        var format = "--"
        if (startDateStr == null) return "--"
        try {
            @SuppressLint("SimpleDateFormat") val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val statDate = formatter.parse(startDateStr)
            val startTimeLong = statDate!!.time
            val endTimeLong: Long
            if (endDateStr == null || endDateStr.isEmpty()) {
                endTimeLong = GregorianCalendar.getInstance().timeInMillis
            } else {
                val endDate = formatter.parse(endDateStr)
                endTimeLong = endDate!!.time
            }
            if (in24Hour(startTimeLong, endTimeLong)) {
                // Integer division truncates, so a gap of 5 h 59 min gives 5. The sign of the gap
                // is ignored, so a start time in the past is worded the same way.
                val hours = Math.abs(startTimeLong - endTimeLong) / ONE_HOUR
                format = "%d小时后".formatString(hours)
            } else {
                format = "MM-dd HH:mm"
                // isThisYear accepts any instant from January 1 of the current year onward, so
                // later years also keep the short MM-dd HH:mm form.
                if (!isThisYear(startTimeLong)) {
                    format = "yyyy-MM-dd"
                }
                val date = Date(startTimeLong)
                format = SimpleDateFormat(format, Locale.CHINA).format(date)
            }
        } catch (e: Exception) {
        }
        return format
    }

    /**
     * 按dataType解析时间字符串，再按parseType重新格式化
     */
    fun resetDataStyle(
        dateStringOld: String?, parseType: String = "yyyy-MM-dd HH:mm:ss",
        dataType: String = "yyyy-MM-dd HH:mm:ss"
    ): String {
        var format = "--"
        if (dateStringOld == null || dateStringOld.isEmpty()) return "--"
        // dataType is the pattern the input is read with, and parseType is the pattern parseDate
        // writes with. An instant at or before the epoch therefore also comes back as "--".
        val formatter = SimpleDateFormat(dataType, Locale.getDefault())
        val statDate: Date
        try {
            statDate = formatter.parse(dateStringOld)!!
            format = parseDate(statDate.time, parseType)
        } catch (e: Exception) {
        }
        return format
    }

    /**
     * 时间过滤
     * 刚刚、17分钟前，5小时前，yyyy-MM-dd，MM-dd HH:mm
     */
    fun second2TimeDesc(second: Long?): String {
        var format = "--"
        if (second == null) return "--"
        try {
            // The value is treated as epoch milliseconds, the same unit as Date(Long) and
            // timeInMillis.
            val date = Date(second)
            val now = GregorianCalendar.getInstance()
            // The checks run from the narrowest window to the widest, and each comparison is
            // strict. A gap of exactly 60,000 ms skips "刚刚" and gives 1 minute, and a gap of
            // exactly one hour gives 1 hour.
            if (inOneMinute(second, now.timeInMillis)) {
                format = "刚刚"
            } else if (inOneHour(second, now.timeInMillis)) {
                val minute = Math.abs(second - now.timeInMillis) / ONE_MINUTE
                format = "%d分钟前".formatString(minute)
            } else if (in24Hour(second, now.timeInMillis)) {
                val hours = Math.abs(second - now.timeInMillis) / ONE_HOUR
                format = "%d小时前".formatString(hours)
            } else {
                format = "MM-dd HH:mm"
                if (!isThisYear(second)) {
                    format = "yyyy-MM-dd"
                }
                val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
                format = simpleDateFormat.format(date)
            }
        } catch (e: Exception) {
        }
        return format
    }

    /**
     * 时间过滤
     * 刚刚、17分钟前，5小时前，yyyy-MM-dd，MM-dd HH:mm
     */
    fun second2TimeDesc(dateString: String?): String {
        var format = "--"
        if (dateString == null) return "--"
        val statTime: Long
        try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // This overload runs the same cascade as the Long overload. Unparseable text throws
            // into the catch and leaves "--".
            val date = simpleDateFormat.parse(dateString)
            statTime = date!!.time
            val now = GregorianCalendar.getInstance()
            if (inOneMinute(statTime, now.timeInMillis)) {
                format = "刚刚"
            } else if (inOneHour(statTime, now.timeInMillis)) {
                val minute = Math.abs(statTime - now.timeInMillis) / ONE_MINUTE
                format = "%d分钟前".formatString(minute)
            } else if (in24Hour(statTime, now.timeInMillis)) {
                val hours = Math.abs(statTime - now.timeInMillis) / ONE_HOUR
                format = "%d小时前".formatString(hours)
            } else {
                format = "MM-dd HH:mm"
                if (!isThisYear(statTime)) {
                    format = "yyyy-MM-dd"
                }
                val dateOld = Date(statTime)
                format = SimpleDateFormat(format, Locale.CHINA).format(dateOld)
            }
        } catch (e: Exception) {
        }
        return format
    }

    /**
     * 距离目标时间是否在1分钟内
     *
     * @param targetTime 目标时间
     * @param nowTime    当前时间
     */
    private fun inOneMinute(targetTime: Long, nowTime: Long): Boolean {
        return Math.abs(targetTime - nowTime) < ONE_MINUTE
    }

    /**
     * 距离目标时间是否在1小时内
     *
     * @param targetTime 目标时间
     * @param nowTime    当前时间
     * @return 是否在一小时内
     */
    private fun inOneHour(targetTime: Long, nowTime: Long): Boolean {
        return Math.abs(targetTime - nowTime) < ONE_HOUR
    }

    /**
     * 是否在24小时之内
     */
    private fun in24Hour(time1: Long, time2: Long): Boolean {
        // 24*60*60*1000 is 86,400,000. It is computed as an Int, fits without overflow, and is
        // then widened to Long.
        val oneDay: Long = 24 * 60 * 60 * 1000
        return Math.abs(time1 - time2) < oneDay
    }

    /**
     * 目标时间是否在今年之内
     */
    private fun isThisYear(time: Long): Boolean {
        val floorDay = floorDay()
        // Moving today's midnight back to January 1 gives the start of the current year in the
        // default time zone.
        floorDay[Calendar.MONTH] = Calendar.JANUARY
        floorDay[Calendar.DAY_OF_MONTH] = 1
        return time >= floorDay.timeInMillis
    }
}
