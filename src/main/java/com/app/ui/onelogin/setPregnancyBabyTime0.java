/*
 * Lets the user set an expected due date on one of two swipeable pages and stores it. Each page
 * has cyclic year, month and day wheels. On the first page the due date is picked directly,
 * between tomorrow and 258 days after tomorrow. On the second page a past date is picked, between
 * 279 and 21 days before today. When a wheel stops scrolling, its listener reads all three wheels,
 * snaps them back inside the page's range and posts a message to the handler, which redraws the
 * date text and the weeks-plus-days label. The confirm buttons write the first page's date and the
 * counts to SharedPreferences and then close the screen.
 */
package com.app.ui.onelogin;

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

import com.app.babyknow.BaseActivity;
import com.app.babyknow.MainActivity;
import com.app.datepicker.wheelview.OnWheelChangedListener;
import com.app.datepicker.wheelview.OnWheelScrollListener;
import com.app.datepicker.wheelview.WheelView;
import com.app.datepicker.wheelview.adapter.AbstractWheelTextAdapter;
import com.app.ui.myself.view.MyPagerAdapter;
import com.app.ui.myself.view.MyTabViewPager;
import com.app.util.tools.MyLog;
import com.app.util.tools.RiQishijian;
import com.app.utils.TimeUtil;
import com.example.dsqxs.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Activity holding both pages. The lint suppression covers the SimpleDateFormat objects that
 * getDataPick and getDataPick2 build without a locale.
 */
@SuppressLint("SimpleDateFormat") 
public class setPregnancyBabyTime0 extends BaseActivity implements View.OnClickListener{
	private TextView commonTitle;
	private ImageView commonBack;
	private Intent intent;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Screen width in pixels, read in onCreate and passed to the tab pager's inti call. Being
	 * static, it is shared by every instance of this activity.
	 */
	public static int ScreenW;
	/*滚动控件*/
	private MyTabViewPager myTabViewPager;
	
	/*1区域的滚动控件*/
	private View date0;
	/**
	 * Page-0 views: the due date text (the value saved on confirm), the confirm button, and the
	 * label with the weeks and days counted for the picked date.
	 */
	private TextView date_Confinement0, sure_input0,yunZhou0;

	/*2区域的滚动控件*/
	private View date2;
	/**
	 * Page-1 views: the picked date text, which sure_input2 converts before saving, its confirm
	 * button and its weeks-and-days label.
	 */
	private TextView date_Confinement2,sure_input2,yunZhou2;
	
	//标题的内容
	private String[] topTitle = {"输入预产期","计算预产期"};
	/**
	 * The two inflated pages in tab order, so index 0 goes with topTitle[0] and index 1 with
	 * topTitle[1].
	 */
	private ArrayList<View> list;
	/**
	 * Weeks and days counted on page 0's base date, tomorrow. The handler subtracts the distance
	 * to the picked date from these two values.
	 */
	int Kzhou = 39;
	int ktian = 6;
	/**
	 * Weeks and days counted on page 1's latest allowed date, 21 days before today. The handler
	 * adds the distance back to the picked date onto these.
	 */
	int Kzhou2 = 3;
	int ktian2 = 0;
	/**
	 * Tab index last reported through linter.
	 */
	int page;
	/**
	 * Extra "a" from the starting intent. The value 1 makes the confirm path just finish; any
	 * other value, including 0 when the extra is absent, opens MainActivity first.
	 */
	int fromSettings;
	/**
	 * Callback handed to the tab pager in ViewInit, so each tab switch records its position in
	 * page.
	 */
	public MyTabViewPager.MyTabViewPagerlinter linter = new MyTabViewPager.MyTabViewPagerlinter(){
		@Override
		public void chang(int position) {
			page = position;
		}
	};
	/**
	 * Page-0 state. curYear0, curMonth0 and curDate0 end up holding the base date (tomorrow). The
	 * n_ fields hold the wheel selection as read by getTime. Dyear0, Dmonth0 and Dday0 hold the
	 * latest allowed date. upint holds the length of the month chosen last.
	 */
	int curYear0,curMonth0,curDate0,n_year0,n_month0,n_day0,Dday0,Dyear0,Dmonth0,upint;
    // the weeks and days yunZhou0 shows, saved as yunzhou and yuntian
    String zhoushuString = Kzhou+"",tianshuString = ktian+"";
    // the weeks and days yunZhou2 shows
    String zhoushuString2 = Kzhou2+"",tianshuString2 = ktian2+"";
    
