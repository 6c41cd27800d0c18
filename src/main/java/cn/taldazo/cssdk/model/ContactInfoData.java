package cn.taldazo.cssdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One contact channel. type: 1 phone, 2 qq, 3 email, 4 weibo, 5 weixin.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactInfoData implements Serializable {
    public int type;
    public String channelLabel;
    public String channelUrl;
    public String iconUrl;
}
