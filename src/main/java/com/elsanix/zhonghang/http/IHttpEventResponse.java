package com.elsanix.zhonghang.http;

/**
 * CHttp calls OnPost from its worker thread, so implementations must move UI work back themselves.
 */
public interface IHttpEventResponse {

	/**
	 * 异步获取数据响应事件
	 * 
	 * @param stdResponse
	 *            响应结果数据
	 * @param userData
	 *            调用方法时提供的用户信息
	 * @param nErrorCode
	 *            错误码
	 */
	void OnGet(String stdResponse, String userData, int nErrorCode);

	/**
	 * 异步提交数据响应事件
	 * 
	 * @param stdResponse
	 *            响应结果数据
	 * @param userData
	 *            调用方法时提供的用户信息
	 * @param nErrorCode
	 *            错误码
	 */
	void OnPost(String stdResponse, String userData, int nErrorCode);

}
