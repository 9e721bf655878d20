/*
 * Robolectric tests of the date pickers. They cover setPregnancyBabyTime saving a due date
 * (entered directly or worked out from the last period), setBabyTime and setBabyTime0 keeping a
 * birth date within the last seven years, and setBabyTime accepting a period day only from last
 * month. Wheels are moved by turn, which drags a wheel by whole items and lets it settle. open,
 * day and prefs come from BabyCurrentStatusTest. Outcomes are checked in the result code and
 * intent, the preferences, the latest toast, and the record from LoggedIn.login().
 */
package com.app.ui.myself;

import static com.app.ui.myself.BabyCurrentStatusTest.day;
import static com.app.ui.myself.BabyCurrentStatusTest.open;
import static com.app.ui.myself.BabyCurrentStatusTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.datepicker.wheelview.WheelView;
import com.app.ui.onelogin.setBabyTime0;
import com.example.dsqxs.R;
import com.example.dsqxs.TestServer;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	/** Drags the wheel slowly by items rows (later items for a positive count) and lets it settle. */
	static void turn(Activity a, int wheelId, int items) {
		// A count of zero sends no touch events at all, so the wheel is left exactly as it is.
		if (items == 0) {
			return;
		}
		ViewGroup w = (ViewGroup) a.findViewById(wheelId);
		// The row height is taken from the first child. A positive count gives a negative dy,
		// dragging up toward later items; for example, items = -8 drags down by eight rows.
		int dy = -items * w.getChildAt(0).getHeight();
		long t = SystemClock.uptimeMillis();
		float y = 300;
		w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		// A 40-pixel move starts the drag, and the second move adds dy. Events are 1000 ms apart
		// so the release carries no fling.
		w.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, y + 40, 0));
		w.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 10, y + 40 + dy, 0));
		w.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, y + 40 + dy, 0));
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
	}

	private static String label(Activity a) {
		return ((TextView) a.findViewById(R.id.setBabytime_Date)).getText().toString();
	}

	@Test
	public void dueDateFromPersonalInformationIsSavedAndSent() throws Exception {
		LoggedIn logged = new LoggedIn();
		setPregnancyBabyTime p = open(setPregnancyBabyTime.class, new Intent());
		// The date is confirmed without touching any wheel, so this test checks the picker's
		// starting date, which must equal day(1).
		p.findViewById(R.id.sure_input0).performClick();
		assertEquals(1, shadowOf(p).getResultCode());
		assertEquals(day(1), shadowOf(p).getResultIntent().getStringExtra("time"));
		assertEquals(day(1), prefs("yunchaqi").getString("yucanriqi", ""));
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(p.isFinishing());
		JSONObject user = logged.login();
		assertEquals("2", user.getString("pregnancy"));
		// The date string is parsed in the local time zone. The record's vals must be "39-6-"
		// followed by that epoch-millisecond value.
		long due = new SimpleDateFormat("yyyy/MM/dd").parse(day(1)).getTime();
		assertEquals("39-6-" + due, user.getString("vals"));
	}

	@Test
	public void dueDateWorkedOutFromTheLastPeriodIsSavedAndSent() throws Exception {
		LoggedIn logged = new LoggedIn();
		setPregnancyBabyTime p = open(setPregnancyBabyTime.class, new Intent());
		// The second button derives the date; the test expects it to equal day(259), stored and
		// sent the same way as a direct due date.
		p.findViewById(R.id.sure_input2).performClick();
		assertEquals(1, shadowOf(p).getResultCode());
		assertEquals(day(259), shadowOf(p).getResultIntent().getStringExtra("time"));
		assertEquals(day(259), prefs("yunchaqi").getString("yucanriqi", ""));
		long due = new SimpleDateFormat("yyyy/MM/dd").parse(day(259)).getTime();
		assertEquals("3-0-" + due, logged.login().getString("vals"));
	}

	/** Both birth-date pickers keep a date between seven years ago and today. */
	@Test
	public void birthDateStaysWithinTheLastSevenYears() {
		Calendar today = Calendar.getInstance();
		int lastDay = today.getActualMaximum(Calendar.DATE);
		int date = today.get(Calendar.DATE);
		for (Class<? extends Activity> screen : java.util.Arrays.asList(setBabyTime.class, setBabyTime0.class)) {
			// an earlier day of this month stays when the year comes back to this year
			if (date > 1) {
				Activity a = open(screen, new Intent());
				((WheelView) a.findViewById(R.id.day)).setCurrentItem(0);
				turn(a, R.id.year, 1);
				assertEquals(day(0).substring(0, 8) + "01", label(a));
			}
			// a later day is brought back to today
			if (date < lastDay) {
				Activity a = open(screen, new Intent());
				((WheelView) a.findViewById(R.id.day)).setCurrentItem(date);
				turn(a, R.id.year, 1);
				assertEquals(day(0), label(a));
			}
			// a year before the seventh year back is raised to it
			Activity a = open(screen, new Intent());
			// Eight years back must stop at seven. The expected label joins that year with the
			// "/MM/dd" rest of today's date.
			turn(a, R.id.year, -8);
			assertEquals((today.get(Calendar.YEAR) - 7) + day(0).substring(4), label(a));
		}
	}

	/** Picks n months back on the period-day picker and confirms. */
	private static setBabyTime periodDay(int monthsBack) {
		// Here setBabyTime gets yjdyt = 3, the same extra PersonalInformation sends from its
		// period-day row.
		setBabyTime a = open(setBabyTime.class, new Intent().putExtra("yjdyt", 3));
		Calendar target = Calendar.getInstance();
		int year = target.get(Calendar.YEAR);
		// The target is moved to the 1st before going back whole months, so only its year and
		// month matter.
		target.set(Calendar.DATE, 1);
		target.add(Calendar.MONTH, -monthsBack);
		// The year wheel moves first, by the year difference; for example, one month back from
		// January turns it by -1.
		turn(a, R.id.year, target.get(Calendar.YEAR) - year);
		turn(a, R.id.month, -monthsBack);
		// Only "yyyy/MM", the first seven characters, is compared, because the day wheel is not
		// turned.
		assertEquals(new SimpleDateFormat("yyyy/MM").format(target.getTime()), label(a).substring(0, 7));
		a.findViewById(R.id.sure_input).performClick();
		return a;
	}

	@Test
	public void periodDayIsTakenFromLastMonthOnly() {
		setBabyTime a = periodDay(1);
		// The saved yjdyt value rebuilds the label with dashes and without the month's leading
		// zero, for example "yyyy/03/dd" becomes "yyyy-3-dd".
		String[] ymd = label(a).split("/");
		assertEquals(ymd[0] + "-" + Integer.parseInt(ymd[1]) + "-" + ymd[2],
				prefs("yuejdit").getString("yjdyt", ""));
		assertEquals(9, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());

		setBabyTime b = periodDay(2);
		// Two months back is refused with a toast, and the screen does not finish.
		assertEquals("时间不能小于前一个月", ShadowToast.getTextOfLatestToast());
		assertFalse(b.isFinishing());
	}
}
