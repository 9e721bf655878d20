/*
 * Opens WenZhangxiangqing with the extras of a tapped article row and checks the header texts
 * built from them. The author gets a prefix, the click count sits inside the view-count text, and
 * the link text is built from biaoti. It checks that the WebView loads the test server's /ar/html
 * page for arId 1, which holds the article text. Finally, the category view must start
 * JinRiguanzhu, passing cId on and biaoti as chakan.
 */
package com.example.dsqxs.shouye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.dsqxs.R;
import com.example.dsqxs.TestServer;

@RunWith(RobolectricTestRunner.class)
public class WenZhangxiangqingTest {

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	private static String text(WenZhangxiangqing screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void anArticleShowsItsPageAndOpensItsCategory() throws Exception {
		// the extras JinRiguanzhu puts on a tapped row
		Intent intent = new Intent().putExtra("arId", "1").putExtra("cId", "1").putExtra("biaoti", "备孕知识")
				.putExtra("author", "王医生").putExtra("clickNum", "4");
		WenZhangxiangqing screen = Robolectric.buildActivity(WenZhangxiangqing.class, intent).setup().get();
		assertEquals("备孕知识", text(screen, R.id.wenzhangxiangqingbiaoti));
		assertEquals("作者: 王医生", text(screen, R.id.wenzhangzuozhe));
		assertEquals("浏览4次", text(screen, R.id.wenzhangxiangqingliulanliang));
		assertEquals("查看备孕知识", text(screen, R.id.chankantextView));

		String url = shadowOf((WebView) screen.findViewById(R.id.wenzhangxiangqingweb)).getLastLoadedUrl();
		// Only the part up to arId=1& is fixed; any further query parameters are not checked.
		assertTrue(url, url.startsWith(TestServer.get().base() + "/ar/html?arId=1&"));
		// The page is fetched directly from the URL, since the WebView here records the URL
		// without rendering. The \A delimiter makes next() return the whole body as one token.
		try (InputStream in = new URL(url).openStream(); Scanner page = new Scanner(in, "UTF-8")) {
			assertTrue(page.useDelimiter("\\A").next().contains("备孕要提前补叶酸"));
		}

		// The click passes cId on unchanged and hands biaoti over under the extra name chakan.
		screen.findViewById(R.id.chankanguanzhu).performClick();
		Intent category = shadowOf(screen).getNextStartedActivity();
		assertEquals(JinRiguanzhu.class.getName(), category.getComponent().getClassName());
		assertEquals("1", category.getStringExtra("cId"));
		assertEquals("备孕知识", category.getStringExtra("chakan"));
	}
}
