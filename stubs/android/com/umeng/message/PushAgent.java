// Stand-in for Umeng push PushAgent: no push service is reachable. register() reports a made-up
// device token on the main thread; deliver(UMessage) hands a message to the registered handler the
// way an arriving push would (tests use it).
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import java.util.UUID;

public class PushAgent {
	private static PushAgent pushAgent;

	private Context context;
	private UmengMessageHandler messageHandler;
	private final TagManager tagManager = new TagManager();
	private final String deviceToken = UUID.randomUUID().toString().replace("-", "");

	public static synchronized PushAgent getInstance(Context context) {
		if (pushAgent == null) {
			pushAgent = new PushAgent();
		}
		pushAgent.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		return pushAgent;
	}

	public void setDebugMode(boolean debugMode) {
	}

	public void setNotificationPlaySound(int mode) {
	}

	public void setMessageChannel(String channel) {
	}

	public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
	}

	public TagManager getTagManager() {
		return tagManager;
	}

	public void setMessageHandler(UmengMessageHandler messageHandler) {
		this.messageHandler = messageHandler;
	}

	/** Reports the device token to callback.onSuccess, from the main looper. */
	public void register(final IUmengRegisterCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(deviceToken);
			}
		});
	}

	public void enable(IUmengCallback callback) {
		callback.onSuccess();
	}

	public void onAppStart() {
	}

	/** Hands msg to the registered handler, as an arriving push message would. */
	public void deliver(UMessage msg) {
		if (messageHandler != null) {
			messageHandler.handleMessage(context, msg);
		}
	}
}
