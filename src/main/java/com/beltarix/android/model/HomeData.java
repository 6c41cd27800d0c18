/*
 * Serializable bean of lender-side and borrower-side totals, reached only through getters and
 * setters. Amounts and interest are kept as long and counts as int. Every field is 0 until a
 * setter runs, and toString prints all eight fields in declaration order.
 */
package com.beltarix.android.model;

import java.io.Serializable;

public class HomeData implements Serializable {

	/**
	 * Amount fields are long while count fields are int, so the count setters take int and will
	 * not accept a long argument without an explicit cast.
	 */
	private long lenderAmt;
	private int lenderToFriendsCnt;
	private long lenderInterest;
	private int lenderTodoCnt;
	private long borrowerAmt;
	private int borrowerFromFriendsCnt;
	
	private long  borrowerInterest;
	private int borrowerTodoCnt;
	
	public long getBorrowerAmt() {
		return borrowerAmt;
	}
	public int getBorrowerFromFriendsCnt() {
		return borrowerFromFriendsCnt;
	}
	public long getBorrowerInterest() {
		return borrowerInterest;
	}
	public int getBorrowerTodoCnt() {
		return borrowerTodoCnt;
	}
	public long getLenderAmt() {
		return lenderAmt;
	}
	public long getLenderInterest() {
		return lenderInterest;
	}
	public int getLenderToFriendsCnt() {
		return lenderToFriendsCnt;
	}
	public int getLenderTodoCnt() {
		return lenderTodoCnt;
	}
	public void setBorrowerAmt(long borrowerAmt) {
		this.borrowerAmt = borrowerAmt;
	}
	public void setBorrowerFromFriendsCnt(int borrowerFromFriendsCnt) {
		this.borrowerFromFriendsCnt = borrowerFromFriendsCnt;
	}
	public void setBorrowerInterest(long borrowerInterest) {
		this.borrowerInterest = borrowerInterest;
	}
	public void setBorrowerTodoCnt(int borrowerTodoCnt) {
		this.borrowerTodoCnt = borrowerTodoCnt;
	}
	public void setLenderAmt(long lenderAmt) {
		this.lenderAmt = lenderAmt;
	}
	public void setLenderInterest(long lenderInterest) {
		this.lenderInterest = lenderInterest;
	}
	public void setLenderToFriendsCnt(int lenderToFriendsCnt) {
		this.lenderToFriendsCnt = lenderToFriendsCnt;
	}
	public void setLenderTodoCnt(int lenderTodoCnt) {
		this.lenderTodoCnt = lenderTodoCnt;
	}
	/**
	 * For a freshly created object this builds a single line such as HomeData{lenderAmt=0,
	 * lenderToFriendsCnt=0, ...}; no field is formatted or scaled.
	 */
	@Override
	public String toString() {
		return "HomeData{" +
				"lenderAmt=" + lenderAmt +
				", lenderToFriendsCnt=" + lenderToFriendsCnt +
				", lenderInterest=" + lenderInterest +
				", lenderTodoCnt=" + lenderTodoCnt +
				", borrowerAmt=" + borrowerAmt +
				", borrowerFromFriendsCnt=" + borrowerFromFriendsCnt +
				", borrowerInterest=" + borrowerInterest +
				", borrowerTodoCnt=" + borrowerTodoCnt +
				'}';
	}
}
