/*
 * Robolectric tests of the home tab shown when the stored stage is 备孕中: today's article lists and
 * the tiles that start other screens, the gallery that colours each day by its place in the cycle
 * and counts down to the next period, and the calendar button's prompts for each missing cycle
 * setting. stage() stores the stage before each test, and setCycle writes the period length, cycle
 * length and first day of the last period into the preference files and keys the screen reads.
 * home() builds FragmentActivitys and idles the main looper so that posted work has run before the
 * asserts.
 */
package com.app.babyknow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ui.other.RecordGTZActivity;
import com.example.dsqxs.Beiyunirili;
import com.example.dsqxs.No_data;
import com.example.dsqxs.R;
import com.example.dsqxs.TestServer;
import com.example.dsqxs.shouye.QuanButijian;
import com.example.dsqxs.shouye.QuanBuyimiao;
import com.example.dsqxs.shouye.ShenTifayu;
import com.example.dsqxs.shouye.WenZhangxiangqing;
import com.example.dsqxs.shouye.ZhuanJiazaixian;

@RunWith(RobolectricTestRunner.class)
public class BeiYunHomeTest {

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	/**
	 * The application context, taken again before each test and used to write the preferences the
	 * screen reads.
	 */
	private Context app;

	@Before
	public void stage() {
		app = RuntimeEnvironment.getApplication();
		// commit writes the value synchronously, so it is in place before any activity is built.
		app.getSharedPreferences("zhuangtai", 0).edit().putString("zhuangtaizhi", "备孕中").commit();
	}

	/** The cycle as the settings store it: period 5 days, cycle 28, last period began 10 days ago. */
	private String setCycle() {
		app.getSharedPreferences("jiangqitianshu", 0).edit().putInt("jqts", 5).commit();
		app.getSharedPreferences("zhouqitianshu", 0).edit().putInt("zqts", 28).commit();
		// The first day is stored as a yyyy-MM-dd string, the same form day() gives, so gallery
		// items can be compared with day(offset) by equals.
		String first = day(-10);
		app.getSharedPreferences("yuejdit", 0).edit().putString("yjdyt", first).commit();
		return first;
	}

	/**
	 * Today shifted by offset days, so -10 is ten days ago; Calendar.add carries across month and
	 * year ends.
	 */
	private static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	private static Activity home() {
		Activity home = Robolectric.buildActivity(FragmentActivitys.class).setup().get();
		shadowOf(home.getMainLooper()).idle();
		return home;
	}

	private static Intent tap(Activity home, int id) {
		home.findViewById(id).performClick();
		// getNextStartedActivity takes the next started intent off the queue, or null if none was
		// started, so each tap reads only its own intent.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void theHomeListsTodaysArticlesAndItsTilesOpenTheirScreens() {
		setCycle();
		Activity home = home();
		ListView today = (ListView) home.findViewById(R.id.beiyunjinriguanzhulist1);
		assertEquals(3, today.getAdapter().getCount());
		assertEquals(3, ((ListView) home.findViewById(R.id.beiyunmeiriretielist)).getAdapter().getCount());

		// an article opens with what its page needs; a body-development topic opens ShenTifayu
		Intent article = null;
		for (int i = 0; i < 3; i++) {
			@SuppressWarnings("unchecked")
			Map<String, String> item = (Map<String, String>) today.getAdapter().getItem(i);
			// The click is given a freshly built view for the row, with the row position used as
			// both position and id.
			today.performItemClick(today.getAdapter().getView(i, null, today), i, i);
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(item.get("cId"), next.getStringExtra("cId"));
			assertEquals(item.get("caName"), next.getStringExtra("biaoti"));
			// A mainType of "1" opens ShenTifayu with only cId and the title; any other type opens
			// the article page, which also receives arId, author and clickNum.
			if (item.get("mainType").equals("1")) {
				assertEquals(ShenTifayu.class.getName(), next.getComponent().getClassName());
			} else {
				assertEquals(WenZhangxiangqing.class.getName(), next.getComponent().getClassName());
				assertEquals(item.get("arId"), next.getStringExtra("arId"));
				assertEquals(item.get("author"), next.getStringExtra("author"));
				assertEquals(item.get("clickNum"), next.getStringExtra("clickNum"));
				article = next;
			}
		}
		// The last article intent is used to build WenZhangxiangqing, so the article page must
		// start with exactly the extras the list puts in.
		Robolectric.buildActivity(WenZhangxiangqing.class, article).setup();

		assertEquals(Beiyunirili.class.getName(), tap(home, R.id.xiala).getComponent().getClassName());
		assertEquals(RecordGTZActivity.class.getName(), tap(home, R.id.jilushenggao).getComponent().getClassName());
		Intent vaccines = tap(home, R.id.yimiaoshijb);
		assertEquals(QuanBuyimiao.class.getName(), vaccines.getComponent().getClassName());
		// The vaccine and checkup tiles open their list screens with trType "4" and "3".
		assertEquals("4", vaccines.getStringExtra("trType"));
		Intent checkups = tap(home, R.id.tijianshijianbiao);
		assertEquals(QuanButijian.class.getName(), checkups.getComponent().getClassName());
		assertEquals("3", checkups.getStringExtra("trType"));
		assertEquals(ShenTifayu.class.getName(), tap(home, R.id.beiyunshentifayu1).getComponent().getClassName());
		assertEquals(ZhuanJiazaixian.class.getName(), tap(home, R.id.beiyunmingyizaixian).getComponent().getClassName());
		// These three tiles all lead to No_data.
		for (int id : new int[] { R.id.beiyungongj, R.id.chakangend, R.id.chakangengduo }) {
			assertEquals(No_data.class.getName(), tap(home, id).getComponent().getClassName());
		}
	}

