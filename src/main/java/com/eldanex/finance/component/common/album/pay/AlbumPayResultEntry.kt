/*
 * Copies the resultStatus, result and memo entries out of a string map into fields. A null map or
 * a missing key leaves the matching field null.
 */
package com.eldanex.finance.component.common.album.pay

import android.text.TextUtils

class AlbumPayResultEntry(rawResult: Map<String, String>?) {
    var resultStatus: String? = null
    var result: String? = null
    var memo: String? = null

    init {
        if (rawResult != null) {
            // Keys other than these three are ignored.
            for (key in rawResult.keys) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult[key]
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult[key]
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult[key]
                }
            }
        }
    }
}
