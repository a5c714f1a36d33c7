// Stand-in for MUtils ReqParams: what a POST carries in its body, form fields or else the files of a multipart/form-data
// request (the query travels in the URL).
package com.lidroid.mutils.network;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReqParams {
	final List<String> fieldNames = new ArrayList<String>();
	final List<String> fieldValues = new ArrayList<String>();
	final List<String> fileNames = new ArrayList<String>();
	final List<File> files = new ArrayList<File>();

	/** Adds a form field; the fields are sent in the order added. */
	public void addParam(String name, String value) {
		fieldNames.add(name);
		fieldValues.add(value);
	}

	/** Adds a file part named name; the parts are sent in the order added. */
	public void addParam(String name, File file) {
		fileNames.add(name);
		files.add(file);
	}
}
