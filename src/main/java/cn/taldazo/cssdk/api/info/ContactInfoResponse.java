/*
 * Holds the contact channels of a reply, one list per kind; each list starts as an empty
 * ArrayList, so a kind the server leaves out reads as empty rather than null.
 */
package cn.taldazo.cssdk.api.info;

import cn.taldazo.cssdk.api.BaseResponse;
import cn.taldazo.cssdk.model.ContactInfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact channels grouped by kind.
 */
public class ContactInfoResponse extends BaseResponse {
    public List<ContactInfoData> weibo = new ArrayList<ContactInfoData>();
    public List<ContactInfoData> weixin = new ArrayList<ContactInfoData>();
    public List<ContactInfoData> qq = new ArrayList<ContactInfoData>();
    public List<ContactInfoData> email = new ArrayList<ContactInfoData>();
    public List<ContactInfoData> telephone = new ArrayList<ContactInfoData>();
    public List<ContactInfoData> other = new ArrayList<ContactInfoData>();
}
