/*
 * Robolectric tests of the password reset screen opened from login: requesting a code, the
 * countdown on the code button and its restart, changing the password, and the refusals for a
 * wrong code, an unknown number and a code request that fails. Results are checked in the UI and
 * also against the server, through passwordIs, which posts a login directly. askCode opens the
 * screen and taps the code button, and each test continues from the activity it returns.
 */
package com.app.activitys;

import static com.app.activitys.LoginTest.openLogin;
import static com.app.activitys.LoginTest.post;
import static com.app.activitys.LoginTest.register;
import static com.app.activitys.LoginTest.tap;
import static com.app.activitys.LoginTest.type;
import static com.example.dsqxs.TestServer.waitUntil;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

import com.app.util.tools.MyPort;
import com.example.aes.Base64Code;
import com.example.dsqxs.R;
import com.example.dsqxs.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	/** The reset screen, opened from the login screen, after asking a code for phone. */
	private static LoginFragmentActivity askCode(String phone) {
		LoginFragmentActivity login = openLogin();
		tap(login, R.id.ForgetPwd);
		type(login, R.id.forgetpassworduserPhone, phone);
		tap(login, R.id.forgetpasswordGainCode);
		return login;
	}

	/**
	 * Posts the encrypted "phone-password" pair as parameter "en" to /s/uc/login and counts any
	 * response without "errCode" as a working password; it does not use the UI.
	 */
	private static boolean passwordIs(String phone, String password) throws Exception {
		return !post("/s/uc/login", "en", Base64Code.encrypt(phone + "-" + password)).contains("errCode");
	}

	@Test
	public void aCodeSentToTheNumberSetsANewPassword() throws Exception {
		register("13900000021", "old21");
		LoginFragmentActivity login = askCode("13900000021");
		TextView gainCode = (TextView) login.findViewById(R.id.forgetpasswordGainCode);
		// The countdown text appears only once the reply is handled, so the test waits for it
		// before matching.
		waitUntil(() -> gainCode.getText().toString().startsWith("请等待("));
		// The pattern accepts 50 to 59 seconds, which leaves room for ticks that passed since the
		// count began.
		assertTrue(gainCode.getText().toString().matches("请等待\\(5\\ds\\)"));
		assertFalse(gainCode.isEnabled()); // one count at a time: no second tap while it runs
		// near the end of the count: once it is over, a new code counts from 60 again
		((ForgetPassword) login.getSupportFragmentManager().findFragmentById(R.id.FrameLayoutLogin)).mCount = 2;
		waitUntil(() -> gainCode.isEnabled());
		// When the count ends the label returns to its idle text and the button is enabled again.
		assertEquals("获取验证码", gainCode.getText().toString());
		tap(login, R.id.forgetpasswordGainCode);
		waitUntil(() -> gainCode.getText().toString().startsWith("请等待("));
		assertTrue(gainCode.getText().toString().matches("请等待\\(5\\ds\\)"));

		type(login, R.id.forgetpasswordRegisterCode, TestServer.lastCode("13900000021", "2"));
		type(login, R.id.forgetpassworduserPwd, "new21");
		tap(login, R.id.forgetpasswordsureChange);
		assertEquals("用户修改成功", ShadowToast.getTextOfLatestToast());
		// A successful change finishes the whole activity; the wrong-code case below leaves it
		// open.
		assertTrue(login.isFinishing());
		assertTrue(passwordIs("13900000021", "new21"));
		// Checking the old password too shows that it was replaced, not merely that a second one
		// was added.
		assertFalse(passwordIs("13900000021", "old21"));
	}

	@Test
	public void aCodeRequestThatFailsSaysSo() {
		// MyPort.sms_send is a static field, so it is pointed at another path for this test and
		// restored in finally for the tests that follow.
		String send = MyPort.sms_send;
		MyPort.sms_send = MyPort.CFMN_Port + "/s/sms/none";
		try {
			LoginFragmentActivity login = askCode("13900000023");
			assertEquals("短信发送失败，请重新操作", ShadowToast.getTextOfLatestToast());
			// After the failure toast the button stays enabled, so the user can ask again.
			assertTrue(login.findViewById(R.id.forgetpasswordGainCode).isEnabled());
		} finally {
			MyPort.sms_send = send;
		}
	}

	@Test
	public void aWrongCodeOrAnUnknownNumberChangesNothing() throws Exception {
		register("13900000022", "old22");
		LoginFragmentActivity login = askCode("13900000022");
		String code = TestServer.lastCode("13900000022", "2");
		// Whichever of the two fixed codes differs from the issued one is typed, so the code is
		// wrong whatever the server sent.
		type(login, R.id.forgetpasswordRegisterCode, code.equals("123456") ? "654321" : "123456");
		type(login, R.id.forgetpassworduserPwd, "new22");
		tap(login, R.id.forgetpasswordsureChange);
		// A wrong code is reported with the expired-code toast, the activity stays open and the
		// old password still works.
		assertEquals("验证码过期", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertTrue(passwordIs("13900000022", "old22"));

		// The same screen is reused with another number; for an unregistered number the code
		// request itself is refused.
		type(login, R.id.forgetpassworduserPhone, "13900000029");
		tap(login, R.id.forgetpasswordGainCode);
		assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());

		login.onBackPressed();
		shadowOf(getMainLooper()).idle();
		// Back returns from the reset views to the login views.
		assertNotNull(login.findViewById(R.id.login));
	}
}
