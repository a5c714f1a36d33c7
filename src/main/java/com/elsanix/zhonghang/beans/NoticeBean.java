/*
 * Holds one notice list entry. A group of bulletin fields covers title, body, id, code, publish
 * time, type, online flag, bid class, status and author. A group of package fields covers id,
 * name, status and code, alongside order price, creation time and two collection markers. All
 * values are strings passed through plain getters and setters with no conversion.
 */
package com.elsanix.zhonghang.beans;

public class NoticeBean {

	/**
	 * Bulletin fields: each is text as received, so the publish time must be parsed before it can
	 * be compared or sorted as a date.
	 */
	private String bulletinTitle;
	private String bulletinBody;
	private String bulletinId;
	private String bulletinCode;
	private String bulletinPublishTime;
	private String bulletinType;
	private String bulletinIsOnline;
	private String bulletinBidClass;
	private String bulletinStatus;

	/**
	 * Package fields are stored beside the bulletin fields with nothing linking a package to its
	 * bulletin; packageId is a String here but an int in NewTitleBean.
	 */
	private String packageId;
	private String packageName;
	private String packageStatus;
	private String packageCode;
	/**
	 * orderPrice is text, so it must be converted before any amount is computed.
	 */
	private String orderPrice;
	private String createTime;
	private String bulletinAuthor;
	/**
	 * Two separate collection markers are kept, and nothing here keeps them consistent with each
	 * other.
	 */
	private String isCollection;
	private String projectCollection;

	/**
	 * Accessors are plain pass-throughs, and an unset field reads as null.
	 */
	public String getIsCollection() {
		return isCollection;
	}

	public void setIsCollection(String isCollection) {
		this.isCollection = isCollection;
	}

	public String getProjectCollection() {
		return projectCollection;
	}

	public void setProjectCollection(String projectCollection) {
		this.projectCollection = projectCollection;
	}

	public String getBulletinId() {
		return bulletinId;
	}

	public void setBulletinId(String bulletinId) {
		this.bulletinId = bulletinId;
	}

	public String getBulletinCode() {
		return bulletinCode;
	}

	public void setBulletinCode(String bulletinCode) {
		this.bulletinCode = bulletinCode;
	}

	public String getBulletinTitle() {
		return bulletinTitle;
	}

	public void setBulletinTitle(String bulletinTitle) {
		this.bulletinTitle = bulletinTitle;
	}

	public String getBulletinIsOnline() {
		return bulletinIsOnline;
	}

	public void setBulletinIsOnline(String bulletinIsOnline) {
		this.bulletinIsOnline = bulletinIsOnline;
	}

	public String getBulletinType() {
		return bulletinType;
	}

	public void setBulletinType(String bulletinType) {
		this.bulletinType = bulletinType;
	}

	public String getBulletinBidClass() {
		return bulletinBidClass;
	}

	public void setBulletinBidClass(String bulletinBidClass) {
		this.bulletinBidClass = bulletinBidClass;
	}

	public String getBulletinPublishTime() {
		return bulletinPublishTime;
	}

	public void setBulletinPublishTime(String bulletinPublishTime) {
		this.bulletinPublishTime = bulletinPublishTime;
	}

	public String getBulletinStatus() {
		return bulletinStatus;
	}

	public void setBulletinStatus(String bulletinStatus) {
		this.bulletinStatus = bulletinStatus;
	}

	public String getBulletinBody() {
		return bulletinBody;
	}

	public void setBulletinBody(String bulletinBody) {
		this.bulletinBody = bulletinBody;
	}

	public String getBulletinAuthor() {
		return bulletinAuthor;
	}

	public void setBulletinAuthor(String bulletinAuthor) {
		this.bulletinAuthor = bulletinAuthor;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}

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

	public String getPackageStatus() {
		return packageStatus;
	}

	public void setPackageStatus(String packageStatus) {
		this.packageStatus = packageStatus;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
