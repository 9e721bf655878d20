/*
 * An Activity whose onCreate fills public static fields with device model, OS release, screen size
 * in pixels and the "endData" value from the "zxy" preferences. It also builds the xinxin string
 * from them. Other code sees these statics as null or 0 until this activity has been created,
 * except ruanjianbangben, which starts as "1". getAppVersionName works without the activity.
 */
package com.app.util.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;

import com.example.aes.Base64Code;

public class ShouJixinxi extends Activity{
	public static String xinxin;
	public static String ruanjianbangben="1";
	public static String shoujixinghao;//手机型号
	public static String xitongbanbenString;//系统本版
	public static int screenWidth;// 屏幕高宽
	public static int screenHeight;
	SharedPreferences preferences;
	public static String endData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	System.out.println("==============0000===="+xinxin);
		preferences = getSharedPreferences("zxy",0);
		endData = preferences.getString("endData", "");
		shoujixinghao = android.os.Build.MODEL;// 手机型号
		xitongbanbenString = android.os.Build.VERSION.RELEASE;// 系统本版
		// 获取屏幕高宽
		Display display = ShouJixinxi.this.getWindowManager()
				.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		String strSpli="*";
		xinxin = 1 + strSpli + shoujixinghao
				+ strSpli + xitongbanbenString + strSpli
				+ screenWidth + strSpli + screenHeight + strSpli + 1 ;
		// Dashes are turned into "/" before "*" becomes "-", so only separators stay dashes: model
		// "AB-1" yields "1-AB/1-...".
		xinxin=xinxin.replace("-", "/").replace(strSpli, "-");
		xinxin = Base64Code.encrypt(xinxin);
		System.out.println("==============bbbbb===="+xinxin);
	}
	
	/**
	 * 获取应用程序版本名称信息
	 * 
	 * @param context
	 * @return 当前应用的版本名称
	 */
	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			// A null or empty versionName and a failed lookup both give "".
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionName;
	}
}
