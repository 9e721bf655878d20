/*
 * Robolectric tests of the reminder notifications that MainActivity schedules from SQLHelper's
 * Time_to_remind table. remind() writes the schedule rows and then each row's days-before and time
 * of day; building MainActivity then turns them into alarm times in main.list and posts a
 * notification when the earliest one comes. TestClock fixes the time of day for the first test and
 * is reset after every test, and the last test checks that an empty table does not crash the
 * reminder thread.
 */
package com.app.babyknow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.example.dsqxs.SQLHelper;
import com.example.dsqxs.TestClock;
import com.example.dsqxs.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ReminderNotificationTest {

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	@After
	public void clock() {
		TestClock.reset();
	}

	/** Rows of Time_to_remind as the schedule fills them, then each one's days before and time of day as a detail screen saves them. */
	private static void remind(String... rows) {
		SQLHelper helper = new SQLHelper(RuntimeEnvironment.getApplication());
		Map<String, String>[] maps = new Map[rows.length / 4];
		for (int i = 0; i < maps.length; i++) {
			maps[i] = new HashMap<String, String>();
			maps[i].put("trId", rows[4 * i]);
			maps[i].put("startDate", rows[4 * i + 1]);
		}
		// All schedule rows are added in one call before the per-trId details are written.
		helper.add_Time_to_remind(Arrays.asList(maps));
		for (int i = 0; i < maps.length; i++) {
			helper.add_xiugai_tixing_shijian(rows[4 * i], rows[4 * i + 2], rows[4 * i + 3]);
		}
	}

	/**
	 * Dates are stored as yyyy-MM-dd, and main.list times begin with the same form.
	 */
	private static String day(int fromToday) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, fromToday);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	private static List<Notification> posted() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The shadow lists every notification posted so far in this test.
		return shadowOf(manager).getAllNotifications();
	}

	@Test
	public void aReminderNotifiesWhenItsTimeComes() throws Exception {
		// 09:59:50 now: the earliest reminder, today at 10:00, comes in 10 seconds; the other tomorrow
		TestClock.at(9, 59, 50);
		remind("2", day(1), "0", "10:00", "3", day(0), "0", "10:00");
		Robolectric.buildActivity(MainActivity.class).setup();
		Thread.sleep(500);
		// Half a second in, the 10:00 reminder is still about 9.5 seconds away, so nothing has
		// been posted.
		assertEquals(0, posted().size());
		// Polls at 100 ms for at most 200 rounds, 20 seconds, and stops at the first notification.
		for (int i = 0; i < 200 && posted().isEmpty(); i++) {
			Thread.sleep(100);
		}
		// Exactly one is posted, because the other reminder is dated tomorrow.
		assertEquals(1, posted().size());
		Notification notification = posted().get(0);
		assertEquals("大手牵小手", notification.tickerText.toString());
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	/** 当天 / 前1天 / 前3天: the reminder comes that many days before its date. */
	@Test
	public void theDaysBeforeAreTakenOffTheDate() {
		// All three are dated 10 days ahead, with 0, 1 and 3 days before.
		remind("2", day(10), "0", "08:00", "3", day(10), "1", "09:00", "4", day(10), "3", "07:30");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The list is in time order: 10 - 3 = day 7 at 07:30, then 10 - 1 = day 9 at 09:00, then
		// day 10 at 08:00.
		assertEquals(3, main.list.size());
		assertEquals(day(7) + " 07:30", main.list.get(0).get("time"));
		assertEquals(day(9) + " 09:00", main.list.get(1).get("time"));
		assertEquals(day(10) + " 08:00", main.list.get(2).get("time"));
	}

	/** On a first start the table is still empty: the reminder thread ends without a crash. */
	@Test
	public void anEmptyTableEndsTheReminderThreadQuietly() throws Exception {
		// Synchronized because the handler runs on whichever thread dies, not on the test thread.
		final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<Throwable>());
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
		// Every uncaught throwable is collected instead of printed; the old handler is restored in
		// finally so later tests are unaffected.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			Robolectric.buildActivity(MainActivity.class).setup();
			Thread.sleep(500);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(old);
		}
		// Comparing with an empty list shows any collected throwables in the failure message.
		assertEquals(Collections.emptyList(), crashes);
	}
}
