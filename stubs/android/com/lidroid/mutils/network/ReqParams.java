// Stand-in for MUtils ReqParams: the files of a multipart/form-data POST (the query travels in the URL).
package com.lidroid.mutils.network;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReqParams {
	final List<String> fileNames = new ArrayList<String>();
	final List<File> files = new ArrayList<File>();

	/** Adds a file part named name; the parts are sent in the order added. */
	public void addParam(String name, File file) {
		fileNames.add(name);
		files.add(file);
	}
}
