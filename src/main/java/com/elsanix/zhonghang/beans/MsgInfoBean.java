/*
 * Message details: every MsgBean field, the read flag included, plus the operatorPeople string.
 */
package com.elsanix.zhonghang.beans;

/**
 * The details of a message.
 */
public class MsgInfoBean extends MsgBean {
	private String operatorPeople;

	public String getOperatorPeople() {
		return operatorPeople;
	}

	public void setOperatorPeople(String operatorPeople) {
		this.operatorPeople = operatorPeople;
	}
}
