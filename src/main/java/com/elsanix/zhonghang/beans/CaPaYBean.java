/*
 * Carries the choices behind one CA card payment: card count, card amount, urgent and mail flags
 * kept as "0"/"1" text, and the total, each with a plain getter and setter.
 */
package com.elsanix.zhonghang.beans;

public class CaPaYBean {
   private String orderNo;
   private String id;
   private String caSum;//CA卡张数
   private String caPrice;//CA卡金额（元）
   /**
    * For example, isUrgent "1" with isPost "0" means an urgent order that is not mailed; any other
    * text is stored as given.
    */
   private String isUrgent;//是否急件（0:否/1:是）
   private String isPost;//是否邮寄（0:否/1:是）
   /**
    * The total is kept as text and is never computed from the count and amounts.
    */
   private String totalAmount;//合计（元）
public String getOrderNo() {
	return orderNo;
}
public void setOrderNo(String orderNo) {
	this.orderNo = orderNo;
}
public String getCaSum() {
	return caSum;
}
public void setCaSum(String caSum) {
	this.caSum = caSum;
}
public String getCaPrice() {
	return caPrice;
}
public void setCaPrice(String caPrice) {
	this.caPrice = caPrice;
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
public String getId() {
	return id;
}
public void setId(String id) {
	this.id = id;
}
   
   
}
