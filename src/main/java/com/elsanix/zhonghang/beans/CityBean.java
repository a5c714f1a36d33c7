package com.elsanix.zhonghang.beans;

/**
 * A province, city or district: its code and its name.
 */
public class CityBean {
	private String code;
	private String value;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
