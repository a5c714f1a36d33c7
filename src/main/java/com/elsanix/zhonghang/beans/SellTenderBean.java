/*
 * Holds, as plain text, the data of one tender-document purchase: the package and its prices, the
 * bidder's standing, payment and delivery choices, invoice details and the supplier's identity.
 * Every field is a String with a matching getter and setter, with no logic or validation, so the
 * class only carries values between whatever fills it and whatever reads it. Each field stays null
 * until its setter is called, and any value, the empty string included, is stored unchanged.
 */
package com.elsanix.zhonghang.beans;

/**
 * Accessor names follow the JavaBeans pattern and match the field names, misspellings included, so
 * renaming a getter or setter also renames the property that reflection-based tools see.
 */
public class SellTenderBean {

	/**
	 * Prices are kept as text rather than numbers, so a reader must parse them and handle null or
	 * a malformed value itself; no currency or format is enforced here.
	 */
	private String filePrice;
	private String filePriceUs;// 标书价格(美元)
	private String feeType;
	private String packageName;
	private String packageNameEN;
	private String packageCode;
	private String packageId;
	/**
	 * Kept as text like the prices, so nothing here checks that it is numeric or non-negative.
	 */
	private String bidderAmount;
	private String memberLevel;
	/**
	 * The flag-like fields from here to isFiliale are Strings, not booleans, so any text is
	 * accepted and the meaning of each value is decided by the code that reads them.
	 */
	private String existBlacklst;
	private String tenderFlag;
	private String isCountryBid;
	private String isFiliale;

	private String bidprice;
	/**
	 * A single String, so if several cart entries are meant, joining and splitting them is left to
	 * the code that sets and reads it.
	 */
	private String shopCartIds;
	private String payType;
	/**
	 * Another text flag with no set of allowed values; it sits beside supplierCpNameEn, but the
	 * class does not link the two.
	 */
	private String isNameEn;
	private String accountCode;
	private String accountBank;
	private String forwardType;
	private String postFee;
	/**
	 * The invoice and delivery fields are independent: nothing here requires them to be filled
	 * together or checks that postcode or taxPayerCode has a given format.
	 */
	private String invoiceLink;
	private String supplierRegAddr;
	private String taxPayerCode;
	private String taxInvoiceType;
	private String invoiceTitle;
	private String postcode;
	private String bidderAddress;
	private String invoiceReciptent;
	private String invoiceCompany;
	private String supplierCpCode;// 供应商企业代码
	/**
	 * The supplier id, name and English name are stored separately from supplierCpCode, and
	 * setting one never updates the others.
	 */
	private String supplierCpId;
	private String supplierCpName;
	private String supplierCpNameEn;
	private String taxCode;

	/**
	 * Free-form text with no structure imposed by this class.
	 */
	private String info;

	public String getBidderAmount() {
		return bidderAmount;
	}

	public void setBidderAmount(String bidderAmount) {
		this.bidderAmount = bidderAmount;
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

	public String getTenderFlag() {
		return tenderFlag;
	}

	public void setTenderFlag(String tenderFlag) {
		this.tenderFlag = tenderFlag;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageNameEN() {
		return packageNameEN;
	}

	public void setPackageNameEN(String packageNameEN) {
		this.packageNameEN = packageNameEN;
	}

	public String getPackageCode() {
		return packageCode;
	}

	public void setPackageCode(String packageCode) {
		this.packageCode = packageCode;
	}

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public String getFeeType() {
		return feeType;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	public String getFilePrice() {
		return filePrice;
	}

	public void setFilePrice(String filePrice) {
		this.filePrice = filePrice;
	}

	public String getFilePriceUs() {
		return filePriceUs;
	}

	public void setFilePriceUs(String filePriceUs) {
		this.filePriceUs = filePriceUs;
	}

	public String getBidprice() {
		return bidprice;
	}

	public void setBidprice(String bidprice) {
		this.bidprice = bidprice;
	}

	public String getShopCartIds() {
		return shopCartIds;
	}

	public void setShopCartIds(String shopCartIds) {
		this.shopCartIds = shopCartIds;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getIsCountryBid() {
		return isCountryBid;
	}

	public void setIsCountryBid(String isCountryBid) {
		this.isCountryBid = isCountryBid;
	}

	public String getIsFiliale() {
		return isFiliale;
	}

	public void setIsFiliale(String isFiliale) {
		this.isFiliale = isFiliale;
	}

	public String getForwardType() {
		return forwardType;
	}

	public void setForwardType(String forwardType) {
		this.forwardType = forwardType;
	}

	public String getPostFee() {
		return postFee;
	}

	public void setPostFee(String postFee) {
		this.postFee = postFee;
	}

	public String getInvoiceLink() {
		return invoiceLink;
	}

	public void setInvoiceLink(String invoiceLink) {
		this.invoiceLink = invoiceLink;
	}

	public String getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(String accountCode) {
		this.accountCode = accountCode;
	}

	public String getAccountBank() {
		return accountBank;
	}

	public void setAccountBank(String accountBank) {
		this.accountBank = accountBank;
	}

	public String getSupplierRegAddr() {
		return supplierRegAddr;
	}

	public void setSupplierRegAddr(String supplierRegAddr) {
		this.supplierRegAddr = supplierRegAddr;
	}

	public String getTaxPayerCode() {
		return taxPayerCode;
	}

	public void setTaxPayerCode(String taxPayerCode) {
		this.taxPayerCode = taxPayerCode;
	}

	public String getTaxInvoiceType() {
		return taxInvoiceType;
	}

	public void setTaxInvoiceType(String taxInvoiceType) {
		this.taxInvoiceType = taxInvoiceType;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getBidderAddress() {
		return bidderAddress;
	}

	public void setBidderAddress(String bidderAddress) {
		this.bidderAddress = bidderAddress;
	}

	public String getInvoiceReciptent() {
		return invoiceReciptent;
	}

	public void setInvoiceReciptent(String invoiceReciptent) {
		this.invoiceReciptent = invoiceReciptent;
	}

	public String getInvoiceCompany() {
		return invoiceCompany;
	}

	public void setInvoiceCompany(String invoiceCompany) {
		this.invoiceCompany = invoiceCompany;
	}

	public String getSupplierCpCode() {
		return supplierCpCode;
	}

	public void setSupplierCpCode(String supplierCpCode) {
		this.supplierCpCode = supplierCpCode;
	}

	public String getSupplierCpId() {
		return supplierCpId;
	}

	public void setSupplierCpId(String supplierCpId) {
		this.supplierCpId = supplierCpId;
	}

	public String getSupplierCpName() {
		return supplierCpName;
	}

	public void setSupplierCpName(String supplierCpName) {
		this.supplierCpName = supplierCpName;
	}

	public String getSupplierCpNameEn() {
		return supplierCpNameEn;
	}

	public void setSupplierCpNameEn(String supplierCpNameEn) {
		this.supplierCpNameEn = supplierCpNameEn;
	}

	public String getIsNameEn() {
		return isNameEn;
	}

	public void setIsNameEn(String isNameEn) {
		this.isNameEn = isNameEn;
	}

	public String getTaxCode() {
		return taxCode;
	}

	public void setTaxCode(String taxCode) {
		this.taxCode = taxCode;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

}
