/*
 * Robolectric tests of PersonalInformation and the screens it starts. They cover the album, crop
 * and upload path for the avatar, the nickname change through AmendNickName, the cycle-length
 * wheel, and the stage panel whose rows show what the pickers hand back. Helpers tap a row and
 * check which activity it started, open a popup, replay Android's return order (restart, result,
 * resume), and drag a wheel slowly by whole rows. All screens share the application's
 * SharedPreferences, and the fixed AVATAR file is removed before and after each test.
 */
package com.app.ui.myself;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.ui.myself.view.WheelView;
import com.app.ui.other.XuanZeshengao;
import com.example.dsqxs.R;
import com.example.dsqxs.TestServer;
import com.example.dsqxs.Wode_weight;

@RunWith(RobolectricTestRunner.class)
public class PersonalInformationTest {

	/**
	 * Package-private so that MyselfTest can check and remove the same file.
	 */
	static final File AVATAR = new File("/sdcard/Dsqxs/myHead/avatar.jpg");

	private final Context app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	/** The app keeps the avatar at a fixed path: no test starts with one or leaves one (nor the folders it made). */
	@Before
	@After
	public void noAvatar() {
		removeAvatar();
	}

	/**
	 * Deletes the file, then each parent directory in turn, and stops at the first delete that
	 * fails. For example, if myHead still holds another file, myHead and everything above it stay;
	 * if avatar.jpg is absent, nothing at all is deleted.
	 */
	static void removeAvatar() {
		for (File f = AVATAR; f != null && f.delete(); f = f.getParentFile()) {
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Asserts which activity the click started and returns its intent, so a later receiveResult
	 * can answer that exact request.
	 */
	private static Intent tap(Activity a, int id, Class<?> next) {
		a.findViewById(id).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(next.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * The popup is looked up as the latest window the application shadow recorded, and it must
	 * already be showing when the click returns.
	 */
	private PopupWindow popup(Activity a, int id) {
		a.findViewById(id).performClick();
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(window.isShowing());
		return window;
	}

	/** Back from a picker as Android does it: restart, then the result, then resume. */
	private static void back(ActivityController<PersonalInformation> c, Intent request, int code, Intent data) {
		// The screen must be restarted before the result arrives and resumed after it. Resuming
		// last lets onResume see any preferences the picker wrote; the idle then runs any work the
		// callbacks posted.
		c.pause().stop().restart();
		shadowOf(c.get()).receiveResult(request, code, data);
		c.resume();
		ShadowLooper.idleMainLooper();
	}

	/** Drags the wheel down by whole rows, slowly (no fling), and lets it settle. */
	private static void drag(WheelView wheel, int rows) {
		// One row is the measured height of the selected child. Each later move adds half a row,
		// so 2*rows moves cover rows whole rows: for rows = 3 that is six half-row steps.
		int row = wheel.getSelectedView().getMeasuredHeight();
		float y = 10;
		long t = 0;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
		// The first move exceeds the touch slop by one pixel so the wheel treats the gesture as a
		// drag.
		y += ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop() + 1;
		// Events are 1000 ms apart, which keeps the velocity low enough that releasing does not
		// fling the wheel.
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, t += 1000, MotionEvent.ACTION_MOVE, 0, y, 0));
		for (int i = 0; i < 2 * rows; i++) {
			y += row / 2f;
			wheel.dispatchTouchEvent(MotionEvent.obtain(0, t += 1000, MotionEvent.ACTION_MOVE, 0, y, 0));
		}
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, t += 1000, MotionEvent.ACTION_UP, 0, y, 0));
		// Three seconds of looper time let the wheel finish snapping to a row before the test
		// reads the selection.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
	}

