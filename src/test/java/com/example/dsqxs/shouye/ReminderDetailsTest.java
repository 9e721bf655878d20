/*
 * Runs one shared scenario against three detail screens that differ only in class, view ids,
 * trType and the word in the reminder text. Each run sets the local clock to 08:05:10, stores a
 * Time_to_remind row for the item and opens the screen. It then toggles the done mark twice and
 * uses the ReminderDialogs dialogs to pick two dates and a reminder time. After each step it
 * checks both the field text and the column that SQLHelper reads back.
 */
package com.example.dsqxs.shouye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dsqxs.R;
import com.example.dsqxs.SQLHelper;
import com.example.dsqxs.TestClock;
import com.example.dsqxs.TestServer;

/** The three detail screens (产检, 体检, 疫苗): the done toggle, and the reminder date and time saved. */
@RunWith(RobolectricTestRunner.class)
public class ReminderDetailsTest {

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	/**
	 * TestClock changes the JVM-wide default time zone, so it is put back after every test.
	 */
	@After
	public void clock() {
		TestClock.reset();
	}

	private static void theDoneToggleAndTheReminderDateAndTimeAreSaved(Class<? extends Activity> detail,
			String trId, String trType, String title, int webId, int markId, int dateId, int timeId, String word) {
		// With the clock at 08:05 the time dialog opens with its wheels at 8 and 5, which
		// pickThreeDaysBefore asserts and the saved "08:05" relies on.
		TestClock.at(8, 5, 10);
		// The item needs its Time_to_remind row, with startDate 2025-03-07, before the screen
		// opens; the date field starts at that date.
		SQLHelper helper = ReminderDialogs.remind(trId, "2025-03-07");
		Intent intent = new Intent().putExtra("trId", trId).putExtra("trType", trType).putExtra("title", title)
				.putExtra("startDate", "2025-03-07").putExtra("arg2", 1);
		Activity screen = Robolectric.buildActivity(detail, intent).setup().get();
		// the item's page needs no script, so none runs
		assertFalse(((WebView) screen.findViewById(webId)).getSettings().getJavaScriptEnabled());
		ImageView mark = (ImageView) screen.findViewById(markId);
		mark.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("t", helper.find_riqi_shij_isgoux2(trId, "is_gouxuan"));
		assertEquals(R.drawable.hongsean, shadowOf(mark.getDrawable()).getCreatedFromResId());
		// The default true is passed so that false proves the screen wrote isdian on the first
		// tap.
		assertEquals(false, screen.getSharedPreferences("chanjianxiangqingzhuangtai1", 0).getBoolean("isdian", true));
		// No idle follows this tap, so the second toggle must write "f" and swap the image within
		// performClick itself.
		mark.performClick();
		assertEquals("f", helper.find_riqi_shij_isgoux2(trId, "is_gouxuan"));
		assertEquals(R.drawable.hongquan, shadowOf(mark.getDrawable()).getCreatedFromResId());

		TextView date = (TextView) screen.findViewById(dateId);
		assertEquals("2025-03-07", date.getText().toString());
		// pickDate turns to five years on, the next month, and the current day of month modulo 28
		// plus one: on 15 March it picks 16 April.
		String picked = ReminderDialogs.pickDate(date);
		assertEquals(picked, helper.find_riqi_shij_isgoux2(trId, "tixing_riqi"));
		assertEquals(picked, date.getText().toString());
		// the days follow the month turned to: the 31st of January becomes February's last day
		String february = ReminderDialogs.pickPastFebruary(date);
		assertEquals(february, helper.find_riqi_shij_isgoux2(trId, "tixing_riqi"));

		// before 10 o'clock the hour and minute keep their leading zero
		TextView time = (TextView) screen.findViewById(timeId);
		// Index 2 on the first wheel is saved as "3" in tixing_shijian1, and the shown text puts
		// two spaces before the time.
		ReminderDialogs.pickThreeDaysBefore(time);
		assertEquals("3", helper.find_riqi_shij_isgoux2(trId, "tixing_shijian1"));
		assertEquals("08:05", helper.find_riqi_shij_isgoux2(trId, "tixing_shijian2"));
		assertEquals(word + "前3天  08:05", time.getText().toString());
	}

	@Test
	public void chanJian() {
		theDoneToggleAndTheReminderDateAndTimeAreSaved(ChanJianxiangqing.class, "2", "2", "NT检查", R.id.chanjianxiangqingweb,
				R.id.chanjianxiangqingxuanzhong, R.id.chanjianxiangqingriqi, R.id.chanjianxiangqingtixingshijian, "产检");
	}

	@Test
	public void tiJian() {
		theDoneToggleAndTheReminderDateAndTimeAreSaved(TiJianxiangqing.class, "10", "3", "42天体检", R.id.tijianxiangqingweb,
				R.id.tijianxiangqingzhangtai, R.id.tijianxiangqingtime, R.id.textView2, "体检");
	}

	@Test
	public void yimiao() {
		theDoneToggleAndTheReminderDateAndTimeAreSaved(YimiaoXiangqing.class, "7", "4", "乙肝疫苗第一针", R.id.yimiaoxiangqingweb,
				R.id.yimiaoxiangqingzhuangtai, R.id.yimiaoxiangqingtextView2, R.id.textView2, "接种");
	}
}
