/*
 * Shows three wheels (year, month, day) for choosing a date, saves the chosen date and then leaves
 * the screen. getDataPick fills the year and month lists, builds a day list for today's month and
 * wires each wheel. When a wheel stops scrolling, its listener reads all three positions through
 * getTime and moves the wheels back toward the range from seven years before today
 * (Dyear2/Dmonth2/Dday2) to today (Gyear2/Gmonth2/Gday2). It then posts message 2 so the handler
 * rewrites the date label. The wheels, adapters, lists and bound fields are shared state that
 * every listener reads and replaces. Confirming stores the label text in shared preferences, marks
 * setup as done, and then either returns result 9 or opens the next screen, depending on the extra
 * passed in.
 */
package com.app.ui.onelogin;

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

import com.app.babyknow.BaseActivity;
import com.app.datepicker.wheelview.OnWheelChangedListener;
import com.app.datepicker.wheelview.OnWheelScrollListener;
import com.app.datepicker.wheelview.WheelView;
import com.app.datepicker.wheelview.adapter.AbstractWheelTextAdapter;
import com.app.util.tools.MyLog;
import com.example.dsqxs.R;

import java.util.ArrayList;
import java.util.Calendar;

public class setBabyTime0 extends BaseActivity implements View.OnClickListener {
    private Context context;
    /**
     * Holds the launching intent first; onClick reuses the field for the intent that starts the
     * next screen.
     */
    private Intent intent;
    private ImageView commonBack;
    private TextView commonTitle;
    private TextView sure_input;
    private TextView setBabytime_Date;
    /**
     * Created while the activity is constructed, so it handles messages on the main thread. Each
     * scroll-finished listener posts message 2 as its last step. The message is handled after that
     * listener returns, so getTime reads the wheel positions after any clamping, and initialTime
     * writes them to the label.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:

                    getTime();
                    initialTime(n_year, n_month, n_day);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context  = this;
        // Must come before ViewInit, whose findViewById calls look up views in this layout.
        setContentView(R.layout.setbaby_time);
        intent = getIntent();
        // A missing extra "a" gives 0, which takes the branch that opens setBabySex0 on confirm.
        entryMode = intent.getIntExtra("a",0);
        ViewInit();
    }

    /**
     * setBabytime_Date must be bound before getDataPick runs, because getDataPick calls
     * initialTime, which writes to that view straight away.
     */
    private void ViewInit() {
        commonBack = (ImageView) findViewById(R.id.commonBack);
        commonBack.setOnClickListener(this);
        commonTitle = (TextView) findViewById(R.id.commonTitle);
        commonTitle.setText("设置宝宝出生日期");
        sure_input = (TextView) findViewById(R.id.sure_input);
        sure_input.setOnClickListener(this);
        setBabytime_Date = (TextView) findViewById(R.id.setBabytime_Date);

        getDataPick();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commonBack:
                this.finish();
                break;
            case R.id.sure_input:
                // The saved value is the label text in initialTime's year/MM/DD form, not a value
                // read from the wheels. It shows the last handled message 2, or today's date if no
                // wheel has moved.
                SharedPreferences shijian=getSharedPreferences("shijian",MODE_PRIVATE);
                SharedPreferences.Editor shijianEditor=shijian.edit();
                shijianEditor.putString("baobaoshengri",setBabytime_Date.getText().toString());
                // commit() writes synchronously, so the value is on disk before the screen
                // finishes.
                shijianEditor.commit();
                SharedPreferences  wancheng=getSharedPreferences("wancheng",MODE_PRIVATE);
                SharedPreferences.Editor wanchengEditor=wancheng.edit();
                wanchengEditor.putBoolean("iswanchang",true);
                wanchengEditor.commit();//设置为true 表示完成，false 未完成
                //判断入口方式
                if (entryMode ==1){
                    this.setResult(9);
                    this.finish();
                }else {
                    intent = new Intent(context, setBabySex0.class);
                    startActivity(intent);
                    this.setResult(101);
                    this.finish();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Pads month and day to two digits and writes the year as is. For example, (2024, 3, 7) gives
     * "2024/03/07" and (2024, 11, 25) gives "2024/11/25".
     */
    private void initialTime(int year, int Month, int day) {
        String monthString = Month + "";
        if (Month < 10) {
            monthString = "0" + Month;
        }
        String dayString = day + "";
        if (day < 10) {
            dayString = "0" + day;
        }
        setBabytime_Date.setText(year + "/" + monthString + "/" + dayString);
    }

    /**
     * Assigned in getDataPick. The year listener also moves month and day, and the month listener
     * moves day, so all three must be assigned before the first scroll event.
     */
    private WheelView year;
    private WheelView month;
    private WheelView day;

    /**
     * Today's date, read once in getDataPick. getProvinceItemY, getProvinceItemM and
     * getProvinceItemD also use it as the fallback position when a text is not found.
     */
    int curYear;
    int curMonth;
    int curDate;
    /**
     * A snapshot of the wheel values taken by getTime. It does not follow the wheels on its own,
     * so each listener calls getTime before comparing.
     */
    int n_year, n_month, n_day;
    /**
     * These are replaced whenever a wheel is moved to a bound. The onChanged listeners read
     * through these fields, so they always see the most recent adapter.
     */
    private AddressTextAdapter yearAdapter;
    private AddressTextAdapter monthAdapter;
    private AddressTextAdapter dayAdapter;

    /**
     * The text last seen by each wheel's listeners. When the month changes, dayStr is looked up in
     * the rebuilt day list to keep the same day.
     */
    private String yearStr = "";
    private String montStr = "";
    /**
     * Static, so its last value carries over to later instances of this activity in the same
     * process.
     */
    private static String dayStr = "";

    private OnAddressCListener onAddressCListener;

    /**
     * Lower bound: the same month and day as today, seven years earlier.
     */
    int Dyear2,Dmonth2,Dday2;
    /**
     * Upper bound: today's date.
     */
    int Gyear2,Gmonth2,Gday2;

    /**
     * 回调接口
     */
    public interface OnAddressCListener {
        public void onClick(String year, String month);
    }

    int entryMode; //入口模式，1 时直接返回结果
    /**
     * Passed to every adapter; these match the literal 20 and 16 that setTextviewSize applies.
     */
    private int maxsize = 20;
    private int minsize = 16;

    /**
     * yearlist and montlist are filled once by setData. daylist is cleared and refilled by setDays
     * and is the same list object inside every day adapter.
     */
    private ArrayList<String> yearlist = new ArrayList<String>();
    private ArrayList<String> montlist = new ArrayList<String>();
    private ArrayList<String> daylist = new ArrayList<String>();
    int up_year;

    private void getDataPick() {

        Calendar c = Calendar.getInstance();
        curYear = c.get(Calendar.YEAR);// 当前年份
        curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
        curDate = c.get(Calendar.DATE);// 可以获取当前天数
        // For example, in 2024 this is 2017, which becomes Dyear2.
        up_year = (curYear - 7);
        // Shows today's date in the label before any wheel has moved.
        initialTime(curYear, curMonth, curDate);
        Dyear2=up_year;
        Dmonth2=curMonth ;
        Dday2=curDate ;

        Gyear2=curYear;
        Gmonth2=curMonth;
        Gday2=curDate;
        // These strings are not zero-padded, so for months or days below 10 the lookup finds no
        // match and falls back to the cur value minus 1. For March, "3月" is not found, giving
        // index 2, which is "03月", the same place.
        yearStr = curYear + "年";
        montStr = curMonth + "月";
        dayStr = curDate + "日";
        MyLog.Log_i("当前年---"+yearStr);
        MyLog.Log_i("当前月---"+montStr);
        MyLog.Log_i("当前日---"+dayStr);
        // Must run before the year and month adapters are built and before getProvinceItemY
        // searches yearlist.
        setData();
        yearAdapter = new AddressTextAdapter(context, yearlist,
                getProvinceItemY(yearStr), maxsize, minsize);
        year = (WheelView) findViewById(R.id.year);
        year.setViewAdapter(yearAdapter);
        year.setCurrentItem(getProvinceItemY(yearStr));
        year.setCyclic(true);
        year.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // onChanged only records the text and highlights it. Bound checks wait until
                // scrolling finishes.
                String currentText = (String) yearAdapter
                        .getItemText(wheel.getCurrentItem());
                yearStr = currentText;
                setTextviewSize(currentText, yearAdapter);
            }
        });
        year.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) yearAdapter
                        .getItemText(wheel.getCurrentItem());

                // All three wheels are read because the bound test below compares year, then
                // month, then day against the lower bound.
                getTime();
                // Scrolling the year to a date before the earliest one moves year and month to the
                // lower bound. The day moves too, but only when it is before Dday2. A year at or past
                // today's moves to today's year and month, and a day after today back to today. In
                // the years between, a day past the month's end moves to its last day.
                if (n_year < Dyear2 || n_year == Dyear2 && (n_month < Dmonth2 || n_month == Dmonth2 && n_day < Dday2)) {
                    // The index is the year minus 1950, so 2017 gives 67. A new adapter is then
                    // built with that year's index as its current item.
                    year.setCurrentItem(Dyear2 - 1950);
                    // Every yearlist entry is 1950 or later, so the else branch is the one taken
                    // for years.
                    if(Dyear2<10){
                        yearAdapter = new AddressTextAdapter(context,
                                yearlist, getProvinceItemY("0"+Dyear2+"年"), maxsize,
                                minsize);
                        year.setViewAdapter(yearAdapter);

                    }else{
                        yearAdapter = new AddressTextAdapter(context,
                                yearlist, getProvinceItemY(Dyear2+"年"), maxsize,
                                minsize);
                        year.setViewAdapter(yearAdapter);
                    }

                    // The month index is the month minus 1, so Dmonth2 = 6 selects index 5, "06月".
                    month.setCurrentItem(Dmonth2 - 1);
                    if(Dmonth2<10){
                        monthAdapter = new AddressTextAdapter(context,
                                montlist, getProvinceItemM("0"+Dmonth2+"月"), maxsize,
                                minsize);
                        month.setViewAdapter(monthAdapter);

                    }else{
                        monthAdapter = new AddressTextAdapter(context,
                                montlist, getProvinceItemM(Dmonth2+"月"), maxsize,
                                minsize);
                        month.setViewAdapter(monthAdapter);

                    }

                    if (n_day < Dday2) {
                        // daylist is rebuilt for the bound month first, so that Dday2 - 1 is a
                        // valid index into the list.
                        setDays(Dyear2, Dmonth2);
                        day.setCurrentItem(Dday2 - 1);
                        if(Dday2<10){
                            dayAdapter = new AddressTextAdapter(context,
                                    daylist, getProvinceItemD("0"+Dday2+"日"), maxsize,
                                    minsize);
                            day.setViewAdapter(dayAdapter);

                        }else{
                            dayAdapter = new AddressTextAdapter(context,
                                    daylist, getProvinceItemD(Dday2+"日"), maxsize,
                                    minsize);
                            day.setViewAdapter(dayAdapter);
                        }

                    }

                } else {
                    // Any year at or past today's moves both year and month to today's, even when
                    // the month chosen was earlier.
                    if (n_year >= Gyear2) {
                        year.setCurrentItem(Gyear2 - 1950);
                        if(Gyear2<10){
                            yearAdapter = new AddressTextAdapter(context,
                                    yearlist, getProvinceItemY("0"+Gyear2+"年"), maxsize,
                                    minsize);
                            year.setViewAdapter(yearAdapter);

                        }else{
                            yearAdapter = new AddressTextAdapter(context,
                                    yearlist, getProvinceItemY(Gyear2+"年"), maxsize,
                                    minsize);
                            year.setViewAdapter(yearAdapter);
                        }

                        month.setCurrentItem(Gmonth2 - 1);
                        if(Gmonth2<10){
                            monthAdapter = new AddressTextAdapter(context,
                                    montlist, getProvinceItemM("0"+Gmonth2+"月"), maxsize,
                                    minsize);
                            month.setViewAdapter(monthAdapter);

                        }else{
                            monthAdapter = new AddressTextAdapter(context,
                                    montlist, getProvinceItemM(Gmonth2+"月"), maxsize,
                                    minsize);
                            month.setViewAdapter(monthAdapter);

                        }



                        // Only a day later than today's is pulled back; an earlier day is left
                        // where it is.
                        if (n_day > Gday2) {
                            setDays(Gyear2, Gmonth2);
                            day.setCurrentItem(Gday2 - 1);
                            if(Gday2<10){
                                dayAdapter = new AddressTextAdapter(context,
                                        daylist, getProvinceItemD("0"+Gday2+"日"), maxsize,
                                        minsize);
                                day.setViewAdapter(dayAdapter);

                            }else{
                                dayAdapter = new AddressTextAdapter(context,
                                        daylist, getProvinceItemD(Gday2+"日"), maxsize,
                                        minsize);
                                day.setViewAdapter(dayAdapter);
                            }

                        }
                    } else if (n_day > getDay(n_year, n_month)) {
                        setDays(n_year, n_month);
                        day.setCurrentItem(daylist.size() - 1);
                    }
                }
                // Rewrites the label from the wheels after the moves above.
                handler.sendEmptyMessage(2);

            }
        });
        monthAdapter = new AddressTextAdapter(context, montlist,
                getProvinceItemM(montStr), maxsize, minsize);
        month = (WheelView) findViewById(R.id.month);
        month.setViewAdapter(monthAdapter);
        month.setCurrentItem(getProvinceItemM(montStr));
        month.setCyclic(true);
        month.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) monthAdapter.getItemText(wheel
                        .getCurrentItem());
                montStr = currentText;
                setTextviewSize(currentText, monthAdapter);

            }
        });
        month.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) monthAdapter.getItemText(wheel
                        .getCurrentItem());
                montStr = currentText;
                setTextviewSize(currentText, monthAdapter);
                // getTime runs before the day wheel is touched, so n_day below is the day shown
                // before this month change.
                getTime();
                // Rebuilds daylist for the new month; upint2 keeps its length, for example 30 for
                // April.
                setDays(n_year, n_month);
                int upint2 = daylist.size();
                MyLog.Log_i("长度----" + daylist.size());
                // Keeps the last seen day if the new month has it. Otherwise, for example "31日" in
                // April, getProvinceItemD falls back to curDate - 1.
                dayAdapter = new AddressTextAdapter(context, daylist,
                        getProvinceItemD(dayStr), maxsize, minsize);
                day.setViewAdapter(dayAdapter);
                day.setCurrentItem(getProvinceItemD(dayStr));
                // Choosing February always resets the day to index 0, "01日".
                if (n_month == 2) {
                    day.setCurrentItem(0);
                    dayAdapter = new AddressTextAdapter(context, daylist,
                            getProvinceItemD("01日"), maxsize, minsize);
                    day.setViewAdapter(dayAdapter);
                }


                // In the lower-bound year, a month at or before Dmonth2 is raised to Dmonth2.
                if (n_year == Dyear2) {
                    if (n_month <= Dmonth2) {
                        month.setCurrentItem(Dmonth2 - 1);

                        // Compares the new month's length with today's day of the month. When it
                        // is shorter, daylist is rebuilt for Dmonth2 so that Dday2 - 1 fits.
                        if (upint2 < curDate) {

                            setDays(Dyear2, Dmonth2);
                            day.setCurrentItem(Dday2 - 1);
                            if(Dday2<10){
                                dayAdapter = new AddressTextAdapter(context,
                                        daylist, getProvinceItemD("0"+Dday2+"日"), maxsize,
                                        minsize);
                                day.setViewAdapter(dayAdapter);

                            }else{
                                dayAdapter = new AddressTextAdapter(context,
                                        daylist, getProvinceItemD(Dday2+"日"), maxsize,
                                        minsize);
                                day.setViewAdapter(dayAdapter);
                            }

                        }
                        // A day earlier than Dday2 in the bound month is raised to Dday2.
                        if (n_day < Dday2) {
                            day.setCurrentItem(Dday2 - 1);
                            if(Dday2<10){
                                dayAdapter = new AddressTextAdapter(context,
                                        daylist, getProvinceItemD("0"+Dday2+"日"), maxsize,
                                        minsize);
                                day.setViewAdapter(dayAdapter);

                            }else{
                                dayAdapter = new AddressTextAdapter(context,
                                        daylist, getProvinceItemD(Dday2+"日"), maxsize,
                                        minsize);
                                day.setViewAdapter(dayAdapter);
                            }
                        }


                    } else {
                        // A later month in the lower-bound year only clamps the day to the month's
                        // end. For example, n_day 31 with upint2 30 selects index 29, "30日".
                        if (n_day > upint2) {
                            day.setCurrentItem(upint2 - 1);
                            if(upint2<10){
                                dayAdapter = new AddressTextAdapter(context,
                                        daylist, getProvinceItemD("0"+upint2+"日"), maxsize,
                                        minsize);
                                day.setViewAdapter(dayAdapter);

                            }else{
                                dayAdapter = new AddressTextAdapter(context,
                                        daylist, getProvinceItemD(upint2+"日"), maxsize,
                                        minsize);
                                day.setViewAdapter(dayAdapter);
                            }
                        }
                    }


                }else if(n_year == Gyear2){
                    if(n_month>=Gmonth2){
                        month.setCurrentItem(Gmonth2 -1);
                        if (n_day > Gday2) {
                            day.setCurrentItem(Gday2 - 1);
                            if(Gday2<10){
                                dayAdapter = new AddressTextAdapter(context,
                                        daylist, getProvinceItemD("0"+Gday2+"日"), maxsize,
                                        minsize);
                                day.setViewAdapter(dayAdapter);

                            }else{
                                dayAdapter = new AddressTextAdapter(context,
                                        daylist, getProvinceItemD(Gday2+"日"), maxsize,
                                        minsize);
                                day.setViewAdapter(dayAdapter);
                            }
                        }
                    }else {
                        if (n_day > upint2) {
                            day.setCurrentItem(upint2 - 1);
                            if(upint2<10){
                                dayAdapter = new AddressTextAdapter(context,
                                        daylist, getProvinceItemD("0"+upint2+"日"), maxsize,
                                        minsize);
                                day.setViewAdapter(dayAdapter);

                            }else{
                                dayAdapter = new AddressTextAdapter(context,
                                        daylist, getProvinceItemD(upint2+"日"), maxsize,
                                        minsize);
                                day.setViewAdapter(dayAdapter);
                            }
                        }
                    }

                } else {
                    if (n_day > upint2) {
                        day.setCurrentItem(upint2 - 1);
                        if(upint2<10){
                            dayAdapter = new AddressTextAdapter(context,
                                    daylist, getProvinceItemD("0"+upint2+"日"), maxsize,
                                    minsize);
                            day.setViewAdapter(dayAdapter);

                        }else{
                            dayAdapter = new AddressTextAdapter(context,
                                    daylist, getProvinceItemD(upint2+"日"), maxsize,
                                    minsize);
                            day.setViewAdapter(dayAdapter);
                        }
                    }

                }
                // Rewrites the label after the month and day adjustments.
                handler.sendEmptyMessage(2);
            }
        });

        // Builds the first day list for today's month before the day adapter is created, so
        // getProvinceItemD searches the right list.
        setDays(curYear, curMonth);
        dayAdapter = new AddressTextAdapter(context, daylist,
                getProvinceItemD(dayStr), maxsize, minsize);
        day = (WheelView) findViewById(R.id.day);
        day.setViewAdapter(dayAdapter);
        day.setCurrentItem(getProvinceItemD(dayStr));
        day.setCyclic(true);
        day.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Records the text and updates the highlight only; bounds are checked when
                // scrolling finishes.
                String currentText = (String) dayAdapter.getItemText(wheel
                        .getCurrentItem());
                dayStr = currentText;
                setTextviewSize(currentText, dayAdapter);
            }
        });
        day.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) dayAdapter.getItemText(wheel
                        .getCurrentItem());
                dayStr = currentText;
                setTextviewSize(currentText, dayAdapter);
                // Only the two bound months need day checks; in any other month the chosen day is
                // kept as it is.
                getTime();

                // In today's month, a day after today is pulled back to today.
                if(n_year == Gyear2 && n_month == Gmonth2){
                    if(n_day>Gday2){
                        day.setCurrentItem(Gday2 - 1);
                        if(Gday2<10){
                            dayAdapter = new AddressTextAdapter(context,
                                    daylist, getProvinceItemD("0"+Gday2+"日"), maxsize,
                                    minsize);
                            day.setViewAdapter(dayAdapter);

                        }else{
                            dayAdapter = new AddressTextAdapter(context,
                                    daylist, getProvinceItemD(Gday2+"日"), maxsize,
                                    minsize);
                            day.setViewAdapter(dayAdapter);
                        }

                    }

                }

                // In the lower-bound month, a day before Dday2 is raised to Dday2.
                if(n_year == Dyear2 && n_month == Dmonth2){
                    if(n_day<Dday2){
                        day.setCurrentItem(Dday2 - 1);
                        if(Dday2<10){
                            dayAdapter = new AddressTextAdapter(context,
                                    daylist, getProvinceItemD("0"+Dday2+"日"), maxsize,
                                    minsize);
                            day.setViewAdapter(dayAdapter);

                        }else{
                            dayAdapter = new AddressTextAdapter(context,
                                    daylist, getProvinceItemD(Dday2+"日"), maxsize,
                                    minsize);
                            day.setViewAdapter(dayAdapter);
                        }

                    }

                }

                // Rewrites the label from the adjusted wheels.
                handler.sendEmptyMessage(2);
            }
        });

        // Each wheel shows seven rows at a time.
        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);

        // Starts every wheel on today. On 2024-06-15 the indexes are 74, 5 and 14.
        year.setCurrentItem(Gyear2 - 1950);
        month.setCurrentItem(Gmonth2 - 1);
        day.setCurrentItem(Gday2 - 1);
        // The day adapter is rebuilt with today's day text, so its current item matches the
        // selected index.
        if(Gday2<10){
            dayAdapter = new AddressTextAdapter(context,
                    daylist, getProvinceItemD("0"+Gday2+"日"), maxsize,
                    minsize);
            day.setViewAdapter(dayAdapter);

        }else{
            dayAdapter = new AddressTextAdapter(context,
                    daylist, getProvinceItemD(Gday2+"日"), maxsize,
                    minsize);
            day.setViewAdapter(dayAdapter);
        }

    }


    /**
     * Reverses the setCurrentItem formulas: year index + 1950, month index + 1, day index + 1.
     * Call it before reading n_year, n_month or n_day.
     */
    private void getTime() {
        n_year = year.getCurrentItem() + 1950;
        n_month = month.getCurrentItem() + 1;
        n_day = day.getCurrentItem() + 1;
    }

    /**
     * Returns 31, 30, 29 or 28. The leap test is only year % 4 == 0, so 2024 gives 29, 2023 gives
     * 28 and 2100 gives 29. A month outside 1 to 12 gives 30.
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
     * Adds 8051 years, from 1950 through 10000, so a year's index is the year minus 1950. Months
     * are padded, "01月" to "12月". The lists are appended to without clearing, so the method runs
     * once per instance.
     */
    private void setData() {
        int i = 0;
        for (i = 0; i < 8051; i++) {
            yearlist.add((1950 + i) + "年");
        }
        for (i = 1; i <= 12; i++) {
            if (i < 10) {
                montlist.add("0" + i + "月");
            } else {
                montlist.add(i + "月");
            }

        }

    }

    /**
     * Clears and refills the shared daylist; the parameters shadow the n_year and n_month fields.
     * For example, (2023, 2) gives "01日" to "28日", 28 entries.
     */
    private void setDays(int n_year, int n_month) {
        int i;
        daylist.clear();
        int numberDay = getDay(n_year, n_month);
        for (i = 1; i <= numberDay; i++) {
            if (i < 10) {
                daylist.add("0" + i + "日");
            } else {
                daylist.add(i + "日");
            }
        }
    }

    /**
     * 文字美化设置
     *
     * @param selectedText
     * @param adapter
     */
    public void setTextviewSize(String selectedText,
                                AddressTextAdapter adapter) {
        // Walks the views returned by adapter.getTestViews(). The view whose text equals
        // selectedText gets size 20 and the fense colour; all others get size 16 and the hui
        // colour.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        TextView textView;
        String currentText;
        for (int i = 0; i < size; i++) {
            textView = (TextView) arrayList.get(i);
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
     * 获取在列表中的显示位置，找不到时返回默认显示位置
     *
     * @param province
     * @return
     */
    public int getProvinceItemY(String province) {
        // A linear search that returns the index of the matching year text. For example, "2017年"
        // gives 67. When nothing matches, it returns today's index, curYear - 1950.
        int size = yearlist.size();
        int provinceIndex = 0;
        boolean noprovince = true;
        for (int i = 0; i < size; i++) {
            if (province.equals(yearlist.get(i))) {
                noprovince = false;
                return provinceIndex;
            } else {
                provinceIndex++;
            }
        }
        if (noprovince) {
            provinceIndex = curYear - 1950;
        }
        return provinceIndex;
    }

    /**
     * The same search over montlist. "03月" gives 2; an unmatched text such as "3月" falls back to
     * curMonth - 1.
     */
    public int getProvinceItemM(String province) {
        int size = montlist.size();
        int provinceIndex = 0;
        boolean noprovince = true;
        for (int i = 0; i < size; i++) {
            if (province.equals(montlist.get(i))) {
                noprovince = false;
                return provinceIndex;
            } else {
                provinceIndex++;
            }
        }
        if (noprovince) {
            provinceIndex = curMonth - 1;
        }
        return provinceIndex;
    }

    /**
     * The same search over the current daylist. An unmatched text falls back to curDate - 1, which
     * does not depend on the list's length.
     */
    public int getProvinceItemD(String province) {
        int size = daylist.size();
        int provinceIndex = 0;
        boolean noprovince = true;
        for (int i = 0; i < size; i++) {
            if (province.equals(daylist.get(i))) {
                noprovince = false;
                return provinceIndex;
            } else {
                provinceIndex++;
            }
        }
        if (noprovince) {
            provinceIndex = curDate - 1;
        }
        return provinceIndex;
    }

    /**
     * Adapter---TabWheel
     */
    private class AddressTextAdapter extends AbstractWheelTextAdapter {

        /**
         * Keeps the caller's list object itself, so setDays changes to daylist show through every
         * day adapter.
         */
        ArrayList<String> list;

        protected AddressTextAdapter(Context context,
                                     ArrayList<String> list, int currentItem, int maxsize,
                                     int minsize) {
            // Each item uses the item_birth_year layout, and setItemTextResource puts the item
            // text in its tempValue view.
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

            // Read at each call, so a refilled daylist changes the count straight away.
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Returns the stored string, such as "2017年". Listeners cast this to String and
            // compare it with the stored texts.
            return list.get(index) + "";
        }
    }

}
