/*
 * Walks from the ZhuanJiazaixian list to its detail screen. Tapping row 3 starts
 * ZhuanJiazaixianxiangqing, and that same intent then builds the detail. The detail is a TabHost
 * whose two tabs each show their own ten-row list, starting on tab1. The test switches tabs and
 * checks that both back views finish their screens.
 */
package com.example.dsqxs.shouye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;

import com.example.dsqxs.R;

@RunWith(RobolectricTestRunner.class)
public class ZhuanJiazaixianTest {

	@Test
	public void theExpertListOpensAnExpertsRepliesAndQuestions() {
		ZhuanJiazaixian experts = Robolectric.buildActivity(ZhuanJiazaixian.class).setup().get();
		ListView list = (ListView) experts.findViewById(R.id.zhuanjiazaixianlist);
		assertEquals(10, list.getAdapter().getCount());
		// performItemClick needs a row view, position and id; the view comes from the adapter, so
		// the listener receives a real row for position 3.
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
		Intent next = shadowOf(experts).getNextStartedActivity();
		assertEquals(ZhuanJiazaixianxiangqing.class.getName(), next.getComponent().getClassName());

		// Building the detail from the recorded intent gives it exactly the extras the list tap
		// sent.
		ZhuanJiazaixianxiangqing expert = Robolectric.buildActivity(ZhuanJiazaixianxiangqing.class, next).setup().get();
		TabHost tabs = expert.getTabHost();
		assertEquals("tab1", tabs.getCurrentTabTag());
		// The outer shadowOf gives the tab's TabSpec; the inner one reads the content view id that
		// the spec is bound to.
		assertEquals(R.id.zhuanjiatab01, shadowOf(shadowOf(tabs).getSpecByTag("tab1")).getContentViewId());
		assertEquals(R.id.zhuanjiatab02, shadowOf(shadowOf(tabs).getSpecByTag("tab2")).getContentViewId());
		assertEquals(10, ((ListView) expert.findViewById(R.id.huodongxiangqinglistview)).getAdapter().getCount());
		assertEquals(10, ((ListView) expert.findViewById(R.id.huodongxiangqinglistview1)).getAdapter().getCount());
		tabs.setCurrentTabByTag("tab2");
		assertEquals("tab2", tabs.getCurrentTabTag());

		expert.findViewById(R.id.huodongxiangqingfanhui).performClick();
		assertTrue(expert.isFinishing());
		// The list screen is finished separately, since the detail's back view finishes only the
		// detail.
		experts.findViewById(R.id.zhuanjiazaixianfanhui).performClick();
		assertTrue(experts.isFinishing());
	}
}
