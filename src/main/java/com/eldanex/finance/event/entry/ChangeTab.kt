/*
 * Mutable BaseEntry carrying a tab index plus a nullable tabName.
 */
package com.eldanex.finance.event.entry

import com.eldanex.module_common.http.base.BaseEntry

class ChangeTab(
   var tabName:String?,
   var tabIndex:Int,
):BaseEntry
