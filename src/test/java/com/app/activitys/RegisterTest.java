/*
 * Robolectric tests of the registration screen reached from the login activity: asking a text code
 * for a new number, asking one for a number that is already registered, and pressing Back before
 * the code request has answered. Each test drives the screen through the helpers imported from
 * LoginTest and checks the toast, the state of the code button and which fragment's views are
 * present. TestServer.get() is called once before the class's tests, and its codes are read back
 * with TestServer.lastCode.
 */
package com.app.activitys;

import static com.app.activitys.LoginTest.logIn;
import static com.app.activitys.LoginTest.openLogin;
import static com.app.activitys.LoginTest.tap;
import static com.app.activitys.LoginTest.type;
import static com.app.activitys.LoginTest.waitForToast;
import static com.example.dsqxs.TestServer.waitUntil;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

import com.app.ui.myself.BabyCurrentStatus;
import com.example.dsqxs.R;
import com.example.dsqxs.TestServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	@Test
	public void aNewNumberGetsACodeRegistersAndLogsIn() throws Exception {
		LoginFragmentActivity login = openLogin();
		tap(login, R.id.RegisterText);
		type(login, R.id.userPhone, "13900000011");
		tap(login, R.id.GainCode);
		waitForToast("短信发送成功");
		// Idling the main looper runs the UI work queued by the reply, so the disabled button and
		// its countdown text are in place before the asserts read them.
		shadowOf(getMainLooper()).idle();
		TextView gainCode = (TextView) login.findViewById(R.id.GainCode);
		assertFalse(gainCode.isEnabled());
		assertTrue(gainCode.getText().toString().startsWith("请等待("));

		// The code is read back from TestServer for this number with the argument "1";
		// ResetPasswordTest passes "2" for its codes.
		type(login, R.id.RegisterCode, TestServer.lastCode("13900000011", "1"));
		type(login, R.id.userPwd, "mima11");
		tap(login, R.id.Register);
		assertEquals("用户注册成功", ShadowToast.getTextOfLatestToast());
		// The register view is gone and the login view is present, so the same activity has
		// switched back to the login fragment rather than finishing.
		assertNull(login.findViewById(R.id.Register));
		assertNotNull(login.findViewById(R.id.login));

		assertEquals(BabyCurrentStatus.class.getName(), shadowOf(logIn("13900000011", "mima11"))
				.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aUsedNumberGetsNoCodeAndBackReturnsToLogin() throws Exception {
		// Registering first makes this number a used one, so the code request below is refused.
		LoginTest.register("13900000012", "mima12");
		LoginFragmentActivity login = openLogin();
		tap(login, R.id.RegisterText);
		type(login, R.id.userPhone, "13900000012");
		tap(login, R.id.GainCode);
		waitForToast("该手机号已被注册");
		// A refused request leaves the code button enabled, because no countdown was started.
		assertTrue(login.findViewById(R.id.GainCode).isEnabled());

		login.onBackPressed();
		shadowOf(getMainLooper()).idle();
		// Back removes the registration views and shows the login views again without finishing
		// the activity.
		assertNull(login.findViewById(R.id.GainCode));
		assertNotNull(login.findViewById(R.id.login));
		assertFalse(login.isFinishing());
	}

	@Test
	public void leavingBeforeTheCodeIsSentIsSafe() throws Exception {
		LoginFragmentActivity login = openLogin();
		tap(login, R.id.RegisterText);
		type(login, R.id.userPhone, "13900000013");
		// The click goes straight to the view and Back follows at once, so the reply is handled
		// only after the registration view is gone.
		login.findViewById(R.id.GainCode).performClick();
		login.onBackPressed(); // before the main looper takes the reply
		// The reply is recognised by a log entry under tag "aaa" that contains "1101"; the assert
		// repeats the check, so the test fails if waitUntil returns before that entry appears.
		BooleanSupplier replied = () -> ShadowLog.getLogsForTag("aaa").stream().anyMatch(l -> l.msg.contains("\"1101\""));
		waitUntil(replied);
		assertTrue(replied.getAsBoolean());
		// The test passes only if the late reply threw nothing and the login view is still shown.
		assertNotNull(login.findViewById(R.id.login));
	}
}
