/*
 * Sends the message requests (paged list, single message, all counts), each with a new callback
 * bound to this singleton. It also caches the latest AllKindOfCount as Gson JSON in the private
 * "message" SharedPreferences file. Replies reach the UI as the callbacks' EventBus events, not as
 * return values.
 */
package com.beltarix.android.callback;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beltarix.android.BeltaRixApplication;
import com.beltarix.android.api.ApiClient;
import com.beltarix.android.model.AllKindOfCount;

public class MessageManager {

    private static MessageManager instance = new MessageManager();
    private MessageManager () {};
    
    public static MessageManager getInstance() {
        return instance;
    }
    
    private static SharedPreferences getPreferences() {
        return BeltaRixApplication.getInstance().getSharedPreferences("message", Context.MODE_PRIVATE);
    }

    public void requestMessages(int pageNo,int pageSize,Activity activity) {
        Bundle data = new Bundle();
        // Page number and size go into the bundle unchanged, with no range check here.
        data.putInt("pageNo",pageNo);
        data.putInt("pageSize", pageSize);
        ApiClient.execute("message/list", data, new MessageListCallback(this));
    }

    public void requestMessageDetail(long messageId){
        Bundle data = new Bundle();
        data.putLong("id", messageId);
        ApiClient.execute("message/get", data, new MessageDetailCallback(this));
    }

    public void requestAllKindsOfCount(Activity activity){
        ApiClient.execute("message/getAllKindsOfCount", null, new AllKindsOfCountCallback(this));
    }

    /**
     * A null argument removes the stored counts. AccountManager.login instead stores a new, empty
     * record.
     */
    public void saveAllKindOfCount(AllKindOfCount allKindOfCount){
        String allKindOfCountJson = null;
        if(allKindOfCount != null){
            Gson gson = new Gson();
            allKindOfCountJson = gson.toJson(allKindOfCount);
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("AllKindsOfCount", allKindOfCountJson);
        editor.apply();
    }

    public AllKindOfCount getAllKindOfCount(){
        String allKindOfCountStr = getPreferences().getString("AllKindsOfCount", null);
        // Missing or empty text yields null, so callers must handle having no cached counts.
        return (!TextUtils.isEmpty(allKindOfCountStr))?new Gson().fromJson(allKindOfCountStr, AllKindOfCount.class):null;

    }
}
