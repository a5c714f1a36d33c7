package com.elsanix.zhonghang.beans;

/**
 * A CA order in the order list: a member-order row plus the number of CA keys.
 */
public class CaOrderBean extends MemberBean {
	private String caSum;

	public String getCaSum() {
		return caSum;
	}

	public void setCaSum(String caSum) {
		this.caSum = caSum;
	}
}
