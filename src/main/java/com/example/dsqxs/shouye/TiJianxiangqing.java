/*
 * Shows one prenatal check-up item, identified by trId. A WebView loads the item's server-rendered
 * HTML, a status icon toggles the item's checked flag, and two text views open a shared
 * AlertDialog with three WheelView columns. The dialog has two modes, chosen by riqi_time: 0 edits
 * the check-up date (year, month, day) and 1 edits the reminder (which day before, hour, minute).
 * getDataPick fills yearlist, montlist and daylist, builds one AddressTextAdapter per wheel, and
 * wheel listeners copy each selection into yearStr, montStr and dayStr. The confirm button then
 * writes those through SQLHelper and posts a Handler message to refresh the text.
 */
package com.example.dsqxs.shouye;

import com.app.util.tools.MyPort;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.babyknow.StartActivity;
import com.app.datepicker.wheelview.OnWheelChangedListener;
import com.app.datepicker.wheelview.WheelView;
import com.app.datepicker.wheelview.adapter.AbstractWheelTextAdapter;
import com.app.util.tools.MyLog;
import com.example.dsqxs.R;
import com.example.dsqxs.SQLHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 产检 ---体检详情
 */
public class TiJianxiangqing extends Activity implements View.OnClickListener {
    /**
     * Position of the tapped list item, passed in as arg2; it names the preferences file and is
     * sent back to ZhongYaoTx.
     */
    int itemIndex;
    ImageView imageView;
    /**
     * Status flag mirrored into preferences key isdian; true shows the hongquan icon, false shows
     * hongsean and goes with is_gouxuan "t" in the database.
     */
    Boolean isdianBoolean = true;
    SharedPreferences preferences;
    SQLHelper helper = new SQLHelper(this);
    TextView tijianxiangqingtime, quxiao, quding, textView2;
    private AlertDialog myDialog = null;
    /**
     * Applies results on the UI thread: what 0 shows the new date cjrq, what 1 shows the reminder
     * text txsj, what 2 greys both text views and what 3 darkens them.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                tijianxiangqingtime.setText(cjrq);
            }
            if (msg.what == 1) {
                textView2.setText(txsj);
            }
            if (msg.what == 2) {
                tijianxiangqingtime.setTextColor(Color.parseColor("#BFBFBF"));
                textView2.setTextColor(Color.parseColor("#BFBFBF"));
            }
            if (msg.what == 3) {
                tijianxiangqingtime.setTextColor(Color.parseColor("#3E3E3E"));
                textView2.setTextColor(Color.parseColor("#3E3E3E"));
            }
        };
    };
    String trId;
    /**
     * Check-up date built by the confirm button from the digit parts of the three wheel
     * selections, joined with dashes.
     */
    String cjrq;
    /**
     * Reminder label built by the confirm button from the relative-day choice, the hour and the
     * minute.
     */
    String txsj;

