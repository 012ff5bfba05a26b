/*
 * Holds a dynamic's detail and its visit-limit data together; either may be null.
 */
package com.eldanex.finance.component.circle.info

import com.eldanex.module_common.http.base.BaseEntry

class CircleTrendsDetailEntry : BaseEntry {
    var dynamicDetail: DynamicDetailEntry? = null
    var visitDynamicLimit: DynamicLimitEntry? = null
}
