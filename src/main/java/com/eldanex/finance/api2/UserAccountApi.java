package com.eldanex.finance.api2;

import io.reactivex.Observable;

import com.eldanex.finance.bean.BaseApListResponse;
import com.eldanex.finance.bean.BaseApObjResponse;
import com.eldanex.finance.bean.CheckUserInfo;
import com.eldanex.finance.bean.CheckVersionBean;
import com.eldanex.finance.bean.NewUserInfo;
import com.eldanex.finance.bean.SystemInitBean;
import com.eldanex.finance.bean.UnRegisterState;
import com.eldanex.finance.bean.UserGift;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 用户账号相关接口
 */

public interface UserAccountApi {
    /**
     * 请求验证码
     */
    @FormUrlEncoded
    @POST("user/getMsgCode.user")
    Observable<BaseApObjResponse<Object>> getMsgCode(@FieldMap Map<String, Object> params);

    /**
     * 手机号注册
     */
    @FormUrlEncoded
    @POST("user/regByPhone.user")
    Observable<BaseApObjResponse<NewUserInfo>> registerByPhone(@FieldMap Map<String, Object> params);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("user/login.user")
    Observable<BaseApObjResponse<NewUserInfo>> login(@FieldMap Map<String, Object> params);

    /**
     * 获取绑定信息
     */
    @FormUrlEncoded
    @POST("user/bindInfo.user")
    Observable<BaseApObjResponse<NewUserInfo>> getBindInfo(@FieldMap Map<String, Object> params);

    /**
     * 校验绑定的手机号和密码
     */
    @FormUrlEncoded
    @POST("user/checkBindPhoneAndPassword.user")
    Observable<BaseApObjResponse<CheckUserInfo>> checkBindPhone(@FieldMap Map<String, Object> params);

    /**
     * 发送绑定手机所需验证码
     */
    @FormUrlEncoded
    @POST("user/sendBindCode.user")
    Observable<BaseApObjResponse<Object>> sendBindCode(@FieldMap Map<String, Object> params);

    /**
     * 绑定手机号和密码
     */
    @FormUrlEncoded
    @POST("user/bindPhoneAndPassword.user")
    Observable<BaseApObjResponse<Object>> bindPhoneAndPassword(@FieldMap Map<String, Object> params);

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("user/setPassword.user")
    Observable<BaseApObjResponse<Object>> setPassword(@FieldMap Map<String, Object> params);


    /**
     * 获取绑定奖励
     */
    @FormUrlEncoded
    @POST("user/getBindGifts.user")
    Observable<BaseApListResponse<UserGift>> getBindGifts(@FieldMap Map<String, Object> params);

    /**
     * 找回密码 - 第一步
     */
    @FormUrlEncoded
    @POST("user/app/security/findPwdByBindStepFirst.user")
    Observable<BaseApObjResponse<Integer>> verifyFindPasswordFirst(@FieldMap Map<String, Object> params);


    /**
     * 找回密码 - 第二、三步
     */
    @FormUrlEncoded
    @POST("user/app/security/findPwdByBindStepSecondThird.user")
    Observable<BaseApObjResponse<Object>> verifyFindPasswordSecondThird(@FieldMap Map<String, Object> params);


    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("user/modifyPassword.user")
    Observable<BaseApObjResponse<Object>> modifyPassword(@FieldMap Map<String, Object> params);


    /**
     * 数据初始化
     */
    @FormUrlEncoded
    @POST("user/init.user")
    Observable<BaseApObjResponse<SystemInitBean>> initSystem(@FieldMap Map<String, Object> params);

    /**
     * 获取注销账号的进度
     */
    @FormUrlEncoded
    @POST("user/app/logout/getReq.user")
    Observable<BaseApObjResponse<UnRegisterState>> getLogoutState(@FieldMap Map<String, Object> params);


    /**
     * 创建注销账号申请
     */
    @FormUrlEncoded
    @POST("user/app/logout/create.user")
    Observable<BaseApObjResponse<Object>> createLogoutRequest(@FieldMap Map<String, Object> params);


    /**
     * 检查版本更新
     */
    @FormUrlEncoded
    @POST("user/checkVersion.user")
    Observable<BaseApObjResponse<CheckVersionBean>> checkVersion(@FieldMap Map<String, Object> params);


    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("user/modifyUserInfo.user")
    Observable<BaseApObjResponse<Object>> modifyUserInfo(@FieldMap Map<String, Object> params);


    /**
     * 举报用户
     */
    @FormUrlEncoded
    @POST("user/report.user")
    Observable<BaseApObjResponse<Object>> reportUser(@FieldMap Map<String, Object> params);


    /**
     * 上传手机日志
     */
    @FormUrlEncoded
    @POST("log/phonelog.user")
    Observable<BaseApObjResponse<Object>> uploadPhoneLog(@FieldMap Map<String, Object> params);


    /**
     * 获取到用户的奖励列表
     */
    @FormUrlEncoded
    @POST("user/getUserGifts.user")
    Observable<BaseApListResponse<UserGift>> getUserGifts(@FieldMap Map<String, Object> params);

    /**
     * 上报推送Token
     */
    @FormUrlEncoded
    @POST("user/reportPushToken.user")
    Observable<BaseApObjResponse<Object>> reportPushToken(@FieldMap Map<String, Object> params);
}
