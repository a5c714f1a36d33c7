/*
 * Holds the details of one CA card order as plain strings: order number and time, card count and
 * amounts, delivery, urgency, invoice and recipient data, and logistics text. Each field has a
 * getter and a setter that pass the value through unchanged, with no parsing, defaults or checks.
 */
package com.elsanix.zhonghang.beans;

public class CaOrderInfoBean {
	private String orderNo;//订单号
	private String tradingTime;//交易时间
	private String realPay;//实际支付金额
	/**
	 * The count and all money fields are text, so a caller must parse them before doing
	 * arithmetic, and a malformed value only fails at that point.
	 */
	private String caSum;// ca卡张数
	private String caPrice;// ca卡金额
	/**
	 * The 0/1 codes here and in invoiceType are strings, so a comparison must use "0" or "1" and
	 * not an int.
	 */
	private String deliveryModel;// 配送方式（0/1）
	private String isUrgent;// 是否急件
	private String urgentPrice; // 急件金额
	private String invoiceType;// 发票类型（0/1）
	private String invoiceTitle;// 发票抬头
	private String postAddress;// 收件地址
	private String receiptName;// 收件人
	/**
	 * Nothing here links total to realPay or to the card and urgent amounts, so the bean does not
	 * ensure that they agree.
	 */
	private String total;// 合计（元）
	private String routingInformation;//物流信息
	private String receiptPhone;//收货电话


	
	/**
	 * A field the source never set stays null, and its getter returns that null.
	 */
	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getTradingTime() {
		return tradingTime;
	}

	public void setTradingTime(String tradingTime) {
		this.tradingTime = tradingTime;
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

	public String getDeliveryModel() {
		return deliveryModel;
	}

	public void setDeliveryModel(String deliveryModel) {
		this.deliveryModel = deliveryModel;
	}

	public String getIsUrgent() {
		return isUrgent;
	}

	public void setIsUrgent(String isUrgent) {
		this.isUrgent = isUrgent;
	}

	public String getUrgentPrice() {
		return urgentPrice;
	}

	public void setUrgentPrice(String urgentPrice) {
		this.urgentPrice = urgentPrice;
	}

	public String getInvoiceType() {
		return invoiceType;
	}

	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	public String getPostAddress() {
		return postAddress;
	}

	public void setPostAddress(String postAddress) {
		this.postAddress = postAddress;
	}

	public String getReceiptName() {
		return receiptName;
	}

	public void setReceiptName(String receiptName) {
		this.receiptName = receiptName;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
	
	

	public String getReceiptPhone() {
		return receiptPhone;
	}

	public void setReceiptPhone(String receiptPhone) {
		this.receiptPhone = receiptPhone;
	}

	public String getRealPay() {
		return realPay;
	}

	public void setRealPay(String realPay) {
		this.realPay = realPay;
	}

	public String getRoutingInformation() {
		return routingInformation;
	}

	public void setRoutingInformation(String routingInformation) {
		this.routingInformation = routingInformation;
	}
	
	
}
