package cn.taldazo.cssdk.model;

import android.graphics.Bitmap;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * One chat message, as the history returns it or as the screen adds it before sending.
 * chatType: 1 text (the robot's answers carry faqList, possibly empty), 2 picture, 4 voice clip,
 * 5 rating card, 7 session card (chatContent is the JSON of a ChatURLModel), 10 quick choice.
 * The server's pictures and clips carry their URL in chatContent. fromUser is 1 for the user's
 * own messages.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatModel {
    public long id;
    public int chatType;
    public int fromUser;
    public String chatContent;
    public long createTime;
    public String fromView;
    public String context;
    // Image size as "width,height", or a voice clip's length in seconds.
    public String attr;
    // The questions the robot suggests with its answer; null on other messages.
    public List<FAQModel> faqList;
    // Name of the recorded clip in the recorder's folder, for the user's own voice rows.
    public String voiceFileName;
    public boolean isLocal;
    public boolean isSubmitSuccess = true;
    public String tempEditReason;
    @JsonIgnore
    public transient Bitmap bitmap;
}
