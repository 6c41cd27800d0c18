/*
 * Carries two banner lists, nongMin and diZhu, decoded by Jackson with unknown JSON keys skipped;
 * both start empty, so a key missing from the reply leaves an empty list instead of null.
 */
package com.beltarix.android.api.config;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.beltarix.android.api.BaseResponse;
import com.beltarix.android.model.Banner;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerListResponse extends BaseResponse {

    public List<Banner> nongMin;
    public List<Banner> diZhu;

    public BannerListResponse() {
        nongMin = new ArrayList<Banner>();
        diZhu = new ArrayList<Banner>();
    }
}
