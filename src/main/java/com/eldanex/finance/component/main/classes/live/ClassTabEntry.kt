/*
 * Holds one classification tab as an id and display name.
 */
package com.eldanex.finance.component.main.classes.live

import com.eldanex.module_common.http.base.BaseEntry

class ClassTabEntry(var id: Int, var name: String) : BaseEntry
