package com.elsanix.zhonghang.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.elsanix.zhonghang.MyApplication;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.beans.UserBean;
import com.elsanix.zhonghang.enums.EnumTAB;
import com.elsanix.zhonghang.ui.admin.AdminUI;
import com.elsanix.zhonghang.ui.home.HomeUI;
import com.elsanix.zhonghang.ui.login.LoginUI;
import com.elsanix.zhonghang.ui.vip.VipUI;

import java.util.Arrays;

/**
 * The launcher and tab host. It stays at the bottom of the task and brings the screen of the
 * chosen tab to the front: TAB1 HomeUI, TAB2 AdminUI, TAB3 VipUI. Each tab screen shows the tab
 * bar (layout tab) below its own content. TAB2 and TAB3 need a logged-in user: without one the
 * login screen opens and the current tab stays.
 */
public class TabUI extends FragmentActivity {
	private static final Class<?>[] TAB_UI = { HomeUI.class, AdminUI.class, VipUI.class };
	private static final int[] TAB_RB = { R.id.rb_tab_1, R.id.rb_tab_2, R.id.rb_tab_3 };

	private static TabUI tabUI;

	private RadioGroup rg_tab;
	private EnumTAB currentTab = EnumTAB.TAB1;

	public static TabUI getTabUI() {
		return tabUI;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabUI = this;
		setContentView(R.layout.tab);
		rg_tab = (RadioGroup) findViewById(R.id.rg_tab);
		bindTabBar(rg_tab, null);
		setCurrentTabByTag(EnumTAB.TAB1);
	}

	@Override
	protected void onDestroy() {
		if (tabUI == this) {
			tabUI = null;
		}
		super.onDestroy();
	}

	/**
	 * Shows the tab's screen. A tab that needs a user opens the login screen instead while nobody
	 * is logged in (logout stores an empty user).
	 */
	public void setCurrentTabByTag(EnumTAB tab) {
		if (tab != EnumTAB.TAB1 && !isLogin((MyApplication) getApplication())) {
			startActivity(new Intent(this, LoginUI.class));
		} else {
			currentTab = tab;
			Intent intent = new Intent(this, TAB_UI[tab.ordinal()]);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
		rg_tab.check(TAB_RB[currentTab.ordinal()]);
	}

	/**
	 * True while a user is logged in; logout stores an empty user.
	 */
	public static boolean isLogin(MyApplication application) {
		UserBean userBean = application.getUserBean();
		return userBean != null && !TextUtils.isEmpty(userBean.getUserId());
	}

	/**
	 * Puts the content of a tab screen into the tab layout, above the tab bar. Other screens are
	 * left as they are.
	 */
	static void addTabBar(Activity activity) {
		int index = Arrays.asList(TAB_UI).indexOf(activity.getClass());
		if (index < 0) {
			return;
		}
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		View screen = content.getChildAt(0);
		content.removeView(screen);
		View tab = activity.getLayoutInflater().inflate(R.layout.tab, content, false);
		((ViewGroup) tab.findViewById(android.R.id.tabcontent)).addView(screen);
		content.addView(tab);
		bindTabBar((RadioGroup) tab.findViewById(R.id.rg_tab), EnumTAB.values()[index]);
	}

	/**
	 * A click on a tab button switches tabs through the tab host. The bar of a tab screen keeps
	 * its own tab checked; TabUI's bar follows the current tab.
	 */
	private static void bindTabBar(final RadioGroup rg, final EnumTAB own) {
		if (own != null) {
			rg.check(TAB_RB[own.ordinal()]);
		}
		for (int i = 0; i < TAB_RB.length; i++) {
			final EnumTAB tab = EnumTAB.values()[i];
			rg.findViewById(TAB_RB[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (own != null) {
						rg.check(TAB_RB[own.ordinal()]);
					}
					if (tabUI != null && tab != own) {
						tabUI.setCurrentTabByTag(tab);
					}
				}
			});
		}
	}
}
