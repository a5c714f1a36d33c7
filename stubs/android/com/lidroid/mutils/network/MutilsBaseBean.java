// Stand-in for MUtils MutilsBaseBean: the response envelope the HTTP helpers parse and check.
package com.lidroid.mutils.network;

public abstract class MutilsBaseBean {

	/** True when the server reports success. */
	public abstract boolean isStatus();

	/** The server's message, shown on failure. */
	public abstract String getMsg();

	/** The payload as JSON text: an object, an array or nothing. */
	public abstract String getData();

	public abstract String getCount();
}
