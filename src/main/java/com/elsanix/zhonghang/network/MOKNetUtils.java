/*
 * Provides one lazily created MOKHttpUtils client for BaseBean replies, set up with NetMethod.POST
 * and 10000L; getNetUtils builds it on the first call and returns that same instance afterwards.
 */
package com.elsanix.zhonghang.network;

import com.lidroid.mutils.network.MOKHttpUtils;
import com.lidroid.mutils.network.NetMethod;
import com.elsanix.zhonghang.beans.BaseBean;

/**
 * 网络访问类
 */
public class MOKNetUtils extends MOKHttpUtils<BaseBean> {
	private static MOKNetUtils netUtils;

	public static MOKNetUtils getNetUtils() {
		if (netUtils == null) {
			netUtils = new MOKNetUtils();
		}
		return netUtils;
	}

	public MOKNetUtils() {
		super(BaseBean.class, NetMethod.POST, 10000L);
	}
}
