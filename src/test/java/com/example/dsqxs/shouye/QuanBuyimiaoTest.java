/*
 * Checks the all-vaccines list opened with trType "4", which shows five rows grouped by age, with
 * a header only where the age changes. It also checks the paid tag on one row and the done mark,
 * which stores "t" or "f" in is_gouxuan and swaps its image. Last, a row tap opens the vaccine's
 * detail screen and closes the list.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dsqxs.R;
import com.example.dsqxs.SQLHelper;
import com.example.dsqxs.TestServer;

@RunWith(RobolectricTestRunner.class)
public class QuanBuyimiaoTest {

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	/**
	 * Builds a new view for position with no view to reuse, so a row can be read whether or not it
	 * is on screen, and each read shows the adapter's current data.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static int mark(ListView list, int position) {
		ImageView mark = (ImageView) row(list, position).findViewById(R.id.imageView6);
		return shadowOf(mark.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void allVaccinesAreGroupedByAgeAndTheMarkTogglesDone() {
		ZhongYaoTxTest.open(Calendar.getInstance());
		QuanBuyimiao screen = Robolectric.buildActivity(QuanBuyimiao.class, new Intent().putExtra("trType", "4")).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) screen.findViewById(R.id.quanbuyimiao_list);
		assertEquals(5, list.getCount());
		// a header where the age changes: 出生24小时内 (0, 1), 1月龄 (2), 2月龄 (3, 4)
		int[] header = { View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE };
		for (int i = 0; i < header.length; i++) {
			// ll1 holds the age header, and it is hidden on a row whose age matches the row
			// before.
			assertEquals(header[i], row(list, i).findViewById(R.id.ll1).getVisibility());
		}
		assertEquals("2月龄", ((TextView) row(list, 3).findViewById(R.id.tv1)).getText().toString());
		// 自费 on the paid vaccine only
		assertEquals(View.GONE, row(list, 3).findViewById(R.id.tv4).getVisibility());
		assertEquals(View.VISIBLE, row(list, 4).findViewById(R.id.tv4).getVisibility());

		SQLHelper helper = new SQLHelper(screen);
		row(list, 2).findViewById(R.id.imageView6).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Row 2 holds the item with trId 11.
		assertEquals("t", helper.find_riqi_shij_isgoux2("11", "is_gouxuan"));
		// mark builds a fresh row rather than reading the clicked view, so this image can only
		// come from the state the click changed.
		assertEquals(R.drawable.list_06, mark(list, 2));
		row(list, 2).findViewById(R.id.imageView6).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("f", helper.find_riqi_shij_isgoux2("11", "is_gouxuan"));
		assertEquals(R.drawable.list_29, mark(list, 2));

		shadowOf(list).performItemClick(4);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(YimiaoXiangqing.class.getName(), next.getComponent().getClassName());
		// Row 4, the paid vaccine, holds trId 13, which the detail screen gets before the list
		// finishes.
		assertEquals("13", next.getStringExtra("trId"));
		assertTrue(screen.isFinishing());
	}
}
