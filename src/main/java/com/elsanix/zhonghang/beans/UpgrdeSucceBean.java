/*
 * The order an upgrade submission created: its order number and price, both kept unchanged as
 * strings.
 */
package com.elsanix.zhonghang.beans;

/**
 * The order an upgrade submission created.
 */
public class UpgrdeSucceBean {
	private String orderNo;
	private String orderPrice;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}
}
