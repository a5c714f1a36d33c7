/*
 * The starting point of a membership upgrade or renewal: the current level and years, the id of
 * the existing membership, the remaining time and a year limit. Every value is a string, so
 * remainingTime and yearLimit must be parsed before they are compared.
 */
package com.elsanix.zhonghang.beans;

/**
 * What an upgrade or renewal starts from: the current level, years and remaining days.
 */
public class MemberToSjBean {
	private String memberLevel;
	private String memberYear;
	private String oldMemberId;
	private String remainingTime;
	private String yearLimit;

	public String getMemberLevel() {
		return memberLevel;
	}

	public void setMemberLevel(String memberLevel) {
		this.memberLevel = memberLevel;
	}

	public String getMemberYear() {
		return memberYear;
	}

	public void setMemberYear(String memberYear) {
		this.memberYear = memberYear;
	}

	public String getOldMemberId() {
		return oldMemberId;
	}

	public void setOldMemberId(String oldMemberId) {
		this.oldMemberId = oldMemberId;
	}

	public String getRemainingTime() {
		return remainingTime;
	}

	public void setRemainingTime(String remainingTime) {
		this.remainingTime = remainingTime;
	}

	public String getYearLimit() {
		return yearLimit;
	}

	public void setYearLimit(String yearLimit) {
		this.yearLimit = yearLimit;
	}
}
