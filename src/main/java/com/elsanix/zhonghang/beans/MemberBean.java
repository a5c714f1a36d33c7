/*
 * Describes one membership order row: order id and number, membership level and term, CA card
 * add-on, urgent and mail flags, creation time, total and status. Every field is a string read and
 * written through plain accessors.
 */
package com.elsanix.zhonghang.beans;

public class MemberBean {
	private String id;    //订单ID
	private String orderNo; //订单编号
	/**
	 * Level and term are codes kept as text; memberLevel "2" with memberYear "3" means a
	 * three-year silver membership, as the field comments define.
	 */
	private String memberLevel;//会员级别（1:普通会员/2:白银会员/3:黄金会员）
	private String memberYear;//会员年限（1:一年/3:三年）
    private String addCa;//增补CA卡（0:否/1:是）
    private String isUrgent;//是否急件（0:否/1:是）
    private String isPost;//是否邮寄（0:否/1:是）
	/**
	 * Unlike the fields above, these four carry no code table, and the bean stores whatever string
	 * it is given.
	 */
	private String createTime;
    private String totalAmount;
    private String status;
    
    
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
	public String getAddCa() {
		return addCa;
	}
	public void setAddCa(String addCa) {
		this.addCa = addCa;
	}
	public String getIsUrgent() {
		return isUrgent;
	}
	public void setIsUrgent(String isUrgent) {
		this.isUrgent = isUrgent;
	}
	public String getIsPost() {
		return isPost;
	}
	public void setIsPost(String isPost) {
		this.isPost = isPost;
	}

	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
    
    
}