	@Test
	public void aCroppedPictureIsShownAndUploadedForTheLoggedInUser() throws Exception {
		LoggedIn user = new LoggedIn();
		PersonalInformation a = Robolectric.buildActivity(PersonalInformation.class).setup().get();
		PopupWindow window = popup(a, R.id.userAvatar);
		window.getContentView().findViewById(R.id.photo_albumPop).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri picture = Uri.parse("content://media/external/images/media/7");
		// Answers the album pick with a content URI. The popup must close, and the next started
		// activity must be a crop request on that same URI.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
		assertFalse(window.isShowing());
		Intent crop = shadowOf(a).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(picture, crop.getData());

		// The cropped picture arrives as the "data" extra. assertSame then shows that the very
		// same Bitmap object, not a copy, is what the Avatared view displays.
		Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		ShadowLooper.idleMainLooper();
		assertSame(cropped, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.Avatared)).getDrawable()).getBitmap());
		// the upload runs on its own thread; the server then gives the user the picture's URL
		String url = "0";
		for (int i = 0; i < 100 && url.equals("0"); i++) {
			Thread.sleep(100);
			url = user.login().getString("avatar");
		}
		// The URL itself is the failure message. It must point at the test server.
		assertTrue(url, url.startsWith(TestServer.get().base()));
		InputStream in = new URL(url).openStream();
		byte[] served = in.readAllBytes();
		in.close();
		assertTrue(served.length > 0);
		// The bytes the server serves must equal the file at AVATAR, so the upload sent exactly
		// the file the screen saved locally.
		assertArrayEquals(Files.readAllBytes(AVATAR.toPath()), served);
	}

	@Test
	public void theNicknameIsChangedOnTheServerAndShown() throws Exception {
		LoggedIn user = new LoggedIn();
		PersonalInformation a = Robolectric.buildActivity(PersonalInformation.class).setup().get();
		// The name shown on opening must match the nickName in the login reply.
		assertEquals(user.login().getString("nickName"), text(a, R.id.userCurrentNameTxetview));
		Intent amend = tap(a, R.id.userNickname, AmendNickName.class);
		AmendNickName n = Robolectric.buildActivity(AmendNickName.class, amend).setup().get();
		// the screen does not wait for the server
		assertTrue(TestServer.millisWithSilentServer(() -> n.findViewById(R.id.amendSubmit).performClick()) < 5000);
		// the server refuses an empty name: the screen stays
		int shown = ShadowToast.shownToastCount();
		n.findViewById(R.id.amendSubmit).performClick();
		assertEquals("修改失败，请重新操作", BabyCurrentStatusTest.toastAfter(shown));
		assertFalse(n.isFinishing());

		((EditText) n.findViewById(R.id.amendName)).setText("小米妈妈");
		shown = ShadowToast.shownToastCount();
		n.findViewById(R.id.amendSubmit).performClick();
		assertEquals("修改成功", BabyCurrentStatusTest.toastAfter(shown));
		assertTrue(n.isFinishing());
		assertEquals("小米妈妈", app.getSharedPreferences("dengluxinxi", 0).getString("nickName", ""));
		assertEquals("小米妈妈", user.login().getString("nickName"));
		// Forwards AmendNickName's own result code and intent to PersonalInformation, as Android
		// would on finish, before the label is read again.
		shadowOf(a).receiveResult(amend, shadowOf(n).getResultCode(), shadowOf(n).getResultIntent());
		assertEquals("小米妈妈", text(a, R.id.userCurrentNameTxetview));
	}

	@Test
	public void theCycleWheelWrapsFrom22DaysTo50Days() {
		// With zhuangtaizhi set to 备孕中 the cycle rows apply, and the cycle length shows 未设置 until
		// one is chosen.
		app.getSharedPreferences("zhuangtai", 0).edit().putString("zhuangtaizhi", "备孕中").commit();
		PersonalInformation a = Robolectric.buildActivity(PersonalInformation.class).setup().get();
		assertEquals("未设置", text(a, R.id.Period_Day));
		WheelView wheel = (WheelView) popup(a, R.id.userPeriodDay).getContentView().findViewById(R.id.number);
		assertEquals("24天", ((TextView) wheel.getSelectedView()).getText().toString());
		// three rows down from 24天 passes 22天 and wraps to the last row
		drag(wheel, 3);
		TextView selected = (TextView) wheel.getSelectedView();
		assertEquals("50天", selected.getText().toString());
		// every child carries its child index; the rows beside the selected one are made smaller
		for (int i = 0; i < wheel.getChildCount(); i++) {
			// Each child's tag must equal its position among the wheel's current children.
			assertEquals(i, wheel.getChildAt(i).getTag());
		}
		int index = wheel.indexOfChild(selected);
		// Both neighbours are read by index, so the selected row must be neither the first nor the
		// last child.
		assertTrue(((TextView) wheel.getChildAt(index - 1)).getTextSize() < selected.getTextSize());
		assertTrue(((TextView) wheel.getChildAt(index + 1)).getTextSize() < selected.getTextSize());
		((View) wheel.getParent()).findViewById(R.id.PmakeSure).performClick();
		// The choice is stored as the int 50 under zqts in zhouqitianshu, and the label shows it
		// with 天.
		assertEquals(50, app.getSharedPreferences("zhouqitianshu", 0).getInt("zqts", 0));
		assertEquals("50天", text(a, R.id.Period_Day));
	}

	@Test
	public void theStageRowSwitchesThePanelAndItsRowsShowWhatThePickersReturn() {
		app.getSharedPreferences("zhuangtai", 0).edit().putString("zhuangtaizhi", "备孕中").commit();
		ActivityController<PersonalInformation> c = Robolectric.buildActivity(PersonalInformation.class).setup();
		PersonalInformation a = c.get();
		assertEquals("备孕中", text(a, R.id.userCurrentStatusTxetview));
		((View) popup(a, R.id.userMenstruationDay).getContentView().findViewById(R.id.number).getParent())
				.findViewById(R.id.MmakeSure).performClick();
		assertEquals("9天", text(a, R.id.Menstruation_Day));
		Intent first = tap(a, R.id.userPeriodDay2, setBabyTime.class);
		// The tap passes yjdyt = 3 in the request intent; PickersTest opens setBabyTime the same
		// way for the period day.
		assertEquals(3, first.getIntExtra("yjdyt", 0));
		// The test writes the preference that the picker would write, then returns code 9, the
		// code that PickersTest sees setBabyTime return for this case.
		app.getSharedPreferences("yuejdit", 0).edit().putString("yjdyt", "2025-3-7").commit();
		back(c, first, 9, null);
		assertEquals("2025-3-7", text(a, R.id.Period_Day2));

		// 怀孕中 comes back from the status screen as code 1
		Intent status = tap(a, R.id.userCurrentStatus, BabyCurrentStatus.class);
		// Code 1 turns the status into 怀孕中, stores it in zhuangtai, sets pregnancy to "2", and
		// shows the due-date row.
		back(c, status, 1, null);
		assertEquals("怀孕中", text(a, R.id.userCurrentStatusTxetview));
		assertEquals("怀孕中", app.getSharedPreferences("zhuangtai", 0).getString("zhuangtaizhi", ""));
		assertEquals("2", app.getSharedPreferences("user", 0).getString("pregnancy", ""));
		assertTrue(a.findViewById(R.id.Add_pergnancy_DueDate).isShown());
		Intent due = tap(a, R.id.Add_pergnancy_DueDate, setPregnancyBabyTime.class);
		app.getSharedPreferences("yunchaqi", 0).edit().putString("yucanriqi", "2026-1-20").commit();
		back(c, due, 1, new Intent().putExtra("time", "2026-1-20"));
		assertEquals("2026-1-20", text(a, R.id.pergnancy_time));
		// Height returns as code 8 with extra "H", and weight as code 7 with extra "w".
		back(c, tap(a, R.id.Add_pergnancy_height, XuanZeshengao.class), 8, new Intent().putExtra("H", "162"));
		assertEquals("162", text(a, R.id.pergnancy_H));
		back(c, tap(a, R.id.Add_pergnancy_Weight, Wode_weight.class), 7, new Intent().putExtra("w", "52.5"));
		assertEquals("52.5", text(a, R.id.pergnancy_W));
		// leaving a picker or the status screen with back changes nothing
		back(c, tap(a, R.id.Add_pergnancy_Weight, Wode_weight.class), Activity.RESULT_CANCELED, null);
		back(c, tap(a, R.id.Add_pergnancy_height, XuanZeshengao.class), Activity.RESULT_CANCELED, null);
		back(c, tap(a, R.id.userCurrentStatus, BabyCurrentStatus.class), Activity.RESULT_CANCELED, null);
		assertEquals("52.5", text(a, R.id.pergnancy_W));
		assertEquals("162", text(a, R.id.pergnancy_H));
		assertEquals("怀孕中", text(a, R.id.userCurrentStatusTxetview));

		// Code 2 turns the status into 已出生 and sets pregnancy to "3".
		back(c, tap(a, R.id.userCurrentStatus, BabyCurrentStatus.class), 2, null);
		assertEquals("已出生", text(a, R.id.userCurrentStatusTxetview));
		assertEquals("3", app.getSharedPreferences("user", 0).getString("pregnancy", ""));
		Intent birth = tap(a, R.id.date_of_birth, setBabyTime.class);
		app.getSharedPreferences("shijian", 0).edit().putString("baobaoshengri", "2024/5/6").commit();
		back(c, birth, 100, null);
		assertEquals("2024/5/6", text(a, R.id.birth_Date));
		Intent sex = tap(a, R.id.baby_sex, setBabySex.class);
		app.getSharedPreferences("BabySex", 0).edit().putString("sex", "男").commit();
		// The label must show 男 even though the result code is RESULT_CANCELED; the only source
		// for it is the BabySex preference written just above.
		back(c, sex, Activity.RESULT_CANCELED, null);
		assertEquals("男", text(a, R.id.baby_SexText));

		// 备孕中 as the status screen reports it
		status = tap(a, R.id.userCurrentStatus, BabyCurrentStatus.class);
		// The status screen is built with the request intent and clicked for real. Its own result
		// code is then forwarded, rather than a hard-coded one.
		BabyCurrentStatus s = Robolectric.buildActivity(BabyCurrentStatus.class, status).setup().get();
		s.findViewById(R.id.BabyForPregnant).performClick();
		back(c, status, shadowOf(s).getResultCode(), null);
		assertEquals("备孕中", text(a, R.id.userCurrentStatusTxetview));
	}
}
