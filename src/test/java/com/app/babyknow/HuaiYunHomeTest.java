/*
 * Robolectric tests of the home tab for the stage 怀孕中: a ViewPager with one page per day of the
 * pregnancy, the week, baby size and date on each page, the article list filled from a worker
 * thread, the tiles, the weekday strip and the reminder rows saved through SQLHelper. home(dueIn)
 * stores the due date in yyyy/MM/dd form before building FragmentActivitys, and page() finds a
 * built page by the date its first line begins with. The last test inflates one page by itself to
 * time MyPagerAdapter.instantiateItem.
 */
package com.app.babyknow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dsqxs.R;
import com.example.dsqxs.SQLHelper;
import com.example.dsqxs.TestServer;
import com.example.dsqxs.shouye.MyPagerAdapter;
import com.example.dsqxs.shouye.QuanButijian;
import com.example.dsqxs.shouye.WenZhangxiangqing;
import com.example.dsqxs.shouye.ZhongYaoTx;

@RunWith(RobolectricTestRunner.class)
public class HuaiYunHomeTest {

	/**
	 * The seven weekday labels; index i is compared with DAY_OF_WEEK - 1, so index 0 matches
	 * Calendar.SUNDAY.
	 */
	private static final int[] STRIP = { R.id.huaiyuntextView1, R.id.huaiyuntextView2, R.id.huaiyuntextView3,
			R.id.huaiyuntextView4, R.id.huaiyuntextView5, R.id.huaiyuntextView6, R.id.huaiyuntextView7 };

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	private Context app;

	@Before
	public void stage() {
		app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("zhuangtai", 0).edit().putString("zhuangtaizhi", "怀孕中").commit();
		app.getSharedPreferences("user", 0).edit().putString("pregnancy", "2").commit();
	}

