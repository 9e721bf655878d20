package com.app.activitys;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.example.dsqxs.TestServer.waitUntil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.app.babyknow.MainActivity;
import com.app.babyknow.StartActivity;
import com.app.babyknow.Wodeyichusheng;
import com.app.ui.myself.BabyCurrentStatus;
import com.app.util.tools.HttpUtil;
import com.app.util.tools.MyPort;
import com.example.aes.Base64Code;
import com.example.dsqxs.R;
import com.example.dsqxs.TestServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	/** Opens the login screen as the 我 tab's 登录 does, after the launch that fills StartActivity's fields. */
	static LoginFragmentActivity openLogin() {
		Robolectric.buildActivity(StartActivity.class).setup();
		Wodeyichusheng me = Robolectric.buildActivity(Wodeyichusheng.class).setup().get();
		me.findViewById(R.id.wodeyichushengdenglu).performClick();
		Intent next = shadowOf(me).getNextStartedActivity();
		LoginFragmentActivity login = Robolectric.buildActivity(LoginFragmentActivity.class, next).setup().get();
		shadowOf(getMainLooper()).idle();
		return login;
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(getMainLooper()).idle();
	}

	static void waitForToast(String text) throws InterruptedException {
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	static String post(String path, String... keyValues) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put(keyValues[i], keyValues[i + 1]);
		}
		return HttpUtil.postRequest1(MyPort.CFMN_Port + path, map);
	}

	/** An account at the server, made as the register screen makes one. */
	static void register(String phone, String password) throws Exception {
		post("/s/sms/send", "telephone", phone, "smsType", "1");
		String en1 = Base64Code.encrypt(phone + "-" + password + "-" + TestServer.lastCode(phone, "1"));
		assertTrue(post("/s/uc/moRe", "en1", en1).contains("1004"));
	}

	static LoginFragmentActivity logIn(String phone, String password) {
		LoginFragmentActivity login = openLogin();
		type(login, R.id.userName, phone);
		type(login, R.id.userPwd, password);
		tap(login, R.id.login);
		return login;
	}

	@Test
	public void aNewUserLogsInAndIsAskedHerStage() throws Exception {
		register("13900000001", "mima1");
		LoginFragmentActivity login = logIn("13900000001", "mima1");

		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(BabyCurrentStatus.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("isOne", false));
		SharedPreferences user = login.getSharedPreferences("dengluxinxi", 0);
		JSONObject again = new JSONObject(post("/s/uc/login", "en", Base64Code.encrypt("13900000001-mima1")));
		assertEquals(again.getString("userTposId"), user.getString("userTposId", null));
		assertEquals(again.getString("userTposInfoId"), user.getString("userTposInfoId", null));
		assertEquals(again.getString("nickName"), user.getString("nickName", null));
		assertFalse(user.getString("token", "").isEmpty());
		assertTrue(login.getSharedPreferences("isOneLogin", 0).getBoolean("isOneLogin", false));
	}

	@Test
	public void aUserWhoseStageIsSetGoesToTheTabs() throws Exception {
		register("13900000002", "mima2");
		JSONObject user = new JSONObject(post("/s/uc/login", "en", Base64Code.encrypt("13900000002-mima2")));
		post("/yz/me/pregnancy", "userTposId", user.getString("userTposId"),
				"userTposInfoId", user.getString("userTposInfoId"), "pregnancy", "2");

		LoginFragmentActivity login = logIn("13900000002", "mima2");
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void aWrongPasswordIsRefused() throws Exception {
		register("13900000003", "mima3");
		LoginFragmentActivity login = logIn("13900000003", "mima4");
		assertEquals("账号和密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.getSharedPreferences("isOneLogin", 0).getBoolean("isOneLogin", false));
		assertNull(login.getSharedPreferences("dengluxinxi", 0).getString("token", null));
	}

	@Test
	public void weChatCannotSignIn() {
		LoginFragmentActivity login = openLogin();
		tap(login, R.id.WeChatLogin);
		assertEquals(login.getString(R.string.auth_error), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
