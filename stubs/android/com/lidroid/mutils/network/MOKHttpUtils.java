// Stand-in for MUtils MOKHttpUtils: sends a request with HttpURLConnection off the main thread,
// parses the answer with fastjson into the envelope class, checks isStatus() and hands the result
// to the HttpBack on the main thread.
package com.lidroid.mutils.network;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MOKHttpUtils<T extends MutilsBaseBean> {
	private final Class<T> envelope;
	private final NetMethod method;
	private final int timeout;

	public MOKHttpUtils(Class<T> envelope, NetMethod method, long timeout) {
		this.envelope = envelope;
		this.method = method;
		this.timeout = (int) timeout;
	}

	/** Sends with the default method. The query is already in url. */
	public <B> void send(String url, ReqParams params, HttpBack<B> back) {
		send(url, params, method, back);
	}

	/** Sends with method; a POST with files in params is sent as multipart/form-data. */
	public <B> void send(final String url, final ReqParams params, final NetMethod method, final HttpBack<B> back) {
		final Class<?> type = HttpEngine.typeArgument(back, HttpBack.class);
		HttpEngine.execute(new Runnable() {
			@Override
			public void run() {
				final Outcome outcome = request(url, params, method, type);
				HttpEngine.deliver(new Runnable() {
					@SuppressWarnings("unchecked")
					@Override
					public void run() {
						try {
							if (outcome.failTag != null) {
								back.onFailure(outcome.failTag, outcome.failMsg);
							} else if (outcome.list != null) {
								back.onSuccess((List<B>) outcome.list);
							} else {
								back.onSuccess((B) outcome.object);
							}
						} finally {
							back.onHttpOver();
						}
					}
				});
			}
		});
	}

	/**
	 * Runs on the background thread. A String type gets the raw body; otherwise "data" is parsed as
	 * a list (a JSON array, or no data at all) or as one object.
	 */
	private Outcome request(String url, ReqParams params, NetMethod method, Class<?> type) {
		Outcome outcome = new Outcome();
		String body;
		try {
			body = HttpEngine.fetch(method.name(), url, params, timeout);
		} catch (IOException e) {
			Log.w("MUtils", "request failed: " + url, e);
			outcome.failTag = "network";
			outcome.failMsg = "网络连接失败，请稍后重试";
			return outcome;
		}
		try {
			T bean = JSON.parseObject(body, envelope);
			if (bean == null) {
				throw new IllegalStateException("empty answer");
			}
			if (!bean.isStatus()) {
				outcome.failTag = "status";
				outcome.failMsg = bean.getMsg();
			} else if (type == String.class) {
				outcome.object = body;
			} else {
				String data = bean.getData() == null ? "" : bean.getData().trim();
				if (data.length() == 0) {
					outcome.list = new ArrayList<Object>();
				} else if (data.startsWith("[")) {
					outcome.list = JSON.parseArray(data, type);
				} else {
					outcome.object = JSON.parseObject(data, type);
				}
			}
		} catch (RuntimeException e) {
			Log.w("MUtils", "cannot parse the answer of " + url + ": " + body, e);
			outcome.failTag = "parse";
			outcome.failMsg = "数据解析失败";
		}
		return outcome;
	}

	private static class Outcome {
		String failTag;
		String failMsg;
		List<?> list;
		Object object;
	}
}
