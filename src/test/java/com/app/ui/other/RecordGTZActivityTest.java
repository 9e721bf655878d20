/*
 * Robolectric tests of RecordGTZActivity, its height, weight and head tabs, their pickers
 * (XuanZeshengao, Wode_weight, XuanzeTouwei), the chart's tap popup, and the history list. Before
 * each test a new user is registered over HTTP through HttpUtil: an SMS code request, registration
 * with the code from TestServer.lastCode, then login. The user's ids go into dengluxinxi, and
 * today is stored as the birthday. A picker requested by a tab is built from its request intent
 * and driven by hand, and its result is forwarded back. recordedToday reads from the server the
 * value a picker recorded for today.
 */
package com.app.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.achartengine.GraphicalView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.util.other.chart.PopupView;
import com.app.util.tools.HttpUtil;
import com.app.util.tools.MyPort;
import com.example.dsqxs.R;
import com.example.dsqxs.TestServer;
import com.example.dsqxs.Wode_weight;
import com.example.dsqxs.XuanzeTouwei;

@RunWith(RobolectricTestRunner.class)
public class RecordGTZActivityTest {

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	private final Context app = RuntimeEnvironment.getApplication();
	private String userTposId, userTposInfoId;

	/** Registers a new user on the server and stores its ids as LoginFragment does; the baby is born today. */
	@Before
	public void logIn() throws Exception {
		// Each test draws a new number from 13800000000 up to 13800000000 + 99999998, so each test
		// registers its own user.
		String tel = String.valueOf(13800000000L + new Random().nextInt(99999999));
		post(MyPort.sms_send, "telephone", tel, "smsType", "1");
		// The registration payload en1 is the Base64 of "tel-pw1-code", where the code is the last
		// one the server issued for this number and smsType "1".
		post(MyPort.zhuceurl, "en1", base64(tel + "-pw1-" + TestServer.lastCode(tel, "1")));
		// The login payload en is the Base64 of "tel-pw1", and the JSON reply carries both ids
		// used by every later request.
		JSONObject user = new JSONObject(post(MyPort.CFMN_Port + "/s/uc/login", "en", base64(tel + "-pw1")));
		userTposId = user.getString("userTposId");
		userTposInfoId = user.getString("userTposInfoId");
		app.getSharedPreferences("dengluxinxi", Context.MODE_PRIVATE).edit().putString("userTposId", userTposId)
				.putString("userTposInfoId", userTposInfoId).commit();
		// A birthday of today makes the record date read 宝宝已出生了 in the height test.
		app.getSharedPreferences("shijian", Context.MODE_PRIVATE).edit()
				.putString("baobaoshengri", new SimpleDateFormat("yyyy/MM/dd").format(new Date())).commit();
	}

