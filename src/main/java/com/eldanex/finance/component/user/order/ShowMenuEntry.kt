/*
 * Holds an id, name and url for one entry in showMenu.
 */
package com.eldanex.finance.component.user.order

import com.eldanex.module_common.http.base.BaseEntry

data class ShowMenuEntry (
    var id: Int = 0,
    var name: String? = null,
    var url: String? = null
) : BaseEntry
