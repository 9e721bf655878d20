package com.example.dsqxs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 备孕日历的月历控件：一行星期表头（从星期日开始），下面 6 行 x 7 列日期格，前后相邻月份的日期显示为灰色。
 * It opens on today's month. Each day cell is a TextView tagged with its date as "yyyy-MM-dd".
 * Dates passed in may be "yyyy-MM-dd" or "yyyy-M-d". A cell's background shows its date's mark,
 * the first that applies:
 * 1. the drawable given by setCalendarDayBgColor;
 * 2. a mark from addMarks: kind 2 (排卵日, ovulation) is progestation_ovu, any other kind
 * calendar_bg_tag;
 * 3. a period day (经期) from addMarksdd: progestation_men_com;
 * 4. a day inside an addycq range (易孕期): progestation_sex;
 * otherwise no background.
 */
public class KCalendar extends LinearLayout {

	private static final long DAY_MS = 24L * 60 * 60 * 1000;
	private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private static final int TEXT_THIS_MONTH = Color.parseColor("#333333");
	private static final int TEXT_OTHER_MONTH = Color.parseColor("#AAAAAA");

	private int calendarYear;
	private int calendarMonth;
	/** Day number (days since 1970-01-01) of the first cell. */
	private int firstDay;
	private final TextView[] cells = new TextView[42];

	private final Map<Integer, Integer> dayBgs = new HashMap<Integer, Integer>();
	private final Map<Integer, Integer> marks = new HashMap<Integer, Integer>();
	/** {first day of a period, cycle length, period length} */
	private final List<int[]> cycles = new ArrayList<int[]>();
	/** {first day, day after the last} */
	private final List<int[]> ranges = new ArrayList<int[]>();

	private OnCalendarClickListener onCalendarClickListener;
	private OnCalendarDateChangedListener onCalendarDateChangedListener;

	public interface OnCalendarClickListener {
		/** row 0-5 and col 0-6 of the tapped cell, dateFormat its date as "y-M-d". */
		void onCalendarClick(int row, int col, String dateFormat);
	}

	public interface OnCalendarDateChangedListener {
		/** month is 1-12. */
		void onCalendarDateChanged(int year, int month);
	}

	public KCalendar(Context context) {
		this(context, null);
	}

	public KCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		float dp = getResources().getDisplayMetrics().density;

