/*
 * Jackson-decoded reply that adds one numeric id to the base response fields, ignoring unknown
 * JSON keys.
 */
package com.beltarix.android.api.iou;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.beltarix.android.api.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateIOUResponse extends BaseResponse {

    public long id;// 借条ID
}
