/*
 * Declares share calls: a form-encoded string upload and a body POST that returns RoomShareUrl.
 */
package com.eldanex.finance.api2;

import io.reactivex.Observable;

import com.eldanex.finance.bean.BaseResponse;
import com.eldanex.finance.bean.RoomShareUrl;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShareApi {
    /**
     * Same endpoint and signature as FileUploadApi.uploadFileString.
     */
    @FormUrlEncoded
    @POST("file/upload/temp/fileString.nfs")
    Observable<BaseResponse<String>> uploadFileString(@FieldMap Map<String, Object> params);

    /**
     * The parameter is named file, but whatever RequestBody is passed is sent as given.
     */
    @POST("pullnew/noauth/saveShareDataGetUrl.share")
    Observable<BaseResponse<RoomShareUrl>> saveShareUrl(@Body RequestBody file);
}
