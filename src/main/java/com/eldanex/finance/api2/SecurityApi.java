/*
 * Declares a GET for one password-recovery step, whose reply is parsed directly into
 * ResetPassWordBean without a BaseResponse wrapper.
 */
package com.eldanex.finance.api2;

import io.reactivex.Observable;

import com.eldanex.finance.bean.ResetPassWordBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface SecurityApi {

    //找回密码
    @GET("security/securityCenter/findPwdByBindStepSecondThird.do")
    Observable<ResetPassWordBean> findPasswordStep(@QueryMap Map<String, Object> params);
}
