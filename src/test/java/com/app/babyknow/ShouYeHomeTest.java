/*
 * Robolectric tests of the home tab for the stage 已出生: a ViewPager with one page per day since
 * birth showing the age, the reference height and weight ranges and the baby's own measurements,
 * the article list filled from a worker thread, the tiles, and the reminder rows dated from the
 * birthday. Further tests cover the pager with no birthday, the weekday strip, a reminder response
 * that breaks off, served by a local HttpServer, the size-table lookup through
 * ChuShengDateUtil.format and Shengaotizhong.getTodayBabySize, and the weekday ShiJian saves under
 * an English locale. Settings are written to SharedPreferences before FragmentActivitys is built,
 * and the main looper is idled so that posted work has run.
 */
package com.app.babyknow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.util.tools.ChuShengDateUtil;
import com.app.util.tools.MyPort;
import com.example.dsqxs.R;
import com.example.dsqxs.SQLHelper;
import com.example.dsqxs.TestServer;
import com.example.dsqxs.shouye.QuanBuyimiao;
import com.example.dsqxs.shouye.WenZhangxiangqing;
import com.example.dsqxs.shouye.ZhongYaoTx;
import com.example.dsqxs.shouye.ZhuanJiazaixianxiangqing;
import com.example.dsqxs.shousuo.ShiJian;
import com.example.dsqxs.tool.Shengaotizhong;

@RunWith(RobolectricTestRunner.class)
public class ShouYeHomeTest {

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	private static Calendar day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return c;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Asserts a "low-high" range to the table's one decimal, which is cut, not rounded. */
	private static void assertRange(double low, double high, String range) {
		// Units are removed and the text split at '-', so "50.8-55.6cm" gives 50.8 and 55.6; the
		// 0.11 tolerance covers the cut decimal, for example 3.36 shown as 3.3.
		String[] r = range.replace("cm", "").replace("kg", "").split("-");
		assertEquals(range, low, Double.parseDouble(r[0]), 0.11);
		assertEquals(range, high, Double.parseDouble(r[1]), 0.11);
	}

