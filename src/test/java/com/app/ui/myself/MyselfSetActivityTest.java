/*
 * Checks the settings screen. Each row opens its page, the evaluation page shows a single
 * coming-soon label, and opening pages leaves the settings screen running. Logout clears the
 * isOneLogin flag, opens LoginFragmentActivity and finishes the screen.
 */
package com.app.ui.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.app.activitys.LoginFragmentActivity;
import com.example.dsqxs.No_data;
import com.example.dsqxs.R;

@RunWith(RobolectricTestRunner.class)
public class MyselfSetActivityTest {

	private static void opens(MyselfSetActivity a, int id, Class<?> next) {
		a.findViewById(id).performClick();
		assertEquals(next.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachRowOpensItsPageAndLogoutOpensTheLogin() {
		SharedPreferences flag = RuntimeEnvironment.getApplication().getSharedPreferences("isOneLogin",
				Context.MODE_PRIVATE);
		// Set to true first, so that reading false after logout proves logout cleared it.
		flag.edit().putBoolean("isOneLogin", true).commit();
		MyselfSetActivity a = Robolectric.buildActivity(MyselfSetActivity.class).setup().get();
		assertEquals("设置", ((TextView) a.findViewById(R.id.commonTitle)).getText().toString());
		opens(a, R.id.idea_Feedback, No_data.class);
		opens(a, R.id.AppEvaluation, AppEvaluation_Activity.class);
		ArrayList<View> comingSoon = new ArrayList<View>();
		// A separate evaluation screen is built only to search its views for the label.
		Robolectric.buildActivity(AppEvaluation_Activity.class).setup().get().getWindow().getDecorView()
				.findViewsWithText(comingSoon, "敬请期待", View.FIND_VIEWS_WITH_TEXT);
		// Exactly one view may carry the text.
		assertEquals(1, comingSoon.size());
		opens(a, R.id.AboutBaby, AboutBaby_Activity.class);
		// Opening the rows' pages must not close settings.
		assertFalse(a.isFinishing());

		opens(a, R.id.Exit_Login, LoginFragmentActivity.class);
		// The default passed is true, so only a stored false passes.
		assertFalse(flag.getBoolean("isOneLogin", true));
		assertTrue(a.isFinishing());
	}
}
