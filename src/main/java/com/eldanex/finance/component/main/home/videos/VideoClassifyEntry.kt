/*
 * Tab model holding a display name, a selection flag and the sort value passed to its page.
 */
package com.eldanex.finance.component.main.home.videos

import com.eldanex.module_common.http.base.BaseEntry

class VideoClassifyEntry : BaseEntry {

    var isCheck = false
    var typeName: String? = null
    var sort = 0
}
