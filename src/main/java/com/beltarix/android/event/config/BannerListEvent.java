/*
 * ApiEvent carrying a BannerListResponse payload that is attached after construction through the
 * setter, since neither constructor accepts it.
 */
package com.beltarix.android.event.config;

import android.app.Activity;

import com.beltarix.android.api.config.BannerListResponse;
import com.beltarix.android.event.ApiEvent;

public class BannerListEvent extends ApiEvent {

    /**
     * Null until setBannerListResponse runs; getBannerListResponse returns it as it is, so callers
     * should check for null.
     */
    private BannerListResponse bannerListResponse;

    public BannerListEvent(int code, String message) {
        super(code, message);
    }

    public BannerListEvent(int code, String message, Activity activity) {
        super(code, message, activity);
    }

    public BannerListResponse getBannerListResponse() {
        return bannerListResponse;
    }

    public void setBannerListResponse(BannerListResponse bannerListResponse) {
        this.bannerListResponse = bannerListResponse;
    }
}
