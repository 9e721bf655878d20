/*
 * Lets the user set an expected due date on one of two swipeable pages. Page 0 picks the due date
 * directly with year, month and day wheels, and page 1 picks an earlier reference date from which
 * a due date is derived. Each page keeps its own wheels, label lists and two bound dates, and each
 * wheel's scroll-finished listener snaps the selection back inside those bounds before posting a
 * message to the shared handler. The handler turns the selected date into a pregnancy week-and-day
 * label and stores the week and day strings the confirm button later sends. Confirming saves the
 * due date locally, sets it as the activity result and posts it to the server; page 1's button
 * converts its date and then reuses page 0's confirm path.
 */
package com.app.ui.myself;

import com.app.util.tools.MyPort;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.babyknow.BaseActivity;
import com.app.datepicker.wheelview.OnWheelChangedListener;
import com.app.datepicker.wheelview.OnWheelScrollListener;
import com.app.datepicker.wheelview.WheelView;
import com.app.datepicker.wheelview.adapter.AbstractWheelTextAdapter;
import com.app.ui.myself.view.MyPagerAdapter;
import com.app.ui.myself.view.MyTabViewPager;
import com.app.util.tools.HttpUtil;
import com.app.util.tools.MyLog;
import com.app.util.tools.RiQishijian;
import com.app.utils.TimeUtil;
import com.example.dsqxs.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @className：设置宝宝出生日期
 *
 */
@SuppressLint("SimpleDateFormat")
public class setPregnancyBabyTime extends BaseActivity implements View.OnClickListener {

	/**
	 * Display width in pixels, read in onCreate and handed to the tab pager; because it is static
	 * it holds the width from the most recently created instance.
	 */
	public static int ScreenW;
	private Context context;
	private ImageView commonBack;
	/**
	 * date_Confinement0 and date_Confinement2 show each page's selected date as yyyy/MM/dd;
	 * sure_input0 and sure_input2 are each page's confirm buttons.
	 */
	private TextView date_Confinement0,date_Confinement2, sure_input0,sure_input2, commonTitle;
	/**
	 * Launching intent, kept so the confirm branch can attach the "time" extra and pass it to
	 * setResult.
	 */
	private Intent intent;
	private LayoutInflater inflater;

	private MyTabViewPager myTabViewPager;
	private ArrayList<View> list;
	private View date0, llTimeView,date2;
	/**
	 * Tab titles, in the same order as the page views added to list, so index 0 is the
	 * direct-input page and index 1 the calculation page.
	 */
	private String[] topTitle = { "输入预产期","计算预产期" };
	private OnAddressCListener onAddressCListener;
	
