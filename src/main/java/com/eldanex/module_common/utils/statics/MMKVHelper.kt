package com.eldanex.module_common.utils.statics

import android.content.Context
import com.tencent.mmkv.MMKV

object MMKVHelper {

    fun initMMKV(context: Context): String? {
        // 初始化mmkv
        return MMKV.U(context)
    }

    /**
     * 判断mmkv的key是否存在
     *
     * @param key
     * @return
     */
    operator fun contains(key: String): Boolean {
        return MMKV.A().contains(key)
    }

    /**
     * 设置mmkv的值
     *
     * @param key
     * @param value
     * @return
     */
    fun put(key: String, value: Any): Boolean {
        return when (value) {
            is Int -> {
                putInt(key, value)
            }
            is Long -> {
                putLong(key, value)
            }
            is Float -> {
                putFloat(key, value)
            }
            is Double -> {
                putDouble(key, value)
            }
            is String -> {
                putString(key, value)
            }
            is Boolean -> {
                putBoolean(key, value)
            }
            else -> {
                throw  RuntimeException("不支持该类型数据")
            }
        }
    }

    /**
     * 获取mmkv的布尔值
     *
     * @param key
     * @return
     */
    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return MMKV.A().i(key, defValue)
    }

    /**
     * 获取mmkv的int值
     *
     * @param key
     * @return
     */
    fun getInt(key: String, defValue: Int = 0): Int {
        return MMKV.A().q(key, defValue)
    }

    /**
     * 获取mmkv中的long值
     *
     * @param key
     * @return
     */
    fun getLong(key: String, defValue: Long = 0): Long {
        return MMKV.A().s(key, defValue)
    }

    /**
     * 获取mmkv中的float值
     *
     * @param key
     * @return
     */
    fun getFloat(key: String, defValue: Float = 0f): Float {
        return MMKV.A().o(key, defValue)
    }

    /**
     * 获取mmkv中的double值
     *
     * @param key
     * @param defValue
     * @return
     */
    fun getDouble(key: String, defValue: Double = 0.0): Double {
        return MMKV.A().m(key, defValue)
    }

    /**
     * 获取mmkv中的String值
     *
     * @param key
     * @param defValue
     * @return
     */
    fun getString(key: String, defValue: String = ""): String? {
        return MMKV.A().w(key, defValue)
    }

    /**
     * 存储int值
     *
     * @param key
     * @param value
     * @return
     */
    fun putInt(key: String, value: Int): Boolean {
        return MMKV.A().I(key, value)
    }

    /**
     * 存储long类型
     *
     * @param key
     * @param value
     */
    fun putLong(key: String, value: Long): Boolean {
        return MMKV.A().J(key, value)
    }

    /**
     * 存储float类型
     *
     * @param key
     * @param value
     */
    fun putFloat(key: String, value: Float): Boolean {
        return MMKV.A().H(key, value)
    }

    /**
     * 存储double类型
     *
     * @param key
     * @param value
     */
    fun putDouble(key: String, value: Double): Boolean {
        return MMKV.A().G(key, value)
    }

    /**
     * 存储boolean类型
     *
     * @param key
     * @param value
     */
    fun putBoolean(key: String, value: Boolean): Boolean {
        return MMKV.A().N(key, value)
    }

    /**
     * 存储string类型
     *
     * @param key
     * @param value
     */
    fun putString(key: String, value: String?): Boolean {
        return MMKV.A().L(key, value)
    }
}
