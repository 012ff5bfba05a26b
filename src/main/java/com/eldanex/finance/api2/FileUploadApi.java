/*
 * Uploads a string as form fields and parses the reply as BaseResponse<String>.
 */
package com.eldanex.finance.api2;

import io.reactivex.Observable;

import com.eldanex.finance.bean.BaseResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FileUploadApi {
    /**
     * Same endpoint and signature as ShareApi.uploadFileString.
     */
    @FormUrlEncoded
    @POST("file/upload/temp/fileString.nfs")
    Observable<BaseResponse<String>> uploadFileString(@FieldMap Map<String, Object> params);
}
