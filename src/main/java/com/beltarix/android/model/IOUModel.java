package com.beltarix.android.model;

import java.io.Serializable;

/**
 * Unlike IOUItem, the amounts and dates here are held as strings, not numbers.
 */
public class IOUModel implements Serializable
{
public long id;
public int createBy;
public String myName;
public String otherName;
public String account;
public String total;
public String interest;
public String startDate;
public String endDate;
public String docUrl;
}
