/*
 * Holds the full details of one membership purchase as strings. It has the delivery, invoice,
 * recipient, total, payment and logistics fields of CaOrderInfoBean under the same names, and adds
 * membership level, requested term, fee and CA cards bought. Each getter returns its field as
 * stored, so an unset field comes back as null.
 */
package com.elsanix.zhonghang.beans;

public class MemberInfoBean {
	private String orderNo;//订单号
	private String tradingTime;//交易时间
	/**
	 * Level and term are codes kept as text; memberLevel "3" with applyYear "1" means a one-year
	 * gold membership.
	 */
	private String memberLevel;//会员等级（1:普通会员/2:白银会员/3:黄金会员）
	private String applyYear;//申请年限（1:一年/3:三年）
	/**
	 * The fee and every other money field are strings, so a caller must parse them before adding
	 * up charges.
	 */
	private String memberPrice;//会员费（元）
	private String purchasedCa;//已购CA卡
	private String caPrice;// ca卡金额
	/**
	 * Delivery, urgency and invoice type are 0/1 codes held as strings, so comparisons must use
	 * "0" or "1".
	 */
	private String deliveryModel;// 配送方式（0/1）
	private String isUrgent;// 是否急件（0/1）
	private String urgentPrice; // 急件金额
	private String invoiceType;// 发票类型（0/1）
	private String invoiceTitle;// 发票抬头
	private String postAddress;// 收件地址
	private String receiptName;// 收件人
	private String receiptPhone;//收件电话
	/**
	 * The bean keeps total and realPay apart and does not check either one against the fee and
	 * item amounts.
	 */
	private String total;// 合计（元）
	private String realPay;//实际支付金额
	private String routingInformation;//物流信息


	/**
	 * Every accessor below passes its value through unchanged, with no trimming, defaults or
	 * validation.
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

	public String getMemberLevel() {
		return memberLevel;
	}

	public void setMemberLevel(String memberLevel) {
		this.memberLevel = memberLevel;
	}

	public String getApplyYear() {
		return applyYear;
	}

	public void setApplyYear(String applyYear) {
		this.applyYear = applyYear;
	}

	public String getMemberPrice() {
		return memberPrice;
	}

	public void setMemberPrice(String memberPrice) {
		this.memberPrice = memberPrice;
	}

	public String getPurchasedCa() {
		return purchasedCa;
	}

	public void setPurchasedCa(String purchasedCa) {
		this.purchasedCa = purchasedCa;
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

	public String getReceiptPhone() {
		return receiptPhone;
	}

	public void setReceiptPhone(String receiptPhone) {
		this.receiptPhone = receiptPhone;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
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