	/**
	 * Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException: for
	 * ("a", "1", "b") the loop reaches i = 2 and reads kv[3].
	 */
	private static String post(String url, String... kv) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			map.put(kv[i], kv[i + 1]);
		}
		return HttpUtil.postRequest1(url, map);
	}

	private static String base64(String s) {
		// The string is encoded as UTF-8 bytes, then as standard Base64 with padding.
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}

	/** The value of this type the server holds for today, read back with a record of another day. */
	private String recordedToday(String type) throws Exception {
		// Posts a record for the fixed day 20000101 with val "-", and scans the list in the reply
		// for the entry dated today (yyyyMMdd). Returns null if there is no such entry.
		JSONArray list = new JSONObject(post(MyPort.CFMN_Port + "/yz/ycs/record/record", "userTposId", userTposId,
				"userTposInfoId", userTposInfoId, "val", "-", "date", "20000101", "type", type)).getJSONArray("list");
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		for (int i = 0; i < list.length(); i++) {
			if (list.getJSONObject(i).getString("date").equals(today)) {
				return list.getJSONObject(i).getString("val");
			}
		}
		return null;
	}

	private static void idle() {
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static RecordGTZActivity open() {
		RecordGTZActivity a = Robolectric.buildActivity(RecordGTZActivity.class).setup().get();
		idle();
		return a;
	}

	/** Starts the picker that the tab asked for with startActivityForResult. */
	private static <T extends Activity> T pick(RecordGTZActivity a, Class<T> picker) {
		// The started-for-result intent is removed from the shadow's queue. The picker is built
		// with that intent, so back can answer it through p.getIntent().
		Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(picker.getName(), intent.getComponent().getClassName());
		T p = Robolectric.buildActivity(picker, intent).setup().get();
		idle();
		return p;
	}

	private static void back(RecordGTZActivity a, Activity p) {
		// The picker must have finished itself. Its own result code and data are forwarded with
		// the original request intent.
		assertTrue(p.isFinishing());
		shadowOf(a).receiveResult(p.getIntent(), shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
		idle();
	}

	private static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The down time and event time are both the current uptime.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** From the 备孕 home there is no birthday yet: the records open with today's date and no age. */
	@Test
	public void withNoBirthdayTheRecordsOpenWithTodayAndNoAge() {
		// Clearing shijian removes the birthday set in logIn. The date label is then "MM月dd日"
		// followed by three spaces and nothing after them.
		app.getSharedPreferences("shijian", Context.MODE_PRIVATE).edit().clear().commit();
		RecordGTZActivity a = open();
		assertEquals(new SimpleDateFormat("MM月dd日").format(new Date()) + "   ", text(a, R.id.record_Date));
		a.findViewById(R.id.Record_Weight).performClick();
		a.findViewById(R.id.Record_Head).performClick();
		idle();
		// The weight and head tabs must show exactly the same date text as the height tab.
		assertEquals(text(a, R.id.record_Date), text(a, R.id.recordW_Date));
		assertEquals(text(a, R.id.record_Date), text(a, R.id.recordHD_Date));
	}

	/** Recreated (e.g. turned), the screen takes back its restored tabs: each tab shows alone. */
	@Test
	public void aRecreatedScreenShowsOneTabAtATime() {
		ActivityController<RecordGTZActivity> c = Robolectric.buildActivity(RecordGTZActivity.class).setup();
		// recreate destroys and rebuilds the activity. After that, the weight tab must show while
		// the height tab's date is hidden.
		c.recreate();
		idle();
		RecordGTZActivity a = c.get();
		a.findViewById(R.id.Record_Weight).performClick();
		idle();
		assertTrue(a.findViewById(R.id.recordW_Date).isShown());
		assertFalse(a.findViewById(R.id.record_Date).isShown());
	}

	@Test
	public void heightTabRecordsThePickedHeight() throws Exception {
		app.getSharedPreferences("sgfw", Context.MODE_PRIVATE).edit().putString("sgfw", "48.2-52.8").commit();
		RecordGTZActivity a = open();
		assertEquals(new SimpleDateFormat("MM月dd日").format(new Date()) + "   宝宝已出生了", text(a, R.id.record_Date));
		// The sgfw range is shown as stored, followed by cm.
		assertEquals("48.2-52.8cm", text(a, R.id.record_Range));

		a.findViewById(R.id.select_Height).performClick();
		XuanZeshengao p = pick(a, XuanZeshengao.class);
		((ListView) p.findViewById(R.id.list)).setSelection(16);
		idle();
		assertEquals("118cm", text(p, R.id.tv2));
		p.findViewById(R.id.bc).performClick();

		// The picked height is stored in XuanZeshengao as "118", returned as code 8 with extra H,
		// and recorded on the server as type "1".
		assertEquals("118", app.getSharedPreferences("XuanZeshengao", 0).getString("H", ""));
		assertEquals(8, shadowOf(p).getResultCode());
		assertEquals("118", shadowOf(p).getResultIntent().getStringExtra("H"));
		assertEquals("118", recordedToday("1"));
		back(a, p);
		assertEquals("118cm", text(a, R.id.record_Heights));
	}

	@Test
	public void weightTabRowOpensTheWeightRulerAndRecordsIt() throws Exception {
		app.getSharedPreferences("tzfw", Context.MODE_PRIVATE).edit().putString("tzfw", "2.9-3.8").commit();
		RecordGTZActivity a = open();
		a.findViewById(R.id.Record_Weight).performClick();
		idle();
		assertEquals("2.9-3.8kg", text(a, R.id.recordW_Range));
		assertEquals("--", text(a, R.id.recordW_Heights));

		a.findViewById(R.id.selectW_Height).performClick();
		Wode_weight w = pick(a, Wode_weight.class);
		HorizontalScrollView ruler = (HorizontalScrollView) w.findViewById(R.id.hsv_scaleplate);
		float density = w.getResources().getDisplayMetrics().density;
		// Scrolls the ruler 2.5 times 80 dp, converted to pixels with the display density. The
		// ACTION_UP touch then makes the ruler read its position, which must be 3.5kg.
		ruler.scrollTo((int) (2.5f * 80 * density), 0);
		touch(ruler, MotionEvent.ACTION_UP, 10, 10);
		assertEquals("3.5kg", text(w, R.id.tizhongzhi));
		w.findViewById(R.id.xunzetizhongbc).performClick();

		// The weight is kept in both TiZhong and Wode_weight and recorded on the server as type
		// "2".
		assertEquals("3.5", app.getSharedPreferences("TiZhong", 0).getString("tizhongzhi", ""));
		assertEquals("3.5", app.getSharedPreferences("Wode_weight", 0).getString("W", ""));
		assertEquals("3.5", recordedToday("2"));
		back(a, w);
		assertEquals("3.5kg", text(a, R.id.recordW_Heights));
	}

	@Test
	public void headTabRecordsTheHeadSizeFromItsRuler() throws Exception {
		app.getSharedPreferences("twfw", Context.MODE_PRIVATE).edit().putString("twfw", "32.1-36.9").commit();
		RecordGTZActivity a = open();
		a.findViewById(R.id.Record_Head).performClick();
		idle();
		assertEquals("32.1-36.9cm", text(a, R.id.recordHD_Range));

		a.findViewById(R.id.recordHD_Heights0).performClick();
		XuanzeTouwei t = pick(a, XuanzeTouwei.class);
		HorizontalScrollView ruler = (HorizontalScrollView) t.findViewById(R.id.hsv_scaleplate);
		// Four times 80 dp must read 34.0cm, which is saved in XuanzeTouwei and recorded as type
		// "3".
		ruler.scrollTo((int) (4 * 80 * t.getResources().getDisplayMetrics().density), 0);
		touch(ruler, MotionEvent.ACTION_UP, 10, 10);
		assertEquals("34.0cm", text(t, R.id.touweizhongzhi));
		t.findViewById(R.id.xunzetouweibc).performClick();

		assertEquals("34.0", app.getSharedPreferences("XuanzeTouwei", 0).getString("touweizhi", ""));
		assertEquals("34.0", recordedToday("3"));
		back(a, t);
		assertEquals("34.0cm", text(a, R.id.recordHD_Heights));
	}

	@Test
	public void chartShowsTheValueOfATappedMeasuredPointAndHistoryTakesItsPlace() throws Exception {
		RecordGTZActivity a = open();
		ViewGroup cursor = (ViewGroup) a.findViewById(R.id.layout_tendency_cursor);
		GraphicalView chart = (GraphicalView) ((ViewGroup) a.findViewById(R.id.layout_tendency_chart)).getChildAt(0);
		// the chart's frame: margins 20, 50, 40, 20 around x 0-6 and y 40-120
		float w = chart.getWidth() - 70, h = chart.getHeight() - 60;
		assertTrue(w > 0 && h > 0);

		// a point of the normal range's upper line (2 months, 60.7) shows nothing
		touch(chart, MotionEvent.ACTION_DOWN, 50 + 2 * w / 6, 20 + h - 20.7f * h / 80);
		touch(chart, MotionEvent.ACTION_UP, 50 + 2 * w / 6, 20 + h - 20.7f * h / 80);
		assertEquals(0, cursor.getChildCount());

		// the measured line's first point (1 month, 42.3)
		touch(chart, MotionEvent.ACTION_DOWN, 50 + w / 6, 20 + h - 2.3f * h / 80);
		touch(chart, MotionEvent.ACTION_UP, 50 + w / 6, 20 + h - 2.3f * h / 80);
		assertEquals(1, cursor.getChildCount());
		// PopupView's value field is private, so it is read by reflection.
		Field value = PopupView.class.getDeclaredField("value");
		value.setAccessible(true);
		assertEquals("42.3", value.get(cursor.getChildAt(0)));

		// pressing again clears it
		touch(chart, MotionEvent.ACTION_DOWN, 10, 10);
		assertEquals(0, cursor.getChildCount());

		a.findViewById(R.id.History_record).performClick();
		idle();
		assertTrue(a.findViewById(R.id.History_recordListView).isShown());
		assertFalse(chart.isShown());
	}

	@Test
	public void pickersHandBackTheirValueWithoutBeingTouched() throws Exception {
		// the height ruler opens on 129 cm, and back returns it to PersonalInformation (result 8)
		XuanZeshengao h = Robolectric.buildActivity(XuanZeshengao.class).setup().get();
		idle();
		assertEquals("129cm", text(h, R.id.tv2));
		h.findViewById(R.id.jilushenggaofanhui).performClick();
		assertEquals(8, shadowOf(h).getResultCode());
		assertEquals("129", shadowOf(h).getResultIntent().getStringExtra("H"));

		// the head ruler saves the value it shows before any touch
		XuanzeTouwei t = Robolectric.buildActivity(XuanzeTouwei.class).setup().get();
		idle();
		// The head ruler starts at 0.0cm, and saving without a touch stores "0.0" both locally and
		// on the server.
		assertEquals("0.0cm", text(t, R.id.touweizhongzhi));
		t.findViewById(R.id.xunzetouweibc).performClick();
		assertTrue(t.isFinishing());
		assertEquals("0.0", app.getSharedPreferences("XuanzeTouwei", 0).getString("touweizhi", ""));
		assertEquals("0.0", recordedToday("3"));
	}
}
