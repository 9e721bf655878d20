/*
 * Lets the user pick a date on three wheels (year, month, day) and either saves it as a baby's
 * birth date or, when started with yjdyt equal to 3, as the first day of a menstrual period.
 * getDataPick fills the year and month lists, builds one AddressTextAdapter per wheel and
 * registers the listeners. Each listener clamps the selection between a lower bound seven years
 * before today and an upper bound of today, then posts message 2 to the handler. The handler reads
 * the wheels through getTime and shows the result through initialTime, which also stores it in
 * yuj_year, yuj_month and yuj_day. On confirm, onClick either checks that stored value against the
 * month strings built in initData or writes the displayed text to preferences.
 */
package com.app.ui.myself;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.app.util.tools.MyLog;
import com.app.util.tools.RiQishijian;
import com.example.dsqxs.R;

import java.util.ArrayList;
import java.util.Calendar;

public class setBabyTime extends BaseActivity implements View.OnClickListener {
    private Context context;
    private WheelView year;
    private WheelView month;
    private WheelView day;
    /**
     * Seven years before the current year; it becomes the lower-bound year Dyear2.
     */
    int up_year;
    /**
     * Date last shown in setBabytime_Date, written only by initialTime and read on confirm in
     * period mode.
     */
    int yuj_day;
    int yuj_month;
    int yuj_year;
    /**
     * xyueString and lyueString hold the first day of the next and previous month as unpadded
     * "year-month-1", built in initData and parsed again in onClick.
     */
    String xyueString;
    String lyueString;
    /**
     * Passed to every adapter constructor; setTextviewSize applies the same 20 and 16 as literal
     * sizes.
     */
    private int maxsize=20,minsize=16;
    private TextView commonTitle;
    private TextView sure_input;
    private ImageView commonBack;
    private TextView setBabytime_Date;
    private Intent intent;
    private OnAddressCListener onAddressCListener;
    /**
     * n_year, n_month and n_day are the current wheel positions converted to calendar values by
     * getTime, refreshed before each check.
     */
    int n_year;
    int n_month;
    int n_day;
    /**
     * Lower bound: today's month and day in the year up_year.
     */
    int Dyear2;
    int Dmonth2;
    int Dday2;
    /**
     * Upper bound: today's year, month and day.
     */
    int Gyear2;
    int Gmonth2;
    int Gday2;
    /**
     * Message 2 reads the wheels and refreshes the shown date. Each scroll-finished listener posts
     * it as its last step, so it runs after the listener returns and sees the wheel positions
     * after any clamping.
     */
    private Handler handler=new Handler(){
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==2){
                getTime();
                initialTime(n_year,n_month,n_day);
            }
        }
    };
    /**
     * Mode from the launching intent: 3 means period first day, any other value means birth date.
     */
    int yjdyt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        setContentView(R.layout.setbaby_time);
        intent=this.getIntent();
        TextView dateLabel = (TextView)findViewById(R.id.textView1);
        // ViewInit sets the birth-date title first, and the check below overwrites it in mode 3.
        // Swapping the order would leave the wrong title.
        ViewInit();
        // Must run before a confirm in period mode, because that branch parses lyueString and
        // xyueString.
        initData();
        yjdyt=getIntent().getIntExtra("yjdyt", 0);
        if(yjdyt==3){
            commonTitle.setText("设置月经第一天");
            dateLabel.setText("月经第一天");
        }
    }
    private void ViewInit() {
        commonBack=(ImageView) findViewById(R.id.commonBack);
        commonBack.setOnClickListener(this);
        commonTitle=(TextView) findViewById(R.id.commonTitle);
        commonTitle.setText("设置宝宝出生日期");
        sure_input=(TextView) findViewById(R.id.sure_input);
        sure_input.setOnClickListener(this);
        setBabytime_Date=(TextView) findViewById(R.id.setBabytime_Date);
        getDataPick();
    }
    @SuppressLint("InlinedApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commonBack:
                // Going back in period mode returns the same result code 9 as a successful save,
                // but writes nothing.
                if(yjdyt==3){
                    setResult(9);
                }
                finish();
                break;
            case R.id.sure_input:
                if(yjdyt==3){//经期
                    // Month is unpadded and day is padded, so year Y, month 3, day 7 is stored as
                    // "Y-3-07", while the screen shows "Y/03/07".
                    String yuj_datayuj=yuj_year+"-"+yuj_month+"-"+((yuj_day<10)?"0"+yuj_day:yuj_day+"");
                    // The year is the text before the first '-', and the month is the text between
                    // the first and last '-' of "year-month-1".
                    int lastMonthYear=Integer.parseInt(lyueString.substring(0,lyueString.indexOf("-")));
                    int lastMonth=Integer.parseInt(lyueString.substring(lyueString.indexOf("-")+1,lyueString.lastIndexOf("-")));
                    int nextMonthYear=Integer.parseInt(xyueString.substring(0,xyueString.indexOf("-")));
                    int nextMonth=Integer.parseInt(xyueString.substring(xyueString.indexOf("-")+1,xyueString.lastIndexOf("-")));
                    // compare year and month together so the range also works across a year boundary
                    int yuj_index=yuj_year*12+yuj_month;
                    // Example: a previous month of December in year 10 gives 10*12+12 = 132. A
                    // pick of January in year 11 gives 133, so it passes this check.
                    if(lastMonthYear*12+lastMonth>yuj_index){
                        Toast.makeText(this, "时间不能小于前一个月", Toast.LENGTH_LONG).show();
                        break;
                    }else if(nextMonthYear*12+nextMonth<yuj_index){
                        Toast.makeText(this, "时间不能大于后一个月", Toast.LENGTH_LONG).show();
                        break;
                    }else{
                        // The saved period date goes to the "yuejdit" preferences under key
                        // "yjdyt"; result 9 then tells the caller to reload it.
                        SharedPreferences time2=this.getSharedPreferences("yuejdit", MODE_PRIVATE);
                        SharedPreferences.Editor time2Editor=time2.edit();
                        time2Editor.putString("yjdyt", yuj_datayuj);
                        time2Editor.commit();
                        setResult(9);
                        finish();
                        break;
                    }
                }else{//宝宝
                    // In birth mode no range check runs here; the wheel listeners have already
                    // kept the value between the bounds.
                    SharedPreferences time=this.getSharedPreferences("shijian", MODE_PRIVATE);
                    SharedPreferences.Editor timeEditor=time.edit();
                    // Stores the displayed text, so the saved format is "yyyy/MM/dd" as written by
                    // initialTime.
                    timeEditor.putString("baobaoshengri", setBabytime_Date.getText().toString());
                    timeEditor.commit();

                    // Marks the setup step as completed before moving on to the sex screen.
                    SharedPreferences wancheng=this.getSharedPreferences("wancheng", MODE_PRIVATE);
                    SharedPreferences.Editor wanchengEditor=wancheng.edit();
                    wanchengEditor.putBoolean("iswanchang", true);
                    wanchengEditor.commit();

                    // Opens setBabySex and then finishes with result 100, so the caller learns the
                    // birth date was set.
                    intent=new Intent(context,setBabySex.class);
                    startActivity(intent);
                    setResult(100);
                    finish();
                    break;
                }
        }
    }
    /**
     * Pads month and day to two digits for display. Parsing them back gives the plain ints, so
     * "07" yields 7.
     */
    private void initialTime(int year2,int month2,int day2){
        String month_N=month2+"";
        if(month2<10){
            month_N="0"+month2;
        }
        String day_N=day2+"";
        if(day2<10){
            day_N="0"+day2;
        }
        setBabytime_Date.setText(year2+"/"+month_N+"/"+day_N);
        yuj_day=Integer.parseInt(day_N);
        yuj_month=Integer.parseInt(month_N);
        yuj_year=year2;
    }
    int curDate;
    @SuppressWarnings("static-access")
    private void getDataPick(){
        Calendar c = Calendar.getInstance();
        curYear=c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added.
        curMonth=c.get(Calendar.MONTH)+1;//通过Calendar算出的月数要+1
        curDate=c.get(Calendar.DATE);
        up_year=curYear - 7;
        // Shows today's date before any wheel exists; the handler updates it later.
        initialTime(curYear, curMonth, curDate);
        Dyear2= up_year;
        Dmonth2=curMonth ;
        Dday2=curDate ;
        Gyear2=curYear;
        Gmonth2=curMonth ;
        Gday2=curDate ;
        //创建picker选择器实例
        yearStr=curYear+"年";
        // For months below 10 this text lacks the leading zero, so getProvinceItemM finds no match
        // and falls back to curMonth-1, which is the same index. Days behave the same way through
        // curDate-1.
        montStr=curMonth+"月";
        dayStr=curDate+"日";
        MyLog.Log_i("当前年---"+yearStr);
        MyLog.Log_i("当前月---"+montStr);
        MyLog.Log_i("当前日---"+dayStr);
        // The year and month lists must be filled before the index lookups below search them.
        setData();
        // The constructor receives the selected index together with the 20 and 16 sizes; every
        // later snap builds a new adapter the same way.
        yearAdapter=new AddressTextAdapter(context,yearlist,getProvinceItemY(yearStr),maxsize,minsize);
        year=(WheelView)findViewById(R.id.year);
        year.setViewAdapter(yearAdapter);
        year.setCurrentItem(getProvinceItemY(yearStr));
        year.setCyclic(true);
        // During a drag only the tracked text and its highlight change; clamping waits until the
        // scroll finishes. The listener refers to month and day, which are assigned further down
        // but exist before any user scroll.
        year.addChangingListener(new OnWheelChangedListener() {
            @SuppressWarnings("unused")
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText=(String)yearAdapter.getItemText(wheel.getCurrentItem());
                yearStr=currentText;
                setTextviewSize(currentText, yearAdapter);
            }
        });
        // When the year wheel stops, a date before the lower bound snaps year and month to the
        // lower bound, and a day before the bound's day is raised to it. A year at or after
        // today's year snaps to today's year and month, and a day after today is lowered to it.
        // In the years between, a day past the month's end is lowered to its last day.
        year.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText=(String)yearAdapter.getItemText(wheel.getCurrentItem());
                // Reads all three wheels first, so n_day is the day shown before any adjustment
                // below.
                getTime();
                if(n_year<Dyear2||n_year==Dyear2&&(n_month<Dmonth2||n_month==Dmonth2&&n_day<Dday2)){
                    // The year index is the year minus 1950, matching the first entry of yearlist.
                    year.setCurrentItem(Dyear2-1950);
                    if(Dyear2<10){
                        yearAdapter=new AddressTextAdapter(context,yearlist,getProvinceItemY("0"+Dyear2+"年"),maxsize,minsize);
                        year.setViewAdapter(yearAdapter);
                    }else{
                        yearAdapter=new AddressTextAdapter(context,yearlist,getProvinceItemY(Dyear2 +"年"),maxsize,minsize);
                        year.setViewAdapter(yearAdapter);
                    }
                    // The month index is the month minus 1.
                    month.setCurrentItem(Dmonth2-1);
                    if(Dmonth2<10){
                        monthAdapter=new AddressTextAdapter(context,montlist,getProvinceItemM("0"+Dmonth2+"月"),maxsize,minsize);
                        month.setViewAdapter(monthAdapter);
                    }else{
                        monthAdapter=new AddressTextAdapter(context,montlist,getProvinceItemM(Dmonth2+"月"),maxsize,minsize);
                        month.setViewAdapter(monthAdapter);
                    }
                    if(n_day<Dday2){
                        // Rebuilds daylist for the bound month before setting a day index, so the
                        // index exists in the list.
                        setDays(Dyear2, Dmonth2);
                        day.setCurrentItem(Dday2-1);
                        if(Dday2<10){
                            dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD("0"+Dday2+"日"),maxsize,minsize);
                            day.setViewAdapter(dayAdapter);
                        }else{
                            dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD(Dday2 +"日"),maxsize,minsize);
                            day.setViewAdapter(dayAdapter);
                        }
                    }
                }else if(n_year>=Gyear2){
                    year.setCurrentItem(Gyear2-1950);
                    if(Gyear2<10){
                        yearAdapter=new AddressTextAdapter(context,yearlist,getProvinceItemY("0"+Gyear2+"年"),maxsize,minsize);
                        year.setViewAdapter(yearAdapter);
                    }else{
                        yearAdapter=new AddressTextAdapter(context,yearlist,getProvinceItemY(Gyear2 +"年"),maxsize,minsize);
                        year.setViewAdapter(yearAdapter);
                    }
                    month.setCurrentItem(Gmonth2-1);
                    if(Gmonth2<10){
                        monthAdapter=new AddressTextAdapter(context,montlist,getProvinceItemM("0"+Gmonth2+"月"),maxsize,minsize);
                        month.setViewAdapter(monthAdapter);
                    }else{
                        monthAdapter=new AddressTextAdapter(context,montlist,getProvinceItemM(Gmonth2+"月"),maxsize,minsize);
                        month.setViewAdapter(monthAdapter);
                    }
                    if(n_day>Gday2){
                        setDays(Gyear2, Gmonth2);
                        day.setCurrentItem(Gday2-1);
                        if(Gday2<10){
                            dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD("0"+Gday2+"日"),maxsize,minsize);
                            day.setViewAdapter(dayAdapter);
                        }else{
                            dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD(Gday2 +"日"),maxsize,minsize);
                            day.setViewAdapter(dayAdapter);
                        }
                    }
                }else if(n_day>getDay(n_year,n_month)){
                    // 29 February in a year without it becomes the 28th
                    setDays(n_year, n_month);
                    // This is the last index, 27 for a 28-day month.
                    day.setCurrentItem(daylist.size()-1);
                }
                handler.sendEmptyMessage(2);
            }
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }
        });
        // The month wheel starts on today's month through the fallback described above.
        monthAdapter=new AddressTextAdapter(context,montlist,getProvinceItemM(montStr),maxsize,minsize);
        month=(WheelView) findViewById(R.id.month);
        month.setViewAdapter(monthAdapter);
        month.setCurrentItem(getProvinceItemM(montStr));
        month.setCyclic(true);
        month.addChangingListener(new OnWheelChangedListener() {
            @SuppressWarnings("unused")
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText=(String)monthAdapter.getItemText(wheel.getCurrentItem());
                montStr=currentText;
                setTextviewSize(currentText, monthAdapter);
            }
        });
        month.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText=(String)monthAdapter.getItemText(wheel.getCurrentItem());
                montStr=currentText;
                setTextviewSize(currentText, monthAdapter);
                // getTime runs before setDays, so n_day still holds the day chosen before the
                // month changed.
                getTime();
                // Refills daylist in place for the new month. upint2 below is its length, for
                // example 30 for month 4.
                setDays(n_year, n_month);
                int upint2 = daylist.size();
                MyLog.Log_i("长度----"+daylist.size());
                // The previous day text is kept if the new month has it. Otherwise, as with "31日"
                // in a 30-day month, the lookup falls back to today's day index.
                dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD(dayStr),maxsize,minsize);
                day.setViewAdapter(dayAdapter);
                day.setCurrentItem(getProvinceItemD(dayStr));
                // Whenever February is chosen, the day resets to the first.
                if(n_month==2){
                    day.setCurrentItem(0);
                    dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD("01日"),maxsize,minsize);
                    day.setViewAdapter(dayAdapter);
                }
                // In the lower-bound year, months up to the bound month snap to the bound month.
                if(n_year==Dyear2){
                    if(n_month<=Dmonth2){
                        month.setCurrentItem(Dmonth2-1);
                        // The new month's length is compared with today's day number. For example,
                        // a 28-day month when today is the 30th rebuilds the days for the bound
                        // month before the bound day is set.
                        if(upint2<curDate){
                            setDays(Dyear2, Dmonth2);
                            day.setCurrentItem(Dday2-1);
                            if(Dday2<10){
                                dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD("0"+Dday2+"日"),maxsize,minsize);
                                day.setViewAdapter(dayAdapter);
                            }else{
                                dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD(Dday2 +"日"),maxsize,minsize);
                                day.setViewAdapter(dayAdapter);
                            }
                        }
                        if(n_day<Dday2){
                            day.setCurrentItem(Dday2-1);
                            if(Dday2<10){
                                dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD("0"+Dday2+"日"),maxsize,minsize);
                                day.setViewAdapter(dayAdapter);
                            }else{
                                dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD(Dday2 +"日"),maxsize,minsize);
                                day.setViewAdapter(dayAdapter);
                            }
                        }
                    }else if(n_day>upint2){
                        day.setCurrentItem(upint2-1);
                        if(upint2<10){
                            dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD("0"+upint2+"日"),maxsize,minsize);
                            day.setViewAdapter(dayAdapter);
                        }else{
                            dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD(upint2 +"日"),maxsize,minsize);
                            day.setViewAdapter(dayAdapter);
                        }
                    }
                }else if(n_year==Gyear2){
                    // In today's year, months at or after today's month snap to today's month, and
                    // a later day drops to today.
                    if(n_month>=Gmonth2){
                        month.setCurrentItem(Gmonth2-1);
                        if(n_day>Gday2){
                            day.setCurrentItem(Gday2-1);
                            if(Gday2<10){
                                dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD("0"+Gday2+"日"),maxsize,minsize);
                                day.setViewAdapter(dayAdapter);
                            }else{
                                dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD(Gday2 +"日"),maxsize,minsize);
                                day.setViewAdapter(dayAdapter);
                            }
                        }
                    }else if(n_day>upint2){
                        day.setCurrentItem(upint2-1);
                        if(upint2<10){
                            dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD("0"+upint2+"日"),maxsize,minsize);
                            day.setViewAdapter(dayAdapter);
                        }else{
                            dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD(upint2 +"日"),maxsize,minsize);
                            day.setViewAdapter(dayAdapter);
                        }
                    }
                }else if(n_day>upint2){
                    day.setCurrentItem(upint2-1);
                    if(upint2<10){
                        dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD("0"+upint2+"日"),maxsize,minsize);
                        day.setViewAdapter(dayAdapter);
                    }else{
                        dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD(upint2 +"日"),maxsize,minsize);
                        day.setViewAdapter(dayAdapter);
                    }
                }
                handler.sendEmptyMessage(2);
            }
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }
        });
        // daylist must hold the current month's days before the day adapter and its lookup use it.
        setDays(curYear, curMonth);
        dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD(dayStr),maxsize,minsize);
        day=(WheelView)findViewById(R.id.day);
        day.setViewAdapter(dayAdapter);
        day.setCurrentItem(getProvinceItemD(dayStr));
        day.setCyclic(true);
        day.addChangingListener(new OnWheelChangedListener() {
            @SuppressWarnings("unused")
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText=(String)dayAdapter.getItemText(wheel.getCurrentItem());
                dayStr=currentText;
                setTextviewSize(currentText, dayAdapter);
            }
        });
        // Day scrolls only need clamping in the two bound months, since the list already matches
        // the month length.
        day.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText=(String)dayAdapter.getItemText(wheel.getCurrentItem());
                dayStr=currentText;
                setTextviewSize(currentText, dayAdapter);
                getTime();
                // Today's month: any later day drops back to today.
                if(n_year==Gyear2 && n_month==Gmonth2){
                    if(n_day>Gday2){
                        day.setCurrentItem(Gday2-1);
                        if(Gday2<10){
                            dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD("0"+Gday2+"日"),maxsize,minsize);
                            day.setViewAdapter(dayAdapter);
                        }else{
                            dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD(Gday2 +"日"),maxsize,minsize);
                            day.setViewAdapter(dayAdapter);
                        }
                    }
                }
                // The lower-bound month: any earlier day rises to the bound day.
                if(n_year==Dyear2 && n_month==Dmonth2){
                    if(n_day<Dday2){
                        day.setCurrentItem(Dday2-1);
                        if(Dday2<10){
                            dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD("0"+Dday2+"日"),maxsize,minsize);
                            day.setViewAdapter(dayAdapter);
                        }else{
                            dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD(Dday2 +"日"),maxsize,minsize);
                            day.setViewAdapter(dayAdapter);
                        }
                    }
                }
                handler.sendEmptyMessage(2);
            }
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }
        });
        // Seven rows are shown on each wheel.
        year.setVisibleItems(7);//可见数目
        month.setVisibleItems(7);//可见数目
        day.setVisibleItems(7);//可见数目
        // Places all three wheels on the upper bound, today, through the index offsets 1950, 1 and
        // 1.
        year.setCurrentItem(Gyear2-1950);
        month.setCurrentItem(Gmonth2-1);
        day.setCurrentItem(Gday2-1);
        if(Gday2<10){
            dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD("0"+Gday2+"日"),maxsize,minsize);
            day.setViewAdapter(dayAdapter);
        }else{
            dayAdapter=new AddressTextAdapter(context,daylist,getProvinceItemD(Gday2 +"日"),maxsize,minsize);
            day.setViewAdapter(dayAdapter);
        }
    }
    /**
     * Inverts the index offsets; year index 0 is 1950, and month and day index 0 are 1.
     */
    private void getTime(){
        n_year=year.getCurrentItem()+1950;
        n_month=month.getCurrentItem()+1;
        n_day=day.getCurrentItem()+1;

    }
    /**
     * 判断每月多少天
     */
    private int getDay(int y, int m) {
        // A year divisible by 4 is treated as leap, so month 2 gets 29 days in it and 28
        // otherwise.
        int a = y % 4;
        boolean t = false;
        switch (a) {
            case 0:
                t = true;
                break;
            default:
                t = false;
                break;
        }
        // 30 stays as the result for months 4, 6, 9 and 11.
        int da = 30;
        switch (m) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                da = 31;
                break;
            case 2:
                if (t)
                    da = 29;
                else
                    da = 28;
                break;
        }
        return da;
    }
    /***年月日*/
    private ArrayList<String> yearlist=new ArrayList<String>();
    private ArrayList<String> montlist=new ArrayList<String>();
    /**
     * daylist is a single list that setDays clears and refills. Every day adapter stores this same
     * reference, so an adapter already on the wheel sees the new days.
     */
    private ArrayList<String> daylist=new ArrayList<String>();
    private AddressTextAdapter yearAdapter;
    private AddressTextAdapter monthAdapter;
    private AddressTextAdapter dayAdapter;
    private String yearStr="";
    private String montStr="";
    /**
     * Static, so the last day text stays in memory across instances of this screen until
     * getDataPick resets it.
     */
    private static String dayStr="";
    int curMonth;
    int curYear;
    /**
     * Years are labelled like "1950年" and months are padded, as in "01月". The "年", "月" and "日"
     * suffixes are part of every lookup key.
     */
    private void setData(){
        for(int i=0;i<8051;i++){//从1950年起的8051个年份
            // The last entry, at index 8050, is year 10000.
            yearlist.add((i+1950)+"年");
        }
        for(int i=1;i<=12;i++){//1到12月
            if(i<10){
                montlist.add("0"+i+"月");
            }else{
                montlist.add(i+"月");
            }
        }
    }
    /**
     * Rebuilds the day labels "01日" to the month's last day. The month length comes from getDay.
     */
    private void setDays(int y,int m){//设置当月的天数，传入值年月
        // Clearing first stops repeated calls from appending a second month's days.
        daylist.clear();
        int da=getDay(y, m);
        for(int i=1;i<=da;i++){
            if(i<10){
                daylist.add("0"+i+"日");
            }else{
                daylist.add(i+"日");
            }
        }
    }
    /**选中大小变大*/
    public void setTextviewSize(String curriteItemText,AddressTextAdapter adapter) {
        // Only the item views the adapter returns are restyled. The one whose text equals the
        // selected label gets size 20 and colour fense, and the rest get 16 and hui.
        ArrayList<View> arrayList=adapter.getTestViews();
        int size=arrayList.size();
        for(int i=0;i<size;i++){
            TextView textvew=(TextView) arrayList.get(i);
            String currentText=textvew.getText().toString();
            if(curriteItemText.equals(currentText)){
                textvew.setTextSize(20);
                textvew.setTextColor(context.getResources().getColor(R.color.fense));
            }else{
                textvew.setTextSize(16);
                textvew.setTextColor(context.getResources().getColor(R.color.hui));
            }
        }
    }
    /**默认当前年*/
    public int getProvinceItemY(String province){
        boolean noprovince=true;
        int size=yearlist.size();
        int provinceIndex = 0;
        for(int i=0;i<size;i++){
            String provinceName=yearlist.get(i);
            if(province.equals(provinceName)){
                return provinceIndex;
            }
            provinceIndex++;
        }
        if(noprovince) {
            provinceIndex = curYear - 1950;
        }
        return provinceIndex;
    }
    /**默认当前月*/
    public int getProvinceItemM(String province){
        boolean noprovince=true;
        int size=montlist.size();
        int provinceIndex = 0;
        for(int i=0;i<size;i++){
            String provinceName=montlist.get(i);
            if(province.equals(provinceName)){
                return provinceIndex;
            }
            provinceIndex++;
        }
        if(noprovince) {
            provinceIndex = curMonth - 1;
        }
        return provinceIndex;
    }
    /**默认当前日*/
    public int getProvinceItemD(String province){
        boolean noprovince=true;
        int size=daylist.size();
        int provinceIndex = 0;
        for(int i=0;i<size;i++){
            String provinceName=daylist.get(i);
            if(province.equals(provinceName)){
                return provinceIndex;
            }
            provinceIndex++;
        }
        if(noprovince) {
            provinceIndex = curDate - 1;
        }
        return provinceIndex;
    }
    /**
     * Wheel adapter backed by one of the label lists. Items are inflated from item_birth_year with
     * their text placed in tempValue.
     */
    private class AddressTextAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> list;
        /**
         * Keeps the list reference rather than a copy, so later changes to the list show up in
         * getItemsCount and getItemText.
         */
        protected AddressTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }
        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            return super.getItem(index, convertView, parent);
        }
        @Override
        public int getItemsCount() {
            return list.size();
        }
        @Override
        protected CharSequence getItemText(int index) {
            // Appending an empty string turns the stored label into the CharSequence the wheel
            // displays.
            return list.get(index) + "";
        }
    }
    public interface OnAddressCListener {
        void onClick(String min, String max);
    }
    /**
     * Takes today's "year-month-day" string from RiQishijian.datajint2() and builds the first day
     * of the previous and next month for the period-mode range check.
     */
    private void initData(){
        String jinnian=RiQishijian.datajint2().substring(0, RiQishijian.datajint2().indexOf("-"));
        int jinNianInt=Integer.parseInt(jinnian);

        String jinyue=RiQishijian.datajint2().substring(RiQishijian.datajint2().indexOf("-")+1, RiQishijian.datajint2().lastIndexOf("-"));
        int jinYueInt=Integer.parseInt(jinyue);
        System.out.println("====="+"今天月"+"===="+jinYueInt);
        // January wraps to December of the previous year.
        if(jinYueInt==1){
            lyueString=(jinNianInt-1)+"-"+12+"-"+1;
        }else{
            lyueString=jinNianInt+"-"+(jinYueInt-1)+"-"+1;
        }
        // December wraps to January of the next year.
        if(jinYueInt==12){
            xyueString=(jinNianInt+1)+"-"+1+"-"+1;
        }else{
            xyueString=jinNianInt+"-"+(jinYueInt+1)+"-"+1;
        }
        System.out.println("====="+"今天上月"+"===="+lyueString);
        System.out.println("====="+"今天下月"+"===="+xyueString);
    }
}
