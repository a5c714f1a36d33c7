/*
 * A tender-document order row: id, order number, package code and name, bidder amount, state and
 * time, each a string. Nothing is converted or checked, so amounts and states are kept as received
 * text. Comparing them is a text comparison, and absent values stay null.
 */
package com.elsanix.zhonghang.beans;

/**
 * A tender-document order in the order list.
 */
public class TenderBean {
	private String id;
	private String orderNo;
	private String packageCode;
	private String packageName;
	private String bidderAmount;
	private String state;
	private String time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getPackageCode() {
		return packageCode;
	}

	public void setPackageCode(String packageCode) {
		this.packageCode = packageCode;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getBidderAmount() {
		return bidderAmount;
	}

	public void setBidderAmount(String bidderAmount) {
		this.bidderAmount = bidderAmount;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
