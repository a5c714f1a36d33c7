// Stand-in for MUtils Log: android.util.Log output, written only while debug is on.
package com.lidroid.mutils.utils;

public class Log {
	private static final String TAG = "MUtils";
	private static boolean debug;

	public static void setDebug(boolean debug) {
		Log.debug = debug;
	}

	public static void e(String msg) {
		if (debug) {
			android.util.Log.e(TAG, String.valueOf(msg));
		}
	}

	public static void d(String msg) {
		if (debug) {
			android.util.Log.d(TAG, String.valueOf(msg));
		}
	}
}
