/*
 * Keeps one logged-in user record, stored through LitePal, and exposes its fields to the rest of
 * the app. getUser lazily loads the first stored UserLoginInfoDB row into a cached field, and
 * every property and check reads through it. Most update methods follow the same order: load the
 * cached row, change its fields, save it, then clear the cache so the next read reloads from the
 * database. setLogin and clearUser delete all stored rows first.
 */
package com.eldanex.finance.app

import android.text.TextUtils
import com.eldanex.finance.component.user.info.SimpleUserInfoEntry
import com.eldanex.finance.db.UserLoginInfoDB
import com.eldanex.finance.room.bean.RoomUser
import com.eldanex.module_common.utils.extension.isEqualsOne
import com.eldanex.module_common.utils.extension.isEqualsZero
import com.eldanex.module_common.utils.statics.ConvertUtils
import org.litepal.LitePal

object UserSateManager {

    /**
     * Cached row. Null means it is not loaded yet or was invalidated, so the next getUser call
     * queries the database.
     */
    private var userInfo: UserLoginInfoDB? = null

    fun getUser(): UserLoginInfoDB? {
        if(userInfo == null)
            // When no row is stored, findFirst yields null and the cache stays null, so every call
            // queries again until a user is saved.
            userInfo = LitePal.findFirst(UserLoginInfoDB::class.java)
        return userInfo
    }

    val authToken: String
        get() = getUser()?.authtoken ?: ""

    /**
     * Null input is ignored and leaves the stored user untouched. Otherwise all stored rows are
     * deleted before saving, so the new record is the one findFirst returns.
     */
    fun setLogin(info: UserLoginInfoDB?) {
        if (info != null) {
            LitePal.deleteAll(UserLoginInfoDB::class.java)
            info.save()
            userInfo = null
        }
    }

    fun updateUserNameAndFace(name: String?, face: String?) {
        val info = getUser()
        if (!TextUtils.isEmpty(name) && info != null) {
            info.nickname = name
            info.face = face
            info.save()
            userInfo = null
        }
    }

    /**
     * Does nothing when no user is stored. The token and meck are always replaced together.
     */
    fun updateAuthToken(newAuthToken: String, newMeck: String) {
        val info = getUser()
        if (info != null) {
            info.authtoken = newAuthToken
            info.meck = newMeck
            info.save()
            userInfo = null
        }
    }

    fun updateGuaGuaName(guagua_name: String?) {
        val info = getUser()
        if (!TextUtils.isEmpty(guagua_name) && info != null) {
            info.nickname = guagua_name
            info.save()
            userInfo = null
        }
    }

    fun updateUser(infoBean: SimpleUserInfoEntry?) {
        val info = getUser()
        if (info != null && infoBean != null) {
             info.nickname = infoBean.nickname
            info.face = infoBean.face
            info.ggId = infoBean.ggId
            info.userRole = infoBean.userRole
            info.save()
            userInfo = null
        }
    }

    val userID: String
        get() = getUser()?.ggId ?: ""

    /**
     * ggId is parsed with ConvertUtils. The value is 0 when no user is stored.
     */
    val userLongID: Long
        get() = if (getUser() != null) ConvertUtils.parseStr2Long(getUser()!!.ggId) else 0

    /**
     * Returns "0" when there is no user or no stored login time.
     */
    fun getLoginTime(): String = getUser()?.loginDatetime ?: "0"


    val meck: String
        get() = getUser()?.meck ?: ""

    val guaGuaName: String
        get() = getUser()?.nickname ?: ""

    fun isSetPassWord(): Boolean = getUser()?.bindPassword?.isEqualsOne() ?: false

    val isLecture: Boolean
        get() = getUser()?.userRole?.isEqualsOne() ?: false

    /**
     * All four of ggId, meck, authtoken and guagua_authtoken must be non-empty. A stored row with
     * any of them empty counts as logged out.
     */
    fun isLogin(): Boolean = getUser() != null
                && !TextUtils.isEmpty(getUser()?.ggId)
                && !TextUtils.isEmpty(getUser()?.meck)
                && !TextUtils.isEmpty(getUser()?.authtoken)
                && !TextUtils.isEmpty(getUser()?.guagua_authtoken)

    /*
 * 获取登录方式
 */
    fun getLoginType(): String  = getUser()?.loginType ?: "0"

    /**
     * Clears both the table and the cache, so isLogin returns false afterwards.
     */
    fun clearUser() {
        LitePal.deleteAll(UserLoginInfoDB::class.java)
        userInfo = null
    }

    fun setUserRealPhoneNumber(realPhone: String?) {
        val info = getUser()
        if (info != null && !TextUtils.isEmpty(realPhone)) {
            info.realPhone = realPhone
            info.bindPhone = "1"
            info.save()
        }
    }

    /**
     * Setting a phone also marks bindPassword and bindPhone as "1".
     */
    fun setUserPhone(phone: String?) {
        val info = getUser()
        if (!TextUtils.isEmpty(phone) && info != null) {
            info.phone = phone
            info.bindPassword = "1"
            info.bindPhone = "1"
            info.save()
            userInfo = null
        }
    }

    /**
     * Returns an empty string when there is no user, and can be null if the stored phone is null.
     */
    val userPhoneNumber: String?
        get() = if (getUser() == null) "" else getUser()!!.phone


    fun isHavePhoneNumber(): Boolean {
        val info = getUser()
        // Either phone or realPhone being non-empty counts.
        return info != null && (!TextUtils.isEmpty(info.phone) || !TextUtils.isEmpty(info.realPhone))
    }

    val isBindPhoneNumber: Boolean
        get() = getUser()?.bindPhone?.isEqualsOne() ?: false

    /*
   bindPassword  0:未设置 1:已设置
*/
    fun userHasBindPhone(haveSet: Boolean) {
        // Writes bindPassword, not bindPhone: "1" when haveSet is true, "0" otherwise.
        val info = getUser()
        if (info != null) {
            info.bindPassword = if (haveSet) "1" else "0"
            info.save()
            userInfo = null
        }
    }

    fun canShowBind(): Boolean {
        val info = getUser()
        // Both showBind and bindPhone must pass isEqualsZero. The result is false when no user is
        // stored.
        return info != null && info.showBind.isEqualsZero() && info.bindPhone.isEqualsZero()
    }

    fun guaguaAuthtoken(): String = getUser()?.guagua_authtoken ?: ""

    /**
     * Builds a new RoomUser on each access. When isLogin is false, the guest uid, name and mesk
     * from AppConstants are used instead.
     */
    val roomLoginUser: RoomUser
        get() = RoomUser().apply {
            if (isLogin()) {
                uid = userLongID
                name = guaGuaName
                mesk = meck
            } else {
                uid = AppConstants.GUEST_UID
                name = AppConstants.GUEST_NAME
                mesk = AppConstants.GUEST_MESK
            }
        }

}
