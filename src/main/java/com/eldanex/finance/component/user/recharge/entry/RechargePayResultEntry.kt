/*
 * Splits a raw pay result on semicolons and, while constructing, copies the braced value of each
 * part starting with resultStatus, result or memo into the matching nullable field; null or empty
 * input leaves all three null.
 */
package com.eldanex.finance.component.user.recharge.entry

import android.text.TextUtils

/**
 * Parses a raw pay result of the form `key={value};key={value};...`.
 */
class RechargePayResultEntry(rawResult: String?) {
    var resultStatus: String? = null
    var result: String? = null
    var memo: String? = null

    /**
     * Returns the text after the first "key={" up to the last "}"; for "memo={ok}" the start is 0
     * + 6 = 6 and the end 8, giving "ok".
     */
    private fun gatValue(content: String, key: String): String {
        val prefix = "$key={"
        return content.substring(content.indexOf(prefix) + prefix.length,
                content.lastIndexOf("}"))
    }

    init {
        if (!TextUtils.isEmpty(rawResult)) {
            val resultParams = rawResult!!.split(";").toTypedArray()
            for (resultParam in resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    resultStatus = gatValue(resultParam, "resultStatus")
                }
                if (resultParam.startsWith("result")) {
                    result = gatValue(resultParam, "result")
                }
                if (resultParam.startsWith("memo")) {
                    memo = gatValue(resultParam, "memo")
                }
            }
        }
    }
}
