/*
 * Wraps Log.i behind the static isopen switch; the one-argument form uses the tag "aaa".
 */
package com.app.util.tools;

import android.util.Log;

public class MyLog {

	public static boolean isopen = true;
	

	public static void Log_i(String msg) {
		if (isopen)
			Log.i("aaa", msg);
	}
	
	public static void Log_i(String tag, String msg) {
		if (isopen)
			Log.i(tag, msg);
	}

}
