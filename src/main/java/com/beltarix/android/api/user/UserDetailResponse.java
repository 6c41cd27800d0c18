/*
 * Groups a UserInfo with three lists of IOUDocument records, filled by Jackson through the
 * no-argument constructor and the setters, with unknown keys ignored. None of the lists is
 * initialised here, so each getter returns null until it is set or decoded. The getters hand back
 * the stored list itself, so a caller that changes it changes this object.
 */
package com.beltarix.android.api.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.beltarix.android.api.BaseResponse;
import com.beltarix.android.model.IOUDocument;
import com.beltarix.android.model.UserInfo;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDetailResponse extends BaseResponse {

    private List<IOUDocument> idCardDocs;
    private List<IOUDocument> idCardBackDocs;
    private List<IOUDocument> idCardWithPicDocs;
    private UserInfo user;

    public UserDetailResponse() {
    }

    /**
     * Sets only idCardDocs; idCardBackDocs, idCardWithPicDocs and user stay null.
     */
    public UserDetailResponse(List<IOUDocument> idCardDocs) {
        this.idCardDocs = idCardDocs;
    }

    /**
     * Stores each given reference as it is, with no copy and no null check.
     */
    public UserDetailResponse(List<IOUDocument> idCardDocs, List<IOUDocument> idCardBackDocs, List<IOUDocument> idCardWithPicDocs, UserInfo user) {
        this.idCardDocs = idCardDocs;
        this.idCardBackDocs = idCardBackDocs;
        this.idCardWithPicDocs = idCardWithPicDocs;
        this.user = user;
    }

    public List<IOUDocument> getIdCardBackDocs() {
        return this.idCardBackDocs;
    }

    public List<IOUDocument> getIdCardDocs() {
        return this.idCardDocs;
    }

    public List<IOUDocument> getIdCardWithPicDocs() {
        return this.idCardWithPicDocs;
    }

    public UserInfo getUser() {
        return this.user;
    }

    public void setIdCardBackDocs(List<IOUDocument> idCardBackDocs) {
        this.idCardBackDocs = idCardBackDocs;
    }

    public void setIdCardDocs(List<IOUDocument> idCardDocs) {
        this.idCardDocs = idCardDocs;
    }

    public void setIdCardWithPicDocs(List<IOUDocument> idCardWithPicDocs) {
        this.idCardWithPicDocs = idCardWithPicDocs;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

}
