package com.beltarix.android.api.iou;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.beltarix.android.api.BaseResponse;
import com.beltarix.android.api.user.UserDetailResponse;
import com.beltarix.android.model.IOUDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * Missing or null numeric fields parse as 0. An absent status reads the same as 0 (open), and a
 * failed id lookup shows as id 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IOUItemDetailResponse extends BaseResponse {

    /* 借条ID	id	long	数字，获取失败传null	站内使用该字段 */
    public long id;
    /* 借款人User	borrower	User	无相关用户传null但正常返回	关联User */
    public UserDetailResponse borrower;
    /* 借款人Id	borrowerId	long	借款人Id */
    public long borrowerId;
    /* 借款人手机号	borrowerCellphone	String	根据borrowerId传 */
    public String borrowerCellphone;
    /* 借款人姓名	borrowerName	String	根据borrowerId传 */
    public String borrowerName;
    /* 借款人身份证号	borrowerIDNum	String	根据borrowerId传 */
    public String borrowerIDNum;
    /* 出借人User	lender	User	无相关用户传null但正常返回	关联User */
    public UserDetailResponse lender;
    /* 出借人Id	lenderId	long	出借人Id */
    public long lenderId;
    /* 出借人手机号	lenderCellphone	String	根据lenderId传 */
    public String lenderCellphone;
    /* 出借人姓名	lenderName	String	根据lenderId传 */
    public String lenderName;
    /* 出借人身份证号	lenderIDNum	String	根据lenderId传 */
    public String lenderIDNum;
    /* 借款金额	amount	int	单位元，例如100 */
    public int amount;
    /* 利息（年化利率）	interest	double	例如10.5 */
    public double interest;
    /* 利息	interestAmount	double	年化利率*借款期限*借款金额/360 */
    public double interestAmount;
    /* 开始日期	startDate	long	借款人借款的交易日期timestamp */
    public long startDate;
    /* 天数	days	int	借款期限 */
    public int days;
    /* 到期日期	dueDate	long	借款人还款日期timestamp */
    public long dueDate;
    /* 本息总计	sumPrincipleInterest	double	进行金额计算传入 */
    public double sumPrincipleInterest;
    /* 状态	status	int	支持的值范围：
        0：open待对方确认
        100：match已确认
        101：reject拒绝
        102：cancel取消
        200：settle结清
        300：dispute
        400：delete删除	站内使用该字段*/
    public int status;
    /* 状态显示	statusString	String	根据status返回 */
    public String statusString;
    /* 创建者ID 	createBy	int	什么状态下创建借条	站内使用 */
    public int createBy;
    /* 互约标志	mutualAccept	int	1	站内使用 */
    public int mutualAccept;
    /* 创建时间	createTime	long	创建时间的时间戳	站内使用 */
    public long createTime;
    /* 更新时间	updateTime	long	更新时间的时间戳	站内使用 */
    public long updateTime;
    /* 相关凭证	relatedDocs	List<IOUDocument>	相关全部的上传图片	站内使用 */
    public List<IOUDocument> relatedDocs;

    /**
     * Only relatedDocs gets a default list. borrower and lender stay null when the server has no
     * linked user, so check them before use.
     */
    public IOUItemDetailResponse() {
        relatedDocs = new ArrayList<IOUDocument>();
    }
}
