package com.beltarix.android.callback;

import com.beltarix.android.api.ApiClient;

/**
 * Singleton for the home screen's banners of both roles.
 */
public class BannerManager {

    private static BannerManager instance = new BannerManager();
    private BannerManager () {};

    public static BannerManager getInstance() {
        return instance;
    }

    public void loadBanners() {
        ApiClient.execute("config/listBannersByRole", null, new BannerListCallback(this));
    }
}
