/*
 * Shows a fertility calendar: it reads the saved period length, cycle length and first period day
 * from three SharedPreferences files, derives ovulation days and cycle dates from them with
 * RiQishijian.getdata2, and marks both sets on a KCalendar. The date-changed listener keeps the
 * month title and currentMonth in step with the month on screen. The arrow handlers compare
 * currentMonth with the months before and after today's month, worked out once in onCreate, so the
 * arrows page only between those two months; tapping a day of a neighbouring month also pages
 * there.
 */
package com.example.dsqxs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.util.tools.RiQishijian;

import java.util.ArrayList;
import java.util.List;

public class Beiyunirili extends Activity {
	int ovulationPeriod;
	List<String> otherMarks;
	/**
	 * Month number the calendar last reported; the arrow handlers test it, so it must follow every
	 * page change.
	 */
	int currentMonth;
	int displayedMonth;
	boolean lastMonthEnabled = true;
	boolean nextMonthEnabled = true;
	String date = null;
	List<String> periodMarks;
	List<String> lutealMarks;
	List<String> cycleMarks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beiyunirili);
		LinearLayout layout = (LinearLayout) findViewById(R.id.ll);
		LinearLayout layout1 = (LinearLayout) findViewById(R.id.ll_popup);
		final TextView popupwindow_calendar_month = (TextView) findViewById(R.id.popupwindow_calendar_month);
		final KCalendar calendar = (KCalendar) findViewById(R.id.popupwindow_calendar);

		ImageView back = (ImageView) findViewById(R.id.commonBack);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		System.out.println("===RiQishijian.datajint()=====" + RiQishijian.datajint2());

		// 获取经期天数、周期天数和月经第一天
		SharedPreferences sharedPreferences = getSharedPreferences("jiangqitianshu", Activity.MODE_PRIVATE);
		int jq = sharedPreferences.getInt("jqts", 0);
		SharedPreferences sharedPreferences2 = getSharedPreferences("zhouqitianshu", Activity.MODE_PRIVATE);
		int zq = sharedPreferences2.getInt("zqts", 0);
		SharedPreferences sharedPreferences3 = getSharedPreferences("yuejdit", Activity.MODE_PRIVATE);
		// These values default to 0 and "0" when nothing was saved. Dates here are year-month-day
		// strings split on '-'. "0" has no '-', so it marks nothing and gives month 0 below.
		String yjdata = sharedPreferences3.getString("yjdyt", "0");
		System.out.println("====月经第一天==========="+yjdata);
		calendar.addMarksdd(yjdata,zq,jq);
		
		popupwindow_calendar_month.setText(calendar.getCalendarYear() + "年"+ calendar.getCalendarMonth() + "月");

		// Seeded from the calendar's first month so the arrow checks work before any page change.
		currentMonth = calendar.getCalendarMonth();
		displayedMonth = calendar.getCalendarMonth();

		if (date != null) {
			int years = Integer.parseInt(date.substring(0, date.indexOf("-")));
			int month = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
			Log.i("aaa", "----------2121-----");
			popupwindow_calendar_month.setText(years + "年" + month + "月");
			calendar.showCalendar(years, month);
			calendar.setCalendarDayBgColor(date, R.drawable.calendar_date_focused);
		}

		List<String> pailuan = new ArrayList<String>();
		// Offsets from the first day are zq-(jq+4), -zq/2 and -(zq/2+zq): with zq 28 and jq 5 they
		// are 19, -14 and -42, and integer division drops the half day of an odd cycle.
		pailuan.add(RiQishijian.getdata2(yjdata, zq - (jq + 4)));
		pailuan.add(RiQishijian.getdata2(yjdata, -(zq / 2)));
		pailuan.add(RiQishijian.getdata2(yjdata, -(zq / 2 +zq)));
		System.out.println("=======排卵日============" + pailuan);
		// The default "0" has no dash, so no cycle dates are built from it and an empty list goes
		// to addycq.
		List<String> jingqi = yjdata.indexOf("-") < 0 ? new ArrayList<String>() : getjingqshij();

		// Takes the month between the first and last dash, e.g. 3 for a value shaped Y-3-15.
		int firstDayMonth = yjdata.indexOf("-") < 0 ? 0 : Integer.parseInt(yjdata.substring(yjdata.indexOf("-") + 1,	yjdata.lastIndexOf("-")));
		calendar.addycq(ovulationPeriod, firstDayMonth, jingqi);
		calendar.addMarks(pailuan, 2);

		/**
		 * 监听所选中的日期
		 */
		calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {

			@Override
			public void onCalendarClick(int row, int col, String dateFormat) {
				Log.i("aaa", "日期----" + dateFormat);
				int month = Integer.parseInt(dateFormat.substring(
						dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));

				Log.i("aaa", "月----" + month);
				
				// 点击相邻月份的日期时翻到该月
				if (calendar.getCalendarMonth() - month == 1
						|| calendar.getCalendarMonth() - month == -11) {
						calendar.lastMonth();
				} else if (month - calendar.getCalendarMonth() == 1
						|| month - calendar.getCalendarMonth() == -11) {
						calendar.nextMonth();

				} else {
					Log.i("aaa", "月----3---" + Beiyunirili.this.date);
				}

			}
		});

		/**
		 * 监听当前月份
		 */
		calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
			@Override
			public void onCalendarDateChanged(int year, int month) {
				popupwindow_calendar_month.setText(year + "年" + month + "月");
				// Both trackers follow every page change, whether it comes from an arrow or a day
				// tap.
				currentMonth = month;
				displayedMonth = month;
				Log.i("aaa", "监听当前月份-------" + year + "年" + month + "月");

			}
		});

		// Today's year and month, split out of the dash-separated string that
		// RiQishijian.datajint2() returns.
		int year2 = Integer.parseInt(RiQishijian.datajint2().substring(0,
				RiQishijian.datajint2().indexOf("-")));
		int month2 = Integer.parseInt(RiQishijian.datajint2().substring(
				RiQishijian.datajint2().indexOf("-") + 1,
				RiQishijian.datajint2().lastIndexOf("-")));
		System.out.println("=====今天月===="+firstDayMonth);
		String lyueString = "", xyueString = "";
		// 获取到上个月，下个月
		if (month2 == 1) {
			lyueString = (year2 - 1) + "-" + 12 + "-" + 1;
		} else {
			lyueString = year2 + "-" + (month2 - 1) + "-" + 1;
		}

		if (month2 == 12) {
			xyueString = (year2 + 1) + "-" + 1 + "-" + 1;
		} else {
			xyueString = year2 + "-" + (month2 + 1) + "-" + 1;
		}
		System.out.println("=====今天上月===="+lyueString);
		System.out.println("=====今天下月===="+xyueString);
		Integer.parseInt(xyueString.substring(0,
				xyueString.indexOf("-")));

		// Only the month numbers are kept: today in month 1 gives smonth 12 and xmonth 2, and
		// years are never compared.
		int smonth = Integer.parseInt(lyueString.substring(
				lyueString.indexOf("-") + 1, lyueString.lastIndexOf("-")));
		int xmonth = Integer.parseInt(xyueString.substring(
				xyueString.indexOf("-") + 1, xyueString.lastIndexOf("-")));

		/**
		 * 点击上一个月
		 */
		RelativeLayout popupwindow_calendar_last_month = (RelativeLayout) findViewById(R.id.popupwindow_calendar_last_month);
		popupwindow_calendar_last_month.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Paging back is refused once the shown month equals the month before today's;
				// with today in month 5 the arrow stops at month 4.
				if (smonth == currentMonth) {
					lastMonthEnabled = false;
				} else {
					lastMonthEnabled = true;
				}
				if (lastMonthEnabled) {
					calendar.lastMonth();
				}
			}
		});

		/**
		 * 点击下一个月
		 */
		RelativeLayout popupwindow_calendar_next_month = (RelativeLayout) findViewById(R.id.popupwindow_calendar_next_month);
		popupwindow_calendar_next_month.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Same rule forward: the arrow stops once the shown month is the one after today's
				// month.
				if (xmonth == currentMonth) {
					nextMonthEnabled = false;
				} else {
					nextMonthEnabled = true;
				}
				if (nextMonthEnabled) {
					calendar.nextMonth();
				}
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.beiyunirili, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}
	
	
	/*
	 * 根据月经第一天、周期和经期天数计算要标记的日期
	 */
	public List<String> getjingqshij(){

		// Rereads the same three preferences as onCreate, with the same defaults, so callers pass
		// nothing.
		SharedPreferences sharedPreferences = getSharedPreferences("jiangqitianshu", Activity.MODE_PRIVATE);
		int jq = sharedPreferences.getInt("jqts", 0);
		SharedPreferences sharedPreferences2 = getSharedPreferences("zhouqitianshu", Activity.MODE_PRIVATE);
		int zq = sharedPreferences2.getInt("zqts", 0);
		SharedPreferences sharedPreferences3 = getSharedPreferences("yuejdit", Activity.MODE_PRIVATE);
		String yjdata = sharedPreferences3.getString("yjdyt", "0");
		System.out.println("====月经第一天==========="+yjdata);
		
		// Three cycle starts are used: yjq1 (first day plus zq), the first day itself, and pldata1
		// (first day minus zq); yjq2, yjq3 and pldata2 lie jq days before each of them.
		String yjq1=RiQishijian.getdata2(yjdata, zq);
		String yjq2=RiQishijian.getdata2(yjq1, -jq);
		String yjq3=RiQishijian.getdata2(yjdata, -jq);

		String pldata1=RiQishijian.getdata2(yjdata, -zq);
		String pldata2=RiQishijian.getdata2(pldata1, -jq);

		// From each of yjq2, yjq3 and pldata2, one date lies 3 days earlier and another a further
		// zq/3 days back; with zq 28 that is 3 and then 9 more days.
		String ptdata1=RiQishijian.getdata2(yjq2, -3);
		String ptdata2=RiQishijian.getdata2(ptdata1, -(zq/3));
		
		String ptdata3=RiQishijian.getdata2(yjq3, -3);
		String ptdata4=RiQishijian.getdata2(ptdata3, -(zq/3));
		
		String ptdata5=RiQishijian.getdata2(pldata2, -3);
		String ptdata6=RiQishijian.getdata2(ptdata5, -(zq/3));
		
		// Twelve strings in a fixed order, each cycle start followed by its jq-earlier date and
		// then the derived pairs; onCreate passes this list to addycq.
		List<String> listseList=new ArrayList<String>();
		listseList.add(yjq1);
		listseList.add(yjq2);
		listseList.add(yjdata);
		listseList.add(yjq3);
		
		listseList.add(pldata1);
		listseList.add(pldata2);
		
		listseList.add(ptdata1);
		listseList.add(ptdata2);
		
		listseList.add(ptdata3);
		listseList.add(ptdata4);
		
		listseList.add(ptdata5);
		listseList.add(ptdata6);
		
		return listseList;
		
	}
}
