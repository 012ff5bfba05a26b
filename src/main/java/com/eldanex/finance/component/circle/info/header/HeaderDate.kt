/*
 * Plain mutable holder for one circle header entry: ids, a user's name, image, title and type,
 * integer flags and a display time, all starting at zero or null.
 */
package com.eldanex.finance.component.circle.info.header

class HeaderDate {
    var circleId: Long = 0
    var dynamicContent: String? = null
    var dynamicId: Long = 0
    var isInCircle = 0
    var isLimit = 0
    var publicUserHeadImage: String? = null
    var publicUserId: Long = 0
    var publicUserName: String? = null
    var publicUserTitle: String? = null
    var publicUserType: Byte = 0
    var role = 0
    var showTime: String? = null
}
