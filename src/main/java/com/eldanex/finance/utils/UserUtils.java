/*
 * Exposes the stored user as a NewUserInfo and writes changes back to UserSateManager. Each getter
 * calls getUserInfo, which serializes UserSateManager.INSTANCE.getUser() with Gson and parses it
 * into a new NewUserInfo. So every call reads the current stored record, and edits to a returned
 * object have no effect until it is passed to saveUserInfo. The update methods follow one pattern:
 * read a copy, change fields, then save through saveUserInfo, which converts it back to
 * UserLoginInfoDB for setLogin. When no user is stored, getters return empty strings, "0" or 0.
 */
package com.eldanex.finance.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.eldanex.finance.app.AppConstants;
import com.eldanex.finance.app.UserSateManager;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.NewUserInfo;
import com.eldanex.finance.bean.SimpleNewUserInfo;
import com.eldanex.finance.db.UserLoginInfoDB;
import com.eldanex.finance.room.bean.RoomUser;
import com.eldanex.finance.component.login.LoginActivity;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.module_common.utils.statics.ConvertUtils;
import com.eldanex.module_common.utils.extension.StringExtKt;

import com.google.gson.Gson;

/**
 * The one user record is the main version's login (UserSateManager's UserLoginInfoDB, the same
 * fields): this layer reads it as a NewUserInfo and writes its changes back into it.
 */
public final class UserUtils {

    private UserUtils(){}

    /**
     * 是否绑定完成
     */
    public static boolean isBindComplete(){
        NewUserInfo userInfo = getUserInfo();
        // Complete means showBind and bindPhone both pass isEqualsZero; with no stored user the
        // result is false.
        return userInfo != null && StringExtKt.isEqualsZero(userInfo.showBind) && StringExtKt.isEqualsZero(userInfo.bindPhone);
    }

    /**
     * 清除用户信息
     */
    public static void clearUserInfo() {
        UserSateManager.INSTANCE.clearUser();
    }

    public static String getAuthtoken(){
        NewUserInfo userInfo = getUserInfo();
        return userInfo == null ? "" :  userInfo.authtoken ;
    }

    public static String getNickname(){
        NewUserInfo userInfo = getUserInfo();
        return userInfo == null ? "" :  userInfo.nickname ;
    }

    public static String getGuaguaAuthtoken() {
        NewUserInfo userInfo = getUserInfo();
        return userInfo == null ? "" :  userInfo.guagua_authtoken ;
    }

    public static String getLoginDatetime() {
        NewUserInfo userInfo = getUserInfo();
        // Falls back to the string "0", not "", when no user is stored; getLoginType does the
        // same.
        return userInfo == null ? "0" :  userInfo.loginDatetime ;
    }

    public static String getLoginType() {
        NewUserInfo userInfo = getUserInfo();
        return userInfo == null ? "0" :  userInfo.loginType ;
    }

    public static String getMeck(){
        NewUserInfo userInfo = getUserInfo();
        return userInfo == null ? "" :  userInfo.meck ;
    }


    /**
     * Returns a new RoomUser on each call. A login missing any of the four fields that isLoggedIn
     * checks gets the AppConstants guest values, even if a user record is stored.
     */
    public static RoomUser getRoomUser(){
        RoomUser roomUser = new RoomUser();
        if(isLoggedIn()){
            // getUid, getNickname and getMeck each parse the stored user again through
            // getUserInfo.
            roomUser.uid = getUid();
            roomUser.name = getNickname();
            roomUser.mesk = getMeck();
        }else{
            roomUser.uid = AppConstants.GUEST_UID;
            roomUser.name = AppConstants.GUEST_NAME;
            roomUser.mesk = AppConstants.GUEST_MESK;
        }
        return roomUser;
    }

    public static NewUserInfo getUserInfo(){
        if (UserSateManager.INSTANCE.getUser() == null) {
            return null;
        }
        Gson gson = new Gson();
        // Maps the stored object into NewUserInfo through JSON by matching field names, so a field
        // the stored object lacks keeps NewUserInfo's default.
        return gson.fromJson(gson.toJson(UserSateManager.INSTANCE.getUser()), NewUserInfo.class);
    }

    public static String getGgId(){
        NewUserInfo userInfo = getUserInfo();
        if(userInfo != null){
            return userInfo.ggId;
        }
        return "";
    }

    public static long getUid(){
        NewUserInfo userInfo = getUserInfo();
        if(userInfo != null){
            // The uid is ggId parsed as a long with 0 as the fallback passed to parseStr2Long,
            // e.g. ggId "12345" gives 12345.
            return ConvertUtils.INSTANCE.parseStr2Long(userInfo.ggId, 0);
        }
        return 0;
    }

    public static String getPhone() {
        NewUserInfo userInfo = getUserInfo();
        return userInfo == null ? "" :  userInfo.phone;
    }

    public static boolean isPhoneBound(){
        NewUserInfo userInfo = getUserInfo();
        // Looks only at the bindPhone flag, unlike hasPhone, which looks at the phone fields
        // themselves.
        return userInfo != null && StringExtKt.isEqualsOne(userInfo.bindPhone);
    }

