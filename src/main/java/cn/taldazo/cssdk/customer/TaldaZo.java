package cn.taldazo.cssdk.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.taldazo.cssdk.SdkConfig;
import cn.taldazo.cssdk.activity.TaldaZoChatActivity;
import cn.taldazo.cssdk.activity.TaldaZoContactUsActivity;
import cn.taldazo.cssdk.activity.TaldaZoFAQNewActivity;
import cn.taldazo.cssdk.customer.attachment.UrlCardAttachment;
import cn.taldazo.cssdk.manager.AccountManager;
import cn.taldazo.cssdk.manager.InfoManager;
import cn.taldazo.cssdk.utils.AppMetaDataUtils;
import cn.taldazo.cssdk.utils.AppUtils;
import cn.taldazo.cssdk.utils.DeviceUtils;
import cn.taldazo.cssdk.utils.JpushTokenUtils;
import de.greenrobot.event.EventBus;

/**
 * Entry point of the SDK. The first getInstance call hands the SDK the host's application context
 * and reads the key and secret from the host's manifest meta-data; everything else in the SDK
 * reads them through the static getters.
 */
public class TaldaZo {

    private static TaldaZo instance;
    private static Context context;
    private static String appKey;
    private static String secretKey;

    /**
     * Properties waiting for the user ticket, and the callback of the running setUserInfo call.
     */
    private static String pendingUserProperties;
    private static OnSetUserInfoCallBack userInfoCallBack;

    private TaldaZo(Context appContext) {
        context = appContext;
        appKey = AppMetaDataUtils.getAppKey(appContext);
        secretKey = AppMetaDataUtils.getAppSecret(appContext);
        AppUtils.getVersionName(appContext);
        DeviceUtils.getDeviceId(appContext);
        SdkConfig.rootPath = appContext.getExternalFilesDir(null).getAbsolutePath() + "/taldazo";
        if (AccountManager.getAccessToken() == null) {
            AccountManager.getInstance().fetchAccessToken(null);
        }
    }

    /**
     * Made again only when handed another application (a new start of the host).
     */
    public static synchronized TaldaZo getInstance(Context ctx) {
        Context appContext = ctx.getApplicationContext();
        if (instance == null || context != appContext) {
            instance = new TaldaZo(appContext);
        }
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The package that holds the resources the SDK looks up by name.
     */
    public static String getAppName() {
        return context.getPackageName();
    }

    public static String getPackgeName() {
        return context.getPackageName();
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getSecretKey() {
        return secretKey;
    }

    /**
     * The push registration id, "" while there is none.
     */
    public String getJpushId() {
        return JpushTokenUtils.getJpushToken(context);
    }

    /**
     * Opens an SDK page with its link buttons. A call page asks for the service phone and shows
     * the call dialog when it arrives. The callback gets 0 when the page is shown.
     */
    public void showPage(Activity activity, TaldaZoPage page, OnShowPageCallBack callBack) {
        if (page.getPageType() == PageType.CALL) {
            EventBus.getDefault().register(new ServicePhoneCall(activity, callBack));
            InfoManager.getInstance().getChannelsByType(1);
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("links", page.getTaldaZoLinks());
        switch (page.getPageType()) {
            case FAQ:
                intent.setClass(activity, TaldaZoFAQNewActivity.class);
                break;
            case CONTACT:
                intent.setClass(activity, TaldaZoContactUsActivity.class);
                break;
            case CHAT:
                UrlCardAttachment card = (UrlCardAttachment) page.getTaldaZoAttachment();
                if (card != null) {
                    bundle.putSerializable("url", card.getChatURLModel());
                }
                intent.setClass(activity, TaldaZoChatActivity.class);
                break;
            default:
                break;
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
        if (callBack != null) {
            callBack.CallBackOnResult(0);
        }
    }

    /**
     * Binds the host's user to the customer service: fetches the user's ticket, then sends the
     * properties (a JSON string). The callback gets 0 when both are done, or the error code.
     */
    public void setUserInfo(String appUserId, String nameValueJson, OnSetUserInfoCallBack callBack) {
        pendingUserProperties = nameValueJson;
        userInfoCallBack = callBack;
        AccountManager.getInstance().fetchUserTicket(appUserId);
    }

    /**
     * Called once the user ticket is stored: sends the waiting properties.
     */
    public static void onUserTicket() {
        String properties = pendingUserProperties;
        pendingUserProperties = null;
        if (properties != null) {
            AccountManager.getInstance().setUserProperties(properties);
        } else {
            onUserInfoResult(0);
        }
    }

    /**
     * Hands the result of setUserInfo to its callback, once.
     */
    public static void onUserInfoResult(int code) {
        OnSetUserInfoCallBack callBack = userInfoCallBack;
        userInfoCallBack = null;
        if (callBack != null) {
            callBack.CallBackOnResult(code);
        }
    }

    /**
     * Undoes the user binding after the host's logout: the push token and the user's ticket go.
     */
    public void unbindUser() {
        AccountManager.getInstance().unbindPushToken();
        AccountManager.setTicket(null);
        AccountManager.setUserTicket(null);
    }
}
