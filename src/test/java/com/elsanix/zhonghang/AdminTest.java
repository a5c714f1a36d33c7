/*
 * Exercises the project-management tab under Robolectric against the stub server, and each test
 * first logs in through openAdmin. The three tests then use AdminUI's radio buttons to reach the
 * project list, the collected notices and the keyword feed. Rows are built from the list adapter
 * at position i + 1, because position 0 is the header. After a click, the test reads the intent
 * that was started and starts the target activity by hand with that intent. Asynchronous loads are
 * awaited with waitFor on list counts, toasts or finishing state, and expected values come from
 * the server's seed.
 */
package com.elsanix.zhonghang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elsanix.zhonghang.enums.EnumTAB;
import com.elsanix.zhonghang.ui.TabUI;
import com.elsanix.zhonghang.ui.admin.AdminUI;
import com.elsanix.zhonghang.ui.admin.ProjectSpeedUI;
import com.elsanix.zhonghang.ui.notice.NoticeInfoUI;
import com.lidroid.mutils.xlist.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Project management, the second tab: my projects and their progress, collections, the subscription feed. */
public class AdminTest extends TestBase {

	/** Logs in as test and opens the second tab through the tab host. */
	private AdminUI openAdmin() {
		start(TabUI.class, null);
		// Consumes the intent for the first tab, so the intent read after the tab switch is the
		// one for the second tab.
		nextStarted();
		login("test", "123456");
		TabUI.getTabUI().setCurrentTabByTag(EnumTAB.TAB2);
		Intent intent = nextStarted();
		assertEquals(AdminUI.class.getName(), intent.getComponent().getClassName());
		// AdminUI is started from the tab host's own intent, so it receives whatever extras the
		// tab host attached.
		return start(AdminUI.class, intent);
	}

	/** Row i (0 = first item after the header) as the list shows it. */
	private View row(ListView list, int i) {
		// The + 1 skips the header at adapter position 0, so i = 0 is the first item and i = 2 is
		// adapter position 3. A null convertView makes the adapter inflate a fresh row on every
		// call.
		return list.getAdapter().getView(i + 1, null, list);
	}

	private String rowText(ListView list, int i, int id) {
		// The cast fails if the view under id is not a TextView.
		return ((TextView) row(list, i).findViewById(id)).getText().toString();
	}

