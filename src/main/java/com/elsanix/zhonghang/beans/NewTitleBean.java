/*
 * Pairs a notice title with an int packageId, read and written through plain accessors.
 */
package com.elsanix.zhonghang.beans;

//新通知
public class NewTitleBean {
	
	//标题
	private String noticeTitle;

	//id
	private int packageId;

	public String getNoticeTitle() {
		return noticeTitle;
	}

	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}

	/**
	 * Returns 0 when the id was never set, since the field is a primitive int; NoticeBean keeps
	 * its packageId as a String.
	 */
	public int getPackageId() {
		return packageId;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}


}
