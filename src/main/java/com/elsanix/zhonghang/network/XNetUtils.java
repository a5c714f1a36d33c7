/*
 * Provides one lazily created MUtilsHttpUtils client for BaseBean replies, built with 10 * 1000,
 * 100L, HttpMethod.GET and true; getNetUtils creates it on the first call and reuses it
 * afterwards.
 */
package com.elsanix.zhonghang.network;

import com.lidroid.mutils.network.MUtilsHttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elsanix.zhonghang.beans.BaseBean;

/**
 * 网络访问层
 */
public class XNetUtils extends MUtilsHttpUtils<BaseBean> {
	private static XNetUtils netUtils;

	public static XNetUtils getNetUtils() {
		if (netUtils == null) {
			netUtils = new XNetUtils();
		}
		return netUtils;
	}
	public XNetUtils() {
		super(BaseBean.class, 10 * 1000, 100L, HttpRequest.HttpMethod.GET, true);
	}
}
