/*
 * Measures and empties the internal and external cache directories. Sizes are summed recursively
 * over all files and shown in 1024-based units. Clearing deletes every entry depth first but keeps
 * the two cache directories themselves.
 */
package com.elsanix.zhonghang.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The size of the app's caches (internal and external) and their removal.
 */
public class DataCleanManager {

	public static String getTotalCacheSize(Context context) {
		long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
		return getFormatSize(size);
	}

	public static void clearAllCache(Context context) {
		deleteContents(context.getCacheDir());
		deleteContents(context.getExternalCacheDir());
	}

	private static long getFolderSize(File file) {
		// A missing external cache (null) or a vanished path counts as zero bytes.
		if (file == null || !file.exists())
			return 0;
		if (file.isFile())
			return file.length();
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getFolderSize(f);
			}
		}
		return size;
	}

	private static void deleteContents(File dir) {
		// listFiles gives null for a null dir, a plain file or an unreadable directory, which ends
		// the recursion. Children are emptied before f.delete, so each directory is already empty
		// when it is removed.
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null)
			return;
		for (File f : files) {
			deleteContents(f);
			f.delete();
		}
	}

	/**
	 * e.g. "0K", "12.50KB", "3.20MB".
	 */
	private static String getFormatSize(long size) {
		// Example: 13107 bytes is 12.80KB. Anything under 1024 bytes shows as 0K.
		double kb = size / 1024.0;
		if (kb < 1)
			return "0K";
		if (kb < 1024)
			return String.format(Locale.US, "%.2fKB", kb);
		double mb = kb / 1024;
		if (mb < 1024)
			return String.format(Locale.US, "%.2fMB", mb);
		return String.format(Locale.US, "%.2fGB", mb / 1024);
	}
}
