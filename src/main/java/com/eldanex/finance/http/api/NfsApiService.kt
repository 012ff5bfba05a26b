/*
 * Single form-encoded POST sending the caller's field map and reading the result as a
 * BaseObjResponse of String.
 */
package com.eldanex.finance.http.api

import com.eldanex.module_common.http.base.BaseObjResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@JvmSuppressWildcards
interface NfsApiService {
    //上传图片
    @FormUrlEncoded
    @POST("file/upload/temp/fileString.nfs")
    suspend fun uploadImg(@FieldMap map: Map<String, Any>):BaseObjResponse<String>
}
