package com.elsanix.zhonghang.beans;

/**
 * The answer to a payment-sign request. Only its data part is parsed.
 */
public class PaySuccesBean {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * body is the Alipay order string or the UnionPay tn.
	 */
	public static class DataBean {
		private String body;

		public String getBody() {
			return body;
		}

		public void setBody(String body) {
			this.body = body;
		}
	}
}
