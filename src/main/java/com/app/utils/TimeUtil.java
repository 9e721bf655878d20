package com.app.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

	/**
	 * Parses "yyyy-M-d" or "yyyy-MM-dd" to that day at local midnight. Returns null when str is
	 * not a date.
	 */
	public static Date strToDate(String str) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.parse(str, new ParsePosition(0));
	}
}
