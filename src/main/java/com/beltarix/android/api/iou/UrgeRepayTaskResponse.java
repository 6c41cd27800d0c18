/*
 * Holds one urge-repayment task record in private fields behind getters and setters, which Jackson
 * uses to fill the object while skipping unknown keys. The three notify times are longs, while
 * createTime and updateTime arrive as strings, so the two kinds of time must be read differently.
 * getStatus and setStatus override the base response accessors, so a caller holding this object as
 * a BaseResponse reads and writes this class's own status field.
 */
package com.beltarix.android.api.iou;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.beltarix.android.api.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UrgeRepayTaskResponse extends BaseResponse {
    private long appNotifyTime;
    private String createTime;
    private int currentStage;
    private long id;
    private long iouId;
    private long notifyMessageId;
    private long phoneNotifyTime;
    private long smsNotifyTime;
    private int status;
    private String updateTime;

    public long getAppNotifyTime() {
        return this.appNotifyTime;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public int getCurrentStage() {
        return this.currentStage;
    }

    public long getId() {
        return this.id;
    }

    public long getIouId() {
        return this.iouId;
    }

    public long getNotifyMessageId() {
        return this.notifyMessageId;
    }

    public long getPhoneNotifyTime() {
        return this.phoneNotifyTime;
    }

    public long getSmsNotifyTime() {
        return this.smsNotifyTime;
    }

    /**
     * Because this overrides the base accessor, status-based checks written against BaseResponse
     * see this field; Jackson also maps the JSON status key through this getter and setter pair.
     */
    @Override
    public int getStatus() {
        return this.status;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setAppNotifyTime(long appNotifyTime) {
        this.appNotifyTime = appNotifyTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrentStage(int currentStage) {
        this.currentStage = currentStage;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIouId(long iouId) {
        this.iouId = iouId;
    }

    public void setNotifyMessageId(long notifyMessageId) {
        this.notifyMessageId = notifyMessageId;
    }

    public void setPhoneNotifyTime(long phoneNotifyTime) {
        this.phoneNotifyTime = phoneNotifyTime;
    }

    public void setSmsNotifyTime(long smsNotifyTime) {
        this.smsNotifyTime = smsNotifyTime;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
