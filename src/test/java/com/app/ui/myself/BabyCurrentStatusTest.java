/*
 * Tests BabyCurrentStatus in first-run mode (isOne true) and in later mode (false) for each of its
 * three choices, together with the date and sex pickers that follow. Each check covers the stored
 * preferences, the request codes, the result codes passed back and the server replies seen as
 * toasts. The helper open launches any screen from any intent. The helper next checks a screen
 * started for a result. Later-mode changes reach TestServer off the main thread, so toastAfter
 * polls until a new toast appears.
 */
package com.app.ui.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.app.babyknow.MainActivity;
import com.app.ui.onelogin.setBabySex0;
import com.app.ui.onelogin.setBabyTime0;
import com.app.ui.onelogin.setPregnancyBabyTime0;
import com.example.dsqxs.R;
import com.example.dsqxs.TestServer;

@RunWith(RobolectricTestRunner.class)
public class BabyCurrentStatusTest {

	@BeforeClass
	public static void server() {
		// Called once before any test of the class for its effect; the returned object is not
		// kept.
		TestServer.get();
	}

	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Today moved by fromToday days, zero-padded with slashes; day(1) is tomorrow, and month and
	 * day always take two digits.
	 */
	static String day(int fromToday) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, fromToday);
		return new SimpleDateFormat("yyyy/MM/dd").format(c.getTime());
	}

	/**
	 * setClass replaces the intent's target, so an intent captured from another screen still opens
	 * the requested class; idling afterwards runs the work posted during startup.
	 */
	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T a = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	static BabyCurrentStatus status(boolean isOne) {
		return open(BabyCurrentStatus.class, new Intent().putExtra("isOne", isOne));
	}

	/** The screen a started for a result, checked to be of class next and request code request. */
	static Intent next(Activity a, Class<?> next, int request) {
		// Pops the queue; when the screen started nothing for a result this is null and the next
		// line throws.
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(next.getName(), started.intent.getComponent().getClassName());
		assertEquals(request, started.requestCode);
		return started.intent;
	}

	/** The due date and the weeks and days of the pregnancy as the due-date picker stored them. */
	static void assertDue(String date, String weeks, String days) {
		SharedPreferences due = prefs("yunchaqi");
		assertEquals(date, due.getString("yucanriqi", ""));
		assertEquals(weeks, due.getString("yunzhou", ""));
		assertEquals(days, due.getString("yuntian", ""));
	}

	/** The latest toast once more than shown have been shown: the server's reply comes through a worker thread. */
	static String toastAfter(int shown) {
		// Waits on a condition rather than a fixed sleep, because the toast is posted only after
		// the worker thread gets its reply.
		TestServer.waitUntil(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	static void assertOpens(Activity a, Class<?> next) {
		assertEquals(next.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void firstRunTryingSavesTheStageAndOpensTheTabs() {
		BabyCurrentStatus s = status(true);
		s.findViewById(R.id.BabyForPregnant).performClick();
		assertEquals("备孕中", prefs("zhuangtai").getString("zhuangtaizhi", ""));
		assertEquals("1", prefs("user").getString("pregnancy", ""));
		assertTrue(prefs("wancheng").getBoolean("iswanchang", false));
		assertOpens(s, MainActivity.class);
	}

	@Test
	public void firstRunPregnantSavesTheDueDateAndOpensTheTabs() {
		BabyCurrentStatus s = status(true);
		s.findViewById(R.id.BabyStatusPregnancy).performClick();
		assertEquals("2", prefs("user").getString("pregnancy", ""));
		// First-run pregnancy asks for the due date with request code 11.
		Intent asked = next(s, setPregnancyBabyTime0.class, 11);

		setPregnancyBabyTime0 p = open(setPregnancyBabyTime0.class, asked);
		p.findViewById(R.id.sure_input0).performClick();
		// Confirming untouched wheels gives a due date of tomorrow, which means 279 days have
		// passed: 39 weeks times 7 is 273, plus 6 days is 279.
		assertDue(day(1), "39", "6");
		assertTrue(prefs("wancheng").getBoolean("iswanchang", false));
		assertOpens(p, MainActivity.class);
		// 101 is the code that, handed back on the next line, makes the status screen finish too.
		assertEquals(101, shadowOf(p).getResultCode());

		shadowOf(s).receiveResult(asked, 101, null);
		assertTrue(s.isFinishing());
	}

	/** The second page: 21 days ago as it opens, then the earliest date, 279 days ago. */
	@Test
	public void firstRunPregnantWorksTheDueDateOutFromTheLastPeriod() {
		setPregnancyBabyTime0 p = open(setPregnancyBabyTime0.class, new Intent());
		p.findViewById(R.id.sure_input2).performClick();
		// A last period 21 days ago puts the due date 280 days after it, 259 days ahead, at 3
		// weeks 0 days.
		assertDue(day(259), "3", "0");
		assertTrue(prefs("wancheng").getBoolean("iswanchang", false));
		assertOpens(p, MainActivity.class);

		p = open(setPregnancyBabyTime0.class, new Intent());
		// Two steps back on the year wheel land on the earliest date allowed, 279 days ago: due
		// tomorrow, 39 weeks 6 days.
		PickersTest.turn(p, R.id.year2, -2);
		p.findViewById(R.id.sure_input2).performClick();
		assertDue(day(1), "39", "6");
	}

	@Test
	public void firstRunBornSavesTheBirthDateAndSexAndOpensTheTabs() {
		BabyCurrentStatus s = status(true);
		s.findViewById(R.id.BabyBorn).performClick();
		assertEquals("已出生", prefs("zhuangtai").getString("zhuangtaizhi", ""));
		// Born asks for the birth date with request code 10.
		Intent asked = next(s, setBabyTime0.class, 10);

		setBabyTime0 t = open(setBabyTime0.class, asked);
		t.findViewById(R.id.sure_input).performClick();
		assertEquals(day(0), prefs("shijian").getString("baobaoshengri", ""));
		// The sex screen is started plainly, not for a result.
		Intent sexIntent = shadowOf(t).getNextStartedActivity();
		assertEquals(setBabySex0.class.getName(), sexIntent.getComponent().getClassName());
		assertEquals(101, shadowOf(t).getResultCode());
		shadowOf(s).receiveResult(asked, 101, null);
		assertTrue(s.isFinishing());

		setBabySex0 x = open(setBabySex0.class, sexIntent);
		x.findViewById(R.id.llGirl).performClick();
		// Back after choosing is what stores the sex, sets the wancheng flag and opens the tabs.
		x.findViewById(R.id.commonBack).performClick();
		assertEquals("女", prefs("BabySex").getString("sex", ""));
		assertTrue(prefs("wancheng").getBoolean("iswanchang", false));
		assertOpens(x, MainActivity.class);
	}

	@Test
	public void laterPregnantReturnsItsCodeAndUpdatesTheServer() throws Exception {
		// A fresh logged-in account, so the server's record can be read back after the change.
		LoggedIn user = new LoggedIn();
		BabyCurrentStatus s = status(false);
		// Baseline toast count, so toastAfter waits for this click's own toast.
		int shown = ShadowToast.shownToastCount();
		s.findViewById(R.id.BabyStatusPregnancy).performClick();
		// In later mode the choice becomes result code 1 and the screen closes straight away,
		// while the due-date picker is still started with request 1.
		assertEquals(1, shadowOf(s).getResultCode());
		assertTrue(s.isFinishing());
		next(s, setPregnancyBabyTime0.class, 1);
		assertEquals("怀孕中", prefs("zhuangtai").getString("zhuangtaizhi", ""));
		assertEquals("修改成功", toastAfter(shown));
		// The server keeps the same pregnancy code, "2", that the first run stores locally.
		assertEquals("2", user.login().getString("pregnancy"));
	}

	@Test
	public void laterBornGoesThroughTheBirthDateAndSex() {
		BabyCurrentStatus s = status(false);
		s.findViewById(R.id.BabyBorn).performClick();
		// Born in later mode gives result code 2 and opens setBabyTime with request 100.
		assertEquals(2, shadowOf(s).getResultCode());
		Intent asked = next(s, setBabyTime.class, 100);

		setBabyTime t = open(setBabyTime.class, asked);
		t.findViewById(R.id.sure_input).performClick();
		assertEquals(day(0), prefs("shijian").getString("baobaoshengri", ""));
		Intent sexIntent = shadowOf(t).getNextStartedActivity();
		assertEquals(setBabySex.class.getName(), sexIntent.getComponent().getClassName());
		// Passes on whatever code the date screen set, so the status screen's finish doesn't rest
		// on one fixed value.
		shadowOf(s).receiveResult(asked, shadowOf(t).getResultCode(), null);
		assertTrue(s.isFinishing());

		setBabySex x = open(setBabySex.class, sexIntent);
		x.findViewById(R.id.llGirl).performClick();
		assertEquals("女", prefs("BabySex").getString("sex", ""));

		// opened again it shows 女, and back keeps it
		x = open(setBabySex.class, new Intent());
		// The sexYes colour on the girl label marks the stored choice.
		assertEquals(x.getResources().getColor(R.color.sexYes),
				((TextView) x.findViewById(R.id.imageGirlText)).getCurrentTextColor());
		x.findViewById(R.id.commonBack).performClick();
		assertEquals("女", prefs("BabySex").getString("sex", ""));
	}

	@Test
	public void backKeepsTheBirthDateAndAnUnknownUserIsRefused() throws Exception {
		// A birth date stored beforehand, which leaving by back must leave as it is.
		prefs("shijian").edit().putString("baobaoshengri", "2020/01/02").commit();
		BabyCurrentStatus s = status(false);
		s.findViewById(R.id.commonBack).performClick();
		assertTrue(s.isFinishing());
		assertEquals("2020/01/02", prefs("shijian").getString("baobaoshengri", ""));

		prefs("isOneLogin").edit().putBoolean("isOneLogin", true).commit();
		// An id the server has no account for, so the update is refused.
		prefs("dengluxinxi").edit().putString("userTposId", "no-such-user").commit();
		// the screen does not wait for the server
		BabyCurrentStatus q = status(false);
		// The click must return within five seconds while the server does not answer, which proves
		// the request is not made on the main thread.
		assertTrue(TestServer.millisWithSilentServer(() -> q.findViewById(R.id.BabyForPregnant).performClick()) < 5000);
		int shown = ShadowToast.shownToastCount();
		// A new screen, and a count taken just before, so the refusal toast belongs to this click.
		status(false).findViewById(R.id.BabyForPregnant).performClick();
		assertEquals("修改失败", toastAfter(shown));
	}
}
