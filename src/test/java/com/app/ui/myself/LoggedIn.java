/*
 * Creates and logs in an account on TestServer through the app's own HttpUtil and MyPort. It first
 * requests an SMS code, then registers with the code TestServer recorded for that phone, then logs
 * in. The order is fixed, since registering needs the code and login needs the account. Six login
 * fields go into dengluxinxi and the isOneLogin flag is set, so screens then act as for a
 * logged-in user.
 */
package com.app.ui.myself;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.app.util.tools.HttpUtil;
import com.app.util.tools.MyPort;
import com.example.aes.Base64Code;
import com.example.dsqxs.TestServer;

/** A new account on the server stand-in, logged in and stored as LoginFragment stores it. */
final class LoggedIn {
	/**
	 * 139 plus a number from 10000000 to 99999998, always eight digits, so an eleven-digit phone
	 * that is random for each instance.
	 */
	final String phone = "139" + (10000000 + new Random().nextInt(89999999));
	final String password = "mima123";

	LoggedIn() throws Exception {
		TestServer.get();
		Map<String, String> sms = new HashMap<String, String>();
		sms.put("telephone", phone);
		sms.put("smsType", "1");
		HttpUtil.postRequest1(MyPort.sms_send, sms);
		Map<String, String> register = new HashMap<String, String>();
		// Phone, password and SMS code joined with hyphens and encrypted; the "1" matches the
		// smsType sent above.
		register.put("en1", Base64Code.encrypt(phone + "-" + password + "-" + TestServer.lastCode(phone, "1")));
		HttpUtil.postRequest1(MyPort.zhuceurl, register);
		JSONObject user = login();
		String[] keys = { "userTposId", "userType", "userTposInfoId", "nickName", "token", "avatar" };
		android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences("dengluxinxi", Context.MODE_PRIVATE).edit();
		for (String key : keys) {
			// getString throws if the login reply lacks any of these keys, so a failed login stops
			// the constructor.
			editor.putString(key, user.getString(key));
		}
		editor.commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("isOneLogin", Context.MODE_PRIVATE).edit()
				.putBoolean("isOneLogin", true).commit();
	}

	/** What the server returns at login now. */
	JSONObject login() throws Exception {
		Map<String, String> login = new HashMap<String, String>();
		login.put("en", Base64Code.encrypt(phone + "-" + password));
		// Sends the login again each time, so it returns the account's current state on the
		// server.
		return new JSONObject(HttpUtil.postRequest1(MyPort.CFMN_Port + "/s/uc/login", login));
	}
}
