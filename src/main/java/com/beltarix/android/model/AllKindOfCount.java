/*
 * Serializable holder of five counters and ids, all kept as strings and each starting at "0".
 */
package com.beltarix.android.model;

import java.io.Serializable;

public class AllKindOfCount implements Serializable
{
	public String maxMsgInfoId = "0";
	public String lenderTodoIouCnt = "0";
	public String borrowerTodoIouCnt = "0";
	public String maxLenderIouId = "0";
	public String maxBorrowerIouId = "0";
}
