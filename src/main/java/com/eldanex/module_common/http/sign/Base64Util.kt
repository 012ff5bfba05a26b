package com.eldanex.module_common.http.sign

import android.util.Base64

/**
 * Base64 for the keys and signatures of SignMaker.
 */
object Base64Util {

    fun decode(text: String?): ByteArray = Base64.decode(text ?: "", Base64.DEFAULT)

    fun encode(data: ByteArray): String = Base64.encodeToString(data, Base64.NO_WRAP)
}
