/*
 * Event that ChannelsByTypeCallback posts with code 0, carrying the phone channels returned for
 * type 1.
 */
package cn.taldazo.cssdk.event.info;

import cn.taldazo.cssdk.api.info.PhoneInfoResponse;
import cn.taldazo.cssdk.event.ApiEvent;

public class PhoneInfoEvent extends ApiEvent {
    public PhoneInfoResponse phoneInfoResponse;

    public PhoneInfoEvent(int code, String message) {
        super(code, message);
    }
}
