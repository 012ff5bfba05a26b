/*
 * Wraps a single integer result, which is 0 unless set.
 */
package com.eldanex.finance.component.lecture.entry

import com.eldanex.module_common.http.base.BaseEntry

data class DataResultEntry(
    var data:Int = 0
): BaseEntry {

}
