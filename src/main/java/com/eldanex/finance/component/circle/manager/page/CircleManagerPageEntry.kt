package com.eldanex.finance.component.circle.manager.page

import com.eldanex.module_common.http.base.BaseEntry

/**
 *  文件说明: 圈主/管理员 个人主页 数据模型
 */
data class CircleManagerPageEntry(
        var manageNickName:String? = null, //nickName
        var manageId:Long = 0L, //manageId
        var manageHeadImage:String? = null, //headImage
        var type:Byte =0,
        var status:Int = 0
) : BaseEntry
