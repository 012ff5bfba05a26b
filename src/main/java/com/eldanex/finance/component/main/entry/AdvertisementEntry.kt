/*
 * Holds one advertisement's fields as nullable strings that all start as null, so any field that
 * is never set stays null. Image width and height are strings too, so callers must parse them as
 * numbers.
 */
package com.eldanex.finance.component.main.entry

import com.eldanex.module_common.http.base.BaseEntry

class AdvertisementEntry : BaseEntry {
    var begin_time: String? = null
    var end_time: String? = null
    var title: String? = null
    var desc: String? = null
    var activity_id: String? = null
    var act_type: String? = null
    var param: String? = null
    var img: String? = null
    var target: String? = null
    var type: String? = null

    var activity_title: String? = null
    var line_txt: String? = null
    var line_url: String? = null

    var img_width: String? = null
    var img_hight: String? = null
}
