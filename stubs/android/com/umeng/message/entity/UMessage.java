// Stand-in for Umeng push UMessage: a push message as the handler receives it.
package com.umeng.message.entity;

public class UMessage {
	public String title;
	public String text;
	public String custom;
	public String ticker;
}
