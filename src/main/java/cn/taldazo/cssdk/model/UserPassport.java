package cn.taldazo.cssdk.model;

import java.io.Serializable;

/**
 * The customer-service user's ticket and the secret that signs the user's requests.
 */
public class UserPassport implements Serializable {
    private long createTime;
    private String ticket;
    private int userId;
    private String userSecretKey;

    public long getCreateTime() {
        return createTime;
    }
    public String getTicket() {
        return ticket;
    }
    public int getUserId() {
        return userId;
    }
    public String getUserSecretKey() {
        return userSecretKey;
    }
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }
    public void setUserSecretKey(String userSecretKey) {
        this.userSecretKey = userSecretKey;
    }
}
