/*
 * One row of a data-detail report: a package's id, code and name, with a status, a time and an
 * amount. All six fields are strings with no conversion, and any value that is never set stays
 * null.
 */
package com.elsanix.zhonghang.beans;

/**
 * One row of a data-detail report (bought, bid, selected or bid price).
 */
public class DataDetailBean {
	private String packageId;
	private String packageCode;
	private String packageName;
	private String status;
	private String time;
	/**
	 * The amount is kept as text, so it must be parsed before any arithmetic. For example, new
	 * BigDecimal("12.50") keeps the cents exact.
	 */
	private String amount;

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
