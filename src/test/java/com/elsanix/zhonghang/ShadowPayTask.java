package com.elsanix.zhonghang;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Test code alone: lets a test make the Alipay stand-in answer paid; otherwise the stand-in answers as it does. */
@Implements(PayTask.class)
public class ShadowPayTask {
	static volatile boolean paid;

	@RealObject
	private PayTask real;

	@Implementation
	protected String pay(String orderInfo, boolean showLoading) {
		return paid ? "resultStatus={9000};memo={};result={}" : reflector(PayTaskReflector.class, real).pay(orderInfo, showLoading);
	}

	@ForType(PayTask.class)
	interface PayTaskReflector {
		@Direct
		String pay(String orderInfo, boolean showLoading);
	}
}
