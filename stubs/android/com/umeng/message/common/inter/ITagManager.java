// Stand-in for Umeng push ITagManager: holds the tag result type.
package com.umeng.message.common.inter;

public interface ITagManager {

	class Result {
	}
}
