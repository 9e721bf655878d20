package com.example.dsqxs.shouye;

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

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dsqxs.R;
import com.example.dsqxs.SQLHelper;
import com.example.dsqxs.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ZhongYaoTxTest {

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	/** Pregnant with the given due date: the schedule screen fetches /tr/list and fills both tables. */
	static ZhongYaoTx open(Calendar due) {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("user", 0).edit().putString("pregnancy", "2").commit();
		app.getSharedPreferences("yunchaqi", 0).edit()
				.putString("yucanriqi", new SimpleDateFormat("yyyy/MM/dd").format(due.getTime())).commit();
		ZhongYaoTx screen = Robolectric.buildActivity(ZhongYaoTx.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// the schedule is read and stored on a worker thread, then shown (at most 10 s)
		ListView list = (ListView) screen.findViewById(R.id.zhongyaotixinglistview);
		TestServer.waitUntil(() -> list.getAdapter() != null);
		return screen;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void theScheduleIsGroupedDatedFromTheDueDateAndOpensEachDetail() {
		Calendar due = Calendar.getInstance();
		due.add(Calendar.DATE, 100);
		ZhongYaoTx screen = open(due);
		ListView list = (ListView) screen.findViewById(R.id.zhongyaotixinglistview);
		assertEquals(15, list.getCount());
		View tip = list.getChildAt(0), nt = list.getChildAt(1);
		assertEquals("孕早期", text(tip, R.id.zhongyaotxadaptertatlie));
		assertEquals("补充叶酸", text(tip, R.id.zhongyaotxadptercontenttile));
		assertEquals(View.GONE, tip.findViewById(R.id.shijianlayout).getVisibility());
		assertEquals(View.GONE, nt.findViewById(R.id.zhongyaotxadaptertatlie).getVisibility());
		assertEquals("孕11-13周", text(nt, R.id.zhongyaotxadapterzhuangtai));
		// code 21: 29 weeks before the due date
		due.add(Calendar.DATE, -29 * 7);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(due.getTime()), text(nt, R.id.zhongyaotixingadaptershijian));
		assertEquals(View.GONE, nt.findViewById(R.id.zhongyaoxiangqingwancheng).getVisibility());

		new SQLHelper(screen).add_xiugai_is_gouxuan("2", "t");
		((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.zhongyaoxiangqingwancheng).getVisibility());

		// a row opens its trType's detail: 0 a tip, 1 a prenatal check, 9 a checkup, 6 a vaccine
		Class<?>[] details = { TiXingxiangqing.class, ChanJianxiangqing.class, TiJianxiangqing.class, YimiaoXiangqing.class };
		int[] rows = { 0, 1, 9, 6 };
		String[] trIds = { "1", "2", "10", "7" };
		for (int i = 0; i < rows.length; i++) {
			shadowOf(list).performItemClick(rows[i]);
			Intent next = shadowOf(screen).getNextStartedActivity();
			assertEquals(details[i].getName(), next.getComponent().getClassName());
			assertEquals(String.valueOf(i + 1), next.getStringExtra("trType"));
			assertEquals(trIds[i], next.getStringExtra("trId"));
		}
		assertTrue(screen.isFinishing());
	}

	/** On a first open the schedule is fetched on a worker thread: the screen opens without waiting for the server. */
	@Test
	public void theScreenOpensWithoutWaitingForTheServer() throws Exception {
		long ms = TestServer.millisWithSilentServer(() -> Robolectric.buildActivity(ZhongYaoTx.class).setup());
		assertTrue(ms + " ms", ms < 5000);
	}

	/** The server's date codes: v = code - 50; thousands are years, fifties months, the rest weeks. */
	@Test
	public void dateCodesCountYearsMonthsAndWeeksFromTheBaseDate() throws Exception {
		ZhongYaoTx screen = new ZhongYaoTx();
		assertEquals("2024-01-31", screen.foramtTodayRemindDate("50", "2024/01/31"));
		assertEquals("2023-12-13", screen.foramtTodayRemindDate("43", "2024/01/31"));
		// one month from 31 January runs on past the end of February
		assertEquals("2024-03-02", screen.foramtTodayRemindDate("100", "2024/01/31"));
		assertEquals("2025-04-21", screen.foramtTodayRemindDate("1153", "2024/01/31"));
	}
}
