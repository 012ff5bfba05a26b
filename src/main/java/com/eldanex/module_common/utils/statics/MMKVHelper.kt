package com.eldanex.module_common.utils.statics

import android.content.Context
import com.tencent.mmkv.MMKV

object MMKVHelper {

    fun initMMKV(context: Context): String? {
        // 初始化mmkv
        return MMKV.initialize(context)
    }

    /**
     * 判断mmkv的key是否存在
     *
     * @param key
     * @return
     */
    operator fun contains(key: String): Boolean {
        return MMKV.defaultMMKV().contains(key)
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
        return MMKV.defaultMMKV().decodeBool(key, defValue)
    }

    /**
     * 获取mmkv的int值
     *
     * @param key
     * @return
     */
    fun getInt(key: String, defValue: Int = 0): Int {
        return MMKV.defaultMMKV().decodeInt(key, defValue)
    }

    /**
     * 获取mmkv中的long值
     *
     * @param key
     * @return
     */
    fun getLong(key: String, defValue: Long = 0): Long {
        return MMKV.defaultMMKV().decodeLong(key, defValue)
    }

    /**
     * 获取mmkv中的float值
     *
     * @param key
     * @return
     */
    fun getFloat(key: String, defValue: Float = 0f): Float {
        return MMKV.defaultMMKV().decodeFloat(key, defValue)
    }

    /**
     * 获取mmkv中的double值
     *
     * @param key
     * @param defValue
     * @return
     */
    fun getDouble(key: String, defValue: Double = 0.0): Double {
        return MMKV.defaultMMKV().decodeDouble(key, defValue)
    }

    /**
     * 获取mmkv中的String值
     *
     * @param key
     * @param defValue
     * @return
     */
    fun getString(key: String, defValue: String = ""): String? {
        return MMKV.defaultMMKV().decodeString(key, defValue)
    }

    /**
     * 存储int值
     *
     * @param key
     * @param value
     * @return
     */
    fun putInt(key: String, value: Int): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    /**
     * 存储long类型
     *
     * @param key
     * @param value
     */
    fun putLong(key: String, value: Long): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    /**
     * 存储float类型
     *
     * @param key
     * @param value
     */
    fun putFloat(key: String, value: Float): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    /**
     * 存储double类型
     *
     * @param key
     * @param value
     */
    fun putDouble(key: String, value: Double): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    /**
     * 存储boolean类型
     *
     * @param key
     * @param value
     */
    fun putBoolean(key: String, value: Boolean): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    /**
     * 存储string类型
     *
     * @param key
     * @param value
     */
    fun putString(key: String, value: String?): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }
}
