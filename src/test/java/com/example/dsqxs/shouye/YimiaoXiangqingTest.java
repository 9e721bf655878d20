package com.example.dsqxs.shouye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dsqxs.R;
import com.example.dsqxs.SQLHelper;
import com.example.dsqxs.TestClock;
import com.example.dsqxs.TestServer;

@RunWith(RobolectricTestRunner.class)
public class YimiaoXiangqingTest {

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	@After
	public void clock() {
		TestClock.reset();
	}

	@Test
	public void theDoneToggleAndTheReminderDateAndTimeAreSaved() {
		TestClock.at(8, 5, 10);
		SQLHelper helper = ReminderDialogs.remind("7", "2025-03-07");
		Intent intent = new Intent().putExtra("trId", "7").putExtra("trType", "4").putExtra("title", "乙肝疫苗第一针")
				.putExtra("startDate", "2025-03-07").putExtra("arg2", 1);
		YimiaoXiangqing screen = Robolectric.buildActivity(YimiaoXiangqing.class, intent).setup().get();
		ImageView mark = (ImageView) screen.findViewById(R.id.yimiaoxiangqingzhuangtai);
		mark.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("t", helper.find_riqi_shij_isgoux2("7", "is_gouxuan"));
		assertEquals(R.drawable.hongsean, shadowOf(mark.getDrawable()).getCreatedFromResId());
		assertEquals(false, screen.getSharedPreferences("chanjianxiangqingzhuangtai1", 0).getBoolean("isdian", true));
		mark.performClick();
		assertEquals("f", helper.find_riqi_shij_isgoux2("7", "is_gouxuan"));
		assertEquals(R.drawable.hongquan, shadowOf(mark.getDrawable()).getCreatedFromResId());

		TextView date = (TextView) screen.findViewById(R.id.yimiaoxiangqingtextView2);
		assertEquals("2025-03-07", date.getText().toString());
		String picked = ReminderDialogs.pickDate(date);
		assertEquals(picked, helper.find_riqi_shij_isgoux2("7", "tixing_riqi"));
		assertEquals(picked, date.getText().toString());

		// before 10 o'clock the hour and minute keep their leading zero
		TextView time = (TextView) screen.findViewById(R.id.textView2);
		ReminderDialogs.pickThreeDaysBefore(time);
		assertEquals("3", helper.find_riqi_shij_isgoux2("7", "tixing_shijian1"));
		assertEquals("08:05", helper.find_riqi_shij_isgoux2("7", "tixing_shijian2"));
		assertEquals("接种前3天  08:05", time.getText().toString());
	}
}
