/*
 * Covers the screens reached from the home grid against the stub server. These include notice
 * lists by category and bid class, a notice's detail with collecting and sharing, search, news and
 * messages. The file also checks a delivered push notification and the banner and gold entries.
 * fromHome starts TabUI and HomeUI anew, taps a grid cell by position, and follow continues to the
 * screen that opened. The row helpers treat adapter position 0 as the header, so row 1 is the
 * first item, and asynchronous loads are drained with settle or polled with waitFor.
 */
package com.elsanix.zhonghang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsanix.zhonghang.beans.NewsBean;
import com.elsanix.zhonghang.beans.SearchBean;
import com.elsanix.zhonghang.ui.TabUI;
import com.elsanix.zhonghang.ui.home.GoldUI;
import com.elsanix.zhonghang.ui.home.HomeUI;
import com.elsanix.zhonghang.ui.home.MsgInfoUI;
import com.elsanix.zhonghang.ui.home.MsgUI;
import com.elsanix.zhonghang.ui.home.SearchUI;
import com.elsanix.zhonghang.ui.login.LoginUI;
import com.elsanix.zhonghang.ui.news.NewsInfoUI;
import com.elsanix.zhonghang.ui.news.NewsUI;
import com.elsanix.zhonghang.ui.notice.NoticeInfoUI;
import com.elsanix.zhonghang.ui.notice.NoticeUI;
import com.elsanix.zhonghang.ui.web.WebUI;
import com.elsanix.zhonghang.utils.NetworkUtils;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.network.HttpEngine;
import com.lidroid.mutils.xlist.XListView;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Notices, search, news, messages, the push notification and sharing, reached from the home screen. */
public class NoticeTest extends TestBase {

	/** Taps the home grid's entry at position and follows the screen it opens. */
	private <T extends Activity> T fromHome(int position, Class<T> cls) {
		start(TabUI.class, null);
		HomeUI home = start(HomeUI.class, nextStarted());
		GridView grid = (GridView) home.findViewById(R.id.mgv_home_core);
		// The cell is built outside the grid, so its own click listener acts. The tests use
		// positions 0 to 2 for the notice categories, 3 for news, 4 for search, 5 for gold and 6
		// for messages.
		grid.getAdapter().getView(position, null, grid).performClick();
		return follow(cls);
	}