	@Test
	public void projectListAndProgress() {
		final AdminUI admin = openAdmin();
		final ListView projects = (ListView) admin.findViewById(R.id.xlv_admin);
		final ViewPager banner = (ViewPager) admin.findViewById(R.id.vp_banner);
		// The rows and the banner pages arrive by separate requests, so the wait covers both
		// before anything is asserted.
		waitFor(() -> projects.getCount() == 4 && banner.getAdapter() != null);
		assertEquals("项目管理", text(admin, R.id.title));
		assertEquals(3, banner.getAdapter().getCount());
		// the company's projects, latest taken up first, with their stage
		assertEquals("机库消防改造工程采购项目", rowText(projects, 0, R.id.tv_serch_item_title));
		assertEquals("评标", rowText(projects, 0, R.id.tv_search_item_state));
		assertEquals("ZBXM-2016-1102", rowText(projects, 0, R.id.tv_search_item_No));
		assertEquals("发售标书", rowText(projects, 2, R.id.tv_search_item_state));

		// The row is not attached to the list, so only a click listener set on the row view itself
		// can start the next screen. The list's item-click path plays no part here.
		row(projects, 0).performClick();
		Intent intent = nextStarted();
		assertEquals(ProjectSpeedUI.class.getName(), intent.getComponent().getClassName());
		final ProjectSpeedUI speed = start(ProjectSpeedUI.class, intent);
		final ListView timeline = (ListView) speed.findViewById(R.id.lv_project_speed);
		// The timeline has no header, so its adapter is read from position 0 and a count of 6
		// means six stages.
		waitFor(() -> timeline.getCount() == 6);
		assertEquals("机库消防改造工程采购项目", text(speed, R.id.tv_project_speed_name));
		assertEquals("项目编号：ZBXM-2016-1102", text(speed, R.id.tv_project_speed_code));
		// stages passed, the current one (评标), then those to come
		String[] shown = new String[6];
		for (int i = 0; i < 6; i++) {
			View stage = timeline.getAdapter().getView(i, null, timeline);
			// Each stage is flattened to "name year date flag", where the flag is whether the
			// second round marker is visible. One array comparison then checks all six stages.
			shown[i] = ((TextView) stage.findViewById(R.id.tv_project_speed_item)).getText() + " "
					+ ((TextView) stage.findViewById(R.id.tv_project_speed_item_time1)).getText() + " "
					+ ((TextView) stage.findViewById(R.id.tv_project_speed_item_time2)).getText() + " "
					+ (stage.findViewById(R.id.v_project_speed_item_round2).getVisibility() == View.VISIBLE);
		}
		assertEquals("[发布公告 2016 06-25 09:30 true, 发售标书 2016 06-26 09:30 true, 投标截止 2016 07-16 09:30 true, "
				+ "开标 2016 07-16 09:30 true, 评标 2016 07-20 09:30 false, 中标公示 2016 07-25 09:30 false]",
				java.util.Arrays.toString(shown));

		// a package the server doesn't know: its message, and the screen closes
		final ProjectSpeedUI unknown = start(ProjectSpeedUI.class, new Intent().putExtra("packageId", "9999"));
		// The request finishes asynchronously, so the test waits for the screen to finish before
		// reading the toast.
		waitFor(() -> unknown.isFinishing());
		assertEquals("项目不存在", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void collectedNoticeShowsAndIsDeleted() {
		final AdminUI admin = openAdmin();
		final ListView projects = (ListView) admin.findViewById(R.id.xlv_admin);
		waitFor(() -> projects.getCount() == 4);
		// The first project title is captured before the switch so it can be compared once its
		// list is hidden.
		final String project = rowText(projects, 0, R.id.tv_serch_item_title);
		click(admin, R.id.rb_admin_2);
		final ListView collected = (ListView) admin.findViewById(R.id.xlv_collec);
		waitFor(() -> collected.getCount() == 3);
		// a list of its own: the project list keeps its rows while hidden
		assertEquals(View.VISIBLE, collected.getVisibility());
		assertEquals(View.GONE, projects.getVisibility());
		assertEquals(project, rowText(projects, 0, R.id.tv_serch_item_title));
		// the seed's favourites, latest first
		assertEquals("机载雷达测试系统采购项目变更公告", rowText(collected, 0, R.id.tv_serch_item_title));
		assertEquals("已发布", rowText(collected, 0, R.id.tv_search_item_state));
		assertEquals("航材仓储物流服务采购项目招标公告", rowText(collected, 1, R.id.tv_serch_item_title));
		assertEquals("发售中", rowText(collected, 1, R.id.tv_search_item_state));

		row(collected, 1).performClick();
		Intent intent = nextStarted();
		assertEquals(NoticeInfoUI.class.getName(), intent.getComponent().getClassName());
		assertEquals("1103", intent.getStringExtra("packageId"));
		assertTrue(intent.getStringExtra("url").endsWith("&userId=10001&type=2&msgType=01&packageId=1103"));

		row(collected, 0).findViewById(R.id.tv_search_item_del).performClick();
		// The wait needs both the toast and the shorter list, so a toast that comes before the row
		// is removed cannot pass on its own.
		waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()) && collected.getCount() == 2);
		assertEquals("航材仓储物流服务采购项目招标公告", rowText(collected, 0, R.id.tv_serch_item_title));
		// The server copy of the user's favourites must now hold only the notice that was not
		// deleted.
		assertEquals("[\"1103\"]", server.user("test").getJSONArray("favourites").toJSONString());
	}

	@Test
	public void subscribedKeywordsNoticesPage() {
		final AdminUI admin = openAdmin();
		click(admin, R.id.rb_admin_3);
		final XListView feed = (XListView) admin.findViewById(R.id.xlv_publish);
		// The counts include the header: 11 is the first page of 10 items, 21 is two pages, and 28
		// means the third page added only 7, giving 27 items in all.
		waitFor(() -> feed.getCount() == 11);
		feed.loadMore();
		waitFor(() -> feed.getCount() == 21);
		feed.loadMore();
		waitFor(() -> feed.getCount() == 28);
		// the seed's keywords 发动机 and 雷达
		for (int i = 0; i < 27; i++) {
			String title = rowText(feed, i, R.id.project_name);
			assertTrue(title, title.contains("发动机") || title.contains("雷达"));
		}
		assertEquals("发售中", rowText(feed, 0, R.id.item_state));
		assertEquals("某飞机设计研究院，邀请招标，标书售价200元。", rowText(feed, 0, R.id.project_content));
		// a row below the header opens its own notice
		assertEquals("机载雷达测试系统采购项目招标公告", rowText(feed, 12, R.id.project_name));
		// The call passes position 13 and id 12: item 12 plus one header position. Unlike the
		// detached performClick above, this goes through the list's item-click listener.
		feed.performItemClick(row(feed, 12), 13, 12);
		Intent intent = nextStarted();
		assertEquals(NoticeInfoUI.class.getName(), intent.getComponent().getClassName());
		assertEquals("1106", intent.getStringExtra("packageId"));
	}
}
