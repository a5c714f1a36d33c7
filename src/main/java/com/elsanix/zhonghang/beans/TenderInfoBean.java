/*
 * The full record of a tender-document order. It has sixteen string fields: order number, bid
 * name, trading time, package code and name, tender price, supplier, contact name and way, email,
 * fax, invoice title, receipt name and phone, postal address and real pay. Each has a plain getter
 * and setter, with no validation.
 */
package com.elsanix.zhonghang.beans;

/**
 * The details of a tender-document order.
 */
public class TenderInfoBean {
	private String orderNo;
	private String bidName;
	private String tradingTime;
	private String packageCode;
	private String packageName;
	/**
	 * tenderPrice and realPay are separate strings, and the class does not relate them.
	 */
	private String tenderPrice;
	private String supplierName;
	private String linkName;
	private String linkWay;
	private String email;
	private String fax;
	/**
	 * invoiceTitle, receiptName, receiptPhone and postAddress are stored independently, and
	 * nothing requires them to be filled together.
	 */
	private String invoiceTitle;
	private String receiptName;
	private String receiptPhone;
	private String postAddress;
	/**
	 * This amount is kept as text. To add it up, parse it with BigDecimal rather than double: as
	 * doubles, 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private String realPay;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getBidName() {
		return bidName;
	}

	public void setBidName(String bidName) {
		this.bidName = bidName;
	}

	public String getTradingTime() {
		return tradingTime;
	}

	public void setTradingTime(String tradingTime) {
		this.tradingTime = tradingTime;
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

	public String getTenderPrice() {
		return tenderPrice;
	}

	public void setTenderPrice(String tenderPrice) {
		this.tenderPrice = tenderPrice;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getLinkName() {
		return linkName;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public String getLinkWay() {
		return linkWay;
	}

	public void setLinkWay(String linkWay) {
		this.linkWay = linkWay;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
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

	public String getPostAddress() {
		return postAddress;
	}

	public void setPostAddress(String postAddress) {
		this.postAddress = postAddress;
	}

	public String getRealPay() {
		return realPay;
	}

	public void setRealPay(String realPay) {
		this.realPay = realPay;
	}
}