    public static boolean hasPhone() {
        NewUserInfo userInfo = getUserInfo();
        // Either phone or realPhone being non-empty is enough.
        return userInfo != null &&
                (!TextUtils.isEmpty(userInfo.phone) || !TextUtils.isEmpty(userInfo.realPhone));
    }

    public static boolean hasUserRole(){
        NewUserInfo userInfo = getUserInfo();
        if(userInfo == null){
            return false;
        }
        return StringExtKt.isEqualsOne(userInfo.userRole);
    }

    public static boolean isLoggedIn() {
        NewUserInfo userInfo = getUserInfo();
        // All four of ggId, meck, authtoken and guagua_authtoken must be non-empty; getRoomUser
        // and checkLoginOrPrompt depend on this same test.
        return userInfo != null &&
                !TextUtils.isEmpty(userInfo.ggId) &&
                !TextUtils.isEmpty(userInfo.meck) &&
                !TextUtils.isEmpty(userInfo.authtoken) &&
                !TextUtils.isEmpty(userInfo.guagua_authtoken);
    }

    public static boolean isPasswordBound(){
        NewUserInfo userInfo = getUserInfo();
        return userInfo != null && StringExtKt.isEqualsOne(userInfo.bindPassword);
    }

    /**
     * Returns true only when logged in. Otherwise it returns false, first showing a login prompt
     * unless activity is null, so callers must stop their action on false.
     */
    public static boolean checkLoginOrPrompt(final Activity activity){
        if (!UserUtils.isLoggedIn()) {
            if (activity == null) {
                return false;
            }
            // Cancel gets a null listener, so it only does what MessageDialog does by default on a
            // click.
            new MessageDialog.Builder(activity)
                    .setMessage(activity.getResources().getString(R.string.text_alert_login))
                    .setConfirmButton(activity.getResources().getString(R.string.text_login), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                        }
                    }).setCancelButton(activity.getResources().getString(R.string.text_cancel), null).create().show();
            return false;
        }
        return true;
    }

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(NewUserInfo userInfo) {
        // A null userInfo is ignored. Gson copies fields onto UserLoginInfoDB by name, so any
        // field UserLoginInfoDB lacks is dropped and will not come back through getUserInfo.
        if (userInfo != null) {
            // It replaces the main login's record, which then holds just this user.
            Gson gson = new Gson();
            UserSateManager.INSTANCE.setLogin(gson.fromJson(gson.toJson(userInfo), UserLoginInfoDB.class));
        }
    }

    /**
     * 更新手机号
     */
    public static void updatePhone(String phone) {
        // An empty phone is ignored. Setting a phone also stores bindPassword "1", so
        // isPasswordBound turns true after this call.
        if(!TextUtils.isEmpty(phone)){
            if (getUserInfo() != null){
                // getUserInfo runs again here, so the null check and the edit work on two separate
                // copies of the stored user.
                NewUserInfo userInfo = getUserInfo();
                userInfo.phone = phone;
                userInfo.bindPassword = "1"; // 绑定密码
                saveUserInfo(userInfo);
            }
        }
    }

    public static void updateRealPhone(String realPhone) {
        // An empty realPhone, or no stored user, leaves the record unchanged.
        if (getUserInfo() != null && !TextUtils.isEmpty(realPhone)){
            NewUserInfo userInfo = getUserInfo();
            userInfo.realPhone = realPhone;
            saveUserInfo(userInfo);
        }
    }

    /**
     * 更新昵称
     */
    public static void updateNickname(String nickname) {
        if(!TextUtils.isEmpty(nickname)){
            if (getUserInfo() != null){
                NewUserInfo userInfo = getUserInfo();
                userInfo.nickname = nickname;
                saveUserInfo(userInfo);
            }
        }
    }

    /**
     * 使用简单的用户信息更新当前用户
     */
    public static void updateFromSimpleInfo(SimpleNewUserInfo simpleNewUserInfo) {
        NewUserInfo userInfo = getUserInfo();
        if (userInfo != null && simpleNewUserInfo != null){
            // Overwrites nickname, face, ggId and userRole with the simple info's values even when
            // they are null or empty; getUid and isLoggedIn then follow the new ggId.
            userInfo.nickname = simpleNewUserInfo.nickname;
            userInfo.face = simpleNewUserInfo.face;
            userInfo.ggId = simpleNewUserInfo.ggId;
            userInfo.userRole = simpleNewUserInfo.userRole;
            saveUserInfo(userInfo);
        }
    }

    /**
     * 更新头像和昵称
     */
    public static void updateProfile(String nickname, String headImgUrl) {
        if(!TextUtils.isEmpty(nickname)){
            if (getUserInfo() != null){
                NewUserInfo userInfo = getUserInfo();
                userInfo.nickname = nickname;
                // Only nickname is checked for emptiness; headImgUrl is stored as given, including
                // null or empty.
                userInfo.face = headImgUrl;
                saveUserInfo(userInfo);
            }
        }
    }

    public static void updateBindPassword(boolean bind){
        if (getUserInfo() != null) {
            NewUserInfo userInfo = getUserInfo();
            // Stored as the string "1" or "0", the form that isPasswordBound tests with
            // isEqualsOne.
            userInfo.bindPassword = bind ? "1" : "0";
            saveUserInfo(userInfo);
        }
    }

}
