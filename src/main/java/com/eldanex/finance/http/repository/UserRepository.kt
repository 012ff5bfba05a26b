/*
 * Turns each user-account operation (initialization, login, registration, passwords, verification
 * codes, gifts, push tokens, binding and unregistration) into a suspend call on one shared
 * UserApiService. Every method takes a mutable parameter map, runs one service call inside callObj
 * or callList inherited from BaseRepository, and returns the nullable typed result. Only
 * systemInit and userLogin pass their map through getSignMap first; every other method forwards
 * the caller's map as given. No state is kept between calls except the lazily built service.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.app.RefreshToken
import com.eldanex.finance.app.SystemInitKtEntry
import com.eldanex.finance.component.account.CheckUserInfoEntry
import com.eldanex.finance.component.account.bind.UserBindPhoneGiftEntry
import com.eldanex.finance.component.account.unregister.UnRegisterStateEntry
import com.eldanex.finance.component.main.main.updata.CheckVersionEntry
import com.eldanex.finance.component.user.welfare.gift.UserGiftEntry
import com.eldanex.finance.db.UserLoginInfoDB
import com.eldanex.finance.http.api.UserApiService
import com.eldanex.module_common.http.HttpClients
import com.eldanex.module_common.http.base.BaseRepository

/**
 * A Kotlin object, so every caller shares this one instance and its single service.
 */
object UserRepository : BaseRepository() {
    /**
     * The service is built on the first call to any method and reused afterwards; Kotlin's default
     * lazy is synchronized, so concurrent first calls still create only one instance.
     */
    private val service by lazy {
        HttpClients.getService(
            UserApiService::class.java, "https://api.example/"
        )
    }

    /**
     * 初始化操作
     */
    suspend fun systemInit(paramsMap: MutableMap<String, Any>): SystemInitKtEntry? {
        // The map goes through getSignMap before the request, which only this method and userLogin
        // do.
        return callObj {
            service.systemInit(getSignMap(paramsMap))
        }
    }
    //检查手机号和密码
    suspend fun checkBindPhoneAndPassword(paramsMap: MutableMap<String, Any>): CheckUserInfoEntry? {
        // The map is forwarded unchanged, without the getSignMap step used by systemInit and
        // userLogin.
        return callObj {
            service.checkBindPhoneAndPassword(paramsMap)
        }
    }

    //检查版本更新
    suspend fun checkVersion(paramsMap: MutableMap<String, Any>): CheckVersionEntry? {
        return callObj {
            service.checkVersion(paramsMap)
        }
    }


    // 绑定微信
    suspend fun userBindWx(paramsMap: MutableMap<String, Any>): UserLoginInfoDB? {
        return callObj {
            service.userBindWx(paramsMap)
        }
    }

    // 用户登陆
    suspend fun userLogin(paramsMap: MutableMap<String, Any>): UserLoginInfoDB? {
        return callObj {
            // Like systemInit, the parameters pass through getSignMap first; adding or removing
            // keys must happen before this call to be included.
            service.userLogin(getSignMap(paramsMap))
        }
    }

    suspend fun userRegister(paramsMap: MutableMap<String, Any>): UserLoginInfoDB? {
        return callObj {
            service.userRegister(paramsMap)
        }
    }

    suspend fun setPassWord(paramsMap: MutableMap<String, Any>): Any? {
        return callObj {
            service.setPassWord(paramsMap)
        }
    }

    // 请求验证码
    suspend fun getMsgCode(paramsMap: MutableMap<String, Any>): Any? {
        return callObj {
            service.getMsgCode(paramsMap)
        }
    }

    /**
     * Unlike resetPassWordB, the result is typed as String?, so callers get the response value
     * directly rather than an untyped Any?.
     */
    suspend fun resetPassWordA(paramsMap: MutableMap<String, Any>): String? {
        return callObj {
            service.resetPassWordA(paramsMap)
        }
    }

    suspend fun resetPassWordB(paramsMap: MutableMap<String, Any>): Any? {
        return callObj {
            service.resetPassWordB(paramsMap)
        }
    }

    suspend fun modifyPassword(paramsMap: MutableMap<String, Any>): Any? {
        return callObj {
            service.modifyPassword(paramsMap)
        }
    }

    // ---- 礼包领取 ---
    // 获取用户礼包
    suspend fun getUserGifts(paramsMap: MutableMap<String, Any>): MutableList<UserGiftEntry>? {
        // Uses callList instead of callObj, so the result is a mutable list of gift entries or
        // null.
        return callList {
            service.getUserGifts(paramsMap)
        }
    }

    //上报通知id
    suspend fun reportPushToken(paramsMap: MutableMap<String, Any>): Any?{
        return callObj {
            service.reportPushToken(paramsMap)
        }
    }

    //刷新token
    suspend fun refreshToken(paramsMap: MutableMap<String, Any>): RefreshToken?{
        // Returns a RefreshToken object; the parameter map is passed without getSignMap.
        return callObj {
            service.refreshToken(paramsMap)
        }
    }
    //修改用户信息
    suspend fun modifyUserInfo(paramsMap: MutableMap<String, Any>): Any?{
        return callObj {
            service.modifyUserInfo(paramsMap)
        }
    }
    //发绑定验证码
    suspend fun sendBindCode(paramsMap: MutableMap<String, Any>): Any?{
        return callObj {
            service.sendBindCode(paramsMap)
        }
    }

    //换绑验证码校验
    suspend fun changeBindVerifyCode(paramsMap: MutableMap<String, Any>): Any?{
        return callObj {
            service.changeBindVerifyCode(paramsMap)
        }
    }

    //用户换绑
    suspend fun changeBindCommit(paramsMap: MutableMap<String, Any>): Any?{
        return callObj {
            service.changeBindCommit(paramsMap)
        }
    }


    //获取绑定手机号礼包信息
    suspend fun getBindGifts(paramsMap: MutableMap<String, Any>): MutableList<UserBindPhoneGiftEntry>?{
        // Like getUserGifts, this goes through callList and yields a mutable list of bind-phone
        // gift entries or null.
        return callList {
            service.getBindGifts(paramsMap)
        }
    }

    //绑定手机号和密码
    suspend fun bindPhoneAndPassword(paramsMap: MutableMap<String, Any>): Any?{
        return callObj {
            service.bindPhoneAndPassword(paramsMap)
        }
    }

    //用户注销申请
    suspend fun requestUnregister(paramsMap: MutableMap<String, Any>): Any?{
        return callObj {
            service.requestUnregister(paramsMap)
        }
    }

    //查询用户注销状态
    suspend fun userUnregisterState(paramsMap: MutableMap<String, Any>): UnRegisterStateEntry?{
        // Returns an UnRegisterStateEntry or null, typed separately from requestUnregister, whose
        // result is untyped Any?.
        return callObj {
            service.userUnregisterState(paramsMap)
        }
    }


}
