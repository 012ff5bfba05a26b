/*
 * Carries a recording state update: the teacher's status, the replay and teacher ggids, and the
 * duration.
 */
package com.eldanex.finance.component.live.entry

import com.eldanex.module_common.http.base.BaseEntry

class RecodingStateEntry : BaseEntry{

    //录课状态更新
    var status: Int = 0   //老师的录课状态
    var recoredGgid: Long = 0   //录课回放的ggid
    var recoredTime: Long = 0   //录课的时长
    var micGgid:Long = 0     //老师的ggid
}
