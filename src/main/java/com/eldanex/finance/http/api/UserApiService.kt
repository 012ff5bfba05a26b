/*
 * Declares the account endpoints as Retrofit suspend calls: each one POSTs the caller's map as
 * form-encoded fields, one field per entry, to a path under user/ and decodes the reply into
 * BaseObjResponse or BaseListResponse around a typed payload. The methods share no state, so
 * sequencing such as requesting a code before submitting it is left to callers. Return types
 * differ in nullability, so some results must be null-checked while others are declared non-null.
 */
package com.eldanex.finance.http.api

import com.eldanex.finance.app.RefreshToken
import com.eldanex.finance.app.SystemInitKtEntry
import com.eldanex.finance.component.account.CheckUserInfoEntry
import com.eldanex.finance.component.account.bind.UserBindPhoneGiftEntry
import com.eldanex.finance.component.account.unregister.UnRegisterStateEntry
import com.eldanex.finance.component.main.main.updata.CheckVersionEntry
import com.eldanex.finance.component.user.welfare.gift.UserGiftEntry
import com.eldanex.finance.db.UserLoginInfoDB
import com.eldanex.module_common.http.base.BaseListResponse
import com.eldanex.module_common.http.base.BaseObjResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@JvmSuppressWildcards
interface UserApiService {


    /**
     * Both the envelope and its SystemInitKtEntry payload are nullable here, so callers check two
     * levels before reading the result.
     */
    @POST("user/init.user")
    @FormUrlEncoded
    suspend fun systemInit(@FieldMap map: Map<String, Any>): BaseObjResponse<SystemInitKtEntry?>?

    @POST("user/getMsgCode.user")
    @FormUrlEncoded
    suspend  fun getMsgCode(@FieldMap map: Map<String, Any>): BaseObjResponse<Any>?

    @POST("user/regByPhone.user")
    @FormUrlEncoded
    suspend  fun userRegister(@FieldMap map: Map<String, Any>): BaseObjResponse<UserLoginInfoDB>

    /**
     * Decodes to the same UserLoginInfoDB payload as userRegister and userBindWx, so one handler
     * can read the result of any of the three.
     */
    @POST("user/login.user")
    @FormUrlEncoded
    suspend  fun userLogin(@FieldMap map: Map<String, Any>): BaseObjResponse<UserLoginInfoDB>?


    @POST("user/bindInfo.user")
    @FormUrlEncoded
    suspend  fun userBindWx(@FieldMap map: Map<String, Any>): BaseObjResponse<UserLoginInfoDB>?

    @POST("user/reportPushToken.user")
    @FormUrlEncoded
    suspend  fun reportPushToken(@FieldMap map: Map<String, Any>): BaseObjResponse<Any>?

    @POST("user/getUserGifts.user")
    @FormUrlEncoded
    suspend  fun getUserGifts(@FieldMap map: Map<String, Any>): BaseListResponse<MutableList<UserGiftEntry>?>?

    @POST("user/refreshToken.user")
    @FormUrlEncoded
    suspend  fun refreshToken(@FieldMap map: Map<String, Any>): BaseObjResponse<RefreshToken>?


    @POST("user/checkVersion.user")
    @FormUrlEncoded
    suspend  fun checkVersion(@FieldMap map: Map<String, Any>): BaseObjResponse<CheckVersionEntry?>

    /**
     * CheckUserInfoEntry is nullable inside a nullable envelope, so a successful reply may still
     * carry no entry.
     */
    @POST("user/checkBindPhoneAndPassword.user")
    @FormUrlEncoded
    suspend  fun checkBindPhoneAndPassword(@FieldMap map: Map<String, Any>): BaseObjResponse<CheckUserInfoEntry?>?

    @POST("user/modifyUserInfo.user")
    @FormUrlEncoded
    suspend  fun modifyUserInfo(@FieldMap map: Map<String, Any>): BaseObjResponse<Any>?

    @POST("user/sendBindCode.user")
    @FormUrlEncoded
    suspend  fun sendBindCode(@FieldMap map: Map<String, Any>): BaseObjResponse<Any>?


    @POST("user/bindPhoneAndPassword.user")
    @FormUrlEncoded
    suspend  fun bindPhoneAndPassword(@FieldMap map: Map<String, Any>): BaseObjResponse<Any>?

    @POST("user/setPassword.user")
    @FormUrlEncoded
    suspend  fun setPassWord(@FieldMap map: Map<String, Any>): BaseObjResponse<Any>?


    @POST("user/modifyPassword.user")
    @FormUrlEncoded
    suspend  fun modifyPassword(@FieldMap map: Map<String, Any>): BaseObjResponse<Any>?


    @POST("user/changeBindVerifyCode.user")
    @FormUrlEncoded
    suspend  fun changeBindVerifyCode(@FieldMap map: Map<String, Any>): BaseObjResponse<Any>?

    @POST("user/changeBindCommit.user")
    @FormUrlEncoded
    suspend  fun changeBindCommit(@FieldMap map: Map<String, Any>): BaseObjResponse<Any>?

    @POST("user/getBindGifts.user")
    @FormUrlEncoded
    suspend  fun getBindGifts(@FieldMap map: Map<String, Any>): BaseListResponse<MutableList<UserBindPhoneGiftEntry>?>?


    @POST("user/app/logout/getReq.user")
    @FormUrlEncoded
    suspend  fun userUnregisterState(@FieldMap map: Map<String, Any>): BaseObjResponse<UnRegisterStateEntry?>


    /**
     * Posts to logout/create, while userUnregisterState reads logout/getReq; the payload is typed
     * Any?, so no body shape is assumed.
     */
    @POST("user/app/logout/create.user")
    @FormUrlEncoded
    suspend  fun requestUnregister(@FieldMap map: Map<String, Any>): BaseObjResponse<Any?>


    /**
     * Posts to the path named for the first password recovery step and returns a String payload;
     * resetPassWordB targets the combined second and third step path.
     */
    @POST("user/app/security/findPwdByBindStepFirst.user")
    @FormUrlEncoded
    suspend fun resetPassWordA(@FieldMap map: Map<String, Any>): BaseObjResponse<String>

    @POST("user/app/security/findPwdByBindStepSecondThird.user")
    @FormUrlEncoded
    suspend fun resetPassWordB(@FieldMap map: Map<String, Any>): BaseObjResponse<Any>
}
