/*
 * Collects request parameters in a map and reports a post result through IHttpEventResponse on a
 * new background thread. InitHttp resets the map and seeds the provider entry, and AddParam adds
 * or replaces entries. Post hands off to doPost, which calls OnPost with an empty response and
 * code 0.
 */
package com.elsanix.zhonghang.http;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CHttp {

	private static final String CHARSET = "utf-8";

	private Map<String, String> objmap;

	private static int TIME_OUT = 100000000;

	public CHttp() {
		objmap = new HashMap<String, String>();
	}

	/**
	 * Call this before adding parameters for a new request: it drops every earlier entry, so
	 * parameters added before it are lost.
	 */
	public void InitHttp() {
		objmap.clear();
		AddParam("__provider__", "elsanix");
	}

	public void AddParam(String key, String data) {
		objmap.put(key, data);
	}

	/**
	 * 异步提交数据
	 * 
	 * @param url
	 *            提交的URL
	 * @param userData
	 *            用户数据，在接收到通知时返回 如不需要则传空
	 * @param eventHttp
	 *            通知接收类，不需要则传空
	 */
	public void Post(final String url, final String userData, final IHttpEventResponse eventHttp) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				doPost(url, userData, eventHttp);
			}
		});
		// Each call starts its own thread, so the caller returns at once and the callback runs on
		// that thread, not the caller's.
		thread.start();

	}

	/**
	 * 具体请求数据的，不提供外部接口，非线程
	 * 
	 * @param url
	 * @param userData
	 * @param eventHttp
	 */
	private void doPost(
			String url,
			String userData,
			IHttpEventResponse eventHttp) {

		String szRequestID = UUID.randomUUID().toString();

		String strResponse = "";
		int res = 0;

		if (eventHttp != null) {
			try {
				eventHttp.OnPost(strResponse, userData, res);
			} catch (Exception e) {
				// If the first OnPost throws, the callback is called a second time with an empty
				// response and code 0; an exception from that second call escapes and ends the
				// thread.
				if (eventHttp != null) {
					eventHttp.OnPost("", userData, 0);
				}
			}
		}

	}
}
