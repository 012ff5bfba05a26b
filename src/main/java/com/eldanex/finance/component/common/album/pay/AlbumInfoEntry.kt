/*
 * Holds one album's details as parsed by Gson. Each annotated field accepts either of two JSON
 * names, so payloads using id/title/pic/albumType or albumId/albumName/albumPic/type both fill it.
 */
package com.eldanex.finance.component.common.album.pay

import com.eldanex.module_common.http.base.BaseEntry

import com.google.gson.annotations.SerializedName

class AlbumInfoEntry : BaseEntry {
    @SerializedName(value = "id", alternate = ["albumId"])
    var albumId: Long = 0

    @SerializedName(value = "title", alternate = ["albumName"])
    var albumName: String? = null

    @SerializedName(value = "pic", alternate = ["albumPic"])
    var albumPic: String? = null
    var ggyb: Long = 0
    var giftDays: Long = 0
    var realPrice: Long = 0

    @SerializedName(value = "albumType", alternate = ["type"])
    var type: Int = 0
}