	@Test
	public void todaysPageShowsTheAgeTheRangesTodaysArticlesAndTheReminders() {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("zhuangtai", 0).edit().putString("zhuangtaizhi", "已出生").commit();
		app.getSharedPreferences("user", 0).edit().putString("pregnancy", "3").commit();
		// The birthday is stored 20 days ago in yyyy/MM/dd form.
		String birthday = new SimpleDateFormat("yyyy/MM/dd").format(day(-20).getTime());
		app.getSharedPreferences("shijian", 0).edit().putString("baobaoshengri", birthday).commit();
		app.getSharedPreferences("XuanZeshengao", 0).edit().putString("H", "52").commit();
		app.getSharedPreferences("TiZhong", 0).edit().putString("tizhongzhi", "4.1").commit();
		Activity home = Robolectric.buildActivity(FragmentActivitys.class).setup().get();
		shadowOf(home.getMainLooper()).idle();

		ViewPager pager = (ViewPager) home.findViewById(R.id.shouyeviewPager);
		// The current item equals the number of days since birth, 20 here.
		assertEquals(20, pager.getCurrentItem());
		// The prefix ends in a space, for example "3月7日 ", which is how the age line begins.
		String date = (day(0).get(Calendar.MONTH) + 1) + "月" + day(0).get(Calendar.DAY_OF_MONTH) + "日 ";
		View today = null;
		// Every page is checked with no break; if none matches, today stays null and text() throws
		// a NullPointerException.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (text(pager.getChildAt(i), R.id.babysTimees).startsWith(date)) {
				today = pager.getChildAt(i);
			}
		}
		assertEquals(date + "     宝宝20天", text(today, R.id.babysTimees));
		// a girl of 20 days: two thirds of the way from the newborn ranges to the one-month ones
		assertRange(50.8, 55.6, text(today, R.id.syycsshengao));
		assertRange(3.36, 4.6, text(today, R.id.syycstizhong));
		// The baby's own stored height and weight are shown with their units added.
		assertEquals("52cm", text(today, R.id.sybaobaoshengao));
		assertEquals("4.1kg", text(today, R.id.sybaobaotizhong));

		assertEquals(3, ((ListView) today.findViewById(R.id.meiriretielist)).getAdapter().getCount());
		ListView articles = (ListView) today.findViewById(R.id.shouyejinriguanzhulist);
		// the page's articles arrive from a worker thread
		TestServer.waitUntil(() -> articles.getAdapter().getCount() > 0);
		assertEquals(3, articles.getAdapter().getCount());
		@SuppressWarnings("unchecked")
		Map<String, String> first = (Map<String, String>) articles.getAdapter().getItem(0);
		// The list holds 3 articles, the first titled 新生儿黄疸要紧吗, and a tap passes arId and author
		// on.
		assertEquals("新生儿黄疸要紧吗", first.get("arTitle"));
		articles.performItemClick(articles.getAdapter().getView(0, null, articles), 0, 0);
		Intent article = shadowOf(home).getNextStartedActivity();
		assertEquals(WenZhangxiangqing.class.getName(), article.getComponent().getClassName());
		assertEquals(first.get("arId"), article.getStringExtra("arId"));
		assertEquals(first.get("author"), article.getStringExtra("author"));

		today.findViewById(R.id.yimiaoshijianbiao).performClick();
		Intent vaccines = shadowOf(home).getNextStartedActivity();
		assertEquals(QuanBuyimiao.class.getName(), vaccines.getComponent().getClassName());
		// The vaccine tile opens QuanBuyimiao with trType "4".
		assertEquals("4", vaccines.getStringExtra("trType"));
		today.findViewById(R.id.chushengmeiritixing).performClick();
		assertEquals(ZhongYaoTx.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		today.findViewById(R.id.mingyizaixian).performClick();
		assertEquals(ZhuanJiazaixianxiangqing.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// the reminders are dated from the birthday (42天体检: six weeks after it)
		SQLHelper db = new SQLHelper(app);
		// 15 reminder rows are stored after the first opening.
		assertEquals(15L, (long) db.finddatagetCount("Today_to_remind"));
		// Six weeks is 42 days after a birthday 20 days ago, which is 22 days from today.
		String sixWeeks = new SimpleDateFormat("yyyy-MM-dd").format(day(-20 + 42).getTime());
		for (Map<String, String> r : db.finddata()) {
			if (r.get("trId").equals("10")) {
				assertEquals(sixWeeks, r.get("startDate"));
			}
		}
	}

	/** A page's 今日关注 request runs on a worker thread: the page is built without waiting for the server. */
	@Test
	public void aPageIsBuiltWithoutWaitingForTheServer() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		View page = LayoutInflater.from(app).inflate(R.layout.shouyecount, null);
		// The shouyecount page is inflated by itself and given to ChuShenghouadapter, then built
		// at position 20.
		ChuShenghouadapter adapter = new ChuShenghouadapter(java.util.Collections.singletonList(page), app);
		long ms = TestServer.millisWithSilentServer(() -> adapter.instantiateItem(new ViewPager(app), 20));
		// Under 5000 ms means the page did not wait on the unanswered request.
		assertTrue(ms + " ms", ms < 5000);
	}

	/** The stage 已出生 picked and the birthday picker left with Back: the pages count from today. */
	@Test
	public void withNoBirthdayTheFirstPageIsToday() {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("zhuangtai", 0).edit().putString("zhuangtaizhi", "已出生").commit();
		app.getSharedPreferences("user", 0).edit().putString("pregnancy", "3").commit();
		Activity home = Robolectric.buildActivity(FragmentActivitys.class).setup().get();
		shadowOf(home.getMainLooper()).idle();
		ViewPager pager = (ViewPager) home.findViewById(R.id.shouyeviewPager);
		// With no birthday stored, the pager starts at item 0 and the page shows today with the
		// born text instead of a day count.
		assertEquals(0, pager.getCurrentItem());
		String date = (day(0).get(Calendar.MONTH) + 1) + "月" + day(0).get(Calendar.DAY_OF_MONTH) + "日 ";
		assertEquals(date + "     宝宝已出生了", text(pager.getChildAt(0), R.id.babysTimees));
	}

	/** At the top of any page, a touch on its scroll view raises the weekday strip over the pager. */
	@Test
	public void eachPageRaisesTheStripAtItsTop() {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("zhuangtai", 0).edit().putString("zhuangtaizhi", "已出生").commit();
		app.getSharedPreferences("shijian", 0).edit()
				.putString("baobaoshengri", new SimpleDateFormat("yyyy/MM/dd").format(day(-20).getTime())).commit();
		Activity home = Robolectric.buildActivity(FragmentActivitys.class).setup().get();
		shadowOf(home.getMainLooper()).idle();
		ViewPager pager = (ViewPager) home.findViewById(R.id.shouyeviewPager);
		ViewGroup root = (ViewGroup) pager.getParent();
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.bringToFront();
			pager.getChildAt(i).findViewById(R.id.shouyescallview)
					.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			// Each touch must leave shouyeframeLayout1 as root's last child, drawn over the pager.
			assertEquals(R.id.shouyeframeLayout1, root.getChildAt(root.getChildCount() - 1).getId());
		}
	}

	/** A reminder list that breaks off is not kept: the next opening fetches it whole. */
	@Test
	public void aBrokenReminderListIsFetchedAgain() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("zhuangtai", 0).edit().putString("zhuangtaizhi", "已出生").commit();
		app.getSharedPreferences("user", 0).edit().putString("pregnancy", "3").commit();
		app.getSharedPreferences("shijian", 0).edit()
				.putString("baobaoshengri", new SimpleDateFormat("yyyy/MM/dd").format(day(-20).getTime())).commit();
		// the second reminder lacks its dateName
		byte[] body = ("{\"hcVersion\":\"1\",\"main\":[{\"trDateType\":\"2\",\"first\":\"出生\",\"list\":["
				+ "{\"title\":\"卡介苗\",\"isPay\":\"0\",\"eDate\":\"50\",\"sDate\":\"50\",\"trId\":\"8\",\"dateName\":\"出生\",\"trType\":\"4\"},"
				+ "{\"title\":\"42天体检\",\"isPay\":\"0\",\"eDate\":\"56\",\"sDate\":\"56\",\"trId\":\"10\",\"trType\":\"3\"}]}]}")
				.getBytes("UTF-8");
		// Bound to loopback on port 0, so the system picks a free port, read back below for the
		// URL.
		HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Every path answers 200 with the same body, whose length is known before sending.
		broken.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		broken.start();
		String base = MyPort.CFMN_Port;
		// The base URL is pointed at this server; it is restored and the server stopped in
		// finally, before the asserts, so the next build uses the normal server.
		MyPort.CFMN_Port = "http://127.0.0.1:" + broken.getAddress().getPort() + "/dsqxs";
		try {
			Robolectric.buildActivity(FragmentActivitys.class).setup();
		} finally {
			MyPort.CFMN_Port = base;
			broken.stop(0);
		}
		SQLHelper db = new SQLHelper(app);
		// None of the list is kept, although the first entry was complete: 0 rows.
		assertEquals(0L, (long) db.finddatagetCount("Today_to_remind"));
		Robolectric.buildActivity(FragmentActivitys.class).setup();
		// Built again with the normal server, the whole list is fetched, 15 rows in each table.
		assertEquals(15L, (long) db.finddatagetCount("Today_to_remind"));
		assertEquals(15L, (long) db.finddatagetCount("Time_to_remind"));
	}

	@Test
	public void theRangesFollowTheAgeInMonthsAndDaysAndTheSex() throws Exception {
		// two months exactly: the table's row; 2 months 15 days: half way to the 3-month row
		String[] twoMonths = ChuShengDateUtil.format("2023/01/10", "2023/03/10");
		String[] andAHalf = ChuShengDateUtil.format("2023/01/10", "2023/03/25");
		// From 2023/01/10, two months end on 2023/03/10 and 15 days more reach 2023/03/25.
		assertEquals("宝宝2月15天", andAHalf[0]);
		Map<String, String> girl = Shengaotizhong.getTodayBabySize("F", twoMonths[1]);
		// At exactly two months the table's row is returned as it stands, so the strings are
		// compared exactly.
		assertEquals("55.5-60.7", girl.get("shenGao"));
		assertEquals("4.3-6.0", girl.get("tiZhong"));
		assertEquals("37.0-42.2", girl.get("touWei"));
		Map<String, String> older = Shengaotizhong.getTodayBabySize("F", andAHalf[1]);
		// At 2 months 15 days each bound lies half way between its 2-month and 3-month rows.
		assertRange(57.0, 62.2, older.get("shenGao"));
		assertRange(4.65, 6.45, older.get("tiZhong"));
		assertRange(37.6, 42.8, older.get("touWei"));
		Map<String, String> boy = Shengaotizhong.getTodayBabySize("M", twoMonths[1]);
		// The same age gives other ranges for "M" than for "F".
		assertEquals("54.4-59.2", boy.get("shenGao"));
		assertEquals("4.0-5.4", boy.get("tiZhong"));

		// ages between the table's periods after the first year (12, 15, 18 months): 1岁5月 is
		// two thirds of the way from 15 to 18 months, 1岁1月15天 half way from 12 to 15
		Map<String, String> fiveMonths = Shengaotizhong.getTodayBabySize("F",
				ChuShengDateUtil.format("2023/01/10", "2024/06/10")[1]);
		assertRange(78.47, 84.37, fiveMonths.get("shenGao"));
		assertRange(10.13, 12.47, fiveMonths.get("tiZhong"));
		Map<String, String> oneMonth = Shengaotizhong.getTodayBabySize("F",
				ChuShengDateUtil.format("2023/01/10", "2024/02/25")[1]);
		assertRange(75.0, 80.55, oneMonth.get("shenGao"));

		// from seven years, the last period's row
		assertEquals("116-127", Shengaotizhong.getTodayBabySize("F",
				ChuShengDateUtil.format("2016/01/10", "2023/01/25")[1]).get("shenGao"));
	}

	@Test
	public void theWeekdayIsSavedInAnyLocale() {
		Locale locale = Locale.getDefault();
		// The default locale is English for this test and restored in finally, so the weekday must
		// come out the same outside a Chinese locale.
		Locale.setDefault(Locale.ENGLISH);
		try {
			Calendar wednesday = Calendar.getInstance();
			// 3 January 2024 is a Wednesday.
			wednesday.set(2024, Calendar.JANUARY, 3);
			Context app = RuntimeEnvironment.getApplication();
			// initshijian returns 3 for Wednesday and also stores 3 under xingqizhi in the xingqi
			// preferences.
			assertEquals(3, new ShiJian(app).initshijian(wednesday.getTimeInMillis()));
			assertEquals(3, app.getSharedPreferences("xingqi", Context.MODE_PRIVATE).getInt("xingqizhi", -1));
		} finally {
			Locale.setDefault(locale);
		}
	}
}
