/*
 * Jackson-decoded list of history items on top of the base response fields; unknown keys are
 * skipped, and the list starts empty so a reply without it yields no items, not null.
 */
package com.beltarix.android.api.iou;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.beltarix.android.api.BaseResponse;
import com.beltarix.android.model.HistoryItem;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HistoryListResponse extends BaseResponse {

    public List<HistoryItem> historyItems;

    public HistoryListResponse() {
        historyItems = new ArrayList<HistoryItem>();
    }
}
