/*
 * A start screen. It builds a hyphen-separated string from the device model, OS release and screen
 * size, and encrypts it with Base64Code. If no stored response in the "zxy" preferences contains
 * "endData", it posts that string to /aac/aa and saves the response, endData and aaId. After 3000
 * ms a Handler message opens BabyCurrentStatus with isOne=true while the wancheng flag is false,
 * or MainActivity once it is true, and then finishes. The public static fields make these values
 * readable from other classes.
 */
package com.app.babyknow;

import com.app.util.tools.MyPort;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.app.ui.myself.BabyCurrentStatus;
import com.app.util.tools.HttpUtil;
import com.example.aes.Base64Code;
import com.example.dsqxs.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 过渡页面
 * 
 */
public class StartActivity extends Activity {
	public static String endData;// 到期时间
	public static String aaId;// aaID
	public static String shoujixinghao;// 手机 型号
	public static String xitongbanbenString;
	public static int screenWidth;
	public static int screenHeight;
	public static String xinxin;
	public static String ruanjianbangben = "1";// 软件版本
	private Intent intent;
	SharedPreferences preferences;
	String result;

	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			// Only this code is handled; the delayed Runnable in onCreate sends it.
			if (msg.what == 291) {
				// 延时结束后跳转
				SharedPreferences preferences = getSharedPreferences(
						"wancheng", Activity.MODE_PRIVATE);
				// The flag is read when the delay ends, not in onCreate.
				wancheng = preferences.getBoolean("iswanchang", false);
				Intent intent = new Intent();
				if (!wancheng) {
					intent.setClass(StartActivity.this, BabyCurrentStatus.class);
					intent.putExtra("isOne", true);
				} else {
					intent.setClass(StartActivity.this, MainActivity.class);
				}
				startActivity(intent);
				// Finishing removes this screen from the back stack, so Back does not return to
				// it.
				finish();
			}
		}
	};
	boolean wancheng = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.qidongye);
		preferences = this.getSharedPreferences("zxy", Activity.MODE_PRIVATE);
		endData = preferences.getString("endData", "");
		aaId = preferences.getString("aaId", "");
		shoujixinghao = Build.MODEL;
		xitongbanbenString = Build.VERSION.RELEASE;
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();

		String fengge = "*";
		xinxin = "1" + fengge + shoujixinghao + fengge + xitongbanbenString
				+ fengge + screenWidth + fengge + screenHeight + fengge
				+ 1;
		// Hyphens already in the values become '/' before the '*' separators become '-', so every
		// hyphen left marks a field boundary; a model "AB-1" is sent as "AB/1".
		xinxin = xinxin.replace("-", "/");
		xinxin = xinxin.replace(fengge, "-");
		xinxin = Base64Code.encrypt(xinxin);
		preferences = this.getSharedPreferences("zxy", Activity.MODE_PRIVATE);

		String urlString = MyPort.CFMN_Port + "/aac/aa";
		result = preferences.getString("result", "");
		Map<String, String> map = new HashMap<String, String>();
		map.put("v", xinxin);
		// A cached response containing "endData" skips the request entirely. On failure, endData
		// and aaId keep their stored values, though endData may already hold the new value if only
		// aaId was missing.
		if (!result.contains("endData")) {
			try {

				// This request runs synchronously inside onCreate, before the delay is scheduled.
				result = HttpUtil.postRequest1(urlString, map);
				System.out.println("==========result==" + result);
				// 保存数据
				JSONObject jo = new JSONObject(result);
				endData = jo.getString("endData");
				aaId = jo.getString("aaId");
				preferences = this.getSharedPreferences("zxy",
						Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("result", result);
				editor.putString("endData", endData);
				editor.putString("aaId", aaId);
				editor.commit();
				System.out.println("==========已保存");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Waits 3000 ms before navigating; onDestroy drops the wait.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				handler.sendEmptyMessage(291);
			}
		}, 3000);
	}

	@Override
	protected void onDestroy() {
		// Closed (Back) within the delay: the next screen is not opened.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	public static String init() {

		// Always returns null.
		return null;
	}
}
