/*
 * Keeps account credentials and a push flag in the private "account" SharedPreferences file, and
 * sends the account-related server calls. Static setters write the access token, ticket, user
 * ticket and is_jpush flag. Static getters read them back and turn an empty string into null, so
 * callers need only a null check. Instance methods fill a Bundle and hand it to ApiRequest.post
 * with a callback that holds this manager. FaqManager and InfoManager reach token refresh through
 * getInstance().fetchAccessToken.
 */
package cn.taldazo.cssdk.manager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import cn.taldazo.cssdk.api.ApiRequest;
import cn.taldazo.cssdk.customer.TaldaZo;

public class AccountManager {

    /**
     * Created when the class loads, so getInstance never returns null and needs no lock.
     */
    private static AccountManager instance = new AccountManager();

    private AccountManager() {

    }

    public static AccountManager getInstance() {
        return instance;
    }

    int retryCount=0;
    int status;

    /**
     * TargetApi(9) covers Editor.apply, which updates memory at once and writes to disk in the
     * background.
     */
    @TargetApi(9)
    public static void setJpush(int isJpush){
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putInt("is_jpush", isJpush);
        edit.putInt("is_jpush", isJpush);
        edit.apply();

    }
    @TargetApi(9)
    public static void setAccessToken(String accessToken){
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putString("access_token", accessToken);
        if (accessToken!=null) {
            edit.putString("access_token", accessToken);
        }

        edit.apply();
    }
    /**
     * Returns null both when the key was never written and when it holds an empty string;
     * FaqManager and InfoManager take null as the cue to fetch a token first.
     */
    public static String getAccessToken(){
        String accessToken=getPreferences().getString("access_token", null);
        if(TextUtils.isEmpty(accessToken)){
            accessToken=null;
        }

        return accessToken;
    }

    @TargetApi(9)
    public static void setTicket(String ticket){
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putString("ticket", ticket);
        if (ticket!=null) {
            edit.putString("ticket", ticket);
        }

        edit.apply();
    }

    /**
     * Gives -1 when setJpush has never run, so callers can tell an unset flag from a stored value.
     */
    public static int getJpush(){
        return getPreferences().getInt("is_jpush", -1);
    }

    @TargetApi(9)
    public static void setUserTicket(String userTicket){
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putString("user_ticket", userTicket);
        if (userTicket!=null) {
            edit.putString("user_ticket", userTicket);
        }
        edit.apply();
    }

    public static String getUserTicket(){
        String userTicket=getPreferences().getString("user_ticket", null);
        if(TextUtils.isEmpty(userTicket)){
            userTicket=null;
        }

        return userTicket;
    }


    public static String getTicket(){
        String ticket=getPreferences().getString("ticket", null);
        if(TextUtils.isEmpty(ticket)){
            ticket=null;
        }

        return ticket;
    }

    /**
     * TaldaZo must hold a context before any account method runs, or this lookup has nothing
     * to open.
     */
    private static SharedPreferences getPreferences() {
        // Looks the file up by name on every call; MODE_PRIVATE limits access to this app.
        return TaldaZo.getContext().getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    /**
     * Sends the package name as _bindName; AccessTokenCallback gets both this manager and
     * resultCallback, and the FAQ and info flows pass their reload and retry objects in as that
     * resultCallback.
     */
    public void fetchAccessToken(TokenCallback resultCallback){
        Bundle data = new Bundle();
        data.putString("_bindName", TaldaZo.getPackgeName());
        ApiRequest.post("u/getAccessToken", data, new AccessTokenCallback(this,resultCallback));
    }

    public void fetchUserTicket(String appUserId){
        Bundle data = new Bundle();
        data.putString("appUserId", appUserId);
        ApiRequest.post("u/getUserTicket", data, new UserTicketCallback(this,appUserId));
    }
    public void setUserProperties(String nameValueJson){
        Bundle data = new Bundle();
        data.putString("nameValueJson", nameValueJson);
        ApiRequest.post("u/setUserProperties", data, new UserPropertiesCallback(this,nameValueJson));
    }

    public void unbindPushToken(){
        Bundle data = new Bundle();
        ApiRequest.post("u/unbindToken", data, new UnbindPushTokenCallback(this));
    }
    public void bindPushToken(String deviceToken){
        Bundle data = new Bundle();
        data.putString("deviceToken", deviceToken);
        ApiRequest.post("u/bindPushToken", data, new BindPushTokenCallback(this,deviceToken));
    }

}
