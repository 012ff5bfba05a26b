/*
 * Carries visit-limit flags and a head image, defaulting to zero and null.
 */
package com.eldanex.finance.component.circle.info

import com.eldanex.module_common.http.base.BaseEntry

class DynamicLimitEntry : BaseEntry {
    var isInCircle: Int = 0
    var headImage: String? = null
    var isLimit: Int = 0
}
