// Stand-in for MUtils MUtilsHttpUtils (xUtils HttpUtils style): a raw request whose body goes to a
// RequestCallBack. onStart runs first; onSuccess/onFailure run on the main thread.
package com.lidroid.mutils.network;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;

public class MUtilsHttpUtils<T extends MutilsBaseBean> {
	private final int timeout;

	/** envelope, cacheExpiry, defaultMethod and the flag are kept by the library; requests name their method. */
	public MUtilsHttpUtils(Class<T> envelope, int timeout, long cacheExpiry, HttpRequest.HttpMethod defaultMethod, boolean flag) {
		this.timeout = timeout;
	}

	/** Sends the request; the callback's type is String, which receives the raw body. */
	public <R> void send(final HttpRequest.HttpMethod method, final String url, final RequestCallBack<R> callBack) {
		callBack.onStart();
		HttpEngine.execute(new Runnable() {
			@Override
			public void run() {
				String body = null;
				IOException error = null;
				try {
					body = HttpEngine.fetch(method.name(), url, null, timeout);
				} catch (IOException e) {
					Log.w("MUtils", "request failed: " + url, e);
					error = e;
				}
				final String result = body;
				final IOException failure = error;
				HttpEngine.deliver(new Runnable() {
					@SuppressWarnings("unchecked")
					@Override
					public void run() {
						if (failure == null) {
							callBack.onSuccess(new ResponseInfo<R>((R) result));
						} else {
							String msg = "网络连接失败，请稍后重试";
							callBack.onFailure(new HttpException(msg, failure), msg);
						}
					}
				});
			}
		});
	}
}
