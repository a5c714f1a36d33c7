package com.elsanix.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享工具: shares a link through the share SDK and reports the outcome to a ShareResult.
 */
public class ShareUtils {
	private static ShareUtils shareUtils;

	public static ShareUtils getInstance() {
		if (shareUtils == null)
			shareUtils = new ShareUtils();
		return shareUtils;
	}

	/**
	 * Called once from the application. The platforms need no keys set here.
	 */
	public void init() {
	}

	/**
	 * Shares title, text and url to one platform. ico (a picture URL) may be null. shareResult
	 * may be null, then the outcome is dropped.
	 */
	public void share(Activity activity, SHARE_MEDIA media, String title, String text, String ico, String url,
			final ShareResult shareResult) {
		new ShareAction(activity).setPlatform(media).withTitle(title).withText(text).withTargetUrl(url)
				.setCallback(new UMShareListener() {
					@Override
					public void onResult(SHARE_MEDIA platform) {
						if (shareResult != null)
							shareResult.success(platform);
					}

					@Override
					public void onError(SHARE_MEDIA platform, Throwable t) {
						if (shareResult != null)
							shareResult.fail(platform);
					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
						if (shareResult != null)
							shareResult.cancel(platform);
					}
				}).share();
	}

	/**
	 * The outcome of a share.
	 */
	public interface ShareResult {
		void success(SHARE_MEDIA media);

		void fail(SHARE_MEDIA media);

		void cancel(SHARE_MEDIA media);
	}
}
