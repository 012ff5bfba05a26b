/*
 * Gson fills the single join flag from any of the keys join, out or isIn.
 */
package com.eldanex.finance.component.circle.entry

import com.eldanex.module_common.http.base.BaseEntry
import com.google.gson.annotations.SerializedName

data class JoinStateEntry(
        @SerializedName(value = "join", alternate = ["out", "isIn"])
        var isIn: Int = 0): BaseEntry{

    /**
     * Both 1 and 2 count as joined; 0 and any other value do not.
     */
    fun isJoin(): Boolean{
        return (isIn == 1 || isIn == 2)
    }
}
