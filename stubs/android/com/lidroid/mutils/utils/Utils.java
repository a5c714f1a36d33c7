// Stand-in for MUtils Utils: the shared "waiting" progress dialog, dimensions, version name, and
// parse/text helpers that never throw.
package com.lidroid.mutils.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.mutils.MUtils;

public class Utils {
	private static Utils utils;

	private int capbWidthRes;
	private Dialog dialog;
	private Activity dialogActivity;

	public static synchronized Utils getUtils() {
		if (utils == null) {
			utils = new Utils();
		}
		return utils;
	}

	/** Dimension resource giving the size of the dialog's progress circle. */
	public void setCapbWidth(int dimenResId) {
		this.capbWidthRes = dimenResId;
	}

	/**
	 * Shows the one modal waiting dialog over the activity. A repeated call reuses the dialog, and a
	 * finishing or destroyed activity gets none.
	 */
	public void showProgressDialog(Activity activity) {
		if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
			return;
		}
		if (dialog != null && dialogActivity != activity) {
			dismissDialog();
			dialog = null;
		}
		if (dialog == null) {
			dialog = createDialog(activity);
			dialogActivity = activity;
		}
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/** Hides the waiting dialog; safe when none is showing or its activity is gone. */
	public void dismissDialog() {
		if (dialog == null) {
			return;
		}
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (RuntimeException e) {
			// the window went away with its activity
		}
		if (dialogActivity == null || dialogActivity.isFinishing() || dialogActivity.isDestroyed()) {
			dialog = null;
			dialogActivity = null;
		}
	}

	private Dialog createDialog(Activity activity) {
		Dialog d = new Dialog(activity);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		FrameLayout frame = new FrameLayout(activity);
		ProgressBar bar = new ProgressBar(activity);
		int size = capbWidthRes != 0 ? getDimen(activity, capbWidthRes) : ViewGroup.LayoutParams.WRAP_CONTENT;
		frame.addView(bar, new FrameLayout.LayoutParams(size, size));
		d.setContentView(frame);
		if (d.getWindow() != null) {
			d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		d.setCanceledOnTouchOutside(false);
		return d;
	}

	/** Pixel size of a dimension resource. */
	public int getDimen(Context context, int dimenResId) {
		return context.getResources().getDimensionPixelSize(dimenResId);
	}

	/** Pixel size of a dimension resource, read with the application Context. */
	public int getDimen(int dimenResId) {
		return getDimen(MUtils.getMUtils().getContext(), dimenResId);
	}

	/** Sets the text, showing "" for null. */
	public void setText(TextView textView, String text) {
		textView.setText(text == null ? "" : text);
	}

	public String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** The number in str (a decimal text is truncated), or 0 when there is none. */
	public static int parseInt(String str) {
		if (str == null) {
			return 0;
		}
		try {
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return (int) parseDouble(str);
		}
	}

	/** The number in str, or 0 when there is none. */
	public static double parseDouble(String str) {
		if (str == null) {
			return 0;
		}
		try {
			return Double.parseDouble(str.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Replaces every occurrence of target, taken literally (no regular expression). */
	public static String replaceAll(String src, String target, String replacement) {
		if (src == null || target == null || target.length() == 0) {
			return src;
		}
		return src.replace(target, replacement == null ? "" : replacement);
	}
}
