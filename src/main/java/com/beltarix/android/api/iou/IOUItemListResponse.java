/*
 * Jackson-decoded list of IOU items on top of the base response fields; unknown keys are skipped,
 * and the list starts empty so an absent key gives no items, not null.
 */
package com.beltarix.android.api.iou;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.beltarix.android.api.BaseResponse;
import com.beltarix.android.model.IOUItem;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IOUItemListResponse extends BaseResponse {

    public List<IOUItem> iouItems;

    public IOUItemListResponse() {
        iouItems = new ArrayList<IOUItem>();
    }
}
