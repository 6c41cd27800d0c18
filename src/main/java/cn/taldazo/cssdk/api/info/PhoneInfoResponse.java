package cn.taldazo.cssdk.api.info;

import cn.taldazo.cssdk.api.BaseResponse;
import cn.taldazo.cssdk.model.ContactInfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * The service phone channels; channelUrl holds the number.
 */
public class PhoneInfoResponse extends BaseResponse {
    public List<ContactInfoData> telephone = new ArrayList<ContactInfoData>();
}
