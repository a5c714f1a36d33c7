/*
 * A project from the keyword subscription feed: its id, title, state, content, code and time, all
 * plain strings. The class does no parsing or validation, so each field holds exactly what was
 * set, and fields absent from the source stay null.
 */
package com.elsanix.zhonghang.beans;

/**
 * A project from the keyword subscription feed.
 */
public class SubscribeBean {
	private String projectID;
	private String projectTitle;
	private String projectState;
	/**
	 * The getter and setter keep the lowercase c, so the bean property is named "projectcontent",
	 * not "projectContent".
	 */
	private String projectcontent;
	private String projectCode;
	private String time;

	public String getProjectID() {
		return projectID;
	}

	public void setProjectID(String projectID) {
		this.projectID = projectID;
	}

	public String getProjectTitle() {
		return projectTitle;
	}

	public void setProjectTitle(String projectTitle) {
		this.projectTitle = projectTitle;
	}

	public String getProjectState() {
		return projectState;
	}

	public void setProjectState(String projectState) {
		this.projectState = projectState;
	}

	public String getProjectcontent() {
		return projectcontent;
	}

	public void setProjectcontent(String projectcontent) {
		this.projectcontent = projectcontent;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