    /**
     * Page-1 state. curYear2 and curMonth2 are today's year and month, while curDate2 is today's
     * day plus one. The n_ fields are filled by getTime2. Gyear2..Gday2 is the latest allowed date
     * and Dyear2..Dday2 the earliest.
     */
    int curYear2,curMonth2,curDate2,n_year2,n_month2,n_day2,Dday2,Dyear2,Dmonth2,upintt,Gyear2,Gmonth2,Gday2;
    /**
     * Created with the activity on the main thread, so messages posted by the wheel listeners run
     * there after the listener returns. What 0 refreshes page 0, what 1 only moves page 0's day
     * wheel to the base day, and any other value refreshes page 1.
     */
    private Handler handler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
			if(msg.what == 0){
    		 // Reads the wheels again, so month and day values a listener wrote into n_month0 and
    		 // n_day0 are replaced by what the wheels now show.
    		 getTime();
             initialTime(n_year0, n_month0, n_day0);
             // Both dates are turned into the same unpadded year-month-day string form before
             // parsing, so their difference measures calendar days.
             Date dt0 = TimeUtil.strToDate(n_year0+"-"
             +n_month0+"-"+n_day0);
             long dt0_l = dt0.getTime();
             Date dt1 = TimeUtil.strToDate(curYear0+"-"+curMonth0+
             		"-"+curDate0);
             long dt1_l = dt1.getTime();
             // 86400000 is the number of milliseconds in a day (24*60*60*1000), so days is the
             // number of whole days from the base date (tomorrow) to the chosen due date.
             long days = (dt0_l-dt1_l)/86400000;
             // Splits the day count into whole weeks and leftover days: 17 days gives zhou 2 and
             // yuTian 3.
             int zhou = (int) (days/7);
             int yuTian = (int) (days-(zhou*7));//	多少天
             //计算出相差的周数和天数
             MyLog.Log_i("空多少天---"+days);
             MyLog.Log_i("周数---"+ zhou);
             MyLog.Log_i("余数多少天---"+yuTian);
             // The base date counts as 39 weeks 6 days, which is 279 days before the due date.
             // Example: a due date 14 days after the base gives days 14, zhou 2, yuTian 0, so 37
             // weeks 6 days. The latest allowed due date, 258 days after the base, gives zhou 36,
             // yuTian 6, so exactly 3 weeks.
             int  mZhou = Kzhou-zhou;
             // yuTian is 0 to 6 and ktian is 6, so mTian stays between 0 and 6 whenever days is
             // zero or more.
             int mTian = ktian-yuTian;
             zhoushuString = mZhou+"";
             tianshuString = mTian+"";
             // A zero remainder shows weeks only; otherwise weeks plus days appear in brackets.
             if(mTian == 0){
            	 yunZhou0.setText("孕"+mZhou+"周");
             }else{
	             yunZhou0.setText("("+"孕"+mZhou+"周+"+mTian+"天"+")");
             }
    		}else if(msg.what == 1){
    			// Puts the day wheel on the base day's index; the day list starts at 1, so day d
    			// is index d-1.
    			day0.setCurrentItem(curDate0-1);
    		}else{
    			// Page-1 path: the same steps, measured back from the latest allowed date G.
    			getTime2();
                initialTime2(n_year2, n_month2, n_day2);
                Date dt0 = TimeUtil.strToDate(Gyear2+"-"
                        +Gmonth2+"-"+Gday2);
                long dt0_2 = dt0.getTime();
                Date dt1 = TimeUtil.strToDate(n_year2+"-"+n_month2+
                		"-"+n_day2);
                long dt1_2 = dt1.getTime();
                // days counts the days from the chosen date to the page's latest date, which lies 21
                // days before today.
                long days = (dt0_2-dt1_2)/86400000;
                int zhou = (int) (days/7);
                int yuTian = (int) (days-(zhou*7));//	多少天
                //计算出相差的周数和天数
                MyLog.Log_i("空多少天---"+days);
                MyLog.Log_i("周数---"+ zhou);
                MyLog.Log_i("余数多少天---"+yuTian);
                // Unlike page 0, the distance is added. A date 10 days before G gives days 10,
                // zhou 1 and yuTian 3, so 4 weeks 3 days. The earliest date, 258 days back, gives
                // 39 weeks 6 days. Because ktian2 is 0, mTian2 is just the remainder, 0 to 6.
                int  mZhou2 = Kzhou2+zhou;
                int mTian2 = ktian2+yuTian;
                zhoushuString2 = mZhou2+"";
                tianshuString2 = mTian2+"";
                if(mTian2== 0){
                	yunZhou2.setText("孕"+mZhou2+"周");
                 }else{
                	 yunZhou2.setText("("+"孕"+mZhou2+"周+"+mTian2+"天"+")");
                 }
    		}
        }
    };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setpregnancybaby_time);
		// context is set before ViewInit because getDataPick and getDataPick2 create their wheel
		// adapters from it.
		context = this;
		intent = getIntent();
		ScreenW = getWindowManager().getDefaultDisplay().getWidth();
		inflater = LayoutInflater.from(this);
		fromSettings = getIntent().getIntExtra("a", 0);
		ViewInit();
	}

	/**
	 * Builds both pages before handing them to the pager. Each page's date and label views must be
	 * found before its getDataPick call, because those calls write the date text through
	 * initialTime and initialTime2. Each label's starting text matches the count at that page's
	 * default date.
	 */
	private void ViewInit() {
		commonBack = (ImageView)findViewById(R.id.commonBack);
		commonBack.setOnClickListener(this);
		commonTitle = (TextView)findViewById(R.id.commonTitle);
		commonTitle.setText("设置预产期");
		myTabViewPager = (MyTabViewPager)findViewById(R.id.battery_ViewPager);
		
		// Both layouts are inflated with no parent, so their children are found through date0 and
		// date2 rather than through the activity.
		date0 = this.getLayoutInflater().inflate(R.layout.date_of_confinement0, null);
		date2 = this.getLayoutInflater().inflate(R.layout.date_of_confinement1, null);
		list = new ArrayList<View>();
		list.add(date0);
		list.add(date2);
		
		date_Confinement0 = (TextView)date0.findViewById(R.id.setBabytime_Date0);
		sure_input0 = (TextView)date0.findViewById(R.id.sure_input0);
		sure_input0.setOnClickListener(this);
		yunZhou0 = (TextView)date0.findViewById(R.id.yunZhou0);
		yunZhou0.setText("孕"+Kzhou+"周+"+ktian+"天");
		getDataPick();
		
		date_Confinement2 = (TextView)date2.findViewById(R.id.setBabytime_Date2);
		sure_input2 = (TextView)date2.findViewById(R.id.sure_input2);
		sure_input2.setOnClickListener(this);
		yunZhou2 = (TextView)date2.findViewById(R.id.yunZhou2);
		yunZhou2.setText("孕"+Kzhou2+"周");
		getDataPick2();
		
		MyPagerAdapter adapter0 = new MyPagerAdapter(list);
		// topTitle and list are in the same order, so each title goes with its page.
		myTabViewPager.inti(topTitle, ScreenW, adapter0, linter);
	}

	/**
	 * Turns wheel indexes into calendar values. The year list starts at 1950, so index 0 is 1950;
	 * the month and day lists start at 1.
	 */
	private void getTime2() {
		n_year2 = year2.getCurrentItem() + 1950;
        n_month2 = month2.getCurrentItem() + 1;
        n_day2 = day2.getCurrentItem() + 1;
	}

	/**
	 * Writes the date as year/MM/dd with two-digit month and day, so a month of 3 and a day of 7
	 * end in /03/07.
	 */
	private void initialTime2(int year, int Month, int day) {
		String y = year+"";
		String m = Month+"";
		if(Month<10){
			m = "0"+Month;
		}
		String d = day+"";
		if(day<10){
			d = "0"+day;
		}
		date_Confinement2.setText(y+"/"+m+"/"+d);
	}

	/**
	 * Fills the year list with 8051 labels, 1950 through 10000, so a year's index is the year
	 * minus 1950; every setCurrentItem(year-1950) call relies on this. Months are 01月 to 12月.
	 * Labels are appended without clearing, so this runs once per page setup.
	 */
	private void setData2() {
		for(int i = 0;i < 8051;i++){
			yearlist2.add((i+1950)+"年");
		}
		for(int i = 1;i <= 12;i++){
			if(i<10){
				montlist2.add("0"+i+"月");
			}else{
				montlist2.add(i+"月");
			}
		}
	}
	
	/**
	 * Returns the month's length. February has 29 days when the year is divisible by 4 and 28
	 * otherwise, so month 2 gives 29 for a year ending in 24 and 28 for one ending in 23. Any
	 * month outside the 31-day list and February falls to 30.
	 */
	private int getDay(int year, int month) {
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
	
	/**
	 * Clears and refills daylist2 with zero-padded labels from 01日 up to the month's length. The
	 * adapters keep a reference to this same list, and callers build a new adapter on it right
	 * after.
	 */
	private void setDays2(int n_year2, int n_month2) {
		daylist2.clear();
		int numberDay = getDay(n_year2,n_month2);
		String days;
		for (int j = 1; j <= numberDay; j++) {
			if(j<10){
				days = "0"+j+"日";
			}else{
				days = j+"日";
			}
			daylist2.add(days);
		}
	}
	
	/**
	 * Highlights the row whose text equals selectedText, with size 20 and the fense colour. Every
	 * other row returned by getTestViews is reset to size 16 and hui; rows outside that list are
	 * not touched.
	 */
	public void setTextviewSize(String selectedText,AddressTextAdapter addressTextAdapter) {
		ArrayList<View> arrayList = addressTextAdapter.getTestViews();
		int size = arrayList.size();
		String currentText;
		for (int i = 0; i <size; i++) {
			TextView textView = (TextView) arrayList.get(i);
			currentText = textView.getText().toString();
			if (selectedText.equals(currentText)) {
				textView.setTextSize(20);
				textView.setTextColor(context.getResources().getColor(R.color.fense));
			} else {
				textView.setTextSize(16);
				textView.setTextColor(context.getResources().getColor(R.color.hui));
			}
		}
	}
	
	/**
	 * Finds the index of an exact label such as 1950年 in yearlist2. The loop returns on the first
	 * match, so the flag is still true only when nothing matched, and then the index of curYear2
	 * is used.
	 */
	public int getProvinceItemY2(String province){
		int size = yearlist2.size();
		boolean noprovince = true;
		int provinceIndex = 0;
		for(int i = 0;i<size;i++){
			if(province.equals(yearlist2.get(i))){
				noprovince = false;
				return provinceIndex;
			}else{
				provinceIndex++;
			}
		}
		if(noprovince){
			provinceIndex = curYear2-1950;
		}
		return provinceIndex;
	}
	
	/**
	 * Month lookup in montlist2. A label without the leading zero, such as 3月, matches nothing and
	 * yields the current month's index, curMonth2-1.
	 */
	public int getProvinceItemM2(String province){
		int size = montlist2.size();
		boolean noprovince = true;
		int provinceIndex = 0;
		for(int i = 0;i<size;i++){
			if(province.equals(montlist2.get(i))){
				noprovince = false;
				return provinceIndex;
			}else{
				provinceIndex++;
			}
		}
		if(noprovince){
			provinceIndex = curMonth2-1;
		}
		return provinceIndex;
	}
	
	/**
	 * Day lookup in daylist2. When nothing matches, curDate2-1 is returned.
	 */
	public int getProvinceItemD2(String province){
		int size = daylist2.size();
		boolean noprovince = true;
		int provinceIndex = 0;
		for(int i = 0;i<size;i++){
			if(province.equals(daylist2.get(i))){
				noprovince = false;
				return provinceIndex;
			}else{
				provinceIndex++;
			}
		}
		if(noprovince){
			provinceIndex = curDate2-1;
		}
		return provinceIndex;
	}
	
	/**
	 * Sets up page 1. It computes the latest date (21 days before today) and the earliest date
	 * (279 days before today). It then builds the three wheels with listeners that keep the
	 * selection between those dates, and finally places the wheels on the latest date.
	 */
	private void getDataPick2() {
		Calendar c = Calendar.getInstance();
		curYear2 = c.get(Calendar.YEAR);
		curMonth2 = c.get(Calendar.MONTH)+1;//通过Calendar算出的月数要+1
		curDate2 = c.get(Calendar.DATE)+1;
		// curDate2 holds the day plus one, so subtracting one gives today's date, written without
		// zero padding.
		String aTime = curYear2+"-"+curMonth2+"-"+(curDate2-1);
		//得到了当前的正确时间
		Calendar Cal = Calendar.getInstance();
		Date date = TimeUtil.strToDate(aTime);
		Cal.setTime(date);
		// Calendar.add on DAY_OF_WEEK moves by whole days, so this lands 21 days before today. The
		// handler counts that date as exactly 3 weeks.
		Cal.add(Calendar.DAY_OF_WEEK, -20-1);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    	// Formatting with yyyy-MM-dd and splitting on the dash gives the year, month and day as
    	// separate integers.
    	String strTime = df.format(Cal.getTime());
    	String[] Gtime = strTime.split("-");
    	Gyear2 = Integer.valueOf(Gtime[0]);
    	Gmonth2= Integer.valueOf(Gtime[1]);
    	Gday2 = Integer.valueOf(Gtime[2]);
    	initialTime2(Gyear2, Gmonth2, Gday2);
    	// montStr2 and dayStr2 carry no zero padding, so for a month or day below 10 the lookups
    	// below use their fallbacks. The last lines of this method set the wheels to the G date
    	// directly.
    	yearStr2 = Gyear2+"年";
        montStr2 = Gmonth2+"月";
        dayStr2 = Gday2+"日";
        
        // Another 258 days back gives the earliest allowed date, 279 days before today, which the
        // handler shows as 39 weeks 6 days.
        Cal.add(Calendar.DAY_OF_WEEK, -258);
        String strTimes = df.format(Cal.getTime());
    	String[] Dtime = strTimes.split("-");
    	Dyear2 = Integer.valueOf(Dtime[0]);
    	Dmonth2= Integer.valueOf(Dtime[1]);
    	Dday2 = Integer.valueOf(Dtime[2]);
    	
		MyLog.Log_i(Dyear2+"--"+Dmonth2+"--"+Dday2);
		MyLog.Log_i("当前年---"+yearStr2);
		MyLog.Log_i("当前月---"+montStr2);
		MyLog.Log_i("当前日---"+dayStr2);
		// Must run before any getProvinceItem*2 call, since those search these lists.
		setData2();
		yearAdapter2 = new AddressTextAdapter(this,yearlist2, getProvinceItemY2(yearStr2), maxsize, minsize);
		year2 = (WheelView) date2.findViewById(R.id.year2);
		year2.setViewAdapter(yearAdapter2);
		year2.setCurrentItem(getProvinceItemY2(yearStr2));
		// A cyclic wheel wraps past either end, so only the scroll listeners below keep the
		// selection within range.
		year2.setCyclic(true);
		// onChanged fires while the wheel moves and only tracks the label and the highlight; range
		// checks wait until scrolling finishes.
		year2.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) yearAdapter2.getItemText(wheel.getCurrentItem());
				yearStr2 = currentText;
				setTextviewSize(currentText, yearAdapter2);
			}
		});
		year2.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {}
			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) yearAdapter2.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, yearAdapter2);
				getTime2();
				// A year before the earliest allowed year snaps all three wheels to the earliest
				// date. The month and day adapters are rebuilt so their highlighted rows match.
				if(n_year2 < Dyear2){
					year2.setCurrentItem(Dyear2-1950);
					month2.setCurrentItem((Dmonth2-1));
		            if(Dmonth2<10){
			            monthAdapter2 = new AddressTextAdapter(context, montlist2, getProvinceItemM2("0"+Dmonth2+"月"), maxsize, minsize);
			            month2.setViewAdapter(monthAdapter2);
		            }else{
		            	monthAdapter2 = new AddressTextAdapter(context, montlist2, getProvinceItemM2(Dmonth2+"月"), maxsize, minsize);
		            	month2.setViewAdapter(monthAdapter2);
		            }
		            day2.setCurrentItem(Dday2-1);
		            if(Dday2<10){
		            	dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2("0"+Dday2+"日"), maxsize, minsize);
		            	day2.setViewAdapter(dayAdapter2);
		            }else{
		            	dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2(Dday2+"日"), maxsize, minsize);
		            	day2.setViewAdapter(dayAdapter2);
		            }
				}
				// A year after the latest allowed year snaps all three wheels to the latest date.
				// A year in between is left as it is; the month and day listeners check the rest.
				if(n_year2 > Gyear2){
					year2.setCurrentItem(Gyear2-1950);
					month2.setCurrentItem((Gmonth2-1));
		            if(Gmonth2<10){
		            	monthAdapter2 = new AddressTextAdapter(context, montlist2, getProvinceItemM2("0"+Gmonth2+"月"), maxsize, minsize);
		            	month2.setViewAdapter(monthAdapter2);
		            }else{
		            	monthAdapter2 = new AddressTextAdapter(context, montlist2, getProvinceItemM2(Gmonth2+"月"), maxsize, minsize);
		            	month2.setViewAdapter(monthAdapter2);
	                }
		            day2.setCurrentItem(Gday2-1);
		            if(Gday2<10){
			            dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2("0"+Gday2+"日"), maxsize, minsize);
			            day2.setViewAdapter(dayAdapter2);
		            }else{
			            dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2(Gday2+"日"), maxsize, minsize);
			            day2.setViewAdapter(dayAdapter2);
		            }
				}
				// The handler then reads the wheels as the snaps above left them and redraws the
				// date and the week count.
				handler.sendEmptyMessage(2);
			}
		});
		monthAdapter2 = new AddressTextAdapter(context, montlist2, getProvinceItemM2(montStr2), maxsize,minsize);
		month2 = (WheelView) date2.findViewById(R.id.month2);
		month2.setViewAdapter(monthAdapter2);
		month2.setCurrentItem(getProvinceItemM2(montStr2));
		month2.setCyclic(true);
		month2.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) monthAdapter2.getItemText(wheel
						.getCurrentItem());
				montStr2 = currentText;
				setTextviewSize(currentText, monthAdapter2);
			}
		});
		month2.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {}
			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) monthAdapter2.getItemText(wheel
						.getCurrentItem());
				montStr2 = currentText;
				setTextviewSize(currentText, monthAdapter2);
				getTime2();
				// The day list is rebuilt for the new month before the day wheel gets its new
				// adapter. upint is the new month's length.
				setDays2(n_year2, n_month2);
				int upint = daylist2.size();
                MyLog.Log_i("长度----"+daylist2.size());
                dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2(dayStr2), maxsize, minsize);
                day2.setViewAdapter(dayAdapter2);
                day2.setCurrentItem(getProvinceItemD2(dayStr2));
				// Choosing February resets the day to the 1st, so a day such as 30 cannot remain.
				if(n_month2 == 2){
					day2.setCurrentItem(0);
					dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2("01日"), maxsize, minsize);
			        day2.setViewAdapter(dayAdapter2);
				}
				// In the earliest year, a month at or before the earliest month snaps to it, and a
				// day before the earliest day is raised to it. In a later month, only a day past
				// the month's end is clamped, so day 31 in a 30-day month becomes 30.
				if(n_year2 == Dyear2){
					if(n_month2 <= Dmonth2){
						month2.setCurrentItem(Dmonth2-1);
						if(n_day2<Dday2){
				            day2.setCurrentItem(Dday2-1);
				        	if(Dday2<10){
				        		dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2("0"+Dday2+"日"), maxsize, minsize);
				        		day2.setViewAdapter(dayAdapter2);
				        	}else{
				        		dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2(Dday2+"日"), maxsize, minsize);
				        		day2.setViewAdapter(dayAdapter2);
				        	}
			            }
					}else{
						if(n_day2 > upint){
							day2.setCurrentItem(upint-1);
							if(upint<10){
								dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2("0"+upint+"日"), maxsize, minsize);
	                    		day2.setViewAdapter(dayAdapter2);
	                		}else{
	                			dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2(upint+"日"), maxsize, minsize);
	                    		day2.setViewAdapter(dayAdapter2);
	                		}
						}
					}
				}
				// In the latest year, the same check runs the other way. A month at or after the
				// latest month snaps back to it, and a day past the latest day comes down to it.
				if(n_year2 == Gyear2){
					if(n_month2 >= Gmonth2){
						month2.setCurrentItem(Gmonth2-1);
						if(n_day2 > Gday2){
				            day2.setCurrentItem(Gday2-1);
				        	if(Gday2<10){
				        		dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2("0"+Gday2+"日"), maxsize, minsize);
				        		day2.setViewAdapter(dayAdapter2);
				        	}else{
				        		dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2(Gday2+"日"), maxsize, minsize);
				        		day2.setViewAdapter(dayAdapter2);
				        	}
			            }
					}else{
						if(n_day2 > upint){
							day2.setCurrentItem(upint-1);
							if(upint<10){
								dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2("0"+upint+"日"), maxsize, minsize);
	                    		day2.setViewAdapter(dayAdapter2);
	                		}else{
	                			dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2(upint+"日"), maxsize, minsize);
	                    		day2.setViewAdapter(dayAdapter2);
	                		}
						}
					}
				}
				
				handler.sendEmptyMessage(2);
			}
		});
		setDays2(curYear2,curMonth2);
		dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2(dayStr2), maxsize, minsize);
		day2 = (WheelView) date2.findViewById(R.id.day2);
		day2.setViewAdapter(dayAdapter2);
		day2.setCurrentItem(getProvinceItemD2(dayStr2));
		day2.setCyclic(true);
		day2.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) dayAdapter2.getItemText(wheel.getCurrentItem());
				dayStr2 = currentText;
				setTextviewSize(currentText, dayAdapter2);
			}
		});
		// Only the earliest and latest months need a day check; every day is allowed in the other
		// months.
		day2.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {}
			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) dayAdapter2.getItemText(wheel.getCurrentItem());
				dayStr2 = currentText;
				setTextviewSize(currentText, dayAdapter2);
				getTime2();
				if(n_year2 == Gyear2 && n_month2 == Gmonth2){
		            if(n_day2 > Gday2){
		            	day2.setCurrentItem(Gday2-1);
		            	if(Gday2<10){
		            		dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2("0"+Gday2+"日"), maxsize, minsize);
		            		day2.setViewAdapter(dayAdapter2);
		            	}else{
		            		dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2(Gday2+"日"), maxsize, minsize);
		            		day2.setViewAdapter(dayAdapter2);
		            	}
		            }
				}
				if(n_year2 == Dyear2 && n_month2 == Dmonth2){
		            if(n_day2 < Dday2){
		            	day2.setCurrentItem(Dday2-1);
		            	if(Dday2<10){
		            		dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2("0"+Dday2+"日"), maxsize, minsize);
		            		day2.setViewAdapter(dayAdapter2);
		            	}else{
		            		dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2(Dday2+"日"), maxsize, minsize);
		            		day2.setViewAdapter(dayAdapter2);
		            	}
		            }
				}
				handler.sendEmptyMessage(2);
			}
		});
		// Shows seven rows per wheel, then places all three wheels on the latest date. The day
		// adapter is rebuilt so its highlighted row is that day.
		year2.setVisibleItems(7);
		month2.setVisibleItems(7);
		day2.setVisibleItems(7);
		year2.setCurrentItem(Gyear2-1950);
		month2.setCurrentItem(Gmonth2-1);
		day2.setCurrentItem(Gday2-1);
		if(Gday2<10){
    		dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2("0"+Gday2+"日"), maxsize, minsize);
    		day2.setViewAdapter(dayAdapter2);
    	}else{
    		dayAdapter2 = new AddressTextAdapter(context,daylist2, getProvinceItemD2(Gday2+"日"), maxsize, minsize);
    		day2.setViewAdapter(dayAdapter2);
    	}
	}

	/**
	 * Page-0 counterpart of initialTime2. Its text in date_Confinement0 is exactly what
	 * sure_input0 saves.
	 */
	private void initialTime(int year, int Month, int day) {
		String y = year+"";
		String m = Month+"";
		if(Month<10){
			m = "0"+Month;
		}
		String d = day+"";
		if(day<10){
			d = "0"+day;
		}
		date_Confinement0.setText(y+"/"+m+"/"+d);
	}
	
	/**
	 * Labels of the current page-1 selections. Each onChanged listener updates them, and they are
	 * used to find positions again after a list is rebuilt.
	 */
	private String yearStr2 = "", montStr2 = "";
	/**
	 * Static, so the value is shared by every instance of this activity and carries over from one
	 * instance to the next.
	 */
	private static String dayStr2 = "";
	private ArrayList<String> yearlist2 = new ArrayList<String>();
	private ArrayList<String> montlist2 = new ArrayList<String>();
	private ArrayList<String> daylist2 = new ArrayList<String>();
	/**
	 * These adapters are replaced, not updated, whenever a wheel needs a different highlighted
	 * row.
	 */
	private AddressTextAdapter monthAdapter2,yearAdapter2,dayAdapter2;
	private WheelView year2,day2,month2;
	private String yearStr0 = "", montStr0 = "";
	private static String dayStr0 = "";
	/**
	 * Highlighted and normal text sizes handed to each adapter. They match the 20 and 16 used by
	 * setTextviewSize.
	 */
	private int maxsize = 20, minsize = 16;
	private ArrayList<String> yearlist0 = new ArrayList<String>();
	private ArrayList<String> montlist0 = new ArrayList<String>();
	private ArrayList<String> daylist0 = new ArrayList<String>();
	private AddressTextAdapter monthAdapter0,yearAdapter0,dayAdapter0;
	private WheelView month0,year0,day0;
	
	/**
	 * Sets up page 0. The base date is tomorrow and the latest date is 258 days after it. The
	 * wheels get listeners that keep the selection between those two dates, and are finally placed
	 * on the base date.
	 */
	private void getDataPick() {
		Calendar c = Calendar.getInstance();
		curYear0 = c.get(Calendar.YEAR);
		curMonth0 = c.get(Calendar.MONTH)+1;//通过Calendar算出的月数要+1
		curDate0 = c.get(Calendar.DATE);
		String aTime = curYear0+"-"+curMonth0+"-"+curDate0;
		//得到了当前的正确时间
		Calendar Cal1 = Calendar.getInstance();
		Date date1 = TimeUtil.strToDate(aTime);
		Cal1.setTime(date1);
		// On the first page the base date is tomorrow. curYear0, curMonth0 and curDate0 are
		// overwritten with tomorrow's year, month and day.
		Cal1.add(Calendar.DAY_OF_WEEK,1);
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
		String aTime1 = df1.format(Cal1.getTime());
        String[] atime = aTime1.split("-");
        int years = Integer.valueOf(atime[0]);
        int months = Integer.valueOf(atime[1]);
        int days = Integer.valueOf(atime[2]);
        curYear0 = years;
        curMonth0 = months;
        curDate0 = days;
        initialTime(years, months, days);
        yearStr0 = years+"年";
        if(months<10){
        	montStr0 = "0"+months+"月";
        }else{
        	montStr0 = months+"月";
        }
        // Both branches give the unpadded form. For a day below 10, getProvinceItemD therefore
        // finds no match and falls back to curDate0-1, which is the index of that same day.
        if(days<10){
        	dayStr0 = days+"日";
        }else{
        	dayStr0 = days+"日";
        }
		Calendar Cal = Calendar.getInstance();
		Date date = TimeUtil.strToDate(aTime1);
		Cal.setTime(date);
		// The two moves net 258 days after the base date, giving Dyear0, Dmonth0 and Dday0, the
		// latest date the wheels allow.
		Cal.add(Calendar.DAY_OF_WEEK, 279);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Cal.add(Calendar.DAY_OF_WEEK,-21);
        String strTimes = df.format(Cal.getTime());
    	String[] Dtime = strTimes.split("-");
    	Dyear0 = Integer.valueOf(Dtime[0]);
    	Dmonth0= Integer.valueOf(Dtime[1]);
    	Dday0 = Integer.valueOf(Dtime[2]);
    	
		MyLog.Log_i(Dyear0+"--"+Dmonth0+"--"+Dday0);
		MyLog.Log_i("当前年---"+yearStr0);
		MyLog.Log_i("当前月---"+montStr0);
		MyLog.Log_i("当前日---"+dayStr0);
		setData();
		yearAdapter0 = new AddressTextAdapter(this,yearlist0, getProvinceItemY(yearStr0), maxsize, minsize);
		year0 = (WheelView) date0.findViewById(R.id.year0);
		year0.setViewAdapter(yearAdapter0);
		year0.setCurrentItem(getProvinceItemY(yearStr0));
		year0.setCyclic(true);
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
			public void onScrollingStarted(WheelView wheel) {}
			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) yearAdapter0.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, yearAdapter0);
				getTime();
				// A year at or before the base year snaps to the base year, and the day list is
				// rebuilt for the base month. If the picked month and day, now in the base year,
				// are still before the base date, the month and day snap to it. This check and the
				// next both run when the base year equals the latest year.
				if(n_year0 <= curYear0){
					year0.setCurrentItem(curYear0-1950);
		            yearAdapter0 = new AddressTextAdapter(context, yearlist0, getProvinceItemY(curYear0+"年"), maxsize, minsize);
		            year0.setViewAdapter(yearAdapter0);
					setDays(curYear0, curMonth0);
		            dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD(dayStr0), maxsize, minsize);
		            day0.setViewAdapter(dayAdapter0);
		            day0.setCurrentItem(getProvinceItemD(dayStr0));
		            n_year0 = curYear0;
		            Date dt0 = TimeUtil.strToDate(n_year0+"-"+n_month0+"-"+n_day0);
		            long ll0 = dt0.getTime();
		            Date dt1 = TimeUtil.strToDate(curYear0+"-"+curMonth0+"-"+curDate0);
		            long ll1 = dt1.getTime();
				    String curM,curD;
				    if(ll0-ll1 < 0){
				            month0.setCurrentItem(curMonth0-1);
				            if(curMonth0<10){
				            	curM = "0"+curMonth0;
				            }else{
				            	curM = ""+curMonth0;
				            }
				            monthAdapter0 = new AddressTextAdapter(context, montlist0, getProvinceItemM(curM+"月"), maxsize, minsize);
				            month0.setViewAdapter(monthAdapter0);
				            day0.setCurrentItem(curDate0-1);
				            if(curDate0<10){
				            	curD = "0"+curDate0;
				            }else{
				            	curD = ""+curDate0;
				            }
				            dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD(curD+"日"), maxsize, minsize);
				            day0.setViewAdapter(dayAdapter0);
				    }
				}
				// A year at or after the latest year snaps to it. If the picked month and day then
				// lie after the latest date, they snap to it, and n_month0 and n_day0 are set to
				// match.
				if(n_year0 >= Dyear0){
					year0.setCurrentItem(Dyear0-1950);
		            yearAdapter0 = new AddressTextAdapter(context, yearlist0, getProvinceItemY(Dyear0+"年"), maxsize, minsize);
		            year0.setViewAdapter(yearAdapter0);
		            n_year0 = Dyear0;
		            Date dt0 = TimeUtil.strToDate(n_year0+"-"+n_month0+"-"+n_day0);
		            long ll0 = dt0.getTime();
		            Date dt1 = TimeUtil.strToDate(Dyear0+"-"+Dmonth0+"-"+Dday0);
		            long ll1 = dt1.getTime();
				    String curM,curD;
				    if(ll0-ll1 > 0){
				    		n_month0 = Dmonth0;
				    		n_day0 = Dday0;
				            month0.setCurrentItem(Dmonth0-1);
				            if(Dmonth0<10){
				            	curM = "0"+Dmonth0;
				            }else{
				            	curM = ""+Dmonth0;
				            }
				            monthAdapter0 = new AddressTextAdapter(context, montlist0, getProvinceItemM(curM+"月"), maxsize, minsize);
				            month0.setViewAdapter(monthAdapter0);
				            day0.setCurrentItem(Dday0-1);
				            if(Dday0<10){
				            	curD = "0"+Dday0;
				            }else{
				            	curD = ""+Dday0;
				            }
				            dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD(curD+"日"), maxsize, minsize);
				            day0.setViewAdapter(dayAdapter0);
				    }
				}
				handler.sendEmptyMessage(0);
			}
		});
		monthAdapter0 = new AddressTextAdapter(context, montlist0, getProvinceItemM(montStr0), maxsize,minsize);
		month0 = (WheelView) date0.findViewById(R.id.month0);
		month0.setViewAdapter(monthAdapter0);
		month0.setCurrentItem(getProvinceItemM(montStr0));
		month0.setCyclic(true);
		month0.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) monthAdapter0.getItemText(wheel.getCurrentItem());
				montStr0 = currentText;
				MyLog.Log_i("选择变化得得得得----"+montStr0);
				setTextviewSize(currentText, monthAdapter0);
			}
		});
		month0.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {}
			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) monthAdapter0.getItemText(wheel.getCurrentItem());
				montStr0 = currentText;
				setTextviewSize(currentText, monthAdapter0);
				getTime();
				setDays(n_year0,n_month0);
                upint = daylist0.size();
                MyLog.Log_i("选择的年月日"+n_year0+"--"+n_month0+"--"+n_day0);
				MyLog.Log_i("长度----"+daylist0.size());
                dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD(dayStr0), maxsize, minsize);
                day0.setViewAdapter(dayAdapter0);
                day0.setCurrentItem(getProvinceItemD(dayStr0));
				// Choosing February resets the day to the 1st, as on page 1.
				if(n_month0 == 2){
					day0.setCurrentItem(0);
					dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD("01日"), maxsize, minsize);
			        day0.setViewAdapter(dayAdapter0);
				}
				// In the base year, a month at or before the base month snaps back to it. The two
				// following checks raise the day to the base day when the chosen month is shorter
				// than that day or the chosen day is not after it. A later month only clamps a day
				// beyond the month's end.
				if(n_year0 == curYear0){
					if(n_month0 <= curMonth0){
						month0.setCurrentItem(curMonth0-1);
			            if(upint < curDate0){
			            	setDays(curYear0, curMonth0);
			            	day0.setCurrentItem(curDate0-1);
			            	if(curDate0<10){
			            		dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD("0"+curDate0+"日"), maxsize, minsize);
			            		day0.setViewAdapter(dayAdapter0);
			            	}else{
			            		dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD(curDate0+"日"), maxsize, minsize);
			            		day0.setViewAdapter(dayAdapter0);
			            	}
			            }
			            if(n_day0 <= curDate0){
				            day0.setCurrentItem(curDate0-1);
				        	if(curDate0<10){
				        		dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD("0"+curDate0+"日"), maxsize, minsize);
				        		day0.setViewAdapter(dayAdapter0);
				        	}else{
				        		dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD(curDate0+"日"), maxsize, minsize);
				        		day0.setViewAdapter(dayAdapter0);
				        	}
			            }
					}else{
						if(n_day0 > upint){
							MyLog.Log_i("-------------------========================");
							day0.setCurrentItem(upint-1);
							if(upint<10){
								dayAdapter0 = new AddressTextAdapter(context,daylist0, getProvinceItemD("0"+upint+"日"), maxsize, minsize);
			                    day0.setViewAdapter(dayAdapter0);
			                }else{
			                	dayAdapter0 = new AddressTextAdapter(context,daylist0, getProvinceItemD(upint+"日"), maxsize, minsize);
			                    day0.setViewAdapter(dayAdapter0);
			                }
						}
					}
				}
				// In the latest year, a month at or after the latest month snaps to it, and a day
				// past the latest day comes down to it. An earlier month only clamps a day beyond
				// the month's end, so 31 becomes 30 in a 30-day month.
				if(n_year0 == Dyear0){
					if(n_month0 >= Dmonth0){
						month0.setCurrentItem(Dmonth0-1);
			            if(n_day0 > Dday0){
				            day0.setCurrentItem(Dday0-1);
				        	if(Dday0<10){
				        		dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD("0"+Dday0+"日"), maxsize, minsize);
				        		day0.setViewAdapter(dayAdapter0);
				        	}else{
				        		dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD(Dday0+"日"), maxsize, minsize);
				        		day0.setViewAdapter(dayAdapter0);
				        	}
			            }
					}else{
						if(upint < n_day0){
			            	day0.setCurrentItem(upint-1);
			            	if(upint<10){
			            		dayAdapter0 = new AddressTextAdapter(context,daylist0, getProvinceItemD("0"+upint+"日"), maxsize, minsize);
			            		day0.setViewAdapter(dayAdapter0);
			            	}else{
			            		dayAdapter0 = new AddressTextAdapter(context,daylist0, getProvinceItemD(upint+"日"), maxsize, minsize);
			            		day0.setViewAdapter(dayAdapter0);
			            	}
			            }
					}
				}
				handler.sendEmptyMessage(0);
			}
		});
		setDays(curYear0,curMonth0);
		dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD(dayStr0), maxsize, minsize);
		day0 = (WheelView) date0.findViewById(R.id.day0);
		day0.setViewAdapter(dayAdapter0);
		day0.setCurrentItem(getProvinceItemD(dayStr0));
		day0.setCyclic(true);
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
			public void onScrollingStarted(WheelView wheel) {}
			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) dayAdapter0.getItemText(wheel.getCurrentItem());
				dayStr0 = currentText;
				setTextviewSize(currentText, dayAdapter0);
				getTime();
				// In the base month, a day before the base day snaps up to it. In other months of
				// the base year, the same day is selected again with a fresh adapter so its row
				// stays highlighted.
				if(n_year0 == curYear0){
					if(n_month0 == curMonth0){
			            if(n_day0 < curDate0){
			            	day0.setCurrentItem(curDate0-1);
			            	if(curDate0<10){
			            		dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD("0"+curDate0+"日"), maxsize, minsize);
			            		day0.setViewAdapter(dayAdapter0);
			            	}else{
			            		dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD(curDate0+"日"), maxsize, minsize);
			            		day0.setViewAdapter(dayAdapter0);
			            	}
			            }
					}else{
						day0.setCurrentItem(n_day0-1);
			        	if(n_day0<10){
			        		dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD("0"+n_day0+"日"), maxsize, minsize);
			        		day0.setViewAdapter(dayAdapter0);
			        	}else{
			        		dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD(n_day0+"日"), maxsize, minsize);
			        		day0.setViewAdapter(dayAdapter0);
			        	}
					}
				}
				// Mirror of the check above: in the latest month, a day after the latest day comes
				// down to it.
				if(n_year0 == Dyear0){
					if(n_month0 == Dmonth0){
			            if(n_day0 > Dday0){
			            	day0.setCurrentItem(Dday0-1);
			            	if(Dday0<10){
			            		dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD("0"+Dday0+"日"), maxsize, minsize);
			            		day0.setViewAdapter(dayAdapter0);
			            	}else{
			            		dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD(Dday0+"日"), maxsize, minsize);
			            		day0.setViewAdapter(dayAdapter0);
			            	}
			            }
					}else{
						day0.setCurrentItem(n_day0-1);
			        	if(n_day0<10){
			        		dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD("0"+n_day0+"日"), maxsize, minsize);
			        		day0.setViewAdapter(dayAdapter0);
			        	}else{
			        		dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD(n_day0+"日"), maxsize, minsize);
			        		day0.setViewAdapter(dayAdapter0);
			        	}
					}
				}
				handler.sendEmptyMessage(0);
			}
		});
		year0.setVisibleItems(7);
		month0.setVisibleItems(7);
		day0.setVisibleItems(7);
		// Places the wheels on the base date by the index rules: year minus 1950, month minus 1
		// and day minus 1.
		year0.setCurrentItem(curYear0-1950);
		month0.setCurrentItem(curMonth0-1);
		day0.setCurrentItem(curDate0-1);
		if(curDate0<10){
    		dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD("0"+curDate0+"日"), maxsize, minsize);
    		day0.setViewAdapter(dayAdapter0);
    	}else{
    		dayAdapter0 = new AddressTextAdapter(context, daylist0, getProvinceItemD(curDate0+"日"), maxsize, minsize);
    		day0.setViewAdapter(dayAdapter0);
    	}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.commonBack:
			finish();
			break;
		case R.id.sure_input0:
			//存入SharedPreferences中
			SharedPreferences preferences = getSharedPreferences("yunchaqi",MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("yucanriqi", date_Confinement0.getText().toString());
			editor.putString("yunzhou", zhoushuString);
			editor.putString("yuntian", tianshuString);
			// commit writes before returning, so the values are stored before the screen is left.
			editor.commit();
			//给sharedPreference存值，表示此功能已完成
			SharedPreferences preferences2 = getSharedPreferences("wancheng", MODE_PRIVATE);
			SharedPreferences.Editor editor2 = preferences2.edit();
			editor2.putBoolean("iswanchang", true);
			editor2.commit();
			// When opened from settings, the screen only closes. Otherwise it opens MainActivity,
			// sets result code 101 and closes.
			if(fromSettings == 1){
				finish();
			}else{
				intent = new Intent(context, MainActivity.class);
				startActivity(intent);
				setResult(101);
				finish();
			}
			break;
		// This page's date is the first day of the last period: the due date is 280 days later.
		// It is confirmed as on the first page, with this page's weeks and days.
		case R.id.sure_input2:
			date_Confinement0.setText(RiQishijian.getdata(date_Confinement2.getText().toString(), -280));
			// Copies page 1's counts over page 0's, so the shared save path stores them with the
			// date converted on the line above.
			zhoushuString = zhoushuString2;
			tianshuString = tianshuString2;
			// Runs the sure_input0 case directly, since the switch matches on the view's id.
			onClick(sure_input0);
			break;
		}
	}
	
	/**
	 * Same index-to-value rule as getTime2, applied to page 0's wheels.
	 */
	private void getTime() {
		n_year0 = year0.getCurrentItem() + 1950;
        n_month0 = month0.getCurrentItem() + 1;
        n_day0 = day0.getCurrentItem() + 1;
	}

	/**
	 * Page-0 copy of setData2: years 1950 to 10000 at index year minus 1950, and zero-padded
	 * months.
	 */
	private void setData() {
		for(int i = 0;i < 8051;i++){
			yearlist0.add((i+1950)+"年");
		}
		for(int i = 1;i <= 12;i++){
			if(i<10){
				montlist0.add("0"+i+"月");
			}else{
				montlist0.add(i+"月");
			}
		}
	}
	
	/**
	 * Clears and refills daylist0 for the given month, as setDays2 does for page 1. The parameters
	 * hide the fields of the same names.
	 */
	private void setDays(int n_year0, int n_month0) {
		daylist0.clear();
		int numberDay = getDay(n_year0,n_month0);
		String days;
		for (int j = 1; j <= numberDay; j++) {
			if(j<10){
				days = "0"+j+"日";
			}else{
				days = j+"日";
			}
			daylist0.add(days);
		}
	}
	
	/**
	 * Year lookup in yearlist0, returning the first exact match. When nothing matches, the base
	 * year's index curYear0-1950 is returned.
	 */
	public int getProvinceItemY(String province){
		int size = yearlist0.size();
		boolean noprovince = true;
		int provinceIndex = 0;
		for(int i = 0;i<size;i++){
			if(province.equals(yearlist0.get(i))){
				noprovince = false;
				return provinceIndex;
			}else{
				provinceIndex++;
			}
		}
		if(noprovince){
			provinceIndex = curYear0-1950;
		}
		return provinceIndex;
	}
	
	/**
	 * Month lookup in montlist0. When nothing matches, the base month's index curMonth0-1 is
	 * returned.
	 */
	public int getProvinceItemM(String province){
		int size = montlist0.size();
		boolean noprovince = true;
		int provinceIndex = 0;
		for(int i = 0;i<size;i++){
			if(province.equals(montlist0.get(i))){
				noprovince = false;
				return provinceIndex;
			}else{
				provinceIndex++;
			}
		}
		if(noprovince){
			provinceIndex = curMonth0-1;
		}
		return provinceIndex;
	}
	
	/**
	 * Day lookup in daylist0. When nothing matches, the base day's index curDate0-1 is returned.
	 */
	public int getProvinceItemD(String province){
		int size = daylist0.size();
		boolean noprovince = true;
		int provinceIndex = 0;
		for(int i = 0;i<size;i++){
			if(province.equals(daylist0.get(i))){
				noprovince = false;
				return provinceIndex;
			}else{
				provinceIndex++;
			}
		}
		if(noprovince){
			provinceIndex = curDate0-1;
		}
		return provinceIndex;
	}
	
	/**
	 * Wheel adapter that shows the strings of one list in the tempValue text of the
	 * item_birth_year layout. It keeps the list reference, so its item count follows later changes
	 * to that list. currentItem, maxsize and minsize go to the base class constructor.
	 */
	private class AddressTextAdapter extends AbstractWheelTextAdapter {
		ArrayList<String> list;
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
			return list.get(index) + "";
		}
	}
	
	public interface OnAddressCListener {
		public void onClick(String address, String postcode);
	}
}
