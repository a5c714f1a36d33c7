/*
 * Holds an upgrade check result as three Strings; mustUpgrade and isUpgrade are text flags, not
 * booleans, so callers must compare their values and handle null.
 */
package com.elsanix.zhonghang.beans;

/**
 * app更新的bean
 * 
 */
public class UpgradeBean {

	private String mustUpgrade;
	private String url;
	private String isUpgrade;

	public String getIsUpgrade() {
		return isUpgrade;
	}

	public void setIsUpgrade(String isUpgrade) {
		this.isUpgrade = isUpgrade;
	}

	public String getMustUpgrade() {
		return mustUpgrade;
	}

	public void setMustUpgrade(String mustUpgrade) {
		this.mustUpgrade = mustUpgrade;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
