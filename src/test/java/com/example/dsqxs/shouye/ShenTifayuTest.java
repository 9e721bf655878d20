/*
 * Drives the ShenTifayu screen with the same biaoti and cId extras that open it elsewhere. The
 * first test checks that the title shows biaoti and that the list fills from the test server with
 * five rows grouped under headers. It also checks the sticky header and that the back view
 * finishes the screen. The second test times setup against a silent server, showing that the fetch
 * does not hold up opening.
 */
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
public class ShenTifayuTest {

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void aCategoryShowsItsTextsUnderTheirHeaders() throws Exception {
		// as a 身体发育 tile of the pregnancy pager opens it
		Intent intent = new Intent().putExtra("biaoti", "胎儿发育").putExtra("cId", "3");
		ShenTifayu screen = Robolectric.buildActivity(ShenTifayu.class, intent).setup().get();
		// Runs the tasks that setup posted to the main looper, so the views are read after they
		// have settled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("胎儿发育", text(screen.getWindow().getDecorView(), R.id.shentifayubaioti));
		ListView list = (ListView) screen.findViewById(R.id.shentifayulist);
		// the texts arrive from a worker thread
		TestServer.waitUntil(() -> list.getCount() > 0);
		assertEquals(5, list.getCount());
		View first = list.getChildAt(0);
		assertEquals("孕早期", text(first, R.id.title));
		assertEquals("第4周", text(first, R.id.secound));
		assertEquals("胚胎着床，长约0.2厘米，神经管开始形成。", text(first, R.id.content));
		// Row 1 is in the same group as row 0, so its title is hidden; row 2 starts a new group
		// and shows its own.
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.title).getVisibility());
		assertEquals("第8周", text(list.getChildAt(1), R.id.secound));
		assertEquals("孕中期", text(list.getChildAt(2), R.id.title));
		// The list's mHeaderView is read by reflection and carries the group of the topmost row.
		assertEquals("孕早期", text((View) ReflectionHelpers.getField(list, "mHeaderView"), R.id.header));

		screen.findViewById(R.id.shentifayufanhui).performClick();
		assertTrue(screen.isFinishing());
	}

	/** The request runs on a worker thread: the screen opens without waiting for the server. */
	@Test
	public void theScreenOpensWithoutWaitingForTheServer() throws Exception {
		Intent intent = new Intent().putExtra("biaoti", "胎儿发育").putExtra("cId", "3");
		// Times setup while the server answers nothing; staying under 5000 ms shows setup did not
		// block on the request.
		long ms = TestServer.millisWithSilentServer(() -> Robolectric.buildActivity(ShenTifayu.class, intent).setup());
		assertTrue(ms + " ms", ms < 5000);
	}
}
