/*
 * Carries one subscription key as a String, null until set, with no checks.
 */
package com.elsanix.zhonghang.beans;

/**
 * 招标订阅类的bean
 * 
 */
public class SubscribeKeyBean {
	private String subscribeKey;

	public String getSubscribeKey() {
		return subscribeKey;
	}

	public void setSubscribeKey(String subscribeKey) {
		this.subscribeKey = subscribeKey;
	}

}
