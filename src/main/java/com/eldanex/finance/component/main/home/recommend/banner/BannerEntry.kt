/*
 * Plain data holder for one banner: image URL, title, type, description, os_type, act_type,
 * isqualif, and an activity id and title with begin and end times kept as strings.
 */
package com.eldanex.finance.component.main.home.recommend.banner

import com.eldanex.module_common.http.base.BaseEntry

/**
 * @description: banner
 */
class BannerEntry : BaseEntry {
    var img: String? = null
    var title: String? = null
    var type: String? = null
    var desc: String? = null
    var os_type: String? = null
    var act_type: String? = null
    var isqualif = 0
    var activity_id = 0
    var activity_title: String? = null
    var begin_time: String? = null
    var end_time: String? = null
}
