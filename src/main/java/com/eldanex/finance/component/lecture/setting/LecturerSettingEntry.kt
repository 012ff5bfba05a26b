/*
 * Holds the lecturer profile fields that the info and update requests return; every property is
 * mutable and has a default, so an instance can be built with no arguments.
 */
package com.eldanex.finance.component.lecture.setting

import com.eldanex.module_common.http.base.BaseEntry

/**
 * updateLecturerInfo reads data as a status code, where 100 becomes a Failure; the Long and Int
 * fields default to 0.
 */
data class LecturerSettingEntry(var lecturerGgid: Long = 0,
                                var avatar: String? = null,
                                var name: String? = null,
                                var mobile: String? = null,
                                var qq: String? = null,
                                var introduce: String? = null,
                                var realname: String? = null,
                                var identityCard: String? = null,
                                var address: String? = null,
                                var lecturerIsAudit: Int = 0,
                                var data: Int = 0) : BaseEntry
