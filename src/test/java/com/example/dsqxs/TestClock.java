package com.example.dsqxs;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Moves the default time zone so that the local clock reads a chosen time of day now. */
public final class TestClock {
	private static final TimeZone ORIGINAL = TimeZone.getDefault();

	private TestClock() {
	}

	/** From now on the local time reads hour:minute:second (and runs on from there). */
	public static void at(int hour, int minute, int second) {
		long day = 24L * 3600 * 1000;
		long offset = Math.floorMod(((hour * 60L + minute) * 60 + second) * 1000 - System.currentTimeMillis(), day);
		TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "test"));
	}

	public static void reset() {
		TimeZone.setDefault(ORIGINAL);
	}
}
