/*
 * Requests service channels by type and general info from the server, and can store a channel JSON
 * string in the private "info" preferences file. Both requests follow the FAQ pattern: with no
 * stored access token, they fetch one and pass a reload object that calls the same method again;
 * otherwise they post with their own callback. The single instance is created when the class
 * loads.
 */
package cn.taldazo.cssdk.manager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.taldazo.cssdk.api.ApiRequest;
import cn.taldazo.cssdk.customer.TaldaZo;

public class InfoManager {

    private static InfoManager instance = new InfoManager();

    public static InfoManager getInstance() {
        return instance;
    }
    private static SharedPreferences getPreferences() {
        return TaldaZo.getContext().getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    public void getChannelsByType(int type){
        Bundle data = new Bundle();
        data.putInt("type", type);
        if (AccountManager.getInstance().getAccessToken()==null){
            AccountManager.getInstance().fetchAccessToken(new ChannelsByTypeTokenReload(this,type));
        }else {
            ApiRequest.post("info/getServiceChannelListByType", data, new ChannelsByTypeCallback(this));

        }
    }

    /**
     * Overwrites the one channel_info entry with the given JSON; nothing in this class reads it
     * back. TargetApi(9) covers the use of apply.
     */
    @TargetApi(9)
    public void saveChannelInfo(String json){
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putString("channel_info", json);
        edit.apply();
    }

    public void getInfo(){
        Bundle data = new Bundle();

        if (AccountManager.getInstance().getAccessToken()==null){
            AccountManager.getInstance().fetchAccessToken(new InfoTokenReload(this));
        }else {
            ApiRequest.post("info/get", data, new InfoCallback(this));
        }
    }

}
