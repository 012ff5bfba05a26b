package com.eldanex.module_common.utils.extension

import android.content.res.Resources

/**
 * 屏幕转换工具类
 */

/**
 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
 */
fun dp2px(dpValue: Float): Float = dpValue * Resources.getSystem().displayMetrics.density + 0.5f

/**
 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
 */
fun px2dp(pxValue: Float): Float = pxValue / Resources.getSystem().displayMetrics.density + 0.5f

/**
 * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
 */
fun px2sp(pxValue: Float): Float = pxValue / Resources.getSystem().displayMetrics.scaledDensity + 0.5f

/**
 * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
 */
fun sp2px(spValue: Float): Float = spValue * Resources.getSystem().displayMetrics.scaledDensity + 0.5f

/**
 * The 0.5 added in the Float versions rounds when truncated here: at density 3, 10dp gives 30.5,
 * then 30px.
 */
fun dp2px(dpValue: Int): Int = dp2px(dpValue.toFloat()).toInt()
fun px2dp(pxValue: Int): Int = px2dp(pxValue.toFloat()).toInt()
fun px2sp(pxValue: Int): Int = px2sp(pxValue.toFloat()).toInt()
fun sp2px(spValue: Int): Int = sp2px(spValue.toFloat()).toInt()