		LinearLayout weekRow = new LinearLayout(context);
		for (int col = 0; col < 7; col++) {
			TextView week = newCell(context);
			week.setText(WEEK[col]);
			weekRow.addView(week, new LinearLayout.LayoutParams(0, (int) (30 * dp), 1));
		}
		addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		for (int row = 0; row < 6; row++) {
			LinearLayout line = new LinearLayout(context);
			for (int col = 0; col < 7; col++) {
				final int r = row, c = col;
				TextView cell = newCell(context);
				cell.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onCalendarClickListener != null) {
							int[] ymd = ymd(firstDay + r * 7 + c);
							onCalendarClickListener.onCalendarClick(r, c, ymd[0] + "-" + ymd[1] + "-" + ymd[2]);
						}
					}
				});
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (40 * dp), 1);
				int margin = Math.max(1, (int) dp);
				params.setMargins(margin, margin, margin, margin);
				line.addView(cell, params);
				cells[row * 7 + col] = cell;
			}
			addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}

		Calendar today = Calendar.getInstance();
		showCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
	}

	private static TextView newCell(Context context) {
		TextView cell = new TextView(context);
		cell.setGravity(Gravity.CENTER);
		cell.setTextColor(TEXT_THIS_MONTH);
		return cell;
	}

	/** Shows the given month (1-12; 0 and 13 roll into the year before or after). */
	public void showCalendar(int year, int month) {
		Calendar c = new GregorianCalendar(UTC);
		c.clear();
		c.set(year, month - 1, 1);
		calendarYear = c.get(Calendar.YEAR);
		calendarMonth = c.get(Calendar.MONTH) + 1;
		firstDay = (int) (c.getTimeInMillis() / DAY_MS) - (c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY);
		refresh();
		if (onCalendarDateChangedListener != null) {
			onCalendarDateChangedListener.onCalendarDateChanged(calendarYear, calendarMonth);
		}
	}

	public void lastMonth() {
		showCalendar(calendarYear, calendarMonth - 1);
	}

	public void nextMonth() {
		showCalendar(calendarYear, calendarMonth + 1);
	}

	public int getCalendarYear() {
		return calendarYear;
	}

	public int getCalendarMonth() {
		return calendarMonth;
	}

	/** Marks each date with the given kind (2 = 排卵日). */
	public void addMarks(List<String> dates, int kind) {
		for (String date : dates) {
			Integer day = parse(date);
			if (day != null) {
				marks.put(day, kind);
			}
		}
		refresh();
	}

	/**
	 * Marks the period days: jq days from the first day date, repeated every zq days before and
	 * after it (once only when zq is not positive).
	 */
	public void addMarksdd(String date, int zq, int jq) {
		Integer day = parse(date);
		if (day != null) {
			cycles.add(new int[] { day, zq, jq });
			refresh();
		}
	}

	/**
	 * Marks the 易孕期: dates holds pairs (start, end), each marking start up to the day before
	 * end. Days that are also period days show as period days.
	 */
	public void addycq(int ovulationPeriod, int month, List<String> dates) {
		for (int i = 0; i + 1 < dates.size(); i += 2) {
			Integer start = parse(dates.get(i));
			Integer end = parse(dates.get(i + 1));
			if (start != null && end != null) {
				ranges.add(new int[] { Math.min(start, end), Math.max(start, end) });
			}
		}
		refresh();
	}

	/** Gives the date's cell the drawable as its background, over any mark. */
	public void setCalendarDayBgColor(String date, int drawableRes) {
		Integer day = parse(date);
		if (day != null) {
			dayBgs.put(day, drawableRes);
			refresh();
		}
	}

	public void setOnCalendarClickListener(OnCalendarClickListener listener) {
		onCalendarClickListener = listener;
	}

	public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
		onCalendarDateChangedListener = listener;
	}

	private void refresh() {
		for (int i = 0; i < cells.length; i++) {
			int day = firstDay + i;
			int[] ymd = ymd(day);
			TextView cell = cells[i];
			cell.setText(String.valueOf(ymd[2]));
			cell.setTag(String.format(Locale.US, "%04d-%02d-%02d", ymd[0], ymd[1], ymd[2]));
			cell.setTextColor(ymd[0] == calendarYear && ymd[1] == calendarMonth ? TEXT_THIS_MONTH : TEXT_OTHER_MONTH);
			cell.setBackgroundResource(background(day));
		}
	}

	private int background(int day) {
		if (dayBgs.containsKey(day)) {
			return dayBgs.get(day);
		}
		if (marks.containsKey(day)) {
			return marks.get(day) == 2 ? R.drawable.progestation_ovu : R.drawable.calendar_bg_tag;
		}
		for (int[] cycle : cycles) {
			int offset = day - cycle[0];
			if (cycle[1] > 0) {
				offset = (offset % cycle[1] + cycle[1]) % cycle[1];
			}
			if (offset >= 0 && offset < cycle[2]) {
				return R.drawable.progestation_men_com;
			}
		}
		for (int[] range : ranges) {
			if (day >= range[0] && day < range[1]) {
				return R.drawable.progestation_sex;
			}
		}
		return 0;
	}

	/** "yyyy-M-d" or "yyyy-MM-dd" to a day number; null if it is not such a date. */
	private static Integer parse(String date) {
		if (date == null) {
			return null;
		}
		String[] parts = date.trim().split("-");
		if (parts.length != 3) {
			return null;
		}
		try {
			Calendar c = new GregorianCalendar(UTC);
			c.clear();
			c.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
			return (int) (c.getTimeInMillis() / DAY_MS);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static int[] ymd(int day) {
		Calendar c = new GregorianCalendar(UTC);
		c.setTimeInMillis(day * DAY_MS);
		return new int[] { c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH) };
	}
}
