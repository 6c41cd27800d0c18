/*
 * Serializable bean for one IOU between a lender and a borrower. It holds each party's id,
 * cellphone, name and IDNum, plus amount, interest, dates, status and the attached IOUDocument
 * list. A block of public static int codes sits beside the instance fields. All other state is
 * private and is reached through plain getters and setters, which store and return values
 * unchanged, including the relatedDocs list reference.
 */
package com.beltarix.android.model;

import java.io.Serializable;
import java.util.List;

public class IOUItem implements Serializable {

	/**
	 * Each code's name repeats its value, with NEG marking the negative ones; for example,
	 * CODE_NEG_300 is -300. They are static without final, so all instances share them and they
	 * can be reassigned at runtime.
	 */
	public static int CODE_NEG_300  = -300;
	public static int CODE_100  = 100;
	public static int CODE_200  = 200;
	public static int CODE_300  = 300;
	public static int CODE_400  = 400;
	public static int CODE_NEG_400  = -400;
	public static int CODE_500  = 500;
	public static int CODE_600  = 600;
	public static int CODE_NEG_600  = -600;
	public static int CODE_700  = 700;
	public static int CODE_800  = 800;
	public static int CODE_801  = 801;
	public static int CODE_900  = 900;
	public static int CODE_1000 = 1000;
	public static int CODE_1100 = 1100;
	public static int CODE_1200 = 1200;
	public static int CODE_NEG_1200 = -1200;
	
	private long id;
	private long lenderId;
	private String lenderCellphone;
	private String lenderName;
	private String lenderIDNum;
	private long borrowerId;
	private String borrowerCellphone;
	private String borrowerName;
	private String borrowerIDNum;
	private int createBy;
	/**
	 * amount is stored as an int and interest as a double, each exactly as its setter received it.
	 */
	private int amount;
	private double interest;
	/**
	 * startDate, dueDate, createDate and updateDate are longs beside a separate int days field.
	 * Nothing here derives one from the others; each holds whatever its setter received.
	 */
	private long startDate;
	private int days;
	private long dueDate;
	private long createDate;
	private long updateDate;
	private int status;
	/**
	 * statusStr is independent of status: setting one leaves the other unchanged.
	 */
	private String statusStr;
	private long createTime;
	private long updateTime;
	/**
	 * This is null until setRelatedDocs is called. The getter returns this same list object, so
	 * changes made through it alter this item's documents.
	 */
	private List<IOUDocument> relatedDocs;
	
	public int getAmount() {
		return amount;
	}
	public String getBorrowerCellphone() {
		return borrowerCellphone;
	}
	public String getBorrowerIDNum() {
		return borrowerIDNum;
	}
	public long getBorrowerId() {
		return borrowerId;
	}
	public String getBorrowerName() {
		return borrowerName;
	}
	public int getCreateBy() {
		return createBy;
	}
	public long getCreateDate() {
		return createDate;
	}
	public long getCreateTime() {
		return createTime;
	}
	public int getDays() {
		return days;
	}
	public long getDueDate() {
		return dueDate;
	}
	public long getId() {
		return id;
	}
	public double getInterest() {
		return interest;
	}
	public String getLenderCellphone() {
		return lenderCellphone;
	}
	public String getLenderIDNum() {
		return lenderIDNum;
	}
	public long getLenderId() {
		return lenderId;
	}
	public String getLenderName() {
		return lenderName;
	}
	public List<IOUDocument> getRelatedDocs() {
		return relatedDocs;
	}
	public long getStartDate() {
		return startDate;
	}
	public int getStatus() {
		return status;
	}
	public String getStatusStr() {
		return statusStr;
	}
	public long getUpdateDate() {
		return updateDate;
	}
	public long getUpdateTime() {
		return updateTime;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public void setBorrowerCellphone(String borrowerCellphone) {
		this.borrowerCellphone = borrowerCellphone;
	}
	public void setBorrowerIDNum(String borrowerIDNum) {
		this.borrowerIDNum = borrowerIDNum;
	}
	public void setBorrowerId(long borrowerId) {
		this.borrowerId = borrowerId;
	}
	public void setBorrowerName(String borrowerName) {
		this.borrowerName = borrowerName;
	}
	public void setCreateBy(int createBy) {
		this.createBy = createBy;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setDays(int days) {
		this.days = days;
	}
	public void setDueDate(long dueDate) {
		this.dueDate = dueDate;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setInterest(double interest) {
		this.interest = interest;
	}
	public void setLenderCellphone(String lenderCellphone) {
		this.lenderCellphone = lenderCellphone;
	}
	public void setLenderIDNum(String lenderIDNum) {
		this.lenderIDNum = lenderIDNum;
	}
	public void setLenderId(long lenderId) {
		this.lenderId = lenderId;
	}
	public void setLenderName(String lenderName) {
		this.lenderName = lenderName;
	}
	public void setRelatedDocs(List<IOUDocument> relatedDocs) {
		this.relatedDocs = relatedDocs;
	}
	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}
	public void setUpdateDate(long updateDate) {
		this.updateDate = updateDate;
	}
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	/**
	 * Prints string fields in single quotes and expands relatedDocs through each IOUDocument's
	 * toString, e.g. relatedDocs=[IOUDocument{id=1, ...}]. statusStr, createTime and updateTime
	 * are not included.
	 */
	@Override
	public String toString() {
		return "IOUItem{" +
				"id=" + id +
				", lenderId=" + lenderId +
				", lenderCellphone='" + lenderCellphone + '\'' +
				", lenderName='" + lenderName + '\'' +
				", lenderIDNum='" + lenderIDNum + '\'' +
				", borrowerId=" + borrowerId +
				", borrowerCellphone='" + borrowerCellphone + '\'' +
				", borrowerName='" + borrowerName + '\'' +
				", borrowerIDNum='" + borrowerIDNum + '\'' +
				", createBy=" + createBy +
				", amount=" + amount +
				", interest=" + interest +
				", startDate=" + startDate +
				", days=" + days +
				", dueDate=" + dueDate +
				", createDate=" + createDate +
				", updateDate=" + updateDate +
				", status=" + status +
				", relatedDocs=" + relatedDocs +
				'}';
	}
}
