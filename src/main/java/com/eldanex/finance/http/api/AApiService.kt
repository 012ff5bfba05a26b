/*
 * Retrofit interface with one suspend POST that sends a caller-built RequestBody and parses a
 * BaseObjResponse wrapping RoomShareUrlEntry.
 */
package com.eldanex.finance.http.api

import com.eldanex.finance.component.live.room.share.RoomShareUrlEntry
import com.eldanex.module_common.http.base.BaseObjResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface AApiService {
    //分享直播间
    @POST("pullnew/noauth/saveShareDataGetUrl.share")
    suspend fun roomShareUrl(@Body body: RequestBody):BaseObjResponse<RoomShareUrlEntry>
}