	 /**
	  * Week and day count shown on page 0 when the chosen due date is tomorrow, zero days ahead;
	  * the handler subtracts the elapsed weeks and days from these.
	  */
	 int Kzhou=39;
	 int  ktian=6;
	 /**
	  * Week and day count shown on page 1 when its upper bound G is chosen; the handler adds the
	  * weeks and days between the selection and G to these.
	  */
	 int Kzhou2=3;
	 int ktian2=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setpregnancybaby_time);
		context = this;
		intent = getIntent();
		// Must be read before ViewInit, which hands ScreenW to the tab pager.
		ScreenW = getWindowManager().getDefaultDisplay().getWidth();
		inflater = LayoutInflater.from(this);
		
		ViewInit();
	}

	
	private TextView yunZhou0,yunZhou2;
	/**
	 * Builds both pages. Each page's date TextView and week label are looked up before that page's
	 * getDataPick call, because that call writes the starting date through initialTime or
	 * initialTime2. The pager is initialised only after both pickers exist.
	 */
	private void ViewInit() {
		commonBack = (ImageView) findViewById(R.id.commonBack);
		commonBack.setOnClickListener(this);
		commonTitle = (TextView) findViewById(R.id.commonTitle);
		commonTitle.setText("设置预产期");
		

		// 注意了这里有两个栏目的数据
		myTabViewPager = (MyTabViewPager) findViewById(R.id.battery_ViewPager);
		// Inflated without a parent; the pager adapter adds these views as its pages.
		date0 = getLayoutInflater().inflate(R.layout.date_of_confinement0,null);
		date2 = getLayoutInflater().inflate(R.layout.date_of_confinement1,null);

		list = new ArrayList<View>();
		list.add(date0);
		list.add(date2);

		date_Confinement0 = (TextView) date0.findViewById(R.id.setBabytime_Date0);
		sure_input0 = (TextView) date0.findViewById(R.id.sure_input0);
		sure_input0.setOnClickListener(this);
		yunZhou0 = (TextView) date0.findViewById(R.id.yunZhou0);
		// Starting label matches Kzhou and ktian, the value the handler computes when zero days
		// separate the selection from tomorrow.
		yunZhou0.setText("孕39周+6天");
			
		getDataPick();
		
		
		date_Confinement2= (TextView) date2.findViewById(R.id.setBabytime_Date2);
		sure_input2 = (TextView) date2.findViewById(R.id.sure_input2);
		sure_input2.setOnClickListener(this);
		yunZhou2 = (TextView) date2.findViewById(R.id.yunZhou2);
		// Starting label matches Kzhou2 and ktian2, the value computed when the page 1 selection
		// equals its upper bound G.
		yunZhou2.setText("孕3周");
		
		getDataPick2();

		MyPagerAdapter adapter = new MyPagerAdapter(list);
		// The titles array and the page list must stay the same length, since both describe the
		// same tabs.
		myTabViewPager.inti(topTitle, ScreenW, adapter, linter);

	}
	
	/**
	 * Index of the tab most recently reported by the pager listener.
	 */
	int id;
	/**
	 * Pager callback; it only records the selected tab position in id.
	 */
	public MyTabViewPager.MyTabViewPagerlinter linter = new MyTabViewPager.MyTabViewPagerlinter() {
		@Override
		public void chang(int postion) {
			id = postion;
		}
	};
	
		/**
		 * Page 1 state. curDate2 holds the day of month plus one, and getDataPick2 subtracts it
		 * back out when building today's date string. Gyear2, Gmonth2 and Gday2 are the latest
		 * date allowed on page 1.
		 */
		int curYear2;// 当前年份
		int curMonth2;// 当前月份
		int curDate2;// 当前日期
		int Gyear2,Gmonth2,Gday2;

	private WheelView year2, month2, day2;
	private AddressTextAdapter yearAdapter2, monthAdapter2, dayAdapter2;
	/**
	 * Page 1 selection as calendar values, filled by getTime2.
	 */
	int n_year2, n_month2, n_day2;
	
	/**
	 * Converts wheel indexes to calendar values. The year index is an offset from 1950 and the
	 * month and day indexes are zero-based, so indexes 74, 2 and 9 read as year 2024, month 3 and
	 * day 10.
	 */
	private void getTime2() {
		n_year2 = year2.getCurrentItem() + 1950;
		n_month2 = month2.getCurrentItem() + 1;
		n_day2 = day2.getCurrentItem() + 1;
	}
	/**
	 * Writes the page 1 date label with month and day zero-padded to two digits, so month 3 and
	 * day 7 appear as /03/07 after the year.
	 */
	private void initialTime2(final int year, final int Month, final int day) {
		String montnString = new StringBuilder().append(Month).toString();
		if (Month < 10) {
			montnString = "0" + Month;
		}
		String dayString = new StringBuilder().append(day).toString();
		if (day < 10) {
			dayString = "0" + day;
		}
		date_Confinement2.setText(new StringBuilder().append(year).append("/")
				.append(montnString).append("/").append(dayString).toString());
	}
	/**
	 * Wheel labels for page 1. The adapters keep these same list objects, so clearing and
	 * refilling daylist2 changes what an existing day adapter shows.
	 */
	private ArrayList<String> yearlist2 = new ArrayList<String>();
	private ArrayList<String> montlist2 = new ArrayList<String>();
	private ArrayList<String> daylist2 = new ArrayList<String>();
	/**
	 * Fills year labels 1950 through 10000 (8051 entries), so a year's wheel index is always the
	 * year minus 1950, plus twelve zero-padded month labels. It appends without clearing, so a
	 * second call would double both lists.
	 */
	private void setData2() {
		for (int i = 0; i < 8051; i++) {
			yearlist2.add(new StringBuilder().append(1950 + i).append("年").toString());
		}
		for (int i = 1; i <= 12; i++) {
			if (i < 10) {
				montlist2.add("0" + i + "月");
			} else {
				montlist2.add(i + "月");
			}
		}
	}
	// 时间设置
	private void setDays2(final int n_year, final int n_month) {
		// Rebuilds the page 1 day labels for the given month, zero-padded from "01日" up to the
		// length getDay returns. The list is refilled in place, so adapters holding daylist2 see
		// the new contents.
		daylist2.clear();
		int numberDay = getDay(n_year, n_month);
		for (int i = 1; i <= numberDay; i++) {
			if (i < 10) {
				daylist2.add("0" + i + "日");
			} else {
				daylist2.add(new StringBuilder().append(i).append("日").toString());
			}
		}
	}

	/**
	 * Returns the wheel index of a year label by linear search. A label not found in the list, for
	 * example one in a different format, falls back to the current year's index, curYear2 - 1950.
	 * Every label lookup in this class follows the same search-then-fallback pattern.
	 */
	public int getProvinceItemY2(final String province) {
		int size = yearlist2.size();
		int provinceIndex = 0;
		boolean noprovince = true;
		for (int i = 0; i < size; i++) {
			if (province.equals(yearlist2.get(i))) {
				noprovince = false;
				return provinceIndex;
			} else {
				provinceIndex++;
			}
		}
		if (noprovince) {
			provinceIndex = curYear2 - 1950;
		}
		return provinceIndex;
	}
	/**
	 * Month index lookup for page 1. An unmatched label such as "3月", lacking the leading zero the
	 * list uses, falls back to the current month's index, curMonth2 - 1.
	 */
	public int getProvinceItemM2(final String province) {
		int size = montlist2.size();
		int provinceIndex = 0;
		boolean noprovince = true;
		for (int i = 0; i < size; i++) {
			if (province.equals(montlist2.get(i))) {
				noprovince = false;
				return provinceIndex;
			} else {
				provinceIndex++;
			}
		}
		if (noprovince) {
			provinceIndex = curMonth2 - 1;
		}
		return provinceIndex;
	}
	/**
	 * Day index lookup for page 1. An unmatched label such as "7日", checked against the padded
	 * "07日", falls back to curDate2 - 1, which is today's day of month because curDate2 was stored
	 * as the day plus one.
	 */
	public int getProvinceItemD2(final String province) {
		int size = daylist2.size();
		int provinceIndex = 0;
		boolean noprovince = true;
		for (int i = 0; i < size; i++) {
			if (province.equals(daylist2.get(i))) {
				noprovince = false;
				return provinceIndex;
			} else {
				provinceIndex++;
			}
		}
		if (noprovince) {
			provinceIndex = curDate2 - 1;
		}
		return provinceIndex;
	}
	/**
	 * Labels last selected on page 1's wheels, kept current by the change listeners; dayStr2 is
	 * static and so shared by every instance.
	 */
	private String yearStr2 = "";
	private String montStr2 = "";
	private static String dayStr2 = "";
	/**
	 * Sets up page 1, whose allowed range runs from D (Dyear2/Dmonth2/Dday2) to G
	 * (Gyear2/Gmonth2/Gday2). G is today minus 21 days, and D is G minus 258 days, which is today
	 * minus 279. Each wheel gets an adapter, a change listener that tracks and highlights its
	 * label, and a scroll-finished listener that clamps to the range and posts message 2. The year
	 * listener uses month2 and day2, which are assigned further down, so it depends on scrolling
	 * happening only after this method returns.
	 */
	private void getDataPick2() {
		Calendar c = Calendar.getInstance();
		curYear2 = c.get(Calendar.YEAR);
		curMonth2 = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
		// Stored as the day plus one here and reduced by one in aTime, so aTime is today's date;
		// the plus-one value is what getProvinceItemD2 falls back on.
		curDate2 = c.get(Calendar.DATE)+1;
		
		// An unpadded year-month-day string, which TimeUtil.strToDate parses.
		String aTime=curYear2+"-"+curMonth2+"-"+(curDate2-1);
		
		Calendar Cal = Calendar.getInstance();  
		Date date = TimeUtil.strToDate(aTime);
		Cal.setTime(date);
		// Calendar.add rolls across month and year boundaries, so 21 days before the 5th of a
		// month lands in the previous month.
		Cal.add(Calendar.DATE, -21);  

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");  
		String strTime = df.format(Cal.getTime());  
		// The yyyy-MM-dd text is split back into numbers; Integer.valueOf reads "03" as 3.
		String[]  Gtime=strTime.split("-");
		Gyear2= Integer.valueOf(Gtime[0]);  
		Gmonth2= Integer.valueOf(Gtime[1]);  
		Gday2= Integer.valueOf(Gtime[2]);  
		
		initialTime2(Gyear2, Gmonth2, Gday2);
		// The month and day labels built here are unpadded, so for values under 10 the lookups
		// below fall back to the current month or day. The wheels are moved to G explicitly at the
		// end of the method.
		yearStr2 = new StringBuilder().append(Gyear2).append("年").toString();
		montStr2 = new StringBuilder().append(Gmonth2).append("月").toString();
		dayStr2 = new StringBuilder().append(Gday2).append("日").toString();
		
		// Going 258 more days back from G gives D. With D selected, the handler computes 3 + 36
		// weeks and 0 + 6 days, the same 39 weeks and 6 days that page 0 starts from.
		Cal.add(Calendar.DATE, -258);  
		
		String strTimes = df.format(Cal.getTime()); 
		String[]  Dtime=strTimes.split("-");
		Dyear2= Integer.valueOf(Dtime[0]);  
		Dmonth2= Integer.valueOf(Dtime[1]);  
		Dday2= Integer.valueOf(Dtime[2]);  
		
		MyLog.Log_i(Dyear2+"--"+Dmonth2+"--"+Dday2);
		
		MyLog.Log_i("当前年---" + yearStr2);
		MyLog.Log_i("当前月---" + montStr2);
		MyLog.Log_i("当前日---" + dayStr2);

		// Must run before the adapters below, which take the label lists and search them for their
		// starting index.
		setData2();

		yearAdapter2 = new AddressTextAdapter(context, yearlist2,getProvinceItemY2(yearStr2), maxsize, minsize);
		year2 = (WheelView) date2.findViewById(R.id.year2);
		year2.setViewAdapter(yearAdapter2);
		year2.setCurrentItem(getProvinceItemY2(yearStr2));
		// Cyclic wheels wrap from the last label to the first, so scrolling can reach values
		// outside the range; the scroll listeners pull those values back.
		year2.setCyclic(true);// 是否可循环滑动
		year2.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Keeps yearStr2 and the highlighted item in step with the wheel while it moves.
				String currentText = (String) yearAdapter2.getItemText(wheel
						.getCurrentItem());
				yearStr2 = currentText;
				setTextviewSize(currentText, yearAdapter2);
			}
		});
		year2.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) yearAdapter2.getItemText(wheel
						.getCurrentItem());
				setTextviewSize(currentText, yearAdapter2);
				// getTime2 reads the wheels as they stand when scrolling stops, before any
				// clamping below.
				getTime2();

				// A year before D's year moves all three wheels to D. The month and day adapters
				// are rebuilt with D's padded labels so the highlighted item matches. Day labels
				// come from daylist2 as it currently stands.
				if (n_year2 < Dyear2) {
					year2.setCurrentItem(Dyear2 - 1950);
					month2.setCurrentItem(Dmonth2 - 1);
					if (Dmonth2 < 10) {
						monthAdapter2 = new AddressTextAdapter(context,montlist2, getProvinceItemM2("0"+ Dmonth2 + "月"), maxsize, minsize);
						month2.setViewAdapter(monthAdapter2);
					} else {
						monthAdapter2 = new AddressTextAdapter(context,montlist2, getProvinceItemM2(Dmonth2 + "月"), maxsize, minsize);
						month2.setViewAdapter(monthAdapter2);
					}
					day2.setCurrentItem(Dday2 - 1);
					if (Dday2 < 10) {
						dayAdapter2 = new AddressTextAdapter(context, daylist2, getProvinceItemD2("0" + Dday2 + "日"),maxsize, minsize);
						day2.setViewAdapter(dayAdapter2);
					} else {
						dayAdapter2 = new AddressTextAdapter(context, daylist2, getProvinceItemD2(Dday2 + "日"),maxsize, minsize);
						day2.setViewAdapter(dayAdapter2);
					}
				}
				// 选择的是最大的年
				if (n_year2 > Gyear2) {
					// A year after G's year moves all three wheels to G in the same way.
					year2.setCurrentItem(Gyear2 - 1950);
					month2.setCurrentItem(Gmonth2 - 1);
					if (Gmonth2 < 10) {
						monthAdapter2 = new AddressTextAdapter(context,montlist2, getProvinceItemM2("0"+ Gmonth2 + "月"), maxsize, minsize);
						month2.setViewAdapter(monthAdapter2);
					} else {
						monthAdapter2 = new AddressTextAdapter(context, montlist2, getProvinceItemM2(Gmonth2 + "月"),maxsize, minsize);
						month2.setViewAdapter(monthAdapter2);
					}
					day2.setCurrentItem(Gday2 - 1);
					if (Gday2 < 10) {
						dayAdapter2 = new AddressTextAdapter(context, daylist2, getProvinceItemD2("0" + Gday2+ "日"), maxsize, minsize);
						day2.setViewAdapter(dayAdapter2);
					} else {
						dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2(Gday2 + "日"),maxsize, minsize);
						day2.setViewAdapter(dayAdapter2);
					}

				}
				// Message 2, like any value other than 0 or 1, makes the handler reread the wheels
				// and refresh the page 1 date text and week strings.
				handler.sendEmptyMessage(2);
			}
		});

		monthAdapter2 = new AddressTextAdapter(context, montlist2,getProvinceItemM2(montStr2), maxsize, minsize);
		month2 = (WheelView) date2.findViewById(R.id.month2);
		month2.setViewAdapter(monthAdapter2);
		month2.setCurrentItem(getProvinceItemM2(montStr2));
		month2.setCyclic(true);// 是否可循环滑动
		month2.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) monthAdapter2.getItemText(wheel.getCurrentItem());
				montStr2 = currentText;
				setTextviewSize(currentText, monthAdapter2);
			}
		});
		month2.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) monthAdapter2.getItemText(wheel.getCurrentItem());
				montStr2 = currentText;
				setTextviewSize(currentText, monthAdapter2);
				getTime2();
				// The day labels are rebuilt for the newly chosen month before any clamping, so
				// upint2 below is that month's length, for example 30 for month 4.
				setDays2(n_year2, n_month2);
				int upint2=daylist2.size();
				MyLog.Log_i("长度----" + daylist2.size());

				// The day adapter is replaced because daylist2 may now have a different size. The
				// last day label, dayStr2, picks the position and falls back to today's day when
				// it is not found.
				dayAdapter2 = new AddressTextAdapter(context, daylist2,getProvinceItemD2(dayStr2),maxsize, minsize);
				day2.setViewAdapter(dayAdapter2);
				day2.setCurrentItem(getProvinceItemD2(dayStr2));
				
				// In February the day resets to the first, so a previously chosen 29th to 31st can
				// never exceed the shorter month.
				if(n_month2==2){
					day2.setCurrentItem(0);
					dayAdapter2 = new AddressTextAdapter(context, daylist2,getProvinceItemD2("01日"), maxsize, minsize);
					day2.setViewAdapter(dayAdapter2);
				}
				// In D's year, a month at or before D's is snapped to D's month, and a day before
				// D's day is raised to it. In a later month, a day past the month's end is clamped
				// to its last day, upint2.
				if (n_year2 == Dyear2) {
					if (n_month2 <= Dmonth2) {
						month2.setCurrentItem(Dmonth2 - 1);
						if (n_day2 < Dday2) {
							day2.setCurrentItem(Dday2 - 1);
							if (Dday2 < 10) {
								dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2("0" + Dday2+ "日"), maxsize, minsize);
								day2.setViewAdapter(dayAdapter2);
							} else {
								dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2(Dday2 + "日"),maxsize, minsize);
								day2.setViewAdapter(dayAdapter2);
							}
						}
					} else {
						if (n_day2 > upint2) {
							day2.setCurrentItem(upint2 - 1);
							if (upint2 < 10) {
								dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2("0"+ upint2 + "日"), maxsize, minsize);
								day2.setViewAdapter(dayAdapter2);
							} else {
								dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2(upint2 + "日"),
										maxsize, minsize);
								day2.setViewAdapter(dayAdapter2);
							}
						}
					}
				}
				// In G's year, a month at or after G's is snapped to G's month, and a day past G's
				// day is lowered to it. An earlier month only has an out-of-range day clamped to
				// the month's length.
				if (n_year2 == Gyear2) {
					if (n_month2 >= Gmonth2) {
						month2.setCurrentItem(Gmonth2 - 1);
						if (n_day2 > Gday2) {
							day2.setCurrentItem(Gday2 - 1);
							if (Gday2 < 10) {
								dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2("0"+ Gday2 + "日"), maxsize, minsize);
								day2.setViewAdapter(dayAdapter2);
							} else {
								dayAdapter2 = new AddressTextAdapter(context, daylist2, getProvinceItemD2(Gday2 + "日"),maxsize, minsize);
								day2.setViewAdapter(dayAdapter2);
							}
						}
					} else {
						if (n_day2 > upint2) {
							day2.setCurrentItem(upint2 - 1);
							if (upint2 < 10) {
								dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2("0"+ upint2 + "日"), maxsize, minsize);
								day2.setViewAdapter(dayAdapter2);
							} else {
								dayAdapter2 = new AddressTextAdapter(context, daylist2, getProvinceItemD2(upint2 + "日"),maxsize, minsize);
								day2.setViewAdapter(dayAdapter2);
							}
						}
					}
				}
				handler.sendEmptyMessage(2);
			}
		});

		// The starting day list uses the current month, before the wheels are moved to G below.
		setDays2(curYear2, curMonth2);
		dayAdapter2 = new AddressTextAdapter(context, daylist2, getProvinceItemD2(dayStr2), maxsize, minsize);
		day2 = (WheelView) date2.findViewById(R.id.day2);
		day2.setViewAdapter(dayAdapter2);
		day2.setCurrentItem(getProvinceItemD2(dayStr2));
		day2.setCyclic(true);// 是否可循环滑动
		day2.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) dayAdapter2.getItemText(wheel.getCurrentItem());
				dayStr2 = currentText;
				setTextviewSize(currentText, dayAdapter2);
			}
		});
		day2.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) dayAdapter2.getItemText(wheel.getCurrentItem());
				dayStr2 = currentText;
				setTextviewSize(currentText, dayAdapter2);
				getTime2();
				// Day clamping matters only when the year and month equal a bound: a day past G's
				// day goes back to G's, and a day before D's day goes up to D's.
				if (n_year2 == Gyear2) {
					if (n_month2 == Gmonth2) {
						if (n_day2 > Gday2) {
							day2.setCurrentItem(Gday2 - 1);
							if (Gday2 < 10) {
								dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2("0"+ Gday2 + "日"), maxsize, minsize);
								day2.setViewAdapter(dayAdapter2);
							} else {
								dayAdapter2 = new AddressTextAdapter(context, daylist2, getProvinceItemD2(Gday2 + "日"),maxsize, minsize);
								day2.setViewAdapter(dayAdapter2);
							}
						}
					} 
				}
				if(n_year2 == Dyear2){
					if (n_month2 == Dmonth2) {
						if (n_day2 < Dday2) {
							day2.setCurrentItem(Dday2 - 1);
							if (Dday2 < 10) {
								dayAdapter2 = new AddressTextAdapter(context, daylist2, getProvinceItemD2("0"+ Dday2 + "日"), maxsize, minsize);
								day2.setViewAdapter(dayAdapter2);
							} else {
								dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2(Dday2 + "日"),maxsize, minsize);
								day2.setViewAdapter(dayAdapter2);
							}
						}
					}
				}

				handler.sendEmptyMessage(2);
			}
		});

		// 设置可见条目数量
		year2.setVisibleItems(7);
		month2.setVisibleItems(7);
		day2.setVisibleItems(7);

		// These final positions put all three wheels on G, overriding the indexes chosen from the
		// labels above. The day adapter is then rebuilt so G's day is highlighted.
		year2.setCurrentItem(Gyear2 - 1950);
		month2.setCurrentItem(Gmonth2 - 1);
		day2.setCurrentItem(Gday2 - 1);

		if (Gday2 < 10) {
			dayAdapter2 = new AddressTextAdapter(context, daylist2,getProvinceItemD2("0" + Gday2 + "日"),maxsize, minsize);
			day2.setViewAdapter(dayAdapter2);
		} else {
			dayAdapter2 = new AddressTextAdapter(context, daylist2,
					getProvinceItemD2(Gday2 + "日"), maxsize, minsize);
			day2.setViewAdapter(dayAdapter2);
		}

	}
	
	/**
	 * Page 0 wheels and adapters, the counterparts of year2, month2 and day2.
	 */
	private WheelView year0, month0, day0;
	private AddressTextAdapter yearAdapter0, monthAdapter0, dayAdapter0;
	/**
	 * After getDataPick these hold tomorrow's date, the earliest due date page 0 accepts.
	 */
	int curYear0;// 当前年份
	int curMonth0;// 当前月份
	int curDate0;// 当前日期
	/**
	 * Highlighted and plain text sizes passed to every AddressTextAdapter; setTextviewSize uses
	 * the same 20 and 16 as literals.
	 */
	private int maxsize = 20;
	private int minsize = 16;

	int n_year0, n_month0, n_day0;
	/**
	 * Labels last selected on page 0; dayStr0 is static, like dayStr2.
	 */
	private static String dayStr0 = "";
	private String yearStr0 = "";
	private String montStr0 = "";

	/**
	 * Created with the no-argument constructor on the activity's thread, so messages from the
	 * scroll listeners run there after the listener returns. Message 0 refreshes page 0, message 1
	 * moves the page 0 day wheel to tomorrow's day, and any other value refreshes page 1.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				// Rereads the wheels, because the listener may have moved them after its own
				// getTime call.
				getTime();
				initialTime(n_year0, n_month0, n_day0);
				Date date0 = TimeUtil.strToDate(new StringBuilder().append(n_year0).append("-").append(n_month0).append("-").append(n_day0).toString());
				
				
				Date date1 = TimeUtil.strToDate(new StringBuilder().append(curYear0).append("-").append(curMonth0).append("-").append(curDate0).toString());
			
				// The millisecond difference is divided by 86,400,000 ms per day; integer division
				// drops any partial day.
				long days=(date0.getTime()- date1.getTime())/(1000*60*60*24);
				
				// Example: a due date 100 days after tomorrow gives zhou 14 and yushu 2, so the
				// label shows 39 - 14 = 25 weeks and 6 - 2 = 4 days. The strings stored here are
				// what the confirm branch sends.
				int zhou=(int) (days/7);
				int yushu=(int) (days-zhou*7);
				zhoushuString=new StringBuilder().append(Kzhou-zhou).toString();
				rishuString=new StringBuilder().append(ktian-yushu).toString();
				MyLog.Log_i("空多少天---"+days);
				MyLog.Log_i("周数---"+zhou);
				MyLog.Log_i("余数多少天---"+yushu);
				
				int  chaZhou=Kzhou-zhou;
				int  chaTian=ktian-yushu;
				// When the remainder is 6, leaving 0 days, only the week count is shown, without
				// the day part or brackets.
				if(chaTian==0){
					yunZhou0.setText(new StringBuilder().append("孕").append(chaZhou).append("周").toString());
				}else{
					yunZhou0.setText(new StringBuilder().append("(孕").append(chaZhou).append("周+").append(chaTian).append("天").append(")").toString());
				}

			} else if (msg.what == 1) {
				day0.setCurrentItem(curDate0 - 1);
			}else{
				// In the page 1 branch, the selection is subtracted from G, because the count runs
				// forward from the selection to G.
				getTime2();
				initialTime2(n_year2, n_month2, n_day2);
				
				Date date0 = TimeUtil.strToDate(new StringBuilder().append(Gyear2).append("-").append(Gmonth2).append("-").append(Gday2).toString());
				
				Date date1 = TimeUtil.strToDate(new StringBuilder().append(n_year2).append("-").append(n_month2).append("-").append(n_day2).toString());
			
				// Example: a selection 100 days before G gives zhou 14 and yushu 2, so 3 + 14 = 17
				// weeks and 0 + 2 = 2 days. At D, 258 days back, it gives 39 weeks and 6 days.
				long days=(date0.getTime()- date1.getTime())/(1000*60*60*24);
				
				int zhou=(int) (days/7);
				int yushu=(int) (days-zhou*7);
				
				MyLog.Log_i("空多少天---"+days);
				MyLog.Log_i("周数---"+zhou);
				MyLog.Log_i("余数多少天---"+yushu);
				
				int  chaZhou=Kzhou2+zhou;
				int  chaTian=ktian2+yushu;
				// These replace page 0's strings when sure_input2 is pressed.
				zhoushuString2=new StringBuilder().append(chaZhou).toString();
				rishuString2=new StringBuilder().append(chaTian).toString();
				if(chaTian==0){
					yunZhou2.setText(new StringBuilder().append("孕").append(chaZhou).append("周").toString());
				}else{
					yunZhou2.setText(new StringBuilder().append("(孕").append(chaZhou).append("周+").append(chaTian).append("天").append(")").toString());
				}
				
			}
		}
	};

	/**
	 * Reads page 0's wheels the same way getTime2 reads page 1's: the year index plus 1950, and
	 * the month and day indexes plus 1.
	 */
	private void getTime() {
		n_year0 = year0.getCurrentItem() + 1950;
		n_month0 = month0.getCurrentItem() + 1;
		n_day0 = day0.getCurrentItem() + 1;
	}

	/**
	 * Same yyyy/MM/dd formatting as initialTime2, written to page 0's label, which the confirm
	 * branch later parses.
	 */
	private void initialTime(final int year, final int Month, final int day) {
		String montnString = new StringBuilder().append(Month).toString();
		if (Month < 10) {
			montnString = "0" + Month;
		}
		String dayString = new StringBuilder().append(day).toString();
		if (day < 10) {
			dayString = "0" + day;
		}
		date_Confinement0.setText(new StringBuilder().append(year).append("/").append(montnString).append("/").append(dayString).toString());
	}

	// 时间设置
	private int getDay(final int year, final int month) {
		// Returns the number of days in a month. A year divisible by 4 counts as a leap year,
		// giving February 29 days, and 28 otherwise; any month number not listed gets 30.
		int day = 30;
		boolean flag = false;
		switch (year % 4) {
		case 0:
			flag = true;
			break;
		default:
			flag = false;
			break;
		}
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = flag ? 29 : 28;
			break;
		default:
			day = 30;
			break;
		}
		return day;
	}

	private ArrayList<String> yearlist0 = new ArrayList<String>();
	private ArrayList<String> montlist0 = new ArrayList<String>();
	private ArrayList<String> daylist0 = new ArrayList<String>();

	/**
	 * Page 0 counterpart of setData2: 8051 year labels from 1950 and twelve padded months,
	 * appended without clearing.
	 */
	private void setData() {
		for (int i = 0; i < 8051; i++) {
			yearlist0.add(new StringBuilder().append(1950 + i).append("年").toString());
		}
		for (int i = 1; i <= 12; i++) {
			if (i < 10) {
				montlist0.add("0" + i + "月");
			} else {
				montlist0.add(i + "月");
			}
		}
	}

	// 时间设置
	private void setDays(final int n_year, final int n_month) {
		// Page 0 counterpart of setDays2. It clears and refills daylist0 in place, so the current
		// dayAdapter0 also sees the new month's length.
		daylist0.clear();
		int numberDay = getDay(n_year, n_month);
		for (int i = 1; i <= numberDay; i++) {
			if (i < 10) {
				daylist0.add("0" + i + "日");
			} else {
				daylist0.add(new StringBuilder().append(i).append("日").toString());
			}
		}
	}

	/**
	 * 选中的条目放大并变色，其余条目恢复默认大小和颜色
	 * 
	 * @param curriteItemText
	 * @param adapter
	 */
	public void setTextviewSize(String curriteItemText,
			AddressTextAdapter adapter) {
		// Matching is by exact text against the adapter's current item views, so the label passed
		// in must have the same format as the list entries; an unmatched label leaves every item
		// at the plain size.
		ArrayList<View> arrayList = adapter.getTestViews();
		int size = arrayList.size();
		for (int i = 0; i < size; i++) {
			TextView textvew = (TextView) arrayList.get(i);
			String currentText = textvew.getText().toString();
			if (curriteItemText.equals(currentText)) {
				textvew.setTextSize(20);
				textvew.setTextColor(context.getResources().getColor(R.color.fense));
			} else {
				textvew.setTextSize(16);
				textvew.setTextColor(context.getResources().getColor(R.color.hui));
			}
		}
	}

	/**
	 * Page 0 year lookup; an unmatched label falls back to curYear0 - 1950, tomorrow's year.
	 */
	public int getProvinceItemY(final String province) {
		int size = yearlist0.size();
		int provinceIndex = 0;
		boolean noprovince = true;
		for (int i = 0; i < size; i++) {
			if (province.equals(yearlist0.get(i))) {
				noprovince = false;
				return provinceIndex;
			} else {
				provinceIndex++;
			}
		}
		if (noprovince) {
			provinceIndex = curYear0 - 1950;
		}
		return provinceIndex;
	}

	/**
	 * Page 0 month lookup; an unmatched label falls back to curMonth0 - 1.
	 */
	public int getProvinceItemM(final String province) {
		int size = montlist0.size();
		int provinceIndex = 0;
		boolean noprovince = true;
		for (int i = 0; i < size; i++) {
			if (province.equals(montlist0.get(i))) {
				noprovince = false;
				return provinceIndex;
			} else {
				provinceIndex++;
			}
		}
		if (noprovince) {
			provinceIndex = curMonth0 - 1;
		}
		return provinceIndex;
	}

	/**
	 * Page 0 day lookup; an unmatched label falls back to curDate0 - 1, tomorrow's day. dayStr0 is
	 * unpadded for days under 10, so in that case this fallback picks the starting position.
	 */
	public int getProvinceItemD(final String province) {
		int size = daylist0.size();
		int provinceIndex = 0;
		boolean noprovince = true;
		for (int i = 0; i < size; i++) {
			if (province.equals(daylist0.get(i))) {
				noprovince = false;
				return provinceIndex;
			} else {
				provinceIndex++;
			}
		}
		if (noprovince) {
			provinceIndex = curDate0 - 1;
		}
		return provinceIndex;
	}

	 /**
	  * Latest due date allowed on page 0, set by getDataPick to tomorrow plus 258 days.
	  */
	 int Dyear0,Dmonth0,Dday0;
	 /**
	  * upint holds the length of the month last handled by page 0's month listener.
	  */
	 int upint,upintt;
	 /**
	  * Earliest date allowed on page 1, set by getDataPick2.
	  */
	 int Dday2;
     int Dmonth2;
	 int Dyear2;
	/**
	 * Sets up page 0, whose allowed range runs from tomorrow to tomorrow plus 258 days. As on page
	 * 1, each wheel has a change listener that tracks its label and a scroll-finished listener
	 * that clamps to the range and posts message 0.
	 */
	private void getDataPick() {
		Calendar c = Calendar.getInstance();
		curYear0 = c.get(Calendar.YEAR);
		curMonth0 = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
		// This is today's date; it is replaced below by tomorrow's.
		curDate0 = c.get(Calendar.DATE);
		
		String aTime=curYear0+"-"+curMonth0+"-"+curDate0;
		
		
		Calendar Cal1 = Calendar.getInstance();  
		Date date1 = TimeUtil.strToDate(aTime);
		Cal1.setTime(date1);
		// The day is added through Calendar so the end of a month or year rolls over correctly: on
		// a month's last day, tomorrow's day becomes 1 and the month advances.
		Cal1.add(Calendar.DATE, 1);  

		DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");  
		String aTime1 = df1.format(Cal1.getTime()); 
		String[]  atime=aTime1.split("-");
		int years= Integer.valueOf(atime[0]);  
		int months= Integer.valueOf(atime[1]);  
		int days= Integer.valueOf(atime[2]); 
		// From here on, curYear0, curMonth0 and curDate0 mean tomorrow, serving both as the lower
		// bound and as the base date for the handler's week count.
		curYear0=years;
		curMonth0=months;
		curDate0=days;
		initialTime(years, months, days);
		yearStr0 = new StringBuilder().append(years).append("年").toString();
		if(months<10){
			montStr0 = "0"+months+"月";
		}else{
			montStr0 = new StringBuilder().append(months).append("月").toString();
		}
		if(days<10){
			dayStr0 = new StringBuilder().append(days).append("日").toString();
		}else{
			dayStr0 = new StringBuilder().append(days).append("日").toString();
		}
		
		Calendar Cal = Calendar.getInstance();  
		Date date = TimeUtil.strToDate(aTime1);
		Cal.setTime(date);
		// Going 279 days ahead and then 21 back on the next step leaves the upper bound 258 days
		// after tomorrow. At that bound, the handler shows 39 - 36 = 3 weeks and 6 - 6 = 0 days.
		Cal.add(Calendar.DATE, 279);  

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");  
		String strTime = df.format(Cal.getTime()); 
		
		Cal.add(Calendar.DATE, -21);  
		
		String strTimes = df.format(Cal.getTime()); 
		String[]  Dtime=strTimes.split("-");
		Dyear0= Integer.valueOf(Dtime[0]);  
		Dmonth0= Integer.valueOf(Dtime[1]);  
		Dday0= Integer.valueOf(Dtime[2]);  
		
		MyLog.Log_i(Dyear0+"--"+Dmonth0+"--"+Dday0);
		
		MyLog.Log_i("当前年---" + yearStr0);
		MyLog.Log_i("当前月---" + montStr0);
		MyLog.Log_i("当前日---" + dayStr0);

		// Must run before the adapters below search yearlist0 and montlist0.
		setData();

		yearAdapter0 = new AddressTextAdapter(context, yearlist0,getProvinceItemY(yearStr0), maxsize, minsize);
		year0 = (WheelView) date0.findViewById(R.id.year0);
		year0.setViewAdapter(yearAdapter0);
		year0.setCurrentItem(getProvinceItemY(yearStr0));
		year0.setCyclic(true);// 是否可循环滑动
		year0.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) yearAdapter0.getItemText(wheel.getCurrentItem());
				yearStr0 = currentText;
				setTextviewSize(currentText, yearAdapter0);
			}
		});
		year0.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) yearAdapter0.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, yearAdapter0);
				getTime();

				// A year at or before tomorrow's is forced to tomorrow's year, and the day list is
				// rebuilt for tomorrow's month. If tomorrow's year combined with the chosen month
				// and day is still earlier than tomorrow, the month and day are moved to
				// tomorrow's as well.
				if (n_year0 <= curYear0) {// 选择的是最小的年
					year0.setCurrentItem(curYear0 - 1950);
					yearAdapter0 = new AddressTextAdapter(context, yearlist0,getProvinceItemY(curYear0 + "年"), maxsize, minsize);
					year0.setViewAdapter(yearAdapter0);

					setDays(curYear0, curMonth0);
					dayAdapter0 = new AddressTextAdapter(context, daylist0,getProvinceItemD(dayStr0), maxsize, minsize);
					day0.setViewAdapter(dayAdapter0);
					day0.setCurrentItem(getProvinceItemD(dayStr0));
					n_year0 = curYear0;

					// Compares millisecond timestamps; a negative difference means the chosen date
					// is before tomorrow.
					Date date0 = TimeUtil.strToDate(new StringBuilder().append(n_year0).append("-").append(n_month0).append("-").append(n_day0).toString());
					long ll0=date0.getTime();
					Date date1 = TimeUtil.strToDate(new StringBuilder().append(curYear0).append("-").append(curMonth0).append("-").append(curDate0).toString());
					long ll1=date1.getTime();
					
					if((ll0-ll1)<0){
						month0.setCurrentItem(curMonth0 - 1);
						String curM;
						if (curMonth0 < 10) {
							curM = "0"+curMonth0;
						}else{
							curM = ""+curMonth0;
						}
						monthAdapter0 = new AddressTextAdapter(context, montlist0, getProvinceItemM(curM+"月"), maxsize, minsize);
						month0.setViewAdapter(monthAdapter0);
						
						day0.setCurrentItem(curDate0 - 1);
						String curD;
						if (curDate0 < 10) {
							curD = "0"+curDate0;
						}else{
							curD = ""+curDate0;
						}
						dayAdapter0 = new AddressTextAdapter(context,daylist0, getProvinceItemD(curD+"日"),maxsize, minsize);
						day0.setViewAdapter(dayAdapter0);
						
					}
				}
				// A year at or after the upper bound's year is forced to that year. If the chosen
				// date then lies after the bound, the month and day move to the bound's as well.
				if (n_year0 >= Dyear0) {
					year0.setCurrentItem(Dyear0 - 1950);
					yearAdapter0 = new AddressTextAdapter(context, yearlist0,getProvinceItemY(Dyear0 + "年"), maxsize, minsize);
					year0.setViewAdapter(yearAdapter0);
					n_year0 = Dyear0;
					Date date0 = TimeUtil.strToDate(new StringBuilder().append(n_year0).append("-").append(n_month0).append("-").append(n_day0).toString());
					long ll0=date0.getTime();
					
					Date date1 = TimeUtil.strToDate(new StringBuilder().append(Dyear0).append("-").append(Dmonth0).append("-").append(Dday0).toString());
					long ll1=date1.getTime();
					if((ll0-ll1)>0){
						n_month0 = Dmonth0;
						n_day0 = Dday0;
						month0.setCurrentItem(Dmonth0 - 1);
						String curM;
						if (Dmonth0 < 10) {
							curM = "0"+Dmonth0;
						}else{
							curM = ""+Dmonth0;
						}
						monthAdapter0 = new AddressTextAdapter(context, montlist0, getProvinceItemM(curM+"月"), maxsize, minsize);
						month0.setViewAdapter(monthAdapter0);

						day0.setCurrentItem(Dday0 - 1);
						String curD;
						if (Dday0 < 10) {
							curD = "0"+Dday0;
						}else{
							curD = ""+Dday0;
						}
						dayAdapter0 = new AddressTextAdapter(context,daylist0, getProvinceItemD(curD+"日"),maxsize, minsize);
						day0.setViewAdapter(dayAdapter0);
					}
				}
				// Message 0 makes the handler reread the wheels, rewrite the page 0 date text and
				// recompute the week label.
				handler.sendEmptyMessage(0);
			}
		});

		monthAdapter0 = new AddressTextAdapter(context, montlist0,getProvinceItemM(montStr0), maxsize, minsize);
		month0 = (WheelView) date0.findViewById(R.id.month0);
		month0.setViewAdapter(monthAdapter0);
		month0.setCurrentItem(getProvinceItemM(montStr0));
		month0.setCyclic(true);// 是否可循环滑动
		month0.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) monthAdapter0.getItemText(wheel.getCurrentItem());
				montStr0 = currentText;
				MyLog.Log_i("选择变化得得得得----" + montStr0);
				setTextviewSize(currentText, monthAdapter0);
			}
		});
		month0.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) monthAdapter0.getItemText(wheel.getCurrentItem());
				montStr0 = currentText;
				setTextviewSize(currentText, monthAdapter0);
				getTime();
				// The day list is rebuilt for the newly chosen month first, and its length is kept
				// in upint for the clamping below.
				setDays(n_year0, n_month0);
				upint=daylist0.size();
				MyLog.Log_i("选择的年月日"+n_year0+"--"+n_month0+"--"+n_day0);
				MyLog.Log_i("长度----" + daylist0.size());

				dayAdapter0 = new AddressTextAdapter(context, daylist0,getProvinceItemD(dayStr0),maxsize, minsize);
				day0.setViewAdapter(dayAdapter0);
				day0.setCurrentItem(getProvinceItemD(dayStr0));
				
				// February resets the day to the first, so an earlier 29th to 31st cannot exceed
				// the month.
				if(n_month0==2){
					day0.setCurrentItem(0);
					dayAdapter0 = new AddressTextAdapter(context, daylist0,getProvinceItemD("01日"), maxsize, minsize);
					day0.setViewAdapter(dayAdapter0);
				}
				
				// In tomorrow's year, a month at or before tomorrow's is snapped to tomorrow's
				// month. If the list built for the chosen month is shorter than tomorrow's day, it
				// is rebuilt for tomorrow's month, and a day at or before tomorrow's is raised to
				// tomorrow's. A later month only has a day past its end clamped to upint.
				if (n_year0 == curYear0) {
					if (n_month0 <= curMonth0) {
						month0.setCurrentItem(curMonth0 - 1);
						if (upint < curDate0) {
							setDays(curYear0, curMonth0);
							day0.setCurrentItem(curDate0 - 1);
							if (curDate0 < 10) {
								dayAdapter0 = new AddressTextAdapter(context,daylist0, getProvinceItemD("0" + curDate0 + "日"),maxsize, minsize);
								day0.setViewAdapter(dayAdapter0);
							} else {
								dayAdapter0 = new AddressTextAdapter(context,daylist0, getProvinceItemD(curDate0 + "日"),maxsize, minsize);
								day0.setViewAdapter(dayAdapter0);
							}
						}
						if(n_day0<=curDate0){
							day0.setCurrentItem(curDate0 - 1);
							if (curDate0 < 10) {
								dayAdapter0 = new AddressTextAdapter(context,daylist0, getProvinceItemD("0" + curDate0 + "日"),maxsize, minsize);
								day0.setViewAdapter(dayAdapter0);
							} else {
								dayAdapter0 = new AddressTextAdapter(context,daylist0, getProvinceItemD(curDate0 + "日"),maxsize, minsize);
								day0.setViewAdapter(dayAdapter0);
							}
						}
						
						} else {
						if (n_day0 > upint) {
							MyLog.Log_i("-------------------========================");
							day0.setCurrentItem(upint - 1);
							if (upint < 10) {
								dayAdapter0 = new AddressTextAdapter(context,daylist0, getProvinceItemD("0"+ upint + "日"), maxsize, minsize);
								day0.setViewAdapter(dayAdapter0);
							} else {
								dayAdapter0 = new AddressTextAdapter(context,daylist0, getProvinceItemD(upint + "日"),maxsize, minsize);
								day0.setViewAdapter(dayAdapter0);
							}
						}
					}
				} 
				// In the upper bound's year, a month at or after the bound's month snaps to it,
				// and a day past the bound's day is lowered to it. An earlier month only has a day
				// past its end clamped.
				if(n_year0==Dyear0){
					if (n_month0 >= Dmonth0) {
						month0.setCurrentItem(Dmonth0 - 1);
						if (n_day0 > Dday0) {
							day0.setCurrentItem(Dday0 - 1);
							if (Dday0 < 10) {
								dayAdapter0 = new AddressTextAdapter(context,daylist0, getProvinceItemD("0"+ Dday0 + "日"), maxsize, minsize);
								day0.setViewAdapter(dayAdapter0);
							} else {
								dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD(Dday0 + "日"),maxsize, minsize);
								day0.setViewAdapter(dayAdapter0);
							}
						}
					}else{
						if (upint < n_day0) {
							day0.setCurrentItem(upint - 1);
							if (upint < 10) {
								dayAdapter0 = new AddressTextAdapter(context,daylist0, getProvinceItemD("0" + upint + "日"),maxsize, minsize);
								day0.setViewAdapter(dayAdapter0);
							} else {
								dayAdapter0 = new AddressTextAdapter(context,daylist0, getProvinceItemD(upint + "日"),maxsize, minsize);
								day0.setViewAdapter(dayAdapter0);
							}
						}
					}
				}

				handler.sendEmptyMessage(0);
			}
		});

		// The starting day list uses tomorrow's month, matching the positions set at the end of
		// this method.
		setDays(curYear0, curMonth0);
		dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD(dayStr0), maxsize, minsize);
		day0 = (WheelView) date0.findViewById(R.id.day0);
		day0.setViewAdapter(dayAdapter0);
		day0.setCurrentItem(getProvinceItemD(dayStr0));
		day0.setCyclic(true);// 是否可循环滑动
		day0.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) dayAdapter0.getItemText(wheel.getCurrentItem());
				dayStr0 = currentText;
				setTextviewSize(currentText, dayAdapter0);
			}
		});
		day0.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) dayAdapter0.getItemText(wheel.getCurrentItem());
				dayStr0 = currentText;
				setTextviewSize(currentText, dayAdapter0);
				getTime();
				// In tomorrow's year and month, a day before tomorrow is raised to tomorrow. In
				// any other month of that year, the wheel is set to its own position and the
				// adapter rebuilt so the highlight follows the chosen day.
				if (n_year0 == curYear0) {
					if (n_month0 == curMonth0) {
						if (n_day0 < curDate0) {
							day0.setCurrentItem(curDate0 - 1);
							if (curDate0 < 10) {
								dayAdapter0 = new AddressTextAdapter(context,daylist0, getProvinceItemD("0" + curDate0 + "日"),maxsize, minsize);
								day0.setViewAdapter(dayAdapter0);
							} else {
								dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD(curDate0 + "日"),maxsize, minsize);
								day0.setViewAdapter(dayAdapter0);
							}
						}
					} else {
						day0.setCurrentItem(n_day0 - 1);
						if (n_day0 < 10) {
							dayAdapter0 = new AddressTextAdapter(context,daylist0, getProvinceItemD("0"+ n_day0 + "日"), maxsize, minsize);
							day0.setViewAdapter(dayAdapter0);
						} else {
							dayAdapter0 = new AddressTextAdapter(context,daylist0, getProvinceItemD(n_day0 + "日"),maxsize, minsize);
							day0.setViewAdapter(dayAdapter0);
						}
					}
				}
				// The same rule applies at the upper bound: in its month, a day past the bound is
				// lowered to it; in other months of that year, the adapter is rebuilt at the
				// current day.
				if(n_year0==Dyear0){
					if (n_month0 == Dmonth0) {
						if (n_day0 > Dday0) {
							day0.setCurrentItem(Dday0 - 1);
							if (Dday0 < 10) {
								dayAdapter0 = new AddressTextAdapter(context,daylist0, getProvinceItemD("0"+ Dday0 + "日"), maxsize, minsize);
								day0.setViewAdapter(dayAdapter0);
							} else {
								dayAdapter0 = new AddressTextAdapter(context,daylist0, getProvinceItemD(Dday0 + "日"),maxsize, minsize);
								day0.setViewAdapter(dayAdapter0);
							}
						}
					} else {
						day0.setCurrentItem(n_day0 - 1);
						if (n_day0 < 10) {
							dayAdapter0 = new AddressTextAdapter(context,daylist0, getProvinceItemD("0"+ n_day0 + "日"), maxsize, minsize);
							day0.setViewAdapter(dayAdapter0);
						} else {
							dayAdapter0 = new AddressTextAdapter(context,daylist0, getProvinceItemD(n_day0 + "日"),maxsize, minsize);
							day0.setViewAdapter(dayAdapter0);
						}
					}
				}

				handler.sendEmptyMessage(0);
			}
		});

		// 设置可见条目数量
		year0.setVisibleItems(7);
		month0.setVisibleItems(7);
		day0.setVisibleItems(7);

		// These final positions put page 0 on tomorrow's date. The day adapter is rebuilt with the
		// padded label so tomorrow's day is highlighted.
		year0.setCurrentItem(curYear0 - 1950);
		month0.setCurrentItem(curMonth0 - 1);
		day0.setCurrentItem(curDate0 - 1);

		if (curDate0 < 10) {
			dayAdapter0 = new AddressTextAdapter(context, daylist0,getProvinceItemD("0" + curDate0 + "日"), maxsize,
					minsize);
			day0.setViewAdapter(dayAdapter0);
		} else {
			dayAdapter0 = new AddressTextAdapter(context, daylist0,getProvinceItemD(curDate0 + "日"), maxsize, minsize);
			day0.setViewAdapter(dayAdapter0);
		}
	}

	// the weeks and days yunZhou0 shows, sent as vals
	String zhoushuString=Kzhou+"",rishuString=ktian+"";
	// the weeks and days yunZhou2 shows
	String zhoushuString2=Kzhou2+"",rishuString2=ktian2+"";
	
	/**
	 * Handles the back arrow, page 0's confirm button, and page 1's confirm button, which
	 * delegates to page 0's.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonBack:
			finish();
			break;
		case R.id.sure_input0:

			// The due date text is set as the result under "time" with code 1 before the network
			// call, so the caller receives it whenever the activity finishes, even if the post
			// fails.
			intent.putExtra("time", date_Confinement0.getText().toString());
			setResult(1, intent);
			
			// Stored under "yucanriqi" in the "yunchaqi" preferences; commit writes synchronously.
			SharedPreferences preferences = getSharedPreferences("yunchaqi", MODE_PRIVATE); 
			SharedPreferences.Editor editor = preferences.edit(); 
			editor.putString("yucanriqi", date_Confinement0.getText().toString());
			editor.commit();
			
			
	    	String urlString = MyPort.CFMN_Port + "/yz/me/pregnancy";
			Map<String, String> map = new HashMap<String, String>();
			// User identifiers are read from the "dengluxinxi" preferences; a missing key is sent
			// as an empty string.
			SharedPreferences prefs = getSharedPreferences("dengluxinxi", MODE_PRIVATE);
			map.put("userTposId", prefs.getString("userTposId", ""));
			map.put("userTposInfoId", prefs.getString("userTposInfoId",""));
			map.put("pregnancy", "2");
			// Parses the yyyy/MM/dd text written by initialTime. If parsing fails, longDate stays
			// 0 and is still sent.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
			Date date;
			long longDate = 0;
			try {
				date = sdf.parse(date_Confinement0.getText().toString());
				longDate = date.getTime();
				System.out.println("========longDate=="+longDate);
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// vals joins the weeks, the days and the due date's epoch milliseconds with hyphens,
			// for example "25-4-" followed by the timestamp.
			map.put("vals", new StringBuilder().append(zhoushuString).append("-").append(rishuString).append("-").append(longDate).toString());

			
			try {
				// Any exception from the request or from JSON parsing is only printed; no toast
				// appears and the activity stays open.
				String result = HttpUtil.postRequest1(urlString, map);
				System.out.println("========result456=="+result);
				JSONObject jsonObject = new JSONObject(result);
				// The success check uses String.equals, so errCode must arrive as the string
				// "1021"; a numeric 1021 in the JSON would take the failure branch.
				if (jsonObject.get("errCode").equals("1021")) {
					Toast.makeText(this, "修改成功", Toast.LENGTH_LONG).show();
					finish();
				} else {
					Toast.makeText(this, "修改失败", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;
		// 计算预产期：末次月经 + 280天，孕周取本页的，其余同输入预产期
		case R.id.sure_input2:
			// Passes page 1's date text and an offset of -280 to RiQishijian.getdata, then writes
			// the result into page 0's date label, which the shared confirm code parses and sends.
			date_Confinement0.setText(RiQishijian.getdata(date_Confinement2.getText().toString(), -280));
			// Page 1's week and day strings replace page 0's, so the vals sent describe page 1's
			// calculation.
			zhoushuString=zhoushuString2;
			rishuString=rishuString2;
			// Reuses the sure_input0 branch by calling onClick with that view, so saving, the
			// result and the post happen exactly as they do for page 0.
			onClick(sure_input0);
			break;

		default:
			break;
		}
	}

	// 适配器-年月日
	private class AddressTextAdapter extends AbstractWheelTextAdapter {
		/**
		 * Held by reference, not copied, so a later clear and refill of daylist0 or daylist2
		 * changes this adapter's item count and text.
		 */
		ArrayList<String> list;

		/**
		 * Passes the item layout, the starting item, and the highlighted and plain text sizes to
		 * AbstractWheelTextAdapter; each label is shown in the R.id.tempValue view of
		 * item_birth_year.
		 */
		protected AddressTextAdapter(Context context, ArrayList<String> list,
				int currentItem, int maxsize, int minsize) {
			super(context, R.layout.item_birth_year, 0, currentItem,
					maxsize, minsize);
			this.list = list;
			setItemTextResource(R.id.tempValue);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public int getItemsCount() {
			return list.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Returns the label the listeners cast back to String and store as the current
			// selection.
			return list.get(index) + "";
		}
	}

	public interface OnAddressCListener {
		public void onClick(String province, String city);
	}
	
}
