// Stand-in for Umeng push UmengMessageHandler: receives delivered messages.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

	public void handleMessage(Context context, UMessage msg) {
	}
}
