/*
 * Drives Wodeyichusheng through its three stages, read from zhuangtai/zhuangtaizhi, and checks
 * which row group each stage shows. The tap helper clicks a row and checks the screen it started.
 * The picker helper plays the part of a picker screen: it writes the value the picker would store,
 * then hands RESULT_OK back so the row is re-read. The popup and confirm helpers drive the wheel
 * popups. The steps run in order because each stage switch changes which rows exist.
 */
package com.app.babyknow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.activitys.LoginFragmentActivity;
import com.app.ui.myself.BabyCurrentStatus;
import com.app.ui.myself.MyselfSetActivity;
import com.app.ui.myself.setBabyTime;
import com.app.ui.myself.view.WheelView;
import com.app.ui.onelogin.setBabySex0;
import com.app.ui.onelogin.setBabyTime0;
import com.app.ui.onelogin.setPregnancyBabyTime0;
import com.app.ui.other.XuanZeshengao;
import com.example.dsqxs.R;
import com.example.dsqxs.Wode_weight;

@RunWith(RobolectricTestRunner.class)
public class WodeyichushengTest {

	/**
	 * The same application context the activity uses, so preferences written here are the ones the
	 * screen reads.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Each name is its own preference file, opened in private mode.
	 */
	private SharedPreferences prefs(String name) {
		return app.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * setup runs create, start and resume, so anything stored beforehand is shown at once.
	 */
	private static Wodeyichusheng open() {
		return Robolectric.buildActivity(Wodeyichusheng.class).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps a row, checks the screen it opens and returns that screen's intent. */
	private static Intent tap(Activity a, int id, Class<?> next) {
		a.findViewById(id).performClick();
		// Takes the intent off Robolectric's queue, so each started screen is seen once. A click
		// that starts nothing gives null, and the next line then throws.
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(next.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Opens a picker from its row, stores what the picker stores, returns, and checks the row. */
	private void picker(Activity a, int id, Class<?> next, String file, String key, String value, String shown) {
		Intent intent = tap(a, id, next);
		// Stored before the result is delivered, so the screen's result handling already finds the
		// new value.
		prefs(file).edit().putString(key, value).commit();
		// Robolectric finds the request code by matching this intent, so the row must have started
		// its screen for a result.
		shadowOf(a).receiveResult(intent, Activity.RESULT_OK, null);
		// Lets any posted view updates run before the row's text is read.
		shadowOf(a.getMainLooper()).idle();
		assertEquals(shown, text(a, id));
	}

	/** Taps a popup row and returns the popup's wheel. */
	private static WheelView popup(Activity a, int id) {
		a.findViewById(id).performClick();
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(window.isShowing());
		// The wheel is looked up by R.id.number inside the popup's content view.
		return (WheelView) window.getContentView().findViewById(R.id.number);
	}

	/**
	 * The button is searched among the wheel's siblings, so it must share the wheel's parent.
	 */
	private static void confirm(WheelView wheel, int id) {
		((View) wheel.getParent()).findViewById(id).performClick();
		// Confirming must also dismiss the popup.
		assertTrue(!shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void eachStageShowsItsRowsWithWhatThePickersStore() {
		// Unpadded pattern: the fifth of March is written with month 3 and day 5, not 03 and 05.
		String today = new SimpleDateFormat("yyyy-M-d").format(Calendar.getInstance().getTime());
		// Stored before opening, since the stage decides the visible group while the screen is
		// being created.
		prefs("zhuangtai").edit().putString("zhuangtaizhi", "备孕中").commit();
		Wodeyichusheng a = open();
		assertEquals("备孕中", text(a, R.id.wodeyichushengchusheng));
		assertEquals(View.VISIBLE, a.findViewById(R.id.byz).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.hyz).getVisibility());
		// The placeholder is shown while nothing is stored for that row.
		assertEquals("未设置", text(a, R.id.jqts2));

		// the wheels open at 9 days and 24 days
		confirm(popup(a, R.id.jqts2), R.id.MmakeSure);
		// The second popup confirms through a different button id, PmakeSure.
		confirm(popup(a, R.id.zqts2), R.id.PmakeSure);
		shadowOf(a.getMainLooper()).idle();
		// getInt defaults to 0, so 9 and 24 prove the confirms stored the wheels' starting values.
		assertEquals(9, prefs("jiangqitianshu").getInt("jqts", 0));
		assertEquals(24, prefs("zhouqitianshu").getInt("zqts", 0));
		assertEquals("9天", text(a, R.id.jqts2));
		assertEquals("24天", text(a, R.id.zqts2));
		// This tap only checks the extra; its intent is consumed here, and picker taps the row
		// again.
		assertEquals(3, tap(a, R.id.yjdyt2, setBabyTime.class).getIntExtra("yjdyt", 0));
		picker(a, R.id.yjdyt2, setBabyTime.class, "yuejdit", "yjdyt", today, today);

		// the stage row: the status screen stores 怀孕中
		assertEquals(0, tap(a, R.id.lll, BabyCurrentStatus.class).getIntExtra("nologin", 1));
		picker(a, R.id.wodeyichushengchusheng, BabyCurrentStatus.class, "zhuangtai", "zhuangtaizhi", "怀孕中", "怀孕中");
		assertEquals(View.GONE, a.findViewById(R.id.byz).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.hyz).getVisibility());
		assertEquals(1, tap(a, R.id.ycq2, setPregnancyBabyTime0.class).getIntExtra("a", 0));
		picker(a, R.id.ycq2, setPregnancyBabyTime0.class, "yunchaqi", "yucanriqi", today, today);
		// Height is shown with a cm suffix and weight, on the next line, with kg.
		picker(a, R.id.wdsg2, XuanZeshengao.class, "XuanZeshengao", "H", "162", "162cm");
		picker(a, R.id.yqtz2, Wode_weight.class, "Wode_weight", "W", "52.5", "52.5kg");

		// Switching to the born stage shows the ycs group and hides the pregnancy rows.
		picker(a, R.id.wodeyichushengchusheng, BabyCurrentStatus.class, "zhuangtai", "zhuangtaizhi", "已出生", "已出生");
		assertEquals(View.VISIBLE, a.findViewById(R.id.ycs).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.hyz).getVisibility());
		assertEquals(1, tap(a, R.id.wodeyichushengshijian, setBabyTime0.class).getIntExtra("a", 0));
		picker(a, R.id.wodeyichushengshijian, setBabyTime0.class, "shijian", "baobaoshengri", today, today);
		assertEquals(1, tap(a, R.id.wodeyichushengxingbie, setBabySex0.class).getIntExtra("a", 0));
		picker(a, R.id.wodeyichushengxingbie, setBabySex0.class, "BabySex", "sex", "女", "女");

		// These last taps only check which screen opens; no result is sent back.
		tap(a, R.id.lin_shezi, MyselfSetActivity.class);
		tap(a, R.id.wodeyichushengdenglu, LoginFragmentActivity.class);
	}
}
