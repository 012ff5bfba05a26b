/*
 * Holds a follow count and a fans count as a response entry.
 */
package com.eldanex.finance.component.user.subscribe

import com.eldanex.module_common.http.base.BaseEntry

data class AttentionEntry(
	var follow: Int = 0,
	var fans: Long = 0
) : BaseEntry
