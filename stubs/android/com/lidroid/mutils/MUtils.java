// Stand-in for the MUtils library entry point: storage path, signing certificate, shared
// preferences and a main-thread Handler. getPath(Context), called first in Application.onCreate,
// keeps the application Context the rest of the stand-ins use.
package com.lidroid.mutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class MUtils {
	private static final String SHARED_NAME = "mutils";
	private static MUtils mUtils;

	private Context context;
	private Handler handler;

	public static synchronized MUtils getMUtils() {
		if (mUtils == null) {
			mUtils = new MUtils();
		}
		return mUtils;
	}

	/** Keeps the application Context and returns the app's storage root (no trailing slash). */
	public String getPath(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		File dir = this.context.getExternalFilesDir(null);
		if (dir == null) {
			dir = this.context.getFilesDir();
		}
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	/** The Context kept by getPath(Context). */
	public Context getContext() {
		return context;
	}

	/** Hex text of the app's first signing certificate, or "" when there is none. */
	@SuppressLint("PackageManagerGetSignatures")
	@SuppressWarnings("deprecation")
	public String getSignature() {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (info.signatures != null && info.signatures.length > 0) {
				return info.signatures[0].toCharsString();
			}
		} catch (Exception e) {
			// no package info: treated as unsigned
		}
		return "";
	}

	/** The stored value, or "" when the key has none. */
	public String getShared(String key) {
		return context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	public void setShared(String key, String value) {
		context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public synchronized Handler getHandler() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		return handler;
	}
}
