/*
 * Checks where the launcher screen leads. After setup it has started nothing, and once three
 * seconds of main-looper time pass it has finished itself. On a first run it opens
 * BabyCurrentStatus with isOne set. Once the wancheng flag iswanchang is stored, it opens
 * MainActivity instead. The helper launch drives both runs within one test, so what the first run
 * leaves in preferences and in StartActivity.aaId is checked between them.
 */
package com.app.babyknow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.content.Context;
import android.content.Intent;

import com.app.ui.myself.BabyCurrentStatus;
import com.example.dsqxs.TestServer;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@BeforeClass
	public static void server() {
		// Called once before any test of the class for its effect; the returned object is not
		// kept.
		TestServer.get();
	}

	/** Launches the splash as the launcher does and returns the screen it opens after its delay. */
	private static Intent launch() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		StartActivity start = Robolectric.buildActivity(StartActivity.class, main).setup().get();
		// Nothing may be started during setup: the next screen only comes after the delay.
		assertEquals(null, shadowOf(start).getNextStartedActivity());
		// Runs the tasks posted within three seconds of looper time, which includes the delayed
		// switch.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertTrue(start.isFinishing());
		return shadowOf(start).getNextStartedActivity();
	}

	@Test
	public void firstRunAsksTheStageAndALaterRunOpensTheTabs() {
		Context app = RuntimeEnvironment.getApplication();
		Intent next = launch();
		assertEquals(BabyCurrentStatus.class.getName(), next.getComponent().getClassName());
		// A false default means the assertion only passes if the splash really sets isOne.
		assertTrue(next.getBooleanExtra("isOne", false));
		// the licence server's stand-in refuses the registration: nothing is cached
		assertEquals("", app.getSharedPreferences("zxy", Context.MODE_PRIVATE).getString("endData", ""));
		assertEquals("", StartActivity.aaId);

		// commit writes synchronously, so the second launch is sure to read the flag.
		app.getSharedPreferences("wancheng", Context.MODE_PRIVATE).edit().putBoolean("iswanchang", true).commit();
		assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
	}
}