	private static Calendar day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return c;
	}

	/** Opens the 首页 tab with the due date that many days ahead. */
	private Activity home(int dueIn) {
		String due = new SimpleDateFormat("yyyy/MM/dd").format(day(dueIn).getTime());
		app.getSharedPreferences("yunchaqi", 0).edit().putString("yucanriqi", due).commit();
		Activity home = Robolectric.buildActivity(FragmentActivitys.class).setup().get();
		shadowOf(home.getMainLooper()).idle();
		return home;
	}

	/** The pager's page of the day that many days from today; its first line starts with the date. */
	private static View page(Activity home, int offset) {
		Calendar c = day(offset);
		// The prefix has a 1-based month and no leading zeros, for example "3月7日,", and the page
		// text is compared with it.
		String date = (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日,";
		ViewPager pager = (ViewPager) home.findViewById(R.id.huaiyunviewPager);
		// Only the pages the pager has built as children are searched, so a date outside them ends
		// in the AssertionError below.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (text(page, R.id.huaiyuntext).startsWith(date)) {
				return page;
			}
		}
		throw new AssertionError("no page for " + date);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static Intent tap(Activity home, View page, int id) {
		page.findViewById(id).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void todaysPageShowsTheWeekTheBabyTodaysArticlesAndTheReminders() {
		Activity home = home(100);
		// Due in 100 days means 280 - 100 = 180 days have passed; the current item is one more
		// than that, as is 57 for the 56 days in the week-8 test.
		assertEquals(181, ((ViewPager) home.findViewById(R.id.huaiyunviewPager)).getCurrentItem());
		View today = page(home, 0);
		// 180 days is 25 weeks and 5 days; the date prefix is removed before comparing.
		assertEquals("孕25周+5天，100后出生", text(today, R.id.huaiyuntext).replaceFirst(".*日,", ""));
		assertEquals("31cm", text(today, R.id.shengao));
		assertEquals("750g", text(today, R.id.tiz));

		ListView articles = (ListView) today.findViewById(R.id.shouyejinriguanzhulist);
		// the page's articles arrive from a worker thread
		TestServer.waitUntil(() -> articles.getAdapter().getCount() > 0);
		// The list then holds all 3 of today's articles, the first one titled 孕早期吃什么.
		assertEquals(3, articles.getAdapter().getCount());
		@SuppressWarnings("unchecked")
		Map<String, String> first = (Map<String, String>) articles.getAdapter().getItem(0);
		assertEquals("孕早期吃什么", first.get("arTitle"));
		articles.performItemClick(articles.getAdapter().getView(0, null, articles), 0, 0);
		Intent article = shadowOf(home).getNextStartedActivity();
		assertEquals(WenZhangxiangqing.class.getName(), article.getComponent().getClassName());
		assertEquals(first.get("arId"), article.getStringExtra("arId"));

		Intent checks = tap(home, today, R.id.chajianshijianbiao);
		assertEquals(QuanButijian.class.getName(), checks.getComponent().getClassName());
		assertEquals("2", checks.getStringExtra("trType"));
		// each tile starts from a new Intent: 体检 after 产检 carries no "a"
		Intent checkups = tap(home, today, R.id.tijianshijianbiao);
		assertEquals("3", checkups.getStringExtra("trType"));
		// -1 is the default, so this passes only if the checkup intent has no "a" extra.
		assertEquals(-1, checkups.getIntExtra("a", -1));
		assertEquals(ZhongYaoTx.class.getName(), tap(home, today, R.id.huanyunmeiritixing).getComponent().getClassName());
		// huaiyundangtian is looked up in the whole window rather than in the page, and it leads
		// to MainActivity.
		assertEquals(MainActivity.class.getName(), tap(home, home.getWindow().getDecorView(),
				R.id.huaiyundangtian).getComponent().getClassName());

		// the reminders are fetched once and dated from the due date (补充叶酸: week 4, 252 days before it)
		SQLHelper db = new SQLHelper(app);
		// Both reminder tables hold 15 rows after the first opening.
		assertEquals(15L, (long) db.finddatagetCount("Today_to_remind"));
		assertEquals(15L, (long) db.finddatagetCount("Time_to_remind"));
		// Opening the tab again leaves 15 rows, so the reminders are not stored twice.
		home(100);
		assertEquals(15L, (long) db.finddatagetCount("Today_to_remind"));
		// Week 4 begins 4 × 7 = 28 days into a 280-day pregnancy, 252 days before the due date,
		// which is 100 days from today, so at day(100 - 252).
		String week4 = new SimpleDateFormat("yyyy-MM-dd").format(day(100 - 252).getTime());
		for (Map<String, String> r : db.finddata()) {
			if (r.get("trId").equals("1")) {
				assertEquals(week4, r.get("startDate"));
			}
		}
	}

	/** At the top of any page, a touch on its scroll view raises the weekday strip over the pager. */
	@Test
	public void eachPageRaisesTheStripAtItsTop() {
		Activity home = home(100);
		ViewPager pager = (ViewPager) home.findViewById(R.id.huaiyunviewPager);
		// root is the pager's parent; bringToFront moves a child to its last index, which is drawn
		// on top.
		ViewGroup root = (ViewGroup) pager.getParent();
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Raising the pager first makes each iteration show that the touch itself put the
			// strip back on top.
			pager.bringToFront();
			pager.getChildAt(i).findViewById(R.id.huaiyunscallview)
					.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			assertEquals(R.id.huaiyunframeLayout, root.getChildAt(root.getChildCount() - 1).getId());
		}
	}

	@Test
	public void eachPageIsOneDayOfThePregnancyAndTheStripFollowsIt() {
		// today is the first day of week 8; yesterday is the last of week 7, before the size table
		Activity home = home(224);
		ViewPager pager = (ViewPager) home.findViewById(R.id.huaiyunviewPager);
		// Due in 224 days leaves 280 - 224 = 56 days passed, exactly 8 weeks, and the current item
		// is 57.
		assertEquals(57, pager.getCurrentItem());
		View today = page(home, 0);
		assertEquals("孕8周+0天，224后出生", text(today, R.id.huaiyuntext).replaceFirst(".*日,", ""));
		assertEquals("1.2cm", text(today, R.id.shengao));

		// Switching without animation makes yesterday's page current at once, so page(home, -1)
		// can find it.
		pager.setCurrentItem(56, false);
		View yesterday = page(home, -1);
		assertEquals("孕7周+6天，225后出生", text(yesterday, R.id.huaiyuntext).replaceFirst(".*日,", ""));
		// Week 7 comes before the size table, so height and weight show placeholders.
		assertEquals("--", text(yesterday, R.id.shengao));
		assertEquals("-", text(yesterday, R.id.tiz));
		// DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting 1 gives the STRIP index of yesterday.
		int weekday = day(-1).get(Calendar.DAY_OF_WEEK) - 1;
		for (int i = 0; i < STRIP.length; i++) {
			// Only the label for the shown page's weekday is pink; the other six are white.
			int colour = i == weekday ? Color.rgb(255, 155, 159) : Color.WHITE;
			assertEquals(colour, ((TextView) home.findViewById(STRIP[i])).getCurrentTextColor());
		}
	}

	/** A page's 今日关注 request runs on a worker thread: the page is built without waiting for the server. */
	@Test
	public void aPageIsBuiltWithoutWaitingForTheServer() throws Exception {
		View page = LayoutInflater.from(app).inflate(R.layout.huaiyuncount, null);
		// The adapter is given this single inflated page, and instantiateItem asks for position
		// 181 as today's page does in the first test.
		MyPagerAdapter adapter = new MyPagerAdapter(java.util.Collections.singletonList(page), app);
		long ms = TestServer.millisWithSilentServer(() -> adapter.instantiateItem(new ViewPager(app), 181));
		// Under 5000 ms means building the page did not wait on the unanswered request.
		assertTrue(ms + " ms", ms < 5000);
	}
}
