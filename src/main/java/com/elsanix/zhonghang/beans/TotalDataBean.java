/*
 * One page of data-detail results: a product name, a product money string and the DataDetailBean
 * rows. The list is null until set, so check it before iterating.
 */
package com.elsanix.zhonghang.beans;

import java.util.List;

/**
 * One data-detail page: product totals and its rows.
 */
public class TotalDataBean {
	private String productName;
	private String productMoney;
	private List<DataDetailBean> report;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductMoney() {
		return productMoney;
	}

	public void setProductMoney(String productMoney) {
		this.productMoney = productMoney;
	}

	public List<DataDetailBean> getReport() {
		return report;
	}

	public void setReport(List<DataDetailBean> report) {
		this.report = report;
	}
}
