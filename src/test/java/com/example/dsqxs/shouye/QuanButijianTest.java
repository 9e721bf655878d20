/*
 * Checks the all-checkups list opened with trType "3": its title, its three rows, and the done
 * mark on a row. Each tap on the mark writes "t" or "f" to is_gouxuan and swaps the row's image. A
 * tap on a row opens that checkup's detail screen and closes the list.
 */
package com.example.dsqxs.shouye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dsqxs.R;
import com.example.dsqxs.SQLHelper;
import com.example.dsqxs.TestServer;

@RunWith(RobolectricTestRunner.class)
public class QuanButijianTest {

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	/**
	 * Reads the visible child at row, which matches the adapter position only while the list is
	 * scrolled to its top.
	 */
	private static int mark(ListView list, int row) {
		ImageView mark = (ImageView) list.getChildAt(row).findViewById(R.id.imageView2);
		return shadowOf(mark.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void allCheckupsListTheTypeAndTheMarkTogglesDone() {
		ZhongYaoTxTest.open(Calendar.getInstance());
		QuanButijian screen = Robolectric.buildActivity(QuanButijian.class, new Intent().putExtra("trType", "3")).setup().get();
		// Idling runs the work that setup posted to the main looper, so the rows exist before they
		// are counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("全部体检", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		ListView list = (ListView) screen.findViewById(R.id.quanbutijianlist);
		assertEquals(3, list.getCount());
		assertEquals("42天体检", ((TextView) list.getChildAt(0).findViewById(R.id.textView1)).getText().toString());
		assertEquals(R.drawable.list_29, mark(list, 0));

		SQLHelper helper = new SQLHelper(screen);
		list.getChildAt(0).findViewById(R.id.imageView2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Row 0 holds the item with trId 10, so its is_gouxuan value is read back through
		// SQLHelper.
		assertEquals("t", helper.find_riqi_shij_isgoux2("10", "is_gouxuan"));
		// list_29 is the not-done image and list_06 the done one; a second tap brings back both
		// "f" and list_29.
		assertEquals(R.drawable.list_06, mark(list, 0));
		list.getChildAt(0).findViewById(R.id.imageView2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("f", helper.find_riqi_shij_isgoux2("10", "is_gouxuan"));
		assertEquals(R.drawable.list_29, mark(list, 0));

		shadowOf(list).performItemClick(1);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(TiJianxiangqing.class.getName(), next.getComponent().getClassName());
		// Row 1 holds trId 14; the detail screen gets it, and the list finishes itself.
		assertEquals("14", next.getStringExtra("trId"));
		assertTrue(screen.isFinishing());
	}
}
