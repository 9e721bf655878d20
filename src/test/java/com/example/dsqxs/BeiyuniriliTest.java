/*
 * Checks the cycle calendar screen against a cycle saved in shared preferences before the activity
 * is built. open() saves a first day on the 1st of this month, with 4 under jqts and 30 under
 * zqts, and builds the screen. The tests then find each day cell by its date tag and read which
 * drawable marks it. They also page with the arrow buttons or a grey cell and check the month
 * title shown.
 */
package com.example.dsqxs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class BeiyuniriliTest {

	/** The first day of the last period: the first of this month, stored as setBabyTime does. */
	private final Calendar first = Calendar.getInstance();
	/**
	 * The screen under test; a test that changes the saved preferences builds it again.
	 */
	private Beiyunirili calendar;

	@Before
	public void open() {
		// Starting on the 1st keeps offsets 0 to 17 inside the shown month, so every cell this
		// cycle's checks read is on the first page.
		first.set(Calendar.DAY_OF_MONTH, 1);
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("jiangqitianshu", Context.MODE_PRIVATE).edit().putInt("jqts", 4).commit();
		app.getSharedPreferences("zhouqitianshu", Context.MODE_PRIVATE).edit().putInt("zqts", 30).commit();
		app.getSharedPreferences("yuejdit", Context.MODE_PRIVATE).edit()
				.putString("yjdyt", new SimpleDateFormat("yyyy-M-dd").format(first.getTime())).commit();
		// setup() runs the activity through to resumed, so the three preferences must already be
		// committed here for the screen to read them.
		calendar = Robolectric.buildActivity(Beiyunirili.class).setup().get();
	}

	private Calendar day(int offset) {
		// Cloning leaves first untouched, so every offset counts from the same day.
		Calendar c = (Calendar) first.clone();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return c;
	}

	private static String title(Calendar c) {
		return c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月";
	}

	private String shownTitle() {
		return ((TextView) calendar.findViewById(R.id.popupwindow_calendar_month)).getText().toString();
	}

	private View cell(int offset) {
		// Cells are tagged with a zero-padded month, unlike the unpadded date saved in open(), so
		// the lookup formats with yyyy-MM-dd.
		String tag = new SimpleDateFormat("yyyy-MM-dd").format(day(offset).getTime());
		return calendar.findViewById(R.id.popupwindow_calendar).findViewWithTag(tag);
	}

	/** The drawable marking the day first + offset on the shown page, 0 when it has none. */
	private int mark(int offset) {
		View cell = cell(offset);
		return cell.getBackground() == null ? 0 : shadowOf(cell.getBackground()).getCreatedFromResId();
	}

	private void page(int arrow, int times) {
		for (int i = 0; i < times; i++) {
			calendar.findViewById(arrow).performClick();
		}
	}

	@Test
	public void marksThisCycleAndPagesOneMonthEachWay() {
		assertEquals(title(first), shownTitle());
		// With 4 under jqts, days 0 to 3 carry this mark and day 4 has none; days 7 to 16 carry
		// the sex mark, except day 15.
		assertEquals(R.drawable.progestation_men_com, mark(0));
		assertEquals(R.drawable.progestation_men_com, mark(3));
		assertEquals(0, mark(4));
		assertEquals(R.drawable.progestation_sex, mark(7));
		assertEquals(R.drawable.progestation_ovu, mark(15));
		assertEquals(R.drawable.progestation_sex, mark(16));
		assertEquals(0, mark(17));

		Calendar next = day(0), last = day(0);
		next.add(Calendar.MONTH, 1);
		last.add(Calendar.MONTH, -1);
		// Paging stops one month away: two clicks forward still show next month, and three back
		// from there land on last month.
		page(R.id.popupwindow_calendar_next_month, 2);
		assertEquals(title(next), shownTitle());
		page(R.id.popupwindow_calendar_last_month, 3);
		assertEquals(title(last), shownTitle());
	}

	@Test
	public void opensOnThisMonthBeforeAnyFirstDayIsSaved() {
		// Clearing yuejdit leaves no first day; first still points at the 1st, so cell(0) is on
		// the current page and stays unmarked.
		RuntimeEnvironment.getApplication().getSharedPreferences("yuejdit", Context.MODE_PRIVATE).edit().clear().commit();
		calendar = Robolectric.buildActivity(Beiyunirili.class).setup().get();
		assertEquals(title(Calendar.getInstance()), shownTitle());
		assertEquals(0, mark(0));
	}

	@Test
	public void theNextAndLastCyclesFollowTheCycleLength() {
		// a grey day of next month turns the page too
		Calendar next = day(0);
		next.add(Calendar.MONTH, 1);
		// Rounding the millisecond span gives whole days even when a daylight-saving change makes
		// it an hour short or long.
		cell(Math.round((next.getTimeInMillis() - first.getTimeInMillis()) / 86400000f)).performClick();
		assertEquals(title(next), shownTitle());
		// The 30 under zqts starts the next cycle at offset 30, so this cycle's marks repeat 30
		// days on: 30 to 33, 37, 45, and none at 47.
		assertEquals(R.drawable.progestation_men_com, mark(33));
		assertEquals(0, mark(34));
		assertEquals(R.drawable.progestation_sex, mark(37));
		assertEquals(R.drawable.progestation_ovu, mark(45));
		assertEquals(0, mark(47));

		page(R.id.popupwindow_calendar_last_month, 2);
		// Here the cycle before starts at -30, so -27 is its fourth day and -20 its tenth.
		assertEquals(R.drawable.progestation_men_com, mark(-27));
		assertEquals(R.drawable.progestation_sex, mark(-20));
		assertEquals(0, mark(-12));
	}
}
