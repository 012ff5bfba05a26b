/*
 * Mutable BaseEntry pairing a circleId with the isIn boolean flag.
 */
package com.eldanex.finance.event.entry

import com.eldanex.module_common.http.base.BaseEntry

class CircleInOut(
    var circleId:Long,
    var isIn:Boolean,
):BaseEntry