    /**
     * Caller tag from extra a; the value 5 makes back and all-check-ups simply finish instead of
     * opening another screen.
     */
    int sourceType;
    String trType;
    int n_year, n_month, n_day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tijianxiangqing);
        // Reused by onClick to launch either ZhongYaoTx or QuanButijian.
        intent = new Intent();
        Intent intent2 = getIntent();
        itemIndex = intent2.getIntExtra("arg2", 0);// 所点项位置
        trId = intent2.getStringExtra("trId");
        sourceType = intent2.getIntExtra("a", 0);// 得到从哪个界面跳转过来的参数

        trType = intent2.getStringExtra("trType");


        // 创建 SharedPreferences 对象 ，参数1：项目名称，参数2：操作模式
        preferences = getSharedPreferences("chanjianxiangqingzhuangtai" + itemIndex, MODE_PRIVATE);

        TextView cishu = (TextView) findViewById(R.id.tijianxiangqingtijiancishu);
        cishu.setText(intent2.getStringExtra("title") + "");
        tijianxiangqingtime = (TextView) findViewById(R.id.tijianxiangqingtime);
        textView2 = (TextView) findViewById(R.id.textView2);

        tijianxiangqingtime.setText(intent2.getStringExtra("startDate") + "");

        // 全部体检
        TextView quanbutijian = (TextView) findViewById(R.id.quanbutijian);
        WebView wb = (WebView) findViewById(R.id.tijianxiangqingweb);
        WebSettings webS = wb.getSettings();
        webS.setJavaScriptEnabled(false);
        // The query carries trId, the screen width and StartActivity's static values as they are
        // at this moment; JavaScript stays off for this page.
        wb.loadUrl(MyPort.CFMN_Port + "/tr/html?trId=" + trId + "&width=" + StartActivity.screenWidth + "&xinXi1="
                + StartActivity.xinxin + "&xinXi2=" + StartActivity.endData + "&version=" + StartActivity.ruanjianbangben + "&mobileOS=1");
        // 在显示web页面的时候焦点在最上面，其他控件获取不到交点
        wb.requestFocus();
        quanbutijian.setOnClickListener(this);

        // 返回按钮
        ImageView fanhui = (ImageView) findViewById(R.id.tijianxiangqingfanhui);
        fanhui.setOnClickListener(this);
        // 状态 按钮
        imageView = (ImageView) findViewById(R.id.tijianxiangqingzhangtai);
        imageView.setOnClickListener(this);
        // The default is true, so an item never toggled starts with the hongquan icon.
        isdianBoolean = preferences.getBoolean("isdian", true);
        if (!isdianBoolean) {
            imageView.setImageResource(R.drawable.hongsean);
        } else {
            imageView.setImageResource(R.drawable.hongquan);
        }

        tijianxiangqingtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Date mode; riqi_time must be set before getDataPick, which branches on it, and
                // the extra label tv is hidden.
                riqi_time = 0;
                // myDialog is created at the end of onCreate, which finishes before any click
                // arrives, so it is set here; the content view is put on the window after show,
                // and getDataPick looks up the wheels and buttons there.
                myDialog.show();
                myDialog.getWindow().setContentView(R.layout.tixing_times);
                final TextView shijian = (TextView) myDialog.getWindow().findViewById(R.id.tv);
                shijian.setVisibility(View.GONE);
                // setData and setData2 only append, so the lists are emptied first or a second
                // opening would double every entry.
                daylist.clear();
                yearlist.clear();
                montlist.clear();
                getDataPick();
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Reminder mode, with the tv label shown.
                riqi_time = 1;
                myDialog.show();
                myDialog.getWindow().setContentView(R.layout.tixing_times);
                final TextView shijian = (TextView) myDialog.getWindow().findViewById(R.id.tv);
                shijian.setVisibility(View.VISIBLE);
                daylist.clear();
                yearlist.clear();
                montlist.clear();
                getDataPick();
            }
        });

        myDialog = new AlertDialog.Builder(TiJianxiangqing.this).create();
    }

    Intent intent;

    @Override
    public void onClick(View v) {
        // The editor is only committed in the status case.
        SharedPreferences.Editor editor = preferences.edit();
        switch (v.getId()) {
            case R.id.tijianxiangqingfanhui:
                if (sourceType == 5) {
                    finish();
                } else {
                    intent.setClass(TiJianxiangqing.this, ZhongYaoTx.class);
                    // arg2 tells ZhongYaoTx which item was open.
                    intent.putExtra("arg2", itemIndex);
                    startActivity(intent);

                    finish();
                }
                break;

            case R.id.quanbutijian:
                if (sourceType == 5) {
                    finish();
                } else {
                    System.out.println("=====trType=========" + trType);
                    intent.setClass(TiJianxiangqing.this, QuanButijian.class);
                    intent.putExtra("trType", trType);
                    startActivity(intent);

                    finish();
                }
                break;

            case R.id.tijianxiangqingzhangtai:
                // A tap on hongquan stores is_gouxuan "t", swaps to hongsean and greys both text
                // views; a tap on hongsean reverses all three. The new flag is committed to
                // preferences so onCreate restores the icon next time.
                if (isdianBoolean) {
                    imageView.setImageResource(R.drawable.hongsean);
                    isdianBoolean = false;

                    helper.add_xiugai_is_gouxuan(trId, "t");

                    tijianxiangqingtime.setTextColor(Color.parseColor("#BFBFBF"));
                    textView2.setTextColor(Color.parseColor("#BFBFBF"));
                    isdianBoolean = false;

                } else {
                    imageView.setImageResource(R.drawable.hongquan);
                    isdianBoolean = true;

                    helper.add_xiugai_is_gouxuan(trId, "f");

                    isdianBoolean = true;
                    tijianxiangqingtime.setTextColor(Color.parseColor("#3E3E3E"));
                    textView2.setTextColor(Color.parseColor("#3E3E3E"));
                }
                editor.putBoolean("isdian", isdianBoolean);
                editor.commit();// 提交修改
                break;
            case R.id.quding:
                if (riqi_time == 0) {
                    // shuzi strips the 年, 月 and 日 suffixes, so "05月" contributes "05" and the
                    // stored date is year-month-day in digits only.
                    cjrq = shuzi(yearStr) + "-" + shuzi(montStr) + "-" + shuzi(dayStr);
                    // 改变产检提醒日期
                    helper.add_xiugai_tixing_riqi(trId, cjrq);
                    handler.sendEmptyMessage(0);
                }
                if (riqi_time == 1) {
                    // Example: yearStr "体检前1天", montStr "08", dayStr "30" give txsj "体检前1天
                    // 08:30", ss "1" and shij "08:30"; in this mode the middle and right wheels
                    // hold hour and minute.
                    txsj = yearStr + "  " + montStr + ":" + dayStr;
                    String ss = null;
                    String shij = montStr + ":" + dayStr;

                    // Maps the three reminder choices of setData2 to days before the check-up: 0,
                    // 1 or 3.
                    if (yearStr.equals("体检当天")) {
                        ss = "0";
                    } else if (yearStr.equals("体检前1天")) {
                        ss = "1";
                    } else if (yearStr.equals("体检前3天")) {
                        ss = "3";
                    }
                    // 改变产检提醒日日期 时间
                    helper.add_xiugai_tixing_shijian(trId, ss, shij);
                    handler.sendEmptyMessage(1);
                }
                myDialog.cancel();
                break;
            case R.id.quxiao:
                myDialog.cancel();
                break;
            default:
                break;
        }
    }

    int curYear, curMonth, curDate;
    int Dyear2, Dmonth2, Dday2;
    /**
     * Dialog mode: 0 for the check-up date, 1 for the reminder time. getDataPick, resetDays and
     * the confirm button all branch on it.
     */
    int riqi_time;

    private void initialTime(int year, int month, int day) {
        String monthString = month + "";
        if (month < 10) {
            monthString = "0" + monthString;
        }

        String dayString = day + "";
        if (day < 10) {
            dayString = "0" + dayString;
        }
    }

    int Gyear2, Gmonth2, Gday2;

    /**
     * Returns the first run of digits, e.g. "2日" gives "2"; the argument must contain a digit,
     * because group throws IllegalStateException when find fails.
     */
    public String shuzi(String string) {
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(string);
        m.find();
        return m.group();
    }

    int up_year;

    /**
     * Runs after the dialog content is set and the lists are cleared. It fills the lists for the
     * current mode and presets the selection strings to now. It then finds the wheels and buttons
     * in the dialog window and starts each wheel at the index whose text equals its preset string.
     */
    private void getDataPick() {
        Calendar cal = Calendar.getInstance();
        curYear = cal.get(Calendar.YEAR);
        curMonth = cal.get(Calendar.MONTH) + 1;
        curDate = cal.get(Calendar.DAY_OF_MONTH);
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        up_year = curYear - 7;

        initialTime(curYear, curMonth, curDate);
        Dyear2 = up_year;
        Dmonth2 = curMonth;
        Dday2 = curDate;
        Gyear2 = curYear;
        Gmonth2 = curMonth;
        Gday2 = curDate;

        // The presets use the same zero padding and suffixes as the list items, so the
        // getProvinceItem lookups can match them with equals.
        yearStr = curYear + "年";
        montStr = (curMonth < 10 ? "0" : "") + curMonth + "月";
        dayStr = (curDate < 10 ? "0" : "") + curDate + "日";

        if (riqi_time == 1) {
            yearStr = "体检当天";
            // 与滚轮列表一样补零，才能选中当前时分
            montStr = (hour < 10 ? "0" : "") + hour;
            dayStr = (minute < 10 ? "0" : "") + minute;
        }
        MyLog.Log_i("当前年---" + yearStr);
        MyLog.Log_i("当前月---" + montStr);
        MyLog.Log_i("当前日---" + dayStr);
        MyLog.Log_i("当前日---" + dayOfMonth);
        MyLog.Log_i("当前时---" + hour);
        MyLog.Log_i("当前分---" + minute);
        MyLog.Log_i("当前秒---" + second);

        // The lists must be filled before the adapters and index lookups below, which read them.
        if (riqi_time == 0) {
            setData();
        }
        if (riqi_time == 1) {
            setData2();
        }
        System.out.println("=====riqi_time========" + riqi_time);

        quxiao = (TextView) myDialog.getWindow().findViewById(R.id.quxiao);
        quding = (TextView) myDialog.getWindow().findViewById(R.id.quding);
        quding.setOnClickListener(this);
        quxiao.setOnClickListener(this);

        // 添加change事件
        if (riqi_time == 0) {
            // In date mode the wheel starts at the current year's position.
            yearAdapter = new AddressTextAdapter(TiJianxiangqing.this, yearlist, getProvinceItemY(yearStr), maxsize, minsize);
        }
        if (riqi_time == 1) {

            // In reminder mode the wheel starts at the first item, 体检当天, matching the preset
            // yearStr.
            yearAdapter = new AddressTextAdapter(TiJianxiangqing.this, yearlist, 0, maxsize, minsize);
        }
        year = (WheelView) myDialog.getWindow().findViewById(R.id.year);
        year.setViewAdapter(yearAdapter);
        year.setCurrentItem(getProvinceItemY(yearStr));

        if (riqi_time == 0) {
            // Only the long year list wraps around; the three reminder choices stop at the ends.
            year.setCyclic(true);
        }
        if (riqi_time == 1) {

            year.setCyclic(false);
        }

        System.out.println("===========1============");
        year.addChangingListener(new OnWheelChangedListener() {

            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Each change copies the wheel text into yearStr, rebuilds the day list for the
                // new year in date mode, and restyles the visible items.
                String currentText = (String) yearAdapter.getItemText(wheel.getCurrentItem());
                yearStr = currentText;
                resetDays();
                setTextviewSize(currentText, yearAdapter);

                System.out.println("===========yearStr============" + yearStr);

            }
        });

        monthAdapter = new AddressTextAdapter(TiJianxiangqing.this, montlist, getProvinceItemM(montStr), maxsize, minsize);
        month = (WheelView) myDialog.getWindow().findViewById(R.id.month);
        month.setViewAdapter(monthAdapter);
        month.setCurrentItem(getProvinceItemM(montStr));
        month.setCyclic(true);
        System.out.println("===========2============");
        month.addChangingListener(new OnWheelChangedListener() {

            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) monthAdapter.getItemText(wheel.getCurrentItem());
                montStr = currentText;
                resetDays();
                setTextviewSize(currentText, monthAdapter);
                System.out.println("=======montStr=========" + montStr);
            }
        });

        // Days depend on year and month, so they are built after both and from the current year
        // and month; in reminder mode this column holds minutes 00 to 59.
        if (riqi_time == 0) {
            setDays(curYear, curMonth);
        }
        if (riqi_time == 1) {
            setDays2();
        }

        dayAdapter = new AddressTextAdapter(TiJianxiangqing.this, daylist, getProvinceItemD(dayStr), maxsize, minsize);
        day = (WheelView) myDialog.getWindow().findViewById(R.id.day);
        day.setViewAdapter(dayAdapter);
        day.setCurrentItem(getProvinceItemD(dayStr));
        day.setCyclic(true);
        System.out.println("===========3============");
        day.addChangingListener(new OnWheelChangedListener() {

            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) dayAdapter.getItemText(wheel.getCurrentItem());
                dayStr = currentText;
                setTextviewSize(currentText, dayAdapter);
                System.out.println("===========dayStr============" + dayStr);
            }
        });

    }

    private WheelView year, month, day;
    private OnAddressCListener onAddressCListener;
    private String yearStr = "";
    private String montStr = "";
    /**
     * Static, unlike yearStr and montStr, so its value is shared by every instance of this
     * activity.
     */
    private static String dayStr = "";
    /**
     * Text sizes for the selected and the other wheel items, handed to each adapter;
     * setTextviewSize uses the same 20 and 16.
     */
    private int maxsize = 20;
    private int minsize = 16;

    private ArrayList<String> yearlist = new ArrayList<String>();
    private ArrayList<String> montlist = new ArrayList<String>();
    private ArrayList<String> daylist = new ArrayList<String>();
    private AddressTextAdapter yearAdapter;
    private AddressTextAdapter monthAdapter;
    private AddressTextAdapter dayAdapter;

    /**
     * Days in month 1 to 12: 31 for months 1, 3, 5, 7, 8, 10 and 12, and 30 for the others.
     * February has 29 when year is divisible by 4 and 28 otherwise.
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
     * Reminder mode: the left column gets three relative-day choices and the middle column gets
     * hours 00 to 23.
     */
    private void setData2() {

        yearlist.add("体检当天");
        yearlist.add("体检前1天");
        yearlist.add("体检前3天");

        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                montlist.add("0" + i);
            } else {
                montlist.add("" + i);
            }
        }
    }

    private void setData() {

        // Years 1950 through 10000, so index i holds 1950 + i, which the fallback in
        // getProvinceItemY relies on.
        for (int i = 0; i < 8051; i++) {
            yearlist.add((i + 1950) + "年");
        }
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                montlist.add("0" + i + "月");
            } else {
                montlist.add(i + "月");
            }
        }
    }

    /**
     * Minutes 00 to 59, zero padded to match the preset dayStr.
     */
    private void setDays2() {
        daylist.clear();

        for (int i = 0; i <= 59; i++) {

            if (i < 10) {
                daylist.add("0" + i);

            } else {
                daylist.add(i + "");
            }
        }

    }

    /** 日期模式下年或月变了：日列表跟着选中的年月重排，原来的日超出这个月时选最后一天 */
    private void resetDays() {
        if (riqi_time == 0) {
            // dayAdapter keeps a reference to daylist, so refilling the list changes its items,
            // and setting the adapter again makes the wheel redraw. Example: index 30 (31日) moving
            // to a 30-day month is clamped to 29, which is 30日.
            setDays(Integer.parseInt(shuzi(yearStr)), Integer.parseInt(shuzi(montStr)));
            int d = Math.min(day.getCurrentItem(), daylist.size() - 1);
            day.setViewAdapter(dayAdapter);
            day.setCurrentItem(d);
            dayStr = daylist.get(d);
        }
    }

    private void setDays(int year, int month) {
        // Clears daylist and refills it with 01日 up to the month length that getDay returns.
        daylist.clear();
        int num = getDay(year, month);
        for (int i = 1; i <= num; i++) {
            if (i < 10) {
                daylist.add("0" + i + "日");
            } else {
                daylist.add(i + "日");
            }
        }

    }

    /**
     * Wheel adapter over a list it does not copy; item count and text are read from that list on
     * each call, so changes to the list change what the adapter returns.
     */
    private class AddressTextAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> list;

        protected AddressTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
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

    /**
     * 回调接口
     */
    public interface OnAddressCListener {
        public void onClick(String day4item, String currenttime);
    }

    public void setTextviewSize(String curriteItemText, AddressTextAdapter adapter) {
        // Gives size 20 and colour fense to every view from getTestViews whose text equals the
        // selected text, and size 16 and colour hui to the rest.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(20);
                textvew.setTextColor(getResources().getColor(R.color.fense));
            } else {
                textvew.setTextSize(16);
                textvew.setTextColor(getResources().getColor(R.color.hui));
            }
        }
    }

    /**
     * 设置体检年
     */
    public int getProvinceItemY(String province) {
        // Searches yearlist by equals and returns the index of the match; with no match it returns
        // curYear - 1950, the current year's index in the date list.
        boolean noprovince = true;
        int size = yearlist.size();
        int provinceIndex = 0;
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
     * 设置体检月
     */
    public int getProvinceItemM(String province) {
        // Same search over montlist; with no match it returns curMonth - 1, so month 3 maps to
        // index 2.
        boolean noprovince = true;
        int size = montlist.size();
        int provinceIndex = 0;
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
     * 设置体检日
     */
    public int getProvinceItemD(String province) {
        // Same search over daylist; with no match it returns curDate - 1.
        boolean noprovince = true;
        int size = daylist.size();
        int provinceIndex = 0;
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
}
