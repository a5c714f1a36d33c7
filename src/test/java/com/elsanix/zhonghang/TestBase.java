package com.elsanix.zhonghang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import com.elsanix.zhonghang.ui.login.LoginUI;
import com.lidroid.mutils.network.HttpEngine;

import server.BackendServer;

/**
 * Starts the backend replacement once, resets its data before each test, and drives screens the way a user would:
 * requests run on worker threads and answer on the main looper, so waitFor() idles the looper until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestBase {
	protected static BackendServer server;
	protected MyApplication app;

	@BeforeClass
	public static void startServer() {
		server = BackendServer.start();
	}

	@Before
	public void resetServer() {
		server.reset();
		app = (MyApplication) RuntimeEnvironment.getApplication();
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds; a condition that throws (a list not set yet) counts as not yet. */
	protected void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 15000;
		Exception last = null;
		while (true) {
			idle();
			try {
				if (Boolean.TRUE.equals(condition.call())) {
					return;
				}
			} catch (Exception e) {
				last = e;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting", last);
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected <T extends Activity> T start(Class<T> cls, Intent intent) {
		if (intent == null) {
			intent = new Intent();
		}
		intent.setClass(app, cls);
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return activity;
	}

	protected Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	/** Lets every request sent so far answer. */
	protected void settle() {
		waitFor(() -> HttpEngine.pending() == 0);
	}

	/** The next screen started, once one is. */
	protected Intent started() {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = nextStarted()) != null);
		return next[0];
	}

	/** Follows the screen the last click started. */
	protected <T extends Activity> T follow(Class<T> cls) {
		Intent intent = started();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return start(cls, intent);
	}

	protected String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected void type(Activity activity, int id, String value) {
		((TextView) activity.findViewById(id)).setText(value);
	}

	/** Logs in through LoginUI as a user would; returns the screen, finished on success. */
	protected LoginUI login(String user, String password) {
		final LoginUI login = start(LoginUI.class, null);
		type(login, R.id.et_login_user, user);
		type(login, R.id.et_login_pwd, password);
		org.robolectric.shadows.ShadowToast.reset();
		click(login, R.id.bt_login_login);
		waitFor(() -> login.isFinishing() || org.robolectric.shadows.ShadowToast.getLatestToast() != null);
		return login;
	}

	protected void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		idle();
	}
}
