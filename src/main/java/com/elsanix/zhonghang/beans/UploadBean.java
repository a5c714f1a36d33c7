package com.elsanix.zhonghang.beans;

/**
 * The id the server gave an uploaded file.
 */
public class UploadBean {
	private String fileId;

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}
}
