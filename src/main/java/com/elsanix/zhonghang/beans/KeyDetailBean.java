/*
 * One CA key of an order, held as three strings: serial number, key sequence and key envelope.
 * Nothing is checked, and absent fields stay null.
 */
package com.elsanix.zhonghang.beans;

/**
 * One CA key of an order.
 */
public class KeyDetailBean {
	private String serialNumber;
	private String keySequence;
	private String keyEnvelope;

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getKeySequence() {
		return keySequence;
	}

	public void setKeySequence(String keySequence) {
		this.keySequence = keySequence;
	}

	public String getKeyEnvelope() {
		return keyEnvelope;
	}

	public void setKeyEnvelope(String keyEnvelope) {
		this.keyEnvelope = keyEnvelope;
	}
}
