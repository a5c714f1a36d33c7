package com.elsanix.zhonghang.utils;

import android.content.res.Resources;

/**
 * Scales sizes given in pixels of the 720 px wide design to the screen's width.
 */
public class DimenUtils {
	private static final int DESIGN_WIDTH = 720;
	private static DimenUtils dimenUtils;
	private final int screenWidth;

	private DimenUtils() {
		screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static DimenUtils getDimenUtils() {
		if (dimenUtils == null)
			dimenUtils = new DimenUtils();
		return dimenUtils;
	}

	public int getDimen(int px) {
		return Math.round(px * (float) screenWidth / DESIGN_WIDTH);
	}
}
