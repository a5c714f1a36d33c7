/*
 * Carries a member's level, application state, contact details and pending upgrade, renewal and
 * certificate records as Strings, with plain getters and setters and no logic. Because it is
 * Serializable, whether stored copies can be read back depends on the fixed serialVersionUID
 * below.
 */
package com.elsanix.zhonghang.beans;

import java.io.Serializable;

public class VipBean implements Serializable {
	/**
	 * Changing this number makes previously serialized VipBean instances fail to deserialize with
	 * InvalidClassException; if it is kept, adding or removing fields still lets old data load,
	 * with the new fields left null.
	 */
	private static final long serialVersionUID = 18765765L;// 获取会员级别的vipBean
	/**
	 * Exposes the constant through a static getter that returns the same value on every call and
	 * has no bearing on serialization itself.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	private String payId;
	private String enterpriseTitle;
	private String enterpriseEngTitle;
	private String servicePeriod;

	private String vipLevel;// 会员级别
	private String applyState;// 申请状态
	private String address;
	private String contacts;
	private String linkMobile;
	private String linkEmail;
	/**
	 * The id and info fields come in pairs (upgradeId/upgradeInfo, renewalId/renewaInfo), but each
	 * is set on its own, so nothing keeps a pair consistent.
	 */
	private String upgradeId;
	private String upgradeInfo;
	private String renewalId;
	private String renewaInfo;
	/**
	 * unfinishedCa and unfinishedCaStatus are likewise separate, so a status can be present
	 * without a value and a value without a status.
	 */
	private String unfinishedCa;
	private String unfinishedCaStatus;

	public String getUnfinishedCa() {
		return unfinishedCa;
	}

	public void setUnfinishedCa(String unfinishedCa) {
		this.unfinishedCa = unfinishedCa;
	}

	public String getUnfinishedCaStatus() {
		return unfinishedCaStatus;
	}

	public void setUnfinishedCaStatus(String unfinishedCaStatus) {
		this.unfinishedCaStatus = unfinishedCaStatus;
	}

	public String getPayId() {
		return payId;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	public String getEnterpriseTitle() {
		return enterpriseTitle;
	}

	public void setEnterpriseTitle(String enterpriseTitle) {
		this.enterpriseTitle = enterpriseTitle;
	}

	public String getEnterpriseEngTitle() {
		return enterpriseEngTitle;
	}

	public void setEnterpriseEngTitle(String enterpriseEngTitle) {
		this.enterpriseEngTitle = enterpriseEngTitle;
	}

	public String getServicePeriod() {
		return servicePeriod;
	}

	public void setServicePeriod(String servicePeriod) {
		this.servicePeriod = servicePeriod;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getApplyState() {
		return applyState;
	}

	public void setApplyState(String applyState) {
		this.applyState = applyState;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public String getLinkMobile() {
		return linkMobile;
	}

	public void setLinkMobile(String linkMobile) {
		this.linkMobile = linkMobile;
	}

	public String getLinkEmail() {
		return linkEmail;
	}

	public void setLinkEmail(String linkEmail) {
		this.linkEmail = linkEmail;
	}

	public String getUpgradeId() {
		return upgradeId;
	}

	public void setUpgradeId(String upgradeId) {
		this.upgradeId = upgradeId;
	}

	public String getUpgradeInfo() {
		return upgradeInfo;
	}

	public void setUpgradeInfo(String upgradeInfo) {
		this.upgradeInfo = upgradeInfo;
	}

	public String getRenewalId() {
		return renewalId;
	}

	public void setRenewalId(String renewalId) {
		this.renewalId = renewalId;
	}

	public String getRenewaInfo() {
		return renewaInfo;
	}

	public void setRenewaInfo(String renewaInfo) {
		this.renewaInfo = renewaInfo;
	}

}