	@Test
	public void theGalleryColoursPeriodOvulationAndSafeDaysAndCountsDownToTheNextPeriod() {
		setCycle();
		Activity home = home();
		// With a 28-day cycle and a period that began 10 days ago, the next period begins in 28 -
		// 10 = 18 days.
		assertEquals("距离下次月经还有18天", ((TextView) home.findViewById(R.id.text)).getText().toString());

		Gallery gallery = (Gallery) home.findViewById(R.id.beiyungallery);
		Adapter days = gallery.getAdapter();
		// Each index stays -1 until a matching gallery item is found.
		int todayAt = -1, periodAt = -1, noneAt = -1;
		// offsets from the period's first day (10 days ago): p1 period, p2 ovulation, p3 safe, 0 none
		int[][] expected = { { -12, R.drawable.p2 }, { -11, R.drawable.p3 }, { 0, R.drawable.p1 }, { 4, R.drawable.p1 },
				{ 5, 0 }, { 7, 0 }, { 8, R.drawable.p2 }, { 16, R.drawable.p2 }, { 17, R.drawable.p3 } };
		for (int i = 0; i < days.getCount(); i++) {
			if (days.getItem(i).equals(day(0))) {
				todayAt = i;
			}
			for (int[] e : expected) {
				// e[0] - 10 turns an offset from the period's first day into an offset from today,
				// because that day was 10 days ago.
				if (days.getItem(i).equals(day(e[0] - 10))) {
					View cell = days.getView(i, null, gallery).findViewById(R.id.text);
					// A cell with no background reads as 0; otherwise the drawable resource it was
					// created from is compared.
					int drawn = cell.getBackground() == null ? 0 : shadowOf(cell.getBackground()).getCreatedFromResId();
					assertEquals("day " + e[0], e[1], drawn);
					// One period cell and one blank cell are remembered for the recycling check
					// below.
					periodAt = e[1] == R.drawable.p1 ? i : periodAt;
					noneAt = e[1] == 0 ? i : noneAt;
				}
			}
		}
		// a cell recycled from a period day shows no colour on a day without one
		View recycled = days.getView(periodAt, null, gallery);
		// Passing the period cell as convertView shows that the adapter clears the background on a
		// day without a colour instead of keeping the old one.
		assertNull(days.getView(noneAt, recycled, gallery).findViewById(R.id.text).getBackground());
		// The gallery opens with today selected.
		assertEquals(todayAt, gallery.getSelectedItemPosition());
	}

	@Test
	public void theCountdownRunsOnPastOneCycle() {
		setCycle();
		// A first day 39 days ago is 39 - 28 = 11 days into the current cycle, so 28 - 11 = 17
		// days remain.
		app.getSharedPreferences("yuejdit", 0).edit().putString("yjdyt", day(-39)).commit();
		assertEquals("距离下次月经还有17天", ((TextView) home().findViewById(R.id.text)).getText().toString());
	}

	@Test
	public void thePageRebuiltOnReturnCountsDownAndItsTilesWork() {
		setCycle();
		ActivityController<FragmentActivitys> c = Robolectric.buildActivity(FragmentActivitys.class).setup();
		// The activity goes through pause, stop and restart, so the checks below run against the
		// page as rebuilt on return.
		c.pause().stop().restart().start().resume();
		Activity home = c.get();
		shadowOf(home.getMainLooper()).idle();
		assertEquals("距离下次月经还有18天", ((TextView) home.findViewById(R.id.text)).getText().toString());
		assertEquals(RecordGTZActivity.class.getName(), tap(home, R.id.jilushenggao).getComponent().getClassName());
		assertEquals(No_data.class.getName(), tap(home, R.id.chakangengduo).getComponent().getClassName());
	}

	@Test
	public void theCalendarAsksForEachMissingSetting() {
		Activity home = home();
		// Without any cycle settings the text shows no countdown.
		assertFalse(((TextView) home.findViewById(R.id.text)).getText().toString().startsWith("距离下次月经"));
		String[] asks = { "请先设置经期天数", "请先设置经期周期天数", "请先设置月经第一天时间" };
		for (int i = 0; i < asks.length; i++) {
			// Each tap starts no activity and prompts for the first missing setting; round 0 then
			// stores the period length and round 1 the cycle length, and the first-day date is
			// never stored, so the third tap asks for it.
			assertNull(tap(home, R.id.xiala));
			assertEquals(asks[i], ShadowToast.getTextOfLatestToast());
			if (i == 0) {
				app.getSharedPreferences("jiangqitianshu", 0).edit().putInt("jqts", 5).commit();
			} else {
				app.getSharedPreferences("zhouqitianshu", 0).edit().putInt("zqts", 28).commit();
			}
		}
	}
}
