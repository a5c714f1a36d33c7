/*
 * A news item with id, title, content, short intro, picture path, update time, sort and status,
 * all strings. Implementing Serializable lets the item travel in an Intent or a Bundle. The fixed
 * serialVersionUID keeps serialized copies readable while the fields stay compatible. Adding a
 * field of a non-serializable type would make serialization fail.
 */
package com.elsanix.zhonghang.beans;

import java.io.Serializable;

/**
 * A news item. Serializable because it travels as an Intent extra.
 */
public class NewsBean implements Serializable {
	/**
	 * Changing this value makes instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String content;
	private String sortIntro;
	private String picPath;
	private String updateTime;
	private String sort;
	private String isStatus;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSortIntro() {
		return sortIntro;
	}

	public void setSortIntro(String sortIntro) {
		this.sortIntro = sortIntro;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getIsStatus() {
		return isStatus;
	}

	public void setIsStatus(String isStatus) {
		this.isStatus = isStatus;
	}
}
