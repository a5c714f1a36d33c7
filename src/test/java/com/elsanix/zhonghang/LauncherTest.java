/*
 * Starts TabUI and follows its intents to the home tab, then checks the banner, the newest notice
 * and that the first tab is selected. The member tab opens LoginUI when no user is stored and
 * VipUI after a login. A wrong password keeps LoginUI open and stores no user.
 */
package com.elsanix.zhonghang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.elsanix.zhonghang.enums.EnumTAB;
import com.elsanix.zhonghang.ui.TabUI;
import com.elsanix.zhonghang.ui.home.HomeUI;
import com.elsanix.zhonghang.ui.login.LoginUI;
import com.elsanix.zhonghang.ui.vip.VipUI;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The launcher, its tabs and the login gate. */
public class LauncherTest extends TestBase {

	private HomeUI openHome() {
		start(TabUI.class, null);
		// TabUI's first start launches HomeUI, whose intent is read here and used to start it by
		// hand.
		Intent intent = nextStarted();
		assertEquals(HomeUI.class.getName(), intent.getComponent().getClassName());
		return start(HomeUI.class, intent);
	}

	@Test
	public void opensOnHomeTabWithBannerAndNewestNotice() {
		final HomeUI home = openHome();
		final ViewPager banner = (ViewPager) home.findViewById(R.id.vp_banner);
		// The banner and the newest notice load separately, so the wait needs both before anything
		// is printed or asserted.
		waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() > 0
				&& text(home, R.id.atv_home_notice).length() > 0);
		// what the first screen shows (the README's start command prints it)
		System.out.println("Title: " + text(home, R.id.title));
		System.out.println("Banner pages: " + banner.getAdapter().getCount());
		System.out.println("Newest notice: " + text(home, R.id.atv_home_notice));
		android.widget.GridView grid = (android.widget.GridView) home.findViewById(R.id.mgv_home_core);
		StringBuilder entries = new StringBuilder();
		// Gathers the home grid's entry titles into one space-separated line.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			entries.append(' ').append(((com.elsanix.zhonghang.beans.HomeMsgBean) grid.getAdapter().getItem(i)).getTitle());
		}
		System.out.println("Entries:" + entries);
		assertEquals(3, banner.getAdapter().getCount());
		assertEquals("风洞测控软件采购项目招标公告", text(home, R.id.atv_home_notice));
		assertTrue(((android.widget.RadioButton) home.findViewById(R.id.rb_tab_1)).isChecked());
	}

	@Test
	public void memberTabWithoutUserOpensLogin() {
		openHome();
		TabUI.getTabUI().setCurrentTabByTag(EnumTAB.TAB3);
		assertEquals(LoginUI.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void loginStoresUserAndClosesLoginThenMemberTabOpens() {
		openHome();
		LoginUI login = login("test", "123456");
		// A successful login finishes LoginUI and stores the server's user, whose id is 10001.
		assertTrue(login.isFinishing());
		assertEquals("10001", app.getUserBean().getUserId());
		TabUI.getTabUI().setCurrentTabByTag(EnumTAB.TAB3);
		assertEquals(VipUI.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void wrongPasswordShowsServerMessageAndStoresNobody() {
		// No tab host is needed: the login screen works when started on its own.
		LoginUI login = login("test", "nope");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertNull(app.getUserBean());
	}
}
