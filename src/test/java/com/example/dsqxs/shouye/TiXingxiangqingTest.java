/*
 * Stores a reminder row for trId 1 through SQLHelper, then opens TiXingxiangqing for it. It checks
 * the title, the WebView URL built from MyPort.CFMN_Port with trId and a width, and that
 * JavaScript stays off. Each tap on the done view flips is_gouxuan between "t" and "f" and swaps
 * the button drawable to match. Back starts ZhongYaoTx and finishes the screen.
 */
package com.example.dsqxs.shouye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.util.tools.MyPort;
import com.example.dsqxs.R;
import com.example.dsqxs.SQLHelper;
import com.example.dsqxs.TestServer;

@RunWith(RobolectricTestRunner.class)
public class TiXingxiangqingTest {

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	@Test
	public void theTipsPageLoadsAndItsButtonTogglesDone() {
		SQLHelper helper = new SQLHelper(RuntimeEnvironment.getApplication());
		Map<String, String> row = new HashMap<String, String>();
		row.put("trId", "1");
		row.put("startDate", "2025-01-01");
		// The toggle below is read back from this row by trId, so the row is stored before the
		// screen is built.
		helper.add_Time_to_remind(Collections.singletonList(row));
		Intent intent = new Intent().putExtra("trId", "1").putExtra("trType", "1").putExtra("title", "补充叶酸");
		TiXingxiangqing screen = Robolectric.buildActivity(TiXingxiangqing.class, intent).setup().get();
		assertEquals("补充叶酸", ((TextView) screen.findViewById(R.id.tixingxiangqingtaitle)).getText().toString());
		WebView web = (WebView) screen.findViewById(R.id.yimiaoxiangqingweb);
		String url = shadowOf(web).getLastLoadedUrl();
		// Only the prefix is checked; the width value that follows is not pinned by this test.
		assertTrue(url, url.startsWith(MyPort.CFMN_Port + "/tr/html?trId=1&width="));
		// the page needs no script, so none runs
		assertFalse(web.getSettings().getJavaScriptEnabled());

		View done = screen.findViewById(R.id.chankantextView);
		// getCreatedFromResId shows which drawable the background came from; tixiangxq_btn is the
		// state before any tap.
		assertEquals(R.drawable.tixiangxq_btn, shadowOf(done.getBackground()).getCreatedFromResId());
		done.performClick();
		// Idling after each click lets posted work finish before the database and background are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("t", helper.find_riqi_shij_isgoux2("1", "is_gouxuan"));
		assertEquals(R.drawable.tixiangxq_btn2, shadowOf(done.getBackground()).getCreatedFromResId());
		done.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A second tap restores "f" and tixiangxq_btn, so the view is a two-way toggle rather than
		// a one-way mark.
		assertEquals("f", helper.find_riqi_shij_isgoux2("1", "is_gouxuan"));
		assertEquals(R.drawable.tixiangxq_btn, shadowOf(done.getBackground()).getCreatedFromResId());

		screen.findViewById(R.id.tixingxiangqingfanhui).performClick();
		// Back does more than finish: it also starts ZhongYaoTx.
		assertEquals(ZhongYaoTx.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
