/*
 * A pushed message with its id, title, content and push time, plus a read flag. The flag is a
 * primitive boolean, so a new bean starts unread (false) until setRead(true) is called.
 * MsgInfoBean extends this class with one operator field.
 */
package com.elsanix.zhonghang.beans;

/**
 * A pushed message in the message list. read is local state, never sent by the server.
 */
public class MsgBean {
	private String messageId;
	private String title;
	private String content;
	private String pushTime;
	private boolean read;

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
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

	public String getPushTime() {
		return pushTime;
	}

	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
}
