/*
 * Holds a tender package's progress as parsed data: its code and name, plus an ordered list of
 * timeline steps. Each step carries a colour code and the year, time and status texts of one
 * stage. All values are plain strings with getters and setters and no checks, so nulls pass
 * through unchanged.
 */
package com.elsanix.zhonghang.beans;

import java.util.List;

/**
 * A project's progress: its package and the timeline of its steps.
 */
public class BulletinActionBean {
	private String packageCode;
	private String packageName;
	/**
	 * This field is null until set, so code that iterates the timeline needs a null check.
	 */
	private List<TimeListBean> timeList;

	public String getPackageCode() {
		return packageCode;
	}

	public void setPackageCode(String packageCode) {
		this.packageCode = packageCode;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public List<TimeListBean> getTimeList() {
		return timeList;
	}

	public void setTimeList(List<TimeListBean> timeList) {
		this.timeList = timeList;
	}

	/**
	 * One step of the timeline. backGroundColor "1" is red, "2" blue, anything else grey.
	 */
	public static class TimeListBean {
		/**
		 * The colour code is kept as text, so "1" and "01" are different values.
		 */
		private String backGroundColor;
		private String year;
		private String time;
		private String status;

		public String getBackGroundColor() {
			return backGroundColor;
		}

		public void setBackGroundColor(String backGroundColor) {
			this.backGroundColor = backGroundColor;
		}

		public String getYear() {
			return year;
		}

		public void setYear(String year) {
			this.year = year;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}
	}
}
