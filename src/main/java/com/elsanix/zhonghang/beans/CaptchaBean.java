package com.elsanix.zhonghang.beans;

/**
 * A captcha picture (Base64 JPEG) and the session it belongs to.
 */
public class CaptchaBean {
	private String image;
	private String jsessionid;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getJsessionid() {
		return jsessionid;
	}

	public void setJsessionid(String jsessionid) {
		this.jsessionid = jsessionid;
	}
}
