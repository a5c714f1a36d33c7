package com.elsanix.zhonghang.beans;

/**
 * One banner slide: the image URL and the link a tap opens.
 */
public class BannerBean {
	private String image;
	private String link;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
