/*
 * Event that InfoCallback posts with code 0, carrying the contact channels it just received and
 * stored.
 */
package cn.taldazo.cssdk.event.info;

import cn.taldazo.cssdk.api.info.ContactInfoResponse;
import cn.taldazo.cssdk.event.ApiEvent;

public class ContactInfoEvent extends ApiEvent {
    public ContactInfoResponse contactInfoResponse;

    public ContactInfoEvent(int code, String message) {
        super(code, message);
    }
}
