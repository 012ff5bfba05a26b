/*
 * Null-tolerant emptiness checks for collections and arrays: a null receiver counts as empty, and
 * each isNotNullOrEmpty is the exact negation of its isNullOrEmpty.
 */
package com.eldanex.module_common.utils.extension

//扩展空类型判断方法
fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean {
    return this != null && this.isNotEmpty()
}

fun <T> Collection<T>?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}

fun Array<out Any?>?.isNotNullOrEmpty(): Boolean {
    return this != null && this.isNotEmpty()
}

fun Array<out Any?>?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}
