// Stand-in for Umeng push TagManager: keeps the device's tags locally (no push service is reachable).
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {
	private final Set<String> tags = new LinkedHashSet<String>();

	public interface TCallBack {
		void onMessage(boolean success, ITagManager.Result result);
	}

	public void add(TCallBack callBack, String... tags) {
		Collections.addAll(this.tags, tags);
	}
}
