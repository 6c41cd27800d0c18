/*
 * Carries pending counts and the highest seen ids, all as Strings rather than numbers, so callers
 * must parse them before comparing or adding; unknown keys are ignored and any absent key stays
 * null.
 */
package com.beltarix.android.api.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.beltarix.android.api.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AllKindsOfCountResponse extends BaseResponse {

    /**
     * 从最新登录时间以来待处理借款人借条数 borrowerTodoIouCnt
     从已查看过的待处理借款人借条id以来待处理借款人借条数 maxBorrowerIouId
     从最新登录时间以来出借人信息条数 lenderTodoIouCnt
     从已查看过的出借人借条id以来待处理出借人借条数 maxLenderIouId
     从未查看过的消息id以来出借人信息的条数 maxMsgInfoId
     */

    public String borrowerTodoIouCnt;
    public String maxBorrowerIouId;
    public String lenderTodoIouCnt;
    public String maxLenderIouId;
    public String maxMsgInfoId;

}
