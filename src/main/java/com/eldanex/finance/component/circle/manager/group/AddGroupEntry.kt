/*
 * Response body for a create-group request: the new group's id and name.
 */
package com.eldanex.finance.component.circle.manager.group

import com.eldanex.module_common.http.base.BaseEntry

data class AddGroupEntry(
    var groupId: Long = 0,
    var groupName: String = ""
) : BaseEntry
