/*
 * A project the user has collected, as parsed data: its id, number, title, state and time, all
 * strings with plain getters and setters. No field is checked or converted, so each one keeps
 * exactly the text it was given and stays null when absent.
 */
package com.elsanix.zhonghang.beans;

/**
 * A project the user has collected.
 */
public class CollectionBean {
	private String projectID;
	private String projectNum;
	private String projectTitle;
	private String projectState;
	private String projectTime;

	public String getProjectID() {
		return projectID;
	}

	public void setProjectID(String projectID) {
		this.projectID = projectID;
	}

	public String getProjectNum() {
		return projectNum;
	}

	public void setProjectNum(String projectNum) {
		this.projectNum = projectNum;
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

	public String getProjectTime() {
		return projectTime;
	}

	public void setProjectTime(String projectTime) {
		this.projectTime = projectTime;
	}
}