	/** The text of view id in the list's row at position (row 0 is the header). */
	private static String row(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private static int rows(ListView list) {
		// Subtracts the header, so 11 adapter entries count as 10 rows. A list with no adapter yet
		// counts as 0.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 1;
	}

	/** Logs in and lists the tender notices from the home screen. */
	private ListView tenderNotices() {
		login("test", "123456");
		NoticeUI notice = fromHome(0, NoticeUI.class);
		settle();
		return (ListView) notice.findViewById(R.id.xlv_notice);
	}

	/** Taps the list's row at position and follows it to the notice it opens. */
	private NoticeInfoUI open(ListView list, int position) {
		list.getAdapter().getView(position, null, list).performClick();
		final NoticeInfoUI info = follow(NoticeInfoUI.class);
		waitFor(() -> text(info, R.id.tv_notice_info_title).length() > 0);
		return info;
	}

	@Test
	public void eachCategoryListsItsNoticesAndTheNextPageAppends() {
		// notices send the user's id: a guest is asked to log in first
		fromHome(0, LoginUI.class);
		login("test", "123456");
		String[] kinds = {"招标公告", "变更公告", "中标结果公示"};
		for (int k = 0; k < 3; k++) {
			final NoticeUI notice = fromHome(k, NoticeUI.class);
			XListView list = (XListView) notice.findViewById(R.id.xlv_notice);
			settle();
			assertEquals(10, rows(list));
			for (int i = 1; i <= 10; i++) {
				// Rows are 1 to 10 because row 0 is the header.
				assertTrue(row(list, i, R.id.tv_serch_item_title).endsWith(kinds[k]));
			}
			list.loadMore();
			settle();
			// The first page holds 10 and the next page adds 2, giving 12.
			assertEquals(12, rows(list));
			// another bid class lists its own notices from page 1
			click(notice, R.id.rb_notice_3);
			settle();
			assertEquals(10, rows(list));
			// The expected prefix is built from category k + 1 and bid class 3; for the first
			// category it is ZBXM-2016-13.
			assertTrue(row(list, 1, R.id.tv_search_item_No).startsWith("项目编号：ZBXM-2016-" + (k + 1) + "3"));
			// and pages on from there, until a page adds nothing
			list.loadMore();
			settle();
			assertEquals(12, rows(list));
			assertTrue(row(list, 12, R.id.tv_search_item_No).startsWith("项目编号：ZBXM-2016-" + (k + 1) + "3"));
			list.loadMore();
			settle();
			list.loadMore();
			// Once a page adds nothing, a further loadMore must send no request, so nothing is
			// left pending.
			assertEquals(0, HttpEngine.pending());
			// a switch from a bid class that loaded only its first page pages on too
			click(notice, R.id.rb_notice_2);
			settle();
			click(notice, R.id.rb_notice_1);
			settle();
			list.loadMore();
			settle();
			// Bid class 1 loaded only its first page before the switch, yet its loadMore still
			// fetches page 2 and reaches 12 rows.
			assertEquals(12, rows(list));
			assertTrue(row(list, 12, R.id.tv_search_item_No).startsWith("项目编号：ZBXM-2016-" + (k + 1) + "1"));
		}
	}

	@Test
	public void aNoticeOpensWithItsBodyAndIsCollectedThenUncollected() {
		ListView list = tenderNotices();
		// Position 1 is the first notice after the header.
		NoticeInfoUI info = open(list, 1);
		assertEquals("风洞测控软件采购项目招标公告", text(info, R.id.tv_notice_info_title));
		assertEquals("￥200", text(info, R.id.tv_notice_info_price));
		assertTrue(text(info, R.id.tv_notice_info_body).contains("项目编号：ZBXM-2016-1101"));
		assertEquals(View.VISIBLE, info.findViewById(R.id.tv_notice_info_buy).getVisibility());
		assertFalse(((CheckBox) info.findViewById(R.id.infor_save)).isChecked());
		click(info, R.id.infor_save);
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		// Each tap on the checkbox toggles the notice in the server's favourites for the user.
		assertTrue(server.user("test").getJSONArray("favourites").contains("1101"));
		click(info, R.id.infor_save);
		waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(server.user("test").getJSONArray("favourites").contains("1101"));
		// 1103 was collected before; 1104 is not sold online, so it has no buy button
		assertTrue(((CheckBox) open(list, 3).findViewById(R.id.infor_save)).isChecked());
		assertEquals(View.GONE, open(list, 4).findViewById(R.id.tv_notice_info_buy).getVisibility());
	}

	@Test
	public void sharingANoticeReportsItsOutcome() {
		NoticeInfoUI info = open(tenderNotices(), 1);
		click(info, R.id.sy_share);
		PopupWindow pop = shadowOf(app).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		pop.getContentView().findViewById(R.id.ll_pop_share_wechat).performClick();
		// Choosing a target closes the pop-up before the share result arrives.
		assertFalse(pop.isShowing());
		// no share client is installed here, so the share fails
		waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aSearchFindsTheNoticesHoldingTheKeywordAndAnEmptyKeywordIsRefused() {
		login("test", "123456");
		SearchUI search = fromHome(4, SearchUI.class);
		XListView list = (XListView) search.findViewById(R.id.xlv_search);
		click(search, R.id.search_img);
		settle();
		assertEquals("请输入您要搜索的内容", ShadowToast.getTextOfLatestToast());
		// The empty keyword is refused before any request, so the list stays empty.
		assertEquals(0, rows(list));
		type(search, R.id.serch_ed, "发动机");
		click(search, R.id.search_img);
		settle();
		assertEquals(10, rows(list));
		list.loadMore();
		settle();
		// 18 = 10 on the first page + 8 on the second.
		assertEquals(18, rows(list));
		for (int i = 1; i <= 18; i++) {
			assertTrue(row(list, i, R.id.tv_serch_item_title).contains("发动机"));
		}
		assertEquals(row(list, 1, R.id.tv_serch_item_title), text(open(list, 1), R.id.tv_notice_info_title));
		// a finished project (state 9) bound into a reused row shows its own label
		View reused = list.getAdapter().getView(1, null, list);
		((SearchBean) list.getItemAtPosition(2)).setSearchState("9");
		// Passing row 1's view as convertView checks that getView rebinds the state text instead
		// of keeping the old row's. The bean was changed in place, so the rebind reads state 9.
		assertEquals("招标结束", ((TextView) list.getAdapter().getView(2, reused, list).findViewById(R.id.tv_search_item_state)).getText().toString());
	}

	@Test
	public void aNewsColumnListsAndAnArticleOpens() {
		NewsUI news = fromHome(3, NewsUI.class);
		XListView list = (XListView) news.findViewById(R.id.xlv_news);
		settle();
		assertEquals(10, rows(list));
		list.loadMore();
		settle();
		// 12 published items: the draft is left out
		assertEquals(12, rows(list));
		assertEquals("航联招标业务简报（第12期）", row(list, 1, R.id.tv_news_item_title));
		click(news, R.id.rb_news_3);
		settle();
		assertEquals("招标投标法实施条例解读（第12期）", row(list, 1, R.id.tv_news_item_title));
		// The item click goes through the list's listener, with the null view and position 2, the
		// second item.
		list.performItemClick(null, 2, list.getAdapter().getItemId(2));
		NewsInfoUI info = follow(NewsInfoUI.class);
		assertEquals("政府采购政策汇编（第11期）", text(info, R.id.tv_news_info_title));
		// The article body is loaded with loadDataWithBaseURL, so its data is read from the last
		// such call.
		String html = shadowOf((WebView) info.findViewById(R.id.wv_news_info_content)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.startsWith("<h3>政府采购政策汇编（第11期）</h3>"));

		// the news list asks for the type and page it is given
		login("test", "123456");
		final List<String> ids = new ArrayList<>();
		NetworkUtils.getNetworkUtils().getNewsList("127", "2", new HttpBack<NewsBean>() {
			@Override
			public void onSuccess(List<NewsBean> list) {
				for (NewsBean n : list) {
					ids.add(n.getId());
				}
			}
		});
		settle();
		// The ids are those of page 2 for type 127, in the order the server returns them.
		assertEquals("[12702, 12701]", ids.toString());
	}

	@Test
	public void aMessageOpensAndIsMarkedRead() {
		MsgUI msg = fromHome(6, MsgUI.class);
		ListView list = (ListView) msg.findViewById(R.id.xlv_msg);
		settle();
		assertEquals(12, rows(list));
		View unread = list.getAdapter().getView(2, null, list);
		assertEquals(View.VISIBLE, unread.findViewById(R.id.image_msg_no).getVisibility());
		list.performItemClick(unread, 2, list.getAdapter().getItemId(2));
		// The read mark is cleared in the adapter at the click, before the detail screen loads.
		assertEquals(View.INVISIBLE, list.getAdapter().getView(2, null, list).findViewById(R.id.image_msg_no).getVisibility());
		final MsgInfoUI info = follow(MsgInfoUI.class);
		waitFor(() -> text(info, R.id.tv_msg_info_title).length() > 0);
		assertEquals("新公告发布提醒", text(info, R.id.tv_msg_info_title));
		assertEquals("作者 | 平台管理员", text(info, R.id.tv_msg_info_people));
		// the read mark is kept: a reopened list shows it
		MsgUI again = start(MsgUI.class, null);
		ListView list2 = (ListView) again.findViewById(R.id.xlv_msg);
		settle();
		assertEquals(View.INVISIBLE, list2.getAdapter().getView(2, null, list2).findViewById(R.id.image_msg_no).getVisibility());
		assertEquals(View.VISIBLE, list2.getAdapter().getView(1, null, list2).findViewById(R.id.image_msg_no).getVisibility());
	}

	@Test
	public void aDeliveredPushMessagePostsTheNotificationThatOpensMsgUI() {
		UMessage message = new UMessage();
		message.title = "新公告发布提醒";
		message.text = "您订阅的关键词有新的招标公告发布";
		// Delivery is invoked directly. The app posts its notification under id 124, and its
		// content intent targets MsgUI.
		PushAgent.getInstance(app).deliver(message);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(124);
		assertEquals("新公告发布提醒", shadowOf(notification).getContentTitle());
		assertEquals("您订阅的关键词有新的招标公告发布", shadowOf(notification).getContentText());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MsgUI.class.getName(), open.getComponent().getClassName());
	}

	@Test
	public void aBannerOpensItsLinkAndGoldOpensItsForm() {
		NewsUI news = fromHome(3, NewsUI.class);
		final ViewPager banner = (ViewPager) news.findViewById(R.id.vp_banner);
		waitFor(() -> banner.getChildCount() > 0);
		// The image on the first banner page opens WebUI with that banner's link.
		banner.getChildAt(0).findViewById(R.id.iv).performClick();
		WebUI web = follow(WebUI.class);
		assertEquals("http://tender-portal.example/index.html", shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
		GoldUI gold = fromHome(5, GoldUI.class);
		click(gold, R.id.tv_gold);
		Intent view = nextStarted();
		// The gold form is opened as an ACTION_VIEW of a .pdf address, not inside the app.
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getData().toString().endsWith(".pdf"));
	}
}
