/*
 * Formats epoch milliseconds or a Date as display strings, building a new SimpleDateFormat on each
 * call, so results follow the default time zone and locale.
 */
package com.elsanix.zhonghang.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
	public static String getData(long mill) {
		SimpleDateFormat df = new SimpleDateFormat("HH:mm");
		return df.format(new Date(mill));

	}

	public static String getYearData(long mill) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(new Date(mill));

	}
	/**
	 * Unlike the long overload, this one returns only year and month.
	 */
	public static String getYearData(Date date) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
		return df.format(date);
		
	}

	public static String getAllData(long mill) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return df.format(new Date(mill));

	}
	/**
	 * Only the start carries a date; the end shows just hour and minute, even on a later day.
	 */
	public static String getDurationData(long startmill, long endmill) {
		SimpleDateFormat sdfStart = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String start = sdfStart.format(new Date(startmill));
		
		SimpleDateFormat sdfEnd = new SimpleDateFormat("HH:mm");
		String end = sdfEnd.format(new Date(endmill));
		return start+"-"+end;
		
	}
	public static String getMonthAndDayData(long mill) {
		SimpleDateFormat df = new SimpleDateFormat("MM月dd日");
		return df.format(new Date(mill));
		
	}

}
