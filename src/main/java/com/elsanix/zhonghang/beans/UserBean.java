package com.elsanix.zhonghang.beans;

/**
 * The logged-in user. An empty bean (no userId) means nobody is logged in.
 */
public class UserBean {
	private String userId;
	private String companyId;
	private String c;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getC() {
		return c;
	}

	public void setC(String c) {
		this.c = c;
	}
}
