/*
 * Holds the details of one notice for a single viewer: bulletin id, title, code, online flag,
 * body, author, publish time and order price, plus viewer-related strings for blacklist, member
 * level, tender flag, collection marker and bulletin status. Each value is a string with a plain
 * getter and setter.
 */
package com.elsanix.zhonghang.beans;

public class NoticeDetialBean { 

	  private String bulletinId;
	  private String bulletinTitle;
	  private String bulletinCode;
	  private String bulletinIsOnline;
	  private String bulletinBody;
	  private String bulletinAuthor;
	  private String bulletinPublishTime;
	  private String orderPrice;
	  /**
	   * These four fields are held per notice here rather than in a member bean, so they reflect
	   * whatever the source sent with this notice.
	   */
	  private String existBlacklst;
	  /**
	   * memberLevel is text; the member beans in this package use "1", "2" and "3" for this field.
	   */
	  private String memberLevel;
	  private String tenderFlag;
	  private String isCollection;
	  private String bulletinStatus;


	  /**
	   * Accessors pass values through with no defaults; a field missing from the source stays
	   * null.
	   */
	  public String getBulletinStatus() {
		return bulletinStatus;
	}

	public void setBulletinStatus(String bulletinStatus) {
		this.bulletinStatus = bulletinStatus;
	}

	public String getIsCollection() {
		return isCollection;
	}

	public void setIsCollection(String isCollection) {
		this.isCollection = isCollection;
	}

	public String getTenderFlag() {
		return tenderFlag;
	}

	public void setTenderFlag(String tenderFlag) {
		this.tenderFlag = tenderFlag;
	}

	public String getMemberLevel() {
		return memberLevel;
	}

	public void setMemberLevel(String memberLevel) {
		this.memberLevel = memberLevel;
	}

	public String getExistBlacklst() {
		return existBlacklst;
	}

	public void setExistBlacklst(String existBlacklst) {
		this.existBlacklst = existBlacklst;
	}

	public String getBulletinId() {
		return bulletinId;
	}

	public void setBulletinId(String bulletinId) {
		this.bulletinId = bulletinId;
	}

	public String getBulletinTitle() {
		return bulletinTitle;
	}

	public void setBulletinTitle(String bulletinTitle) {
		this.bulletinTitle = bulletinTitle;
	}

	public String getBulletinCode() {
		return bulletinCode;
	}

	public void setBulletinCode(String bulletinCode) {
		this.bulletinCode = bulletinCode;
	}

	public String getBulletinIsOnline() {
		return bulletinIsOnline;
	}

	public void setBulletinIsOnline(String bulletinIsOnline) {
		this.bulletinIsOnline = bulletinIsOnline;
	}

	public String getBulletinAuthor() {
		return bulletinAuthor;
	}

	public void setBulletinAuthor(String bulletinAuthor) {
		this.bulletinAuthor = bulletinAuthor;
	}

	public String getBulletinPublishTime() {
		return bulletinPublishTime;
	}

	public void setBulletinPublishTime(String bulletinPublishTime) {
		this.bulletinPublishTime = bulletinPublishTime;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}

	public String getBulletinBody() {
		return bulletinBody;
	}

	public void setBulletinBody(String bulletinBody) {
		this.bulletinBody = bulletinBody;
	}

}
