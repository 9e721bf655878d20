package com.example.dsqxs.shouye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.app.datepicker.wheelview.WheelView;
import com.example.dsqxs.R;
import com.example.dsqxs.SQLHelper;

/** Fills an item's Time_to_remind row as the schedule does, and drives the reminder dialogs (tixing_times). */
final class ReminderDialogs {

	private ReminderDialogs() {
	}

	static SQLHelper remind(String trId, String startDate) {
		SQLHelper helper = new SQLHelper(RuntimeEnvironment.getApplication());
		Map<String, String> row = new HashMap<String, String>();
		row.put("trId", trId);
		row.put("startDate", startDate);
		helper.add_Time_to_remind(Collections.singletonList(row));
		return helper;
	}

	private static WheelView wheel(Dialog dialog, int id) {
		return (WheelView) dialog.findViewById(id);
	}

	/** Opens the date dialog from field, turns the wheels to a date five years on, in another month and day, and presses OK: returns that date. */
	static String pickDate(View field) {
		field.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR) + 5, month = (now.get(Calendar.MONTH) + 1) % 12, day = now.get(Calendar.DATE) % 28;
		wheel(dialog, R.id.year).setCurrentItem(year - 1950);
		wheel(dialog, R.id.month).setCurrentItem(month);
		wheel(dialog, R.id.day).setCurrentItem(day);
		dialog.findViewById(R.id.quding).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return String.format("%d-%02d-%02d", year, month + 1, day + 1);
	}

	/** Opens the date dialog from field, turns to the 31st of January five years on, then to February, and presses OK: returns February's last day. */
	static String pickPastFebruary(View field) {
		field.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		int year = Calendar.getInstance().get(Calendar.YEAR) + 5;
		wheel(dialog, R.id.year).setCurrentItem(year - 1950);
		wheel(dialog, R.id.month).setCurrentItem(0);
		wheel(dialog, R.id.day).setCurrentItem(30);
		wheel(dialog, R.id.month).setCurrentItem(1);
		dialog.findViewById(R.id.quding).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return String.format("%d-02-%02d", year, new GregorianCalendar(year, Calendar.FEBRUARY, 1).getActualMaximum(Calendar.DATE));
	}

	/** At 08:05 opens the time dialog from field, whose wheels stand at 08 and 05, turns the first to 3 days before and presses OK. */
	static void pickThreeDaysBefore(View field) {
		field.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(8, wheel(dialog, R.id.month).getCurrentItem());
		assertEquals(5, wheel(dialog, R.id.day).getCurrentItem());
		wheel(dialog, R.id.year).setCurrentItem(2);
		dialog.findViewById(R.id.quding).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
