/*
 * Checks the application object and NetworkUtils against the stub server without opening any
 * screen. The tests cover storing a user, the banner request checked against the seed file, and a
 * failing login. Callbacks arrive asynchronously, so their results are collected into final
 * holders that waitFor polls.
 */
package com.elsanix.zhonghang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsanix.zhonghang.beans.BannerBean;
import com.elsanix.zhonghang.beans.UserBean;
import com.elsanix.zhonghang.utils.NetworkUtils;
import com.lidroid.mutils.network.HttpBack;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The application starts, keeps its user, and reaches the backend replacement through NetworkUtils. */
public class ApplicationTest extends TestBase {

	@Test
	public void storedUserReadsBackWithItsToken() {
		UserBean user = new UserBean();
		user.setUserId("10001");
		user.setC("token-1");
		app.setUserBean(user);
		assertEquals("10001", app.getUserBean().getUserId());
		// The token stored through setC is what app.getC returns.
		assertEquals("token-1", app.getC());
	}

	@Test
	public void bannerListComesFromTheDataFile() throws Exception {
		// The expected links are read from the server's seed file and filtered to type "1" in file
		// order. The later comparison is by index, so the banner order must match the file.
		JSONObject data = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), "UTF-8"));
		List<String> links = new ArrayList<>();
		for (Object o : data.getJSONArray("banners")) {
			if ("1".equals(((JSONObject) o).getString("type"))) {
				links.add(((JSONObject) o).getString("link"));
			}
		}
		final List<BannerBean> got = new ArrayList<>();
		NetworkUtils.getNetworkUtils().banner(new HttpBack<BannerBean>() {
			@Override
			public void onSuccess(List<BannerBean> list) {
				got.addAll(list);
			}
		});
		waitFor(() -> !got.isEmpty());
		assertEquals(links.size(), got.size());
		for (int i = 0; i < got.size(); i++) {
			assertEquals(links.get(i), got.get(i).getLink());
		}
	}

	@Test
	public void failedEnvelopeReachesOnFailureWithItsMessage() {
		// A one-element array lets the anonymous callback assign the message.
		final String[] failure = new String[1];
		final List<UserBean> success = new ArrayList<>();
		NetworkUtils.getNetworkUtils().login("test", "wrong", new HttpBack<UserBean>() {
			@Override
			public void onSuccess(List<UserBean> list) {
				success.addAll(list);
			}

			@Override
			public void onFailure(String tag, String msg) {
				failure[0] = msg;
			}
		});
		waitFor(() -> failure[0] != null);
		assertEquals("用户名或密码错误", failure[0]);
		// A failed envelope must reach only onFailure: no item reaches onSuccess and no user is
		// stored.
		assertEquals(0, success.size());
		assertNull(app.getUserBean());
	}
}
