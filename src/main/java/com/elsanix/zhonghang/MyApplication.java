/*
 * Sets up process-wide services once at startup and keeps the signed-in user's data in the MUtils
 * shared store. onCreate resolves a storage path first and hands it to the image compression and
 * Base64 image helpers. It then initialises image loading, networking and sharing. Last it
 * configures Umeng push: a message handler, channel, alias and tag, then registration, with push
 * enabled only inside the registration success callback. The other methods read and write shared
 * values, and getUserBean and getVipBean return null when nothing is stored or the JSON cannot be
 * parsed.
 */
package com.elsanix.zhonghang;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.share.ShareUtils;
import com.elsanix.zhonghang.beans.UserBean;
import com.elsanix.zhonghang.beans.VipBean;
import com.elsanix.zhonghang.ui.home.MsgUI;
import com.elsanix.zhonghang.utils.Base64Img;
import com.elsanix.zhonghang.utils.ImageLoaderUtils;
import com.elsanix.zhonghang.utils.ImgCompUtils;
import com.elsanix.zhonghang.utils.NetworkUtils;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

public class MyApplication extends Application {
	/**
	 * Storage path taken from MUtils in onCreate; getPath returns null if it is called before
	 * onCreate has run.
	 */
	private String path;

	@Override
	public void onCreate() {

		super.onCreate();
		// Resolved before the helpers below because ImgCompUtils and Base64Img are handed this
		// value.
		path = MUtils.getMUtils().getPath(this);
		// debug logging is on unless the app is signed with the release certificate
		Log.setDebug(!"308202c1308201a9a00302010202047f360ae1300d06092a864886f70d01010b05003011310f300d06035504031306626561757479301e170d3136303130373032343535395a170d3430313233313032343535395a3011310f300d0603550403130662656175747930820122300d06092a864886f70d01010105000382010f003082010a02820101008b2128bde89cdb8ede9c081ede9fd30a1115e6fc2552a710ac15f400548e09664dfa29878a4f4c798de6fba873d3436178670b3035dc148d3340b1fd650dfa9a33acff8754df8a237be1516b1d1a506260498fff94b009cb90da0f11be29fd81e9d7bcddd5961bd6717949141e9d168c6be01c952b57de12cb798849b10860c8e53d17f898e5b7f81057015daecaaea257f5d441efd75c17bd63fed0ac2a5eea8e6c0b8fad2d58725ad58e1bee160a2cf0134425cc57a45f68d2fd2eb64a8067f5ea4ce90a50f73d3503fd85878d22fc9c2e6a0cdf0586e4afe05149dfde4e4a570f34c7da06299a785413a778a4fba9feea6ff167501620c19b711950ebb9ab0203010001a321301f301d0603551d0e0416041477c8930b02291c2fbf2610997a9d206fe32fb9b5300d06092a864886f70d01010b0500038201010043f3b10c41a9c8a7499f7692257dc6365e9c5be645b545afd77c025246cffe91ddce503a775b818acbc6fce87e20b2dd883e4ce77cb9726e71025cf055c0f713d56b142d6731a1fa6b3a9140ade68ff7dfed0ee777e90aada7306bbac4486e6f9a0f70cd4c8fce78f86bbb7feb9aa239f9031c279705382dc68f0dcc33140e4e75263c95df2f0b1ada08f5e159a390c3be63ff633a389f628ae2d41e087bcc5daa032d35eb147ac9684d2908877904ce2097b98aaab9d902a68133b9e5393d8afb38c0af3eecec1a7126802ab7d3c17db85223d8a14bca203f9dfedd9dc7ba29b175b727d58a2263ca3311c2bd15f9dfa23481b4dc09cd41a2a6713562602c58"
				.equals(MUtils.getMUtils().getSignature()));

		Log.e("path = " + path);
		Log.e(MUtils.getMUtils().getSignature());

		ImgCompUtils.getImgCompUtils().setRootPath(path);

		// UniversalImageLoader
		ImageLoaderUtils.initImageLoader(this);
		// utils
		Utils.getUtils().setCapbWidth(R.dimen.dm088);
		// 网络请求
		NetworkUtils.getNetworkUtils().setApplication(MyApplication.this);
		// 初始化分享
		ShareUtils.getInstance().init();
		Base64Img.setPath(path);

		// Registers this Application with the app's own Utils class, which is a different class
		// from the MUtils Utils imported above.
		com.elsanix.zhonghang.utils.Utils.getUtils().setApplication(this);

		Log.e("-----------------------------------注册");
		// Kept final so the registration callback below can call enable on the same agent.
		final PushAgent mPushAgent = PushAgent.getInstance(this);// 初始化
		mPushAgent.setDebugMode(true);
		mPushAgent.setNotificationPlaySound(1);
		// Channel, alias and tag setup share one try block. An exception in any of them skips the
		// later ones but does not stop handler setup or registration.
		try {
			mPushAgent.setMessageChannel("中航");
			// The alias and tag callbacks ignore their result, so a failed binding leaves no trace
			// here.
			mPushAgent.addAlias("中航", "CUSTOMER", new UTrack.ICallBack() {

				@Override
				public void onMessage(boolean arg0, String arg1) {

				}
			});
			mPushAgent.getTagManager().add(new TagManager.TCallBack() {

				@Override
				public void onMessage(boolean arg0, ITagManager.Result arg1) {

				}
			}, "中航");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Replaces the push SDK's default display: each message passed to handleMessage is logged
		// field by field and shown as a notification built here.
		UmengMessageHandler messageHandler = new UmengMessageHandler() {

			@SuppressWarnings("deprecation")
			@Override
			public void handleMessage(Context context, UMessage msg) {
				Log.e("-----------------------------------title " + msg.title);
				Log.e("-----------------------------------text " + msg.text);
				Log.e("-----------------------------------custom " + msg.custom);
				Log.e("-----------------------------------ticker " + msg.ticker);
				Notification.Builder builder = new Notification.Builder(getApplicationContext());
				builder.setSmallIcon(R.drawable.ic_launcher);
				// The message title serves as both ticker and content title, and the message text
				// becomes the body.
				builder.setTicker(msg.title);
				builder.setContentTitle(msg.title);
				builder.setContentText(msg.text);
				builder.setWhen(System.currentTimeMillis());
				// DEFAULT_ALL turns on the system default sound, vibration and lights.
				builder.setDefaults(Notification.DEFAULT_ALL);
				builder.setAutoCancel(true);

				Intent intent = new Intent(getApplicationContext(), MsgUI.class);

				// NEW_TASK is needed because the activity is started from the application context,
				// not from an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Request code 0, flags 0 and an identical intent mean Android returns the same
				// PendingIntent each time. Every notification therefore opens MsgUI with no
				// per-message extras.
				PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);

				builder.setContentIntent(contentIntent);

				Notification notification = builder.build();
				NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
				// The fixed id 124 makes each new push notification replace the one still showing
				// instead of stacking.
				notificationManager.notify(124, notification);
			}
		};
		mPushAgent.setMessageHandler(messageHandler);

		mPushAgent.register(new IUmengRegisterCallback() {

			@Override
			public void onSuccess(String deviceToken) {
				Log.e("-----------------------------------注册成功 " + deviceToken);
				// Push delivery is switched on only after registration succeeds and a device token
				// exists; if registration fails, enable is never called.
				mPushAgent.enable(new IUmengCallback() {

					@Override
					public void onSuccess() {
						Log.e("-----------------------------------开启推送成功");
					}

					@Override
					public void onFailure(String s, String s1) {
						Log.e("-----------------------------------开启推送失败  " + s + "   " + s1);
					}
				});
			}

			@Override
			public void onFailure(String arg0, String arg1) {
				Log.e("-----------------------------------注册失败");
			}
		});
		mPushAgent.onAppStart();// 提交应用启动统计

	}

