package com.example.dsqxs.shouye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dsqxs.R;
import com.example.dsqxs.TestServer;

@RunWith(RobolectricTestRunner.class)
public class JinRiguanzhuTest {

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The articles arrive from a worker thread: runs the main looper until they are shown (at most 10 s). */
	private static ListView loaded(ListView list) {
		TestServer.waitUntil(() -> list.getCount() > 0);
		return list;
	}

	private static String header(ListView list) {
		return text((View) ReflectionHelpers.getField(list, "mHeaderView"), R.id.header);
	}

	@Test
	public void aCategoryListsItsArticlesAndATapOpensOne() throws Exception {
		// as 查看孕期营养 on an article page opens it
		Intent intent = new Intent().putExtra("cId", "2").putExtra("chakan", "孕期营养");
		JinRiguanzhu screen = Robolectric.buildActivity(JinRiguanzhu.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("孕期营养", ((TextView) screen.findViewById(R.id.jinriguanzhuchakan)).getText().toString());
		ListView list = loaded((ListView) screen.findViewById(R.id.jinriguanzhulist));
		assertEquals(3, list.getCount());
		assertEquals("孕期营养", text(list.getChildAt(0), R.id.title));
		assertEquals("孕期如何补钙", text(list.getChildAt(1), R.id.content1));
		assertEquals("孕中期起需要更多钙", text(list.getChildAt(1), R.id.secound1));

		shadowOf(list).performItemClick(1);
		Intent article = shadowOf(screen).getNextStartedActivity();
		assertEquals(WenZhangxiangqing.class.getName(), article.getComponent().getClassName());
		assertEquals("6", article.getStringExtra("arId"));
		assertEquals("2", article.getStringExtra("cId"));
		assertEquals("孕期营养", article.getStringExtra("biaoti"));
		assertEquals("-1", article.getStringExtra("author"));
		assertTrue(article.getStringExtra("clickNum").matches("\\d+"));

		screen.findViewById(R.id.jinriguanzhufanhui).performClick();
		assertTrue(screen.isFinishing());
	}

	/** From a home tile (no cId): every category, each titled once, its header pinned until the next pushes it up. */
	@Test
	public void articlesAreGroupedUnderAPinnedHeader() throws Exception {
		JinRiguanzhu screen = Robolectric.buildActivity(JinRiguanzhu.class, new Intent()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = loaded((ListView) screen.findViewById(R.id.jinriguanzhulist));
		assertEquals(7, list.getCount());
		// rows 0-1 备孕知识, 2-4 孕期营养, 5-6 育儿常识: a title only on a group's first row
		assertEquals("备孕知识", text(list.getChildAt(0), R.id.title));
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.title).getVisibility());
		assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.title).getVisibility());
		assertEquals("孕期营养", text(list.getChildAt(2), R.id.title));
		assertEquals("备孕知识", header(list));
		View pinned = (View) ReflectionHelpers.getField(list, "mHeaderView");
		assertEquals(0, pinned.getTop());

		// the group's last row at the top, nearly gone: its header is pushed up by the next group
		int rowHeight = list.getChildAt(1).getHeight();
		list.setSelectionFromTop(1, -(rowHeight - 5));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("备孕知识", header(list));
		assertTrue(pinned.getTop() < 0);

		list.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("孕期营养", header(list));
		assertEquals(0, pinned.getTop());
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.title).getVisibility());

		// with no "chakan", a row's article is titled by its own category
		shadowOf(list).performItemClick(3);
		assertEquals("孕期营养", shadowOf(screen).getNextStartedActivity().getStringExtra("biaoti"));
	}

	/** The request runs on a worker thread: the screen opens without waiting for the server. */
	@Test
	public void theScreenOpensWithoutWaitingForTheServer() throws Exception {
		long ms = TestServer.millisWithSilentServer(() -> Robolectric.buildActivity(JinRiguanzhu.class, new Intent()).setup());
		assertTrue(ms + " ms", ms < 5000);
	}
}
