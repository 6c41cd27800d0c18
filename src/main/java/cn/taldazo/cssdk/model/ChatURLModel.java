package cn.taldazo.cssdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The card a chat session opens with: sent as JSON in a type-7 message and shown as a card row
 * that opens url in the SDK's web page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatURLModel implements Serializable {
    public String title;
    public String content;
    public String url;
    public String picUrl;
}
