/*
 * Describes one circle, read from several responses that name the same fields differently. For
 * each @SerializedName, Gson writes the first name and also accepts the alternate names when
 * reading. The entry doubles as a row in a multi-type adapter, where viewType picks the layout. It
 * is Serializable, so it can also pass through Java serialization.
 */
package com.eldanex.finance.component.circle.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * 基础圈子信息entry
 */
data class CircleInfoEntry(
    var headImage: String? = null,//圈子头像
    var introduce: String? = null,//圈子介绍
    @SerializedName(value = "name", alternate = ["circlesName"])
    var name: String? = null,//圈子名字
    var viewNum: Long = 0,//今日阅读数
    @SerializedName(value = "fasnNum", alternate = ["fansNum"])
    var fansNum: Long = 0,//当前圈子关注人数
    @SerializedName(value = "id", alternate = ["circles_id", "circlesId"])
    var id: Long = 0,//圈子id
    var type: Int = 0,//圈子类型 1推荐圈子 2我的圈子 3圈子动态
    @SerializedName(value = "isIn", alternate = ["state"])//0没有没关注 1已经关注
    var isIn: Int = 0,//是否加入该圈子
    var haveNoRead: Int = 0,//圈子动态是否有未看是否为1 0没有 1有
    var viewType: Int = 70,//type:40推荐圈子，50.我加入的圈子，60.圈子动态，70推荐圈子新布局(圈子列表搜索用的这)
    var addFansNum: Long = 0,//条目：可能感兴趣的用户新增粉丝数
    var recommend: String? = null,
) : Serializable, BaseEntry, MultiItemEntity {
    /**
     * The layout comes from viewType, so an entry that never sets it uses the 70 layout. To switch
     * layouts, change viewType rather than this getter.
     */
    override val itemType: Int get() {
        return viewType
    }
}
