package com.example.dsqxs.shouye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.babyknow.ChaYiCha;
import com.example.dsqxs.R;
import com.example.dsqxs.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ChayichaneiyeTest {

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	private static Chayichaneiye open() {
		return Robolectric.buildActivity(Chayichaneiye.class).setup().get();
	}

	/** Types the query and presses the keyboard's search key. */
	private static ListView search(Chayichaneiye screen, String query) {
		EditText box = (EditText) screen.findViewById(R.id.cycnyedit);
		box.setText(query);
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) screen.findViewById(R.id.cyclist);
	}

	/** Drags the list up by a finger on its first row and lets go, still. */
	private static void dragUp(ListView list) {
		long t = SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f, y = 5;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 40; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - 1600, 0));
		// the list springs back, comes to rest and loads after three seconds of its footer
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
	}

	private static String title(ListView list, int row) {
		int child = row - list.getFirstVisiblePosition();
		return ((TextView) list.getChildAt(child).findViewById(R.id.chayichaaradpterTitle)).getText().toString();
	}

	@Test
	public void aSearchShowsItsFirstPageAndLoadsTheNextAtTheFooter() {
		ChaYiCha tab = Robolectric.buildActivity(ChaYiCha.class).setup().get();
		tab.findViewById(R.id.textView6).performClick();
		Intent next = shadowOf(tab).getNextStartedActivity();
		Chayichaneiye screen = Robolectric.buildActivity(Chayichaneiye.class, next).setup().get();

		// "期" matches 6 articles: two pages of 3
		ListView list = search(screen, "期");
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(3, list.getCount() - list.getFooterViewsCount());
		assertEquals("备孕要提前补叶酸", title(list, 0));
		View first = list.getChildAt(0);
		assertEquals("怀孕前三个月开始", ((TextView) first.findViewById(R.id.chayichaadaptertext)).getText().toString());
		assertEquals("备孕知识", ((TextView) first.findViewById(R.id.chayichaadptercaName)).getText().toString());

		// the footer's three seconds do not hold the screen
		long start = System.nanoTime();
		dragUp(list);
		long ms = (System.nanoTime() - start) / 1000000;
		assertTrue(ms + " ms", ms < 2500);
		assertEquals(6, list.getCount() - list.getFooterViewsCount());
		assertEquals("孕期体重管理", ((Map<?, ?>) list.getItemAtPosition(5)).get("arTitle"));

		// past the last page: the footer goes
		dragUp(list);
		assertEquals("没有有更多数据！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getFooterViewsCount());
		assertEquals(6, list.getCount());

		screen.findViewById(R.id.quxiao).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aSinglePageEndsAtItsFooter() {
		Chayichaneiye screen = open();
		ListView list = search(screen, "叶酸");
		assertEquals(1, list.getCount() - list.getFooterViewsCount());
		dragUp(list);
		assertEquals("没有有更多数据！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getFooterViewsCount());
		assertEquals(1, list.getCount());
	}

	@Test
	public void aQueryStopsAtFifteenCharacters() {
		Chayichaneiye screen = open();
		EditText box = (EditText) screen.findViewById(R.id.cycnyedit);
		box.setText("一二三四五六七八九十一二三四五");
		box.setSelection(15);
		box.getText().insert(15, "六");
		assertEquals("一二三四五六七八九十一二三四五", box.getText().toString());
		assertEquals("输入字数不能超过15个", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * A new search replaces the rows, and pages from its own first page again after the last one
	 * ended; a row recycled from a row without a cover ("-1") shows its cover again.
	 */
	@Test
	public void aNewSearchReplacesTheRowsWithTheirCoversAndPages() {
		Chayichaneiye screen = open();
		ListView list = search(screen, "吃");
		View row = list.getChildAt(1);
		assertEquals(View.GONE, row.findViewById(R.id.chayichaadaptertupian).getVisibility());
		dragUp(list);
		assertEquals(0, list.getFooterViewsCount());
		search(screen, "期");
		assertEquals("怎样算出排卵期", title(list, 1));
		assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.chayichaadaptertupian).getVisibility());
		dragUp(list);
		assertEquals(6, list.getCount() - list.getFooterViewsCount());
		// its footer still there, a search with fewer rows shows just those
		search(screen, "叶酸");
		assertEquals(1, list.getCount() - list.getFooterViewsCount());
		assertEquals("备孕要提前补叶酸", title(list, 0));
	}
}