	public String getPath() {
		return path;
	}

	/**
	 * Reads the value stored under key "c", which setUserBean keeps in step with the saved user.
	 */
	public String getC() {
		return MUtils.getMUtils().getShared("c");
	}

	public void setC(String c) {
		MUtils.getMUtils().setShared("c", c);
	}

	/**
	 * Writes c first and then the whole bean as JSON, so getC works without parsing the user
	 * record. A null userBean throws at userBean.getC() before anything is written.
	 */
	public void setUserBean(UserBean userBean) {
		setC(userBean.getC());
		MUtils.getMUtils().setShared("UserBean", JSONObject.toJSONString(userBean));
	}

	/**
	 * Returns null when nothing is stored (TextUtils.isEmpty covers both null and "") or when
	 * fastjson cannot turn the stored text into a UserBean. Parse errors are swallowed.
	 */
	public UserBean getUserBean() {
		String shared = MUtils.getMUtils().getShared("UserBean");
		if (!TextUtils.isEmpty(shared)) {
			try {
				return JSONObject.parseObject(shared, UserBean.class);
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Unlike setUserBean, this stores only the JSON and updates no other key.
	 */
	public void setVipBean(VipBean vipBean) {

		MUtils.getMUtils().setShared("VipBean", JSONObject.toJSONString(vipBean));
	}

	/**
	 * Follows the same rule as getUserBean for VipBean: null when the stored text is empty or
	 * cannot be parsed.
	 */
	public VipBean getVipBean() {
		String shared = MUtils.getMUtils().getShared("VipBean");
		if (!TextUtils.isEmpty(shared)) {
			try {
				return JSONObject.parseObject(shared, VipBean.class);
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Returns true only while the value under "one" is still "", and always writes "false" before
	 * returning. Example: a stored "" gives true and leaves "false" behind, so the next call
	 * compares "false" with "" and gives false.
	 */
	public boolean getOne() {
		boolean b = "".equals(MUtils.getMUtils().getShared("one"));
		MUtils.getMUtils().setShared("one", "false");
		return b;

	}
}
