/*
 * The data-centre summary: the bought, bid and selected counts, the bid price, and the reports
 * that DataCenterAdapter lists by title. The counts and the price are strings, so they need
 * parsing before any arithmetic.
 */
package com.elsanix.zhonghang.beans;

import java.util.List;

/**
 * The data-centre totals and its reports.
 */
public class DataInfoBean {
	private String buyNum;
	private String bidNum;
	private String selectNum;
	private String bidPrice;
	/**
	 * This list is null until set.
	 */
	private List<ReportBean> report;

	public String getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(String buyNum) {
		this.buyNum = buyNum;
	}

	public String getBidNum() {
		return bidNum;
	}

	public void setBidNum(String bidNum) {
		this.bidNum = bidNum;
	}

	public String getSelectNum() {
		return selectNum;
	}

	public void setSelectNum(String selectNum) {
		this.selectNum = selectNum;
	}

	public String getBidPrice() {
		return bidPrice;
	}

	public void setBidPrice(String bidPrice) {
		this.bidPrice = bidPrice;
	}

	public List<ReportBean> getReport() {
		return report;
	}

	public void setReport(List<ReportBean> report) {
		this.report = report;
	}
}
