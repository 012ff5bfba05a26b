/*
 * Declares one Retrofit GET that sends its map as query parameters to the OAuth access-token path
 * and emits a LoginBean.
 */
package com.eldanex.finance.api2;

import io.reactivex.Observable;

import com.eldanex.finance.bean.LoginBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface WeChatApi {

    /**
     * 获取微信授权信息
     */
    @GET("sns/oauth2/access_token")
    Observable<LoginBean> getAccessToken(@QueryMap Map<String, Object> params);
}
