// Stand-in for MUtils HttpBack: the callbacks of a request, run on the main thread. T is read from
// the anonymous subclass: a String T gets the raw body, a bean T gets "data" parsed with fastjson
// (an array to onSuccess(List), an object to onSuccess(T)). onHttpOver always comes last.
package com.lidroid.mutils.network;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.utils.Utils;

import java.util.List;

public class HttpBack<T> {

	public void onSuccess(T t) {
	}

	public void onSuccess(List<T> list) {
	}

	/** Shows msg in a toast. tag names the kind of failure. */
	public void onFailure(String tag, String msg) {
		Context context = MUtils.getMUtils().getContext();
		if (context != null && !TextUtils.isEmpty(msg)) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	/** Runs after every request, success or failure: closes the waiting dialog. */
	public void onHttpOver() {
		Utils.getUtils().dismissDialog();
	}
}
