/*
 * Version-check result read by AppUpdateDialog: description, version, download URL, and its type
 * and model switches.
 */
package com.eldanex.finance.component.main.main.updata

import com.eldanex.module_common.http.base.BaseEntry

data class CheckVersionEntry(
    var id: Int =0,
    var oemid: Int =0,
    var verDesc: String?=null,
    var type: Int=0,
    var model: Int=0,
    var ver: String?=null,
    var url: String?=null
): BaseEntry
