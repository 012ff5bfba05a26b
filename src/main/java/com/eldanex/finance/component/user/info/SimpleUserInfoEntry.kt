/*
 * Holds a user's basic profile fields; nickname and userRole default to null, the others to empty
 * strings.
 */
package com.eldanex.finance.component.user.info

import com.eldanex.module_common.http.base.BaseEntry

data class SimpleUserInfoEntry(
    var ggId: String? = "",
    var face: String? = "",
    var nickname: String? = null,
    var userRole: String? = null
) : BaseEntry
