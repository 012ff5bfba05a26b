package com.eldanex.finance.component.circle.detail

import com.eldanex.module_common.http.base.BaseEntry

/**
 * 圈子详情--圈子信息
 */

data class CircleDetailEntry(

    var circleIntroduce: String? = null,// 圈子简介
    var role: Byte = 0,// 圈子内角色
    var type: Byte = 0,// 圈子类型
    var circleViewNum: Long = 0,//圈子浏览量
    var circleFansNum: Long = 0,//圈子总粉丝数
    var addFansNum: Long = 0,//涨粉数
    var circleId: Long = 0,//圈子id
    var masterId: Long = 0,//主播id
    var masterName: String? = null,//主播名称
    var circleHeadImage: String? = null,//圈子封面
    var circleName: String? = null,//圈子名称
    var shareUrl: String? = null,// 分享链接
    var managerUserId: List<ManagerUserIdEntry> ? = null //管理员id

) : BaseEntry
