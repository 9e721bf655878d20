/*
 * Robolectric test of MainActivity's tab bar: each of five radio buttons selects a tab, only the
 * tapped button turns pink, and the intent behind the current tab names the screen, which is then
 * built to check that it starts. It also checks that the 我 tab shows Myself when the isOneLogin
 * flag is set, whether it is set after the tabs are open or before MainActivity is built.
 */
package com.app.babyknow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RadioButton;

import com.app.ui.myself.Myself;
import com.example.dsqxs.R;
import com.example.dsqxs.TestServer;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

	/**
	 * The five buttons in bar order, matched one to one with the tab screens.
	 */
	private static final int[] BUTTONS = { R.id.radio_button0, R.id.radio_button1, R.id.radio_button2,
			R.id.radio_button3, R.id.radio_button4 };

	@BeforeClass
	public static void server() {
		TestServer.get();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> screen(Intent intent) throws ClassNotFoundException {
		// The class named in the intent's component is loaded by name; the cast is unchecked, and
		// a bad name throws ClassNotFoundException.
		return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
	}

	/** Taps the button, checks that only it is pink and starts the screen of the tab it shows. */
	private static Class<? extends Activity> tap(MainActivity main, int button) throws ClassNotFoundException {
		((RadioButton) main.findViewById(button)).performClick();
		for (int b : BUTTONS) {
			// The tapped button must be rgb(255, 155, 159) and every other one rgb(162, 162, 162).
			int colour = b == button ? Color.rgb(255, 155, 159) : Color.rgb(162, 162, 162);
			assertEquals(colour, ((RadioButton) main.findViewById(b)).getCurrentTextColor());
		}
		// The screen is read from the intent of the current tab spec rather than from a started
		// activity.
		Intent content = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		Robolectric.buildActivity(screen(content), content).setup();
		return screen(content);
	}

	@Test
	public void eachButtonShowsItsTabAndTurnsPink() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("首页", main.getTabHost().getCurrentTabTag());
		Class<?>[] screens = { ChaYiCha.class, TeMai.class, MaMaQuan.class, Wodeyichusheng.class, FragmentActivitys.class };
		// The first tab is current at start, so the walk taps buttons 1 to 4 and ends on button 0;
		// screens[i] pairs with order[i], so button 4 gives Wodeyichusheng and button 0 gives
		// FragmentActivitys.
		int[] order = { 1, 2, 3, 4, 0 };
		for (int i = 0; i < order.length; i++) {
			assertEquals(screens[i], tap(main, BUTTONS[order[i]]));
		}

		// a signed-in user's 我 is Myself, also after a login while the tabs are open
		main.getSharedPreferences("isOneLogin", Context.MODE_PRIVATE).edit().putBoolean("isOneLogin", true).commit();
		assertEquals(Myself.class, tap(main, R.id.radio_button4));
		tap(main, R.id.radio_button0);
		assertEquals(Myself.class, tap(main, R.id.radio_button4));
		// the taps add no tab beyond Myself's, next to the four and the first 我
		assertEquals(5, main.getTabHost().getCurrentTab());
		// A fresh MainActivity, built with the flag already set, shows Myself as well.
		MainActivity signedIn = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(Myself.class, tap(signedIn, R.id.radio_button4));
	}
}
