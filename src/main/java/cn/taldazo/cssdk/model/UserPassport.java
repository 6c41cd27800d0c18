package cn.taldazo.cssdk.model;

import java.io.Serializable;

/**
 * The customer-service user's ticket and the secret that signs the user's requests.
 */
public class UserPassport implements Serializable {
    private String ticket;
    private String userSecretKey;

    public String getTicket() {
        return ticket;
    }
    public String getUserSecretKey() {
        return userSecretKey;
    }
}
