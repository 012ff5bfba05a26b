package com.eldanex.module_common.utils.statics

import java.security.MessageDigest

object MD5 {

    /** The lower-case hex MD5 of the text's UTF-8 bytes; an empty text for null. */
    fun md5(text: String?): String {
        if (text == null) return ""
        return MessageDigest.getInstance("MD5").digest(text.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
