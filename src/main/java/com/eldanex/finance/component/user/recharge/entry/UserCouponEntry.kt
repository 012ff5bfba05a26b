package com.eldanex.finance.component.user.recharge.entry

import com.eldanex.module_common.http.base.BaseEntry

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor. As a data
 * class, equals and hashCode cover all constructor properties, including the UI flag isChecked, so
 * toggling selection changes equality; don't keep these in hash-based sets across toggles.
 */
data class UserCouponEntry(
    /** 优惠券ID */
    var id: Int = 0,
    /** 优惠券名称 */
    var name: String? = null,
    /** 优惠券使用的条件金额 */
    var conditionsPrice: Double = 0.0,
    /** 优惠券金额 */
    var discountPrice: Double = 0.0,
    /** 优惠券单位 */
    var unit: String? = null,
    /** 优惠券折扣类型 */
    var discountType: Int = 0,
    /** 优惠券折扣所属的系统 */
    var systemType: Int = 0,
    /** 优惠券使用方式 */
    var useType: Int = 0,
    /** 优惠券图片 */
    var picture: String? = null,
    /** 优惠券状态 */
    var status: Int = 0,
    /** 创建时间 */
    var createTime: Long = 0,
    /** 创建者 */
    var createUser: Int = 0,
    /** 描述 */
    var ddesc: String? = null,
    /** 发布表主键ID */
    var publishId: Int = 0,
    /** 发放开始时间 */
    var drawStartTime: Long = 0,
    /** 发放结束时间 */
    var drawEndTime: Long = 0,
    /** 使用开始时间 */
    var useStartTime: Long = 0,
    /** 使用结束时间 */
    var useEndTime: Long = 0,
    /** 发放数量 */
    var number: Int = 0,
    /** 优惠券使用方式 */
    var useWay: Int = 0,
    /** 优惠券使用范围 */
    var useScope: Int = 0,
    /** 优惠券发布状态 */
    var publishStatus: Int = 0,
    /** 发布创建时间 */
    var publishCreateTime: Long = 0,
    /** 发布创建者 */
    var publishCreateUser: Int = 0,
    /** 发布描述 */
    var publishDesc: String? = null,
    /** 用户优惠券数量 */
    var userDiscountCount: Int = 0,
    /** 优惠券使用关系ID */
    var userDiscountId: Int = 0,
    /** 在充值界面，标识是否被选中 */
    var isChecked: Boolean = false
) :
    BaseEntry
