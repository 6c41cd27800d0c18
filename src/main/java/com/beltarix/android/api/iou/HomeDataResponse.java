package com.beltarix.android.api.iou;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.beltarix.android.api.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeDataResponse extends BaseResponse {

    /**
     * 放款人待处理借条数 lenderTodoCnt	int	Y
     放款人待处理金额 lenderAmt	long	Y	预期收益
     =sum（放款人待处理借条的全部收入-放款人待处理借条的全部支出）放款人待处理金额 LenderInterest	long	Y	预期收益
     借款人待处理借条数 borrowerTodoCnt	int	Y
     借款人待处理金额 borrowerAmt	long	Y
     朋友对我出借借条数 lenderToFriendsCnt	int	Y
     我向朋友借款借条数 borrowerFromFriendsCnt	int	Y
     */

    public int lenderTodoCnt;
    public long lenderAmt;
    public long lenderInterest;
    public int borrowerTodoCnt;
    public long borrowerAmt;
    /**
     * borrowerInterest has no entry in the table above; it stays 0 when the server omits it.
     */
    public long borrowerInterest;
    public int lenderToFriendsCnt;
    public int borrowerFromFriendsCnt;
}
