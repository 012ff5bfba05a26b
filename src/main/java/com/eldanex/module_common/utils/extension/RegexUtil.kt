package com.eldanex.module_common.utils.extension

object RegexUtil {

    /** Eleven digits starting with 1. */
    fun isSimpleMobile(text: String?): Boolean = text != null && Regex("^1\\d{10}$").matches(text)

    /** Digits and letters, both present, 6 to 16 characters. */
    fun isPassWord(text: String?): Boolean =
        text != null && Regex("^(?=.*\\d)(?=.*[A-Za-z])[\\dA-Za-z]{6,16}$").matches(text)

    fun isNumber(text: String?): Boolean = text != null && Regex("^\\d+$").matches(text)

    fun isChinese(text: String?): Boolean = text != null && Regex("^[\\u4e00-\\u9fa5]+$").matches(text)

    fun isEmail(text: String?): Boolean =
        text != null && Regex("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$").matches(text)

    /** The text without spaces, tabs and line breaks. */
    fun replaceBlank(text: String?): String = text?.replace(Regex("\\s*|\t|\r|\n"), "") ?: ""
}
