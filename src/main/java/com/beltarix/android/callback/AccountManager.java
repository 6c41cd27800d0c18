/*
 * Keeps the signed-in account in the private "account" SharedPreferences file and starts the
 * login, verification-code and logout requests. User info, passport and detail are stored as Gson
 * JSON strings; the cellphone and the gesture-lock settings are stored under plain keys. Each
 * getter turns a missing or empty string into null. A save with null removes the key, since
 * SharedPreferences treats a null value as a removal. The request methods run on the singleton and
 * hand it to callbacks, so results come back only through those callbacks.
 */
package com.beltarix.android.callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beltarix.android.BeltaRixApplication;
import com.beltarix.android.api.ApiClient;
import com.beltarix.android.model.AllKindOfCount;
import com.beltarix.android.model.UserDetail;
import com.beltarix.android.model.UserInfo;
import com.beltarix.android.model.UserPassport;

public class AccountManager {

    /**
     * Eager singleton built when the class loads. The private constructor stops other code from
     * making a second one, and only the request methods below use it.
     */
    private static AccountManager instance = new AccountManager();
    private AccountManager () {};

    public static AccountManager getInstance() {
        return instance;
    }

    public static void saveUserDetail(UserDetail userDetail) {
        String userDetailJson = null;
        if(userDetail != null){
            Gson gson = new Gson();
            userDetailJson = gson.toJson(userDetail);
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getter called right after this already sees the new value.
        editor.putString("user_detail", userDetailJson);
        editor.apply();
    }

    public static void saveUserInfo(UserInfo userInfo) {
        String userInfoJson = null;
        if (userInfo != null) {
            Gson gson = new Gson();
            userInfoJson = gson.toJson(userInfo);
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("user_info", userInfoJson);
        // The cellphone is written here but never cleared. saveUserInfo(null) removes user_info,
        // which makes isLoggedIn() false, yet getUserCellphone() still returns the last number.
        if (null != userInfo){
            editor.putString("user_cellphone", userInfo.getCellphone());
        }
        editor.apply();
    }

    /**保存用户通行证*/
    public static void saveUserPassport(UserPassport userPassport) {
        String userPassportJson = null;
        if (userPassport != null) {
            Gson gson = new Gson();
            userPassportJson = gson.toJson(userPassport);
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("user_passport", userPassportJson);
        editor.apply();
    }

    /**保存手势密码*/
    public static void saveGesturePassword(String password) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("sys_gestrue_password", password);
        editor.apply();
    }
    
    /**保存是否开启手势密码状态 */
    public static void setGestureEnabled(boolean enabled) {
    	SharedPreferences.Editor editor = getPreferences().edit();
    	editor.putBoolean("sys_is_gesture", enabled);
    	editor.apply();
    }
    
    /**是否第一次完成手势设计*/
    public static void setFirstGesture(boolean first){
    	SharedPreferences.Editor editor = getPreferences().edit();
    	editor.putBoolean("first_gesture", first);
    	editor.apply();
    }
    
    /**登录判断*/
    public static boolean isLoggedIn(){
        UserInfo userInfo = getUserInfo();
        UserPassport userPassport = getUserPassport();

        // Both records must be present; holding only the passport or only the info counts as
        // logged out.
        if (userInfo == null || userPassport == null){
            return false;
        }
        return true;
    }
    
    /**用户信息*/
    public static UserInfo getUserInfo(){
        String userInfoStr = getPreferences().getString("user_info", null);
        // An empty stored string is treated like a missing one, so Gson only ever parses non-empty
        // text.
        return (!TextUtils.isEmpty(userInfoStr)) ? new Gson().fromJson(userInfoStr, UserInfo.class) : null;
    }

    /**用户手机号*/
    public static String getUserCellphone()
    {
        String cellphone = getPreferences().getString("user_cellphone", null);
        return (!TextUtils.isEmpty(cellphone)) ? cellphone : null;
    }

    /**用户通行证*/
    public static UserPassport getUserPassport(){
        String userPassportStr = getPreferences().getString("user_passport", null);
        return (!TextUtils.isEmpty(userPassportStr)) ? new Gson().fromJson(userPassportStr, UserPassport.class) : null;
    }

    /**
     * 用户详细信息
     * @return
     */
    public static UserDetail getUserDetail()
    {
    	String userDetailStr = getPreferences().getString("user_detail", null);
    	return (!TextUtils.isEmpty(userDetailStr)) ? new Gson().fromJson(userDetailStr,UserDetail.class): null;
    }
    
    
    /**是否开启了手势密码功能*/
    public static boolean isGestureEnabled() {
    	return getPreferences().getBoolean("sys_is_gesture", false);
    }
    
    /**是否第一次完成手势设计*/
    public static boolean isFirstGesture(){
    	// Defaults to true until setFirstGesture stores a value.
    	return getPreferences().getBoolean("first_gesture", true);
    }
    
    /**获得保存的手势密码*/
    public static String getGesturePassword(){
    	// The key must match the one saveGesturePassword writes, spelling included, or the saved
    	// password is never found.
    	return getPreferences().getString("sys_gestrue_password", null);
    }

    private static SharedPreferences getPreferences() {
        // Every static here shares this one file; MessageManager keeps its counts in a separate
        // "message" file.
        return BeltaRixApplication.getInstance().getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    /**登录*/
    public void login(String cellphone, String validationCode, String channel) {
        AllKindOfCount allKindOfCount = new AllKindOfCount();
    	// Stores a new, empty count record in MessageManager's store before the request, replacing
    	// any counts cached by the previous session.
    	MessageManager.getInstance().saveAllKindOfCount(allKindOfCount);
        Bundle data = new Bundle();
        data.putString("cellphone", cellphone);
        data.putString("validationCode", validationCode);
        data.putString("channel", channel);

        ApiClient.execute("account/login", data, new LoginCallback(this));
    }

    /**获取短信验证码*/
    public void sendValidationCode(String cellphone) {
        Bundle data = new Bundle();
        data.putString("cellphone", cellphone);

        ApiClient.execute("account/sendValidationCode", data, new GetCodeCallback(this));
    }

    /**注销*/
    public void logout() {
        // No parameters are sent; LogoutCallback receives the reply.
        ApiClient.execute("account/logout", null, new LogoutCallback(this));
    }
}
