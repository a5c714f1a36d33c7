// Stand-in for MUtils UIManager: the stack of open activities. Activities register themselves
// with pushActivity in onCreate and leave with removeActivity in onDestroy.
package com.lidroid.mutils.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UIManager {
	private static UIManager uiManager;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized UIManager getInstance() {
		if (uiManager == null) {
			uiManager = new UIManager();
		}
		return uiManager;
	}

	public void pushActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** Finishes every tracked activity of exactly this class; does nothing when none is open. */
	public void popActivity(Class<?> cls) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (activity.getClass().equals(cls)) {
				activities.remove(activity);
				if (!activity.isFinishing()) {
					activity.finish();
				}
			}
		}
	}
}
