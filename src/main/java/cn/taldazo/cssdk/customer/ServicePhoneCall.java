package cn.taldazo.cssdk.customer;

import android.app.Activity;

import cn.taldazo.cssdk.event.info.PhoneInfoEvent;
import cn.taldazo.cssdk.utils.CallDialogUtils;
import de.greenrobot.event.EventBus;

/**
 * Waits for the service phone of a call page, shows the call dialog with it and reports the
 * result: 0 when the dialog shows, -1 when there is no number, else the error code.
 */
public class ServicePhoneCall {
    private final Activity activity;
    private final OnShowPageCallBack callBack;

    ServicePhoneCall(Activity activity, OnShowPageCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    public void onEventMainThread(PhoneInfoEvent event) {
        EventBus.getDefault().unregister(this);
        int result = event.code;
        if (event.code == 0) {
            if (event.phoneInfoResponse.telephone.size() > 0) {
                CallDialogUtils.showCallDialog(activity, event.phoneInfoResponse.telephone.get(0).channelUrl);
            } else {
                result = -1;
            }
        }
        if (callBack != null) {
            callBack.CallBackOnResult(result);
        }
    }
}
