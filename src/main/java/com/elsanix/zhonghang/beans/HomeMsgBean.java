package com.elsanix.zhonghang.beans;

/**
 * An entry of the home screen's service grid: a title and two drawables (icon and background).
 */
public class HomeMsgBean {
	private String title;
	private int ico;
	private int bg;

	public HomeMsgBean(String title, int ico, int bg) {
		this.title = title;
		this.ico = ico;
		this.bg = bg;
	}

	public String getTitle() {
		return title;
	}

	public int getIco() {
		return ico;
	}

	public int getBg() {
		return bg;
	}
}
