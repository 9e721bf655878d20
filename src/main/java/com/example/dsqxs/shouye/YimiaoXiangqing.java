/*
 * Shows one vaccine entry and lets the user edit its reminder. onCreate reads the entry id, type,
 * list index and source code from the Intent, shows the title and start date, and loads the
 * server's detail page into a WebView with JavaScript off. Tapping the date label or the time
 * label sets riqi_time to 0 or 1 and opens one shared dialog, whose three WheelViews getDataPick
 * fills from yearlist, montlist and daylist. The confirm button stores the selected wheel texts
 * through SQLHelper and posts a Handler message to refresh the label. A status icon toggles the
 * reminder flag, which is saved both in SQLHelper and in per-entry preferences.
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
 * 疫苗详情
 *
 */
public class YimiaoXiangqing extends Activity implements View.OnClickListener {

	/**
	 * When this is 5, back and the quanbym link just call finish(); any other value launches
	 * ZhongYaoTx or QuanBuyimiao before finishing.
	 */
	int sourceType ;
	/**
	 * List index from the extra "arg2". It names the preferences file and is handed back to
	 * ZhongYaoTx on back.
	 */
	int itemIndex ;
	String trId ;
	ImageView imageView;
	private AlertDialog myDialog = null;
	/**
	 * Mirrors the "isdian" preference: true shows hongquan, false shows hongsean.
	 */
	Boolean isdianBoolean = true;
	/**
	 * Static, so the last selected day or minute text is shared by every instance of this
	 * activity.
	 */
	private static String dayStr = "";
	SharedPreferences preferences;
	TextView shijianView;
	TextView textView2;
	/**
	 * Texts built on confirm and shown by the Handler: cjrq as digits joined by "-", txsj as the
	 * offset label, two spaces and hour:minute.
	 */
	String cjrq;
	String txsj;
	private OnAddressCListener onAddressCListener;
	private WheelView year;
	private WheelView month;
	private WheelView day;
	int Dyear2 ,Dmonth2,Dday2 ,Gyear2 ,Gmonth2,Gday2 ;
	int up_year,curYear,curMonth,curDate;
	/**
	 * yearStr, montStr and dayStr hold the current text of the three wheels. In time mode they
	 * hold the offset label, the hour and the minute instead.
	 */
	private String yearStr = "";
	private String montStr = "";
	String trType ;
	/**
	 * Text sizes passed to every AddressTextAdapter; setTextviewSize applies the same 20 and 16
	 * literally.
	 */
	private int maxsize = 20;
	private int minsize = 16;
	/**
	 * The three lists are shared by reference with the adapters, so they are cleared and refilled
	 * in place rather than replaced.
	 */
	private ArrayList<String> yearlist = new ArrayList<String>();
	private ArrayList<String> montlist = new ArrayList<String>();
	private ArrayList<String> daylist = new ArrayList<String>();
	TextView quding,quxiao;
	private AddressTextAdapter yearAdapter;
	private AddressTextAdapter monthAdapter;
	private AddressTextAdapter dayAdapter;
	int n_year,n_month,n_day;
	SQLHelper helper = new SQLHelper(this);
	/**
	 * Dialog mode: 0 picks the reminder date, 1 picks the offset and clock time. getDataPick and
	 * the confirm branch both switch on it.
	 */
	int riqi_time ;
	/**
	 * Updates the two labels: 0 shows cjrq, 1 shows txsj, 2 greys both labels, 3 darkens both.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				
				shijianView.setText(cjrq);
				
			}
			if (msg.what == 1) {
				
				textView2.setText(txsj);
				
			}
			if (msg.what == 2) {
				shijianView.setTextColor (Color.parseColor("#BFBFBF"));
				textView2.setTextColor (Color.parseColor("#BFBFBF"));
			}
			if (msg.what == 3) {
				shijianView.setTextColor (Color.parseColor("#3E3E3E"));
				textView2.setTextColor (Color.parseColor("#3E3E3E"));
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		setContentView(R.layout.yimiaoxiangqing);
		itemIndex = intent.getIntExtra("arg2", 0);
		
		trId = intent.getStringExtra("trId");
		trType = intent.getStringExtra("trType");
		sourceType = intent.getIntExtra("a", 0);
		 // The preferences file name ends in the list index, e.g. index 3 uses
		 // "chanjianxiangqingzhuangtai3", so each entry keeps its own "isdian" flag.
		 preferences = this.getSharedPreferences("chanjianxiangqingzhuangtai"+itemIndex, Activity.MODE_PRIVATE);
		imageView = (ImageView) findViewById(R.id.yimiaoxiangqingzhuangtai);
		 String tit = intent.getStringExtra("title");
		TextView title=(TextView) findViewById(R.id.yimiaoxiangqingtextView1);
		title.setText(""+tit);
		shijianView = (TextView) findViewById(R.id.yimiaoxiangqingtextView2);
		textView2 = (TextView) findViewById(R.id.textView2);
		shijianView.setText(""+intent.getStringExtra("startDate"));
		ImageView fanhuiView = (ImageView) findViewById(R.id.yimiaoxiangqingfanhui);
		WebView web = (WebView) findViewById(R.id.yimiaoxiangqingweb);
		web.getSettings().setJavaScriptEnabled(false);
		// The query carries the entry id, screen width, two StartActivity values, the version
		// field and mobileOS=1.
		web.loadUrl(MyPort.CFMN_Port + "/tr/html?trId="+trId+"&width="+StartActivity.screenWidth+"&xinXi1="+StartActivity.xinxin+"&xinXi2="+StartActivity.endData
				+"&version="+StartActivity.ruanjianbangben+"&mobileOS=1");
		web.requestFocus();
		TextView quanbuym = (TextView) findViewById(R.id.quanbym);
		quanbuym.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (sourceType==5) {
					finish();
				}else{
					startActivity(new Intent(YimiaoXiangqing.this,QuanBuyimiao.class).putExtra("trType", trType));
					finish();
				}
				
			}
		});
		
		//疫苗提醒日期dialog
		shijianView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Set before getDataPick because it decides which lists, defaults and wheel
				// settings the dialog gets.
				riqi_time = 0;
				myDialog.show();
				// The layout is set after show(). getDataPick looks up quxiao, quding and the
				// wheels in this window, so it must run afterwards.
				myDialog.getWindow().setContentView(R.layout.tixing_times);
				TextView tv = (TextView) myDialog.getWindow().findViewById(R.id.tv);
				tv.setVisibility(View.GONE);
				// Emptied so that setData or setData2 does not append a second copy each time the
				// dialog opens.
				daylist.clear();
				yearlist.clear();
				montlist.clear();
				getDataPick();
			}
		});
		//疫苗提醒时间dialog
		textView2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				riqi_time = 1;
				myDialog.show();
				myDialog.getWindow().setContentView(R.layout.tixing_times);
				TextView tv = (TextView) myDialog.getWindow().findViewById(R.id.tv);
				// tv is shown only in time mode.
				tv.setVisibility(View.VISIBLE);
				daylist.clear();
				yearlist.clear();
				montlist.clear();
				getDataPick();
			}
		});
		// Created after the listeners are attached but before any click can run them, so myDialog
		// is set by the time a label is tapped.
		myDialog = new AlertDialog.Builder(this).create();
		//点击事件
		fanhuiView.setOnClickListener(this);
		imageView.setOnClickListener(this);
		
		 // Defaults to true for an entry that has never been toggled.
		 isdianBoolean = preferences.getBoolean("isdian", true);
		if (isdianBoolean == false) {
			imageView.setImageResource(R.drawable.hongsean);
		}else{
			imageView.setImageResource(R.drawable.hongquan);
		}
		
	}
	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor = preferences.edit();
		switch (v.getId()) {
		case R.id.quxiao://dialog—取消
			myDialog.cancel();
			break;
		case R.id.quding://dialog—确定
			if (riqi_time==0) {
				// Keeps only the digits of each wheel text, e.g. "2024年", "03月", "05日" become
				// "2024-03-05".
				cjrq = shuzi(yearStr)+"-"+shuzi(montStr)+"-"+shuzi(dayStr);
				helper.add_xiugai_tixing_riqi(trId, cjrq);
				handler.sendEmptyMessage(0);
			}
			if (riqi_time==1) {
				 // E.g. offset "接种前1天", hour "08" and minute "30" give the label "接种前1天  08:30"
				 // and the stored time "08:30".
				 txsj = yearStr+"  "+montStr+":"+dayStr;
				String ss = null;
				 String shij = montStr+":"+dayStr;
				// Offset labels map to 0, 1 or 3 days; any other text leaves ss null.
				if (yearStr.equals("接种当天")) {
					ss = "0";
				} else if (yearStr.equals("接种前1天")) {
					ss = "1";
				}else if (yearStr.equals("接种前3天")) {
					ss = "3";
				}
				helper.add_xiugai_tixing_shijian(trId, ss, shij);
				handler.sendEmptyMessage(1);
			}
			
			myDialog.cancel();
			break;

		case R.id.yimiaoxiangqingfanhui://返回
			if (sourceType==5) {
				finish();
			}else{
				Intent intent = new Intent();
				intent.setClass(this, ZhongYaoTx.class);
				intent.putExtra("arg2", itemIndex);
				startActivity(intent);
				finish();
			}
			
			break;
		case R.id.yimiaoxiangqingzhuangtai://疫苗提醒开启关闭和图片
			// From true: hongsean is shown, "t" is stored and both labels are greyed. From false:
			// hongquan is shown, "f" is stored and both labels are darkened.
			if (isdianBoolean) {
				imageView.setImageResource(R.drawable.hongsean);
				isdianBoolean = false;
				 isdianBoolean = false;
				 helper.add_xiugai_is_gouxuan(trId, "t");
				 shijianView.setTextColor(Color.parseColor("#BFBFBF"));
				 textView2.setTextColor(Color.parseColor("#BFBFBF"));
			}else {
				imageView.setImageResource(R.drawable.hongquan);
				isdianBoolean = true;
				 helper.add_xiugai_is_gouxuan(trId, "f");
				 isdianBoolean = true;
				 shijianView.setTextColor(Color.parseColor("#3E3E3E"));
				 textView2.setTextColor(Color.parseColor("#3E3E3E"));
			}
			// Saved to this entry's preferences so onCreate restores the icon next time.
			editor.putBoolean("isdian", isdianBoolean);
			editor.commit();
			break;

		default:
			break;
		}
		
	}
	//确定当前时间
	private void initialTime(int n_year,int n_month,int n_day){
	
		if(n_month<10){
			String n_month_a_String="0"+n_month;
		}else{
			String n_month_b_String =n_month+"";
		}
		if(n_day<10){
			String n_day_a_String ="0"+n_day;
		}else{
			String n_day_b_String = n_day +"";
		}

	}
	//字符串转化为数字//去掉文字和… 点等
	public String shuzi(String s) {
		// 正则表达式规则
		String regEx = "\\d+";
		// 编译正则表达式
		Pattern pattern = Pattern.compile(regEx);
		// Returns the first run of digits in s, e.g. "2024年" gives "2024" and "接种前3天" gives "3".
		Matcher matcher = pattern.matcher(s);
		// 查找字符串中是否有匹配正则表达式的字符/字符串
		matcher.find();
		// If s has no digit, find() returns false and group() throws IllegalStateException.
		return matcher.group();
	}
	//初始化日期/时间选择
	private void getDataPick() {
		// Builds the dialog wheels from the current clock. In date mode the defaults are today,
		// e.g. "2024年", "03月", "05日". The defaults are set before the adapters are created because
		// getProvinceItemY/M/D look them up to pick the starting rows.
		Calendar c = Calendar.getInstance();
		 curYear = c.get(Calendar.YEAR);
		 curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
		 curDate = c.get(Calendar.DATE);
		 int dayOfMonth = c.get(Calendar.DATE);
		 int hour = c.get(Calendar.HOUR_OF_DAY);
		 int minute = c.get(Calendar.MINUTE);
		 int second = c.get(Calendar.SECOND);
		 up_year =  curYear - 7;
		initialTime(curYear, curMonth, curDate);
		Dyear2 = up_year;
		Dmonth2 = curMonth;
		Dday2  = curDate;
		Gyear2 = curYear;
		Gmonth2 = curMonth;
		Gday2 = curDate;
		//设置日期
		yearStr = curYear+"年";
		montStr =(curMonth < 10 ? "0" : "") + curMonth + "月";
		dayStr = (curDate < 10 ? "0" : "") + curDate +"日";
		//设置时间
		if (riqi_time==1) {
			
			yearStr = "接种当天";
			// 与滚轮列表一样补零，才能选中当前时分
			montStr = (hour < 10 ? "0" : "") + hour;
			dayStr = (minute < 10 ? "0" : "") + minute;
		}
		MyLog.Log_i("当前年---"+yearStr);
		MyLog.Log_i("当前月---"+montStr);
		MyLog.Log_i("当前日---"+dayStr);
		MyLog.Log_i("当前日---"+dayOfMonth);
		MyLog.Log_i("当前时---"+hour);
		MyLog.Log_i("当前分---"+minute);
		MyLog.Log_i("当前秒---"+second);
		// setData fills years 1950 to 9000 and months 01 to 12. setData2 fills the three offsets
		// and hours 00 to 23.
		if (riqi_time==0) {
			setData();
		}
		if (riqi_time==1) {
			setData2();
		}
		
		System.out.println("=====riqi_time========"+riqi_time);
		//初始布局
		quxiao = (TextView) myDialog.getWindow().findViewById(R.id.quxiao);
		quding = (TextView) myDialog.getWindow().findViewById(R.id.quding);
		quding.setOnClickListener(YimiaoXiangqing.this);
		quxiao.setOnClickListener(YimiaoXiangqing.this);
		if (riqi_time==0) {
			yearAdapter = new AddressTextAdapter(YimiaoXiangqing.this, yearlist, getProvinceItemY(yearStr), maxsize, minsize);
		}
		if (riqi_time==1) {
			// In time mode the starting row is 0, which matches "接种当天" at the top of yearlist.
			yearAdapter = new AddressTextAdapter(YimiaoXiangqing.this, yearlist, 0, maxsize, minsize);
		}
		year = (WheelView) myDialog.getWindow().findViewById(R.id.year);
		year.setViewAdapter(yearAdapter);
		year.setCurrentItem(getProvinceItemY(yearStr));
		if (riqi_time==0) {
			// Only date mode wraps this wheel; the three offsets in time mode do not.
			year.setCyclic(true);
		}
		if (riqi_time==1) {
			year.setCyclic(false);
		}
		
		System.out.println("===========1============");
		// The listener is added after setCurrentItem, so the initial positioning does not run it.
		year.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) yearAdapter.getItemText(wheel.getCurrentItem());
				yearStr = currentText;
				// Keeps the day list valid for the newly chosen year or month; it does nothing in
				// time mode.
				resetDays();
				setTextviewSize(currentText, yearAdapter);
				
				System.out.println("===========yearStr============"+yearStr);
			}
		});
		
		
		monthAdapter = new AddressTextAdapter(YimiaoXiangqing.this, montlist, getProvinceItemM(montStr), maxsize, minsize);
		month = (WheelView) myDialog.getWindow().findViewById(R.id.month);
		month.setViewAdapter(monthAdapter);
		month.setCurrentItem(getProvinceItemM(montStr));
		month.setCyclic(true);
		System.out.println("===========2============");
		month.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) monthAdapter.getItemText(wheel.getCurrentItem());
				montStr = currentText;
				resetDays();
				setTextviewSize(currentText, monthAdapter);
				
				System.out.println("=======montStr========="+montStr);
			}
		});
		
		// Date mode lists the days of the current month, e.g. 29 for February 2024. Time mode
		// lists minutes 00 to 59.
		if (riqi_time==0) {
			setDays(curYear, curMonth);
		}
		if (riqi_time==1) {
			setDays2();
		}
		
		dayAdapter = new AddressTextAdapter(YimiaoXiangqing.this, daylist, getProvinceItemD(dayStr), maxsize, minsize);
		day = (WheelView) myDialog.getWindow().findViewById(R.id.day);
		day.setViewAdapter(dayAdapter);
		day.setCurrentItem(getProvinceItemD(dayStr));
		day.setCyclic(true);
		System.out.println("===========3============");
		day.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) dayAdapter.getItemText(wheel
						.getCurrentItem());
				dayStr = currentText;
				setTextviewSize(currentText, dayAdapter);
				
				System.out.println("===========dayStr============"+dayStr);
			}
		});
	}
	/**
	 * Days in a month: 31 for months 1, 3, 5, 7, 8, 10 and 12. February has 29 when year % 4 is 0,
	 * otherwise 28. Every other month value gets 30, e.g. (2023, 2) gives 28 and (2023, 4) gives
	 * 30.
	 */
	private int getDay(int year, int month) {
		// 通过年月求出天数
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
	 * Time-mode lists: offset labels go to the year wheel and two-digit hours to the month wheel.
	 */
	private void setData2(){
		yearlist.add("接种当天");
		yearlist.add("接种前1天");
		yearlist.add("接种前3天");
		for(int i=0;i<=23;i++){
			if(i<10){
				montlist.add("0"+i);
			}else{
				montlist.add(i+"");
			}
			
		}
	}
	private void setData(){
		// 8051 entries, "1950年" through "9000年", so index i is year 1950 + i.
		for(int i=0;i<8051;i++){
			yearlist.add((i+1950)+"年");
		}
		for (int i = 1; i <= 12; i++) {
			if (i < 10) {
				montlist.add("0" + i+"月");
			} else {
				montlist.add(i +"月");
			}
		}
	}
	/**
	 * Minutes "00" to "59" go to the day wheel in time mode.
	 */
	private void setDays2(){
		daylist.clear();
		for(int i =0;i<=59;i++){
			if(i<10){
				daylist.add("0" + i);
			}else{
				daylist.add(i+"");
			}
			
		}
	}

	/** 日期模式下年或月变了：日列表跟着选中的年月重排，原来的日超出这个月时选最后一天 */
	private void resetDays() {
		// Time mode skips this because the minute list does not depend on the offset or the hour.
		if (riqi_time == 0) {
			// E.g. day index 30 ("31日") and a switch to February 2023: setDays yields 28 entries,
			// d = min(30, 27) = 27, so "28日" is selected.
			setDays(Integer.parseInt(shuzi(yearStr)), Integer.parseInt(shuzi(montStr)));
			int d = Math.min(day.getCurrentItem(), daylist.size() - 1);
			// daylist was refilled in place, and dayAdapter reads its size from that same list.
			// The adapter is set again before the index is restored.
			day.setViewAdapter(dayAdapter);
			day.setCurrentItem(d);
			// dayStr must follow the clamped row because quding builds the date from it.
			dayStr = daylist.get(d);
		}
	}

	private void setDays(int n_year, int n_month) {
		// Cleared first because the list is shared with dayAdapter, e.g. (2024, 2) leaves "01日" to
		// "29日".
		daylist.clear();
		int numberDay =getDay(n_year, n_month );
		for (int i = 1; i <= numberDay; i++) {
			if(i<10){
				daylist.add("0" + i+"日");
			}else{
				daylist.add(i+"日");
			}
			
		}
	}
	
	/**
	 * Rows whose text equals the selected text get size 20 in fense, and every other row from the
	 * adapter gets 16 in hui. Rows are matched by text, so duplicate texts would all be
	 * highlighted.
	 */
	public void setTextviewSize(String curriteItemText, AddressTextAdapter adapter) {
		ArrayList<View> arrayList = adapter.getTestViews();
		int size = arrayList.size();
		String currentText;
		for (int i = 0; i < size; i++) {
			TextView textvew = (TextView) arrayList.get(i);
			currentText = textvew.getText().toString();
			if (curriteItemText.equals( currentText)) {
				textvew.setTextSize(20);
				textvew.setTextColor(getResources ().getColor(R.color.fense));
			} else {
				textvew.setTextSize(16);
				textvew.setTextColor(getResources ().getColor(R.color.hui));
			}
		}
	}
	
	public interface OnAddressCListener {
		public void onClick(String province, String city);
		
	}
	//适配器
	private class AddressTextAdapter extends AbstractWheelTextAdapter {
		/**
		 * The same list object the activity mutates, so the count and texts follow later clear and
		 * add calls.
		 */
		ArrayList<String> list;
		protected AddressTextAdapter(Context context, ArrayList<String> list,
				int currentItem, int maxsize, int minsize) {
			// Rows use item_birth_year, with their text in tempValue.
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
	/**
	 * Index of the exact text in yearlist, or curYear - 1950 when it is absent; e.g. "2024年"
	 * returns 74.
	 */
	public int getProvinceItemY(String province) {
		int i = 0;
		int size = yearlist.size();
		boolean noprovince = true;
		for ( i = 0; i < size; i++) {
			if (province.equals (yearlist.get(i))) {
				noprovince = false;
				return i;
			}
		}
		if (noprovince){
			i = curYear - 1950;
		}
		return i;
	}
	/**
	 * Exact match in montlist, else curMonth - 1. E.g. "03月" returns 2, and in time mode hour "08"
	 * returns 8 because the hour list starts at "00".
	 */
	public int getProvinceItemM(String province) {
		int i = 0;
		int size = montlist.size();
		boolean noprovince = true;
		for ( i = 0; i < size; i++) {
			if ( province.equals ( montlist.get(i))) {
				noprovince = false;
				return i;
			}
		}
		if (noprovince){
			i = curMonth -1;
		}
		return i;
	}
	/**
	 * Exact match in daylist, else curDate - 1. E.g. "05日" returns 4, and minute "30" returns 30.
	 */
	public int getProvinceItemD(String province) {
		int i = 0;
		int size = daylist.size();
		boolean noprovince = true;
		for ( i = 0; i < size; i++) {
			if ( province.equals ( daylist.get(i))) {
				noprovince = false;
				return i;
			}
		}
		if (noprovince){
			i = curDate -1;
		}
		return i;
	}

}
