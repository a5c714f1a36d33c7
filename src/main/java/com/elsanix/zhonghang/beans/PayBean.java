/*
 * Carries a membership payment's order number, level, CA add-on, urgent and mail flags, and total
 * as strings, each behind a plain getter and setter.
 */
package com.elsanix.zhonghang.beans;

public class PayBean {
	private String orderNo;
   private String memberLevel;
   /**
    * These three flags are 0/1 text in MemberBean, which has the same field names; compare them
    * with "0" or "1".
    */
   private String addCa;
   private String isUrgent;
   private String isPost;
   private String totalAmount;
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
public String getTotalAmount() {
	return totalAmount;
}
public void setTotalAmount(String totalAmount) {
	this.totalAmount = totalAmount;
}




}
