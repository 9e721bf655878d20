/*
 * Robolectric test of the Myself screen, run as a single scenario. An avatar is uploaded through
 * UploadUtil and the URL from the login reply is stored in dengluxinxi. The test then checks that
 * the screen shows the nickname and the zhuangtaizhi status, loads the 30x20 picture by polling
 * the main looper, and writes a byte-identical copy to PersonalInformationTest.AVATAR. It also
 * checks that coming back from PersonalInformation rereads the names, and that each row starts its
 * paired screen, whose first content child reads 敬请期待.
 */
package com.app.ui.myself;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.util.tools.MyPort;
import com.app.util.tools.UploadUtil;
import com.example.dsqxs.R;
import com.example.dsqxs.TestServer;

@RunWith(RobolectricTestRunner.class)
public class MyselfTest {

	/**
	 * JUnit creates a fresh folder for each test and deletes it afterwards, so the source PNG
	 * never outlives the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Runs once before the class's tests, so TestServer.get() has been called before any request
	 * goes to the server.
	 */
	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	/**
	 * Runs both before and after each test. The avatar lives at a fixed path shared with
	 * PersonalInformationTest, so that class's removal helper is reused here.
	 */
	@Before
	@After
	public void noAvatar() {
		PersonalInformationTest.removeAvatar();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Returns null while the image view holds no drawable, or one that is not a BitmapDrawable.
	 * The polling loop below reads null as not loaded yet.
	 */
	private static Bitmap shown(Activity a) {
		Drawable d = ((ImageView) a.findViewById(R.id.myUserImage)).getDrawable();
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
	}

	@Test
	public void showsTheServersAvatarAndTheNamesAndEachRowOpensItsScreen() throws Exception {
		LoggedIn user = new LoggedIn();
		// the user uploaded a 30x20 picture before: the login now returns its URL
		File png = tmp.newFile("a.png");
		ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
		// The upload is filed under the ids stored in dengluxinxi; a missing id is sent as an
		// empty string.
		SharedPreferences login = app.getSharedPreferences("dengluxinxi", Context.MODE_PRIVATE);
		Map<String, String> ids = new HashMap<String, String>();
		ids.put("userTposId", login.getString("userTposId", ""));
		ids.put("userTposInfoId", login.getString("userTposInfoId", ""));
		UploadUtil.getInstance().uploadFile(app, Collections.singletonList(png), "avatar",
				MyPort.CFMN_Port + "/yz/me/avatar", ids);
		// Copies the avatar URL from the login reply into dengluxinxi before the screen is built,
		// so the screen starts out with it.
		login.edit().putString("avatar", user.login().getString("avatar")).commit();
		app.getSharedPreferences("zhuangtai", Context.MODE_PRIVATE).edit().putString("zhuangtaizhi", "怀孕中").commit();

		Myself m = Robolectric.buildActivity(Myself.class).setup().get();
		assertEquals(user.login().getString("nickName"), text(m, R.id.myUserName));
		assertEquals("怀孕中", text(m, R.id.myState));
		// Volley fetches the picture and delivers it on the main looper
		for (int i = 0; i < 100 && (shown(m) == null || shown(m).getWidth() != 30); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		}
		assertEquals(30, shown(m).getWidth());
		assertEquals(20, shown(m).getHeight());
		// and a copy is kept where Myself and PersonalInformation look first
		for (int i = 0; i < 100 && !PersonalInformationTest.AVATAR.exists(); i++) {
			Thread.sleep(50);
		}
		// Equal bytes mean the saved copy is the uploaded PNG file itself, not a re-encoded
		// bitmap.
		assertArrayEquals(Files.readAllBytes(png.toPath()), Files.readAllBytes(PersonalInformationTest.AVATAR.toPath()));

		// back from the profile, the names are read again
		m.findViewById(R.id.myUserImage).performClick();
		// getNextStartedActivity removes the intent it returns, so each later call sees only
		// activities started after this one.
		Intent profile = shadowOf(m).getNextStartedActivity();
		assertEquals(PersonalInformation.class.getName(), profile.getComponent().getClassName());
		login.edit().putString("nickName", "小米妈妈").commit();
		app.getSharedPreferences("zhuangtai", Context.MODE_PRIVATE).edit().putString("zhuangtaizhi", "已出生").commit();
		// Result code 0 and null data carry nothing, so the new names can only come from the
		// preferences rewritten just above.
		shadowOf(m).receiveResult(profile, 0, null);
		ShadowLooper.idleMainLooper();
		assertEquals("小米妈妈", text(m, R.id.myUserName));
		assertEquals("已出生", text(m, R.id.myState));
		assertEquals(30, shown(m).getWidth());

		m.findViewById(R.id.MyselfSet).performClick();
		assertEquals(MyselfSetActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		// The two arrays are paired by index: row i must start screens[i], so both arrays have to
		// keep the same length and order.
		int[] rows = { R.id.Questions, R.id.Response, R.id.Posted, R.id.Reply, R.id.Collect, R.id.SolveProblem };
		Class<?>[] screens = { MQuestions.class, MResponse.class, MPosted.class, MReply.class, MCollect.class,
				MyselfMMSolveProblem.class };
		for (int i = 0; i < rows.length; i++) {
			m.findViewById(rows[i]).performClick();
			Intent next = shadowOf(m).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			@SuppressWarnings("unchecked")
			Activity page = Robolectric.buildActivity((Class<Activity>) screens[i], next).setup().get();
			ViewGroup content = (ViewGroup) shadowOf(page).getContentView();
			assertEquals("敬请期待", ((TextView) content.getChildAt(0)).getText().toString());
		}
	}
}
