/*
 * Shows the detail screen for one prenatal checkup. The title, week and date come from Intent
 * extras, and the body text is a server page loaded in a WebView. A check mark toggles a done
 * state, which is saved both in SharedPreferences for this item and through SQLHelper. Tapping the
 * date or the reminder text opens one shared AlertDialog with three WheelViews. riqi_time picks
 * the mode: 0 is date mode (year, month, day), and 1 is reminder mode (offset, hour, minute). The
 * confirm button writes the chosen value through SQLHelper and posts a Handler message that
 * updates the matching TextView.
 */
package com.example.dsqxs.shouye;

import com.app.util.tools.MyPort;

import android.annotation.SuppressLint;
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

@SuppressLint("HandlerLeak")
public class ChanJianxiangqing extends Activity implements View.OnClickListener{

	int itemIndex;//主修界面传过来的值
	String trId,trType;
	int sourceType;//为5时返回直接关闭页面
	SharedPreferences preferences;
	TextView chanjianxiangqingtixingshijian,chanjianshijianView;
	ImageView imageView;
	/**
	 * cjrq holds the chosen checkup date as digits only, such as "2024-05-09". txsj holds the
	 * reminder text shown on screen, such as "产检前1天  08:30".
	 */
	String  cjrq,txsj;
	//-------
	Boolean isdianBoolean=true;
	SQLHelper helper;
	private AlertDialog myDialog = null;
	/**
	 * Set by whichever text was tapped. getDataPick and the confirm button both read it: 0 is date
	 * mode, 1 is reminder mode.
	 */
	int riqi_time;
	@SuppressWarnings("deprecation")
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==0){
				chanjianshijianView.setText(cjrq);
			}
			if(msg.what==1){//txsj
				chanjianxiangqingtixingshijian.setText(txsj);
			}
			if(msg.what==2){
				chanjianshijianView.setTextColor(Color.parseColor("#BFBFBF"));//浅灰色
				chanjianxiangqingtixingshijian.setTextColor(Color.parseColor("#BFBFBF"));//浅灰色
			}
			if(msg.what==3){
				chanjianshijianView.setTextColor(Color.parseColor("#3E3E3E"));//深灰色
				chanjianxiangqingtixingshijian.setTextColor(Color.parseColor("#3E3E3E"));//深灰色
			}
		};
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chanjianxiangqing);
		Intent intent=getIntent();
		itemIndex=intent.getIntExtra("arg2", 0);
		trId=intent.getStringExtra("trId");
		trType=intent.getStringExtra("trType");
		sourceType=intent.getIntExtra("a", 0);
		
		// The preferences file name ends with itemIndex, so each checkup row keeps its own check
		// state.
		preferences=getSharedPreferences("chanjianxiangqingzhuangtai"+itemIndex, MODE_PRIVATE);
		ImageView fanhuiImageView=(ImageView)findViewById(R.id.chanjianxiangqingfanhui);
		fanhuiImageView.setOnClickListener(this);
		TextView chanjiancishuView=(TextView)findViewById(R.id.chanjiancishu);
		TextView chanjianzhouqiView=(TextView)findViewById(R.id.huaiyunzhoushu);
		chanjianshijianView=(TextView)findViewById(R.id.chanjianxiangqingriqi);
		chanjianxiangqingtixingshijian=(TextView)findViewById(R.id.chanjianxiangqingtixingshijian);
		imageView=(ImageView)findViewById(R.id.chanjianxiangqingxuanzhong);
		
		chanjiancishuView.setText(""+intent.getStringExtra("title"));
		chanjianzhouqiView.setText(""+intent.getStringExtra("dateName"));
		chanjianshijianView.setText(""+intent.getStringExtra("startDate"));
		
		imageView.setOnClickListener(this);
		chanjianshijianView.setOnClickListener(this);
		chanjianxiangqingtixingshijian.setOnClickListener(this);
		//----------
		WebView web=(WebView) findViewById(R.id.chanjianxiangqingweb);  
		web.getSettings().setJavaScriptEnabled(false);
		
		// Builds the page URL from trId and static values held by StartActivity. The same string
		// is rebuilt on the next line only to print it.
		web.loadUrl(MyPort.CFMN_Port + "/tr/html?trId="+trId+"&width="+StartActivity.screenWidth+"&xinXi1="+StartActivity.xinxin+"&xinXi2="+StartActivity.endData+"&version="+StartActivity.ruanjianbangben+"&mobileOS=1");
		 String ss=MyPort.CFMN_Port + "/tr/html?trId="+trId+"&width="+StartActivity.screenWidth+"&xinXi1="+StartActivity.xinxin+"&xinXi2="+StartActivity.endData+"&version="+StartActivity.ruanjianbangben+"&mobileOS=1";
		 
		 System.out.println("========webwebweb==========="+ss);
		web.requestFocus();  
		//----------
		TextView quanbcj=(TextView)findViewById(R.id.quanbcj);
		quanbcj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (sourceType==5) {
					finish();
				}else {
					startActivity(new Intent(ChanJianxiangqing.this,QuanButijian.class).putExtra("trType", trType));
					finish();
				}
			}
		});
		//-------
		isdianBoolean=preferences.getBoolean("isdian", true);
		if (isdianBoolean==false) {
			imageView.setImageResource(R.drawable.hongsean);
			chanjianshijianView.setTextColor(Color.parseColor("#BFBFBF"));//浅灰色
			chanjianxiangqingtixingshijian.setTextColor(Color.parseColor("#BFBFBF"));//浅灰色
		}else {
			imageView.setImageResource(R.drawable.hongquan);
			chanjianshijianView.setTextColor(Color.parseColor("#3E3E3E"));//深灰色
			chanjianxiangqingtixingshijian.setTextColor(Color.parseColor("#3E3E3E"));//深灰色
		}
		// Created once and shown again on every date or reminder tap; its content view is replaced
		// each time.
		myDialog = new AlertDialog.Builder(this).create();
		helper=new SQLHelper(this);
	}
	@Override
	public void onClick(View v) {
		// An editor is made on every click, but it is only committed in the check-mark case.
		SharedPreferences.Editor editor=preferences.edit();
		switch (v.getId()) {
		case R.id.chanjianxiangqingfanhui:
			if (sourceType==5) {
				finish();
			}else {
				Intent intent=new Intent();
				intent.setClass(this, ZhongYaoTx.class);
				intent.putExtra("arg2", itemIndex);
				startActivity(intent);
				finish();
			}
			break;
		case R.id.chanjianxiangqingxuanzhong:
			// Unchecked to checked: the database gets "t" and isdian is saved as false. The else
			// branch does the reverse with "f".
			if (isdianBoolean) {
				imageView.setImageResource(R.drawable.hongsean);
				handler.sendEmptyMessage(2);
				isdianBoolean=false;
				helper.add_xiugai_is_gouxuan(trId,"t");
			}else {
				imageView.setImageResource(R.drawable.hongquan);
				handler.sendEmptyMessage(3);
				helper.add_xiugai_is_gouxuan(trId,"f");
				isdianBoolean=true;
			}
			editor.putBoolean("isdian",isdianBoolean);
			editor.commit();
			break;
		case R.id.chanjianxiangqingriqi:
			riqi_time=0;
			myDialog.show();
			// The custom layout is set after show(), once the dialog has built its own content, so
			// it replaces that content.
			myDialog.getWindow().setContentView(R.layout.tixing_times);
			TextView tv=(TextView) myDialog.getWindow().findViewById(R.id.tv);
			tv.setVisibility(View.GONE);
			// setData, setData2 and setDays only append, so the lists are emptied first; otherwise
			// entries from an earlier opening or the other mode would remain.
			daylist.clear();
			yearlist.clear();
			montlist.clear();
			getDataPick();
			break;
		case R.id.chanjianxiangqingtixingshijian:
			riqi_time=1;
			myDialog.show();
			myDialog.getWindow().setContentView(R.layout.tixing_times);
			TextView tv2=(TextView) myDialog.getWindow().findViewById(R.id.tv);
			tv2.setVisibility(View.VISIBLE);
			daylist.clear();
			yearlist.clear();
			montlist.clear();
			getDataPick();
			break;
			
		case R.id.quxiao://取消
			myDialog.cancel();
			break;
		case R.id.quding:
			if (riqi_time==0) {
				
			 // shuzi keeps only the digits of each wheel text, so "2024年", "05月" and "09日" become
			 // "2024-05-09".
			 cjrq=shuzi(yearStr)+"-"+shuzi(montStr)+"-"+shuzi(dayStr);
			 helper.add_xiugai_tixing_riqi(trId, cjrq);
			 handler.sendEmptyMessage(0);
			}
			if (riqi_time==1) {
				// In reminder mode the three wheels hold offset, hour and minute, so yearStr is a
				// label such as "产检前1天" and montStr:dayStr is a time such as "08:30".
				txsj=yearStr+"  "+montStr+":"+dayStr;
				String ss = null;
				String shij=montStr+":"+dayStr;;
				// The offset label becomes the number of days before the checkup: "0", "1" or "3".
				if (yearStr.equals("产检当天")) {
					ss="0";
				}else if(yearStr.equals("产检前1天")){
					ss="1";
				}else if(yearStr.equals("产检前3天")){
					ss="3";
				}
				helper.add_xiugai_tixing_shijian(trId, ss, shij);
				handler.sendEmptyMessage(1);
				
			}
			
			myDialog.cancel();
			break;
		}
		
		
	}
	int n_year,n_month,n_day,up_year;
	int Dyear2,Dmonth2,Dday2;
	int Gyear2,Gmonth2,Gday2;
	int curYear;
	int curMonth;
	int curDate;
	private OnAddressCListener onAddressCListener;


	private WheelView year;
	private WheelView month;
	private WheelView day;
	private AddressTextAdapter yearAdapter;
	private AddressTextAdapter monthAdapter;
	private AddressTextAdapter dayAdapter;
	/**
	 * The texts currently selected on the three wheels. The wheel listeners update them, and the
	 * confirm button reads them.
	 */
	private String yearStr = "";
	private String montStr = "";
	private static String dayStr = "";
	/**
	 * Text sizes for the centre item and the other items, passed to each AddressTextAdapter.
	 */
	private int maxsize = 20;
	private int minsize = 16;
	private ArrayList<String> yearlist = new ArrayList<String>();
	private ArrayList<String> montlist = new ArrayList<String>();
	private ArrayList<String> daylist = new ArrayList<String>();
	TextView quding;
	TextView quxiao;


	private void initialTime(int curYear, int curMonth, int curDate) {
		String MontLastStr; // 存储月份
		String DateLastStr; // 存储日期
		MontLastStr = curMonth + "";
		if (curMonth < 10) {
			MontLastStr = "0" + curMonth;
		}
		DateLastStr = curDate + "";
		if (curDate < 10) {
			DateLastStr = "0" + curDate;
		}
	}

	/**
	 * Returns the first run of digits in str: "05月" gives "05". str must contain a digit, or
	 * m.group() throws IllegalStateException.
	 */
	public String shuzi(String str){
		
		Pattern p = Pattern.compile("\\d+");
		Matcher m = p.matcher(str);
		m.find();
		String digit = m.group();
		
		return digit;
		
	}
	
	
	/**
	 * Fills the wheel lists for the current mode and selects the current date or time in them. It
	 * then binds three adapters and listeners to the dialog's wheels. This must run after the
	 * dialog's content view is set and after the lists are cleared.
	 */
	private void getDataPick() {
		Calendar c = Calendar.getInstance();
		curYear = c.get(Calendar.YEAR);
		curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
		curDate = c.get(Calendar.DATE);
		int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
		int hour = c.get(Calendar.HOUR_OF_DAY);// 得到当前的小时数
		int minute = c.get(Calendar.MINUTE);
		int second = c.get(Calendar.SECOND);
		
		/**
		 * 设置年份上限的值
		 */
		up_year = curYear - 7;
		// 初始化时间
		initialTime(curYear, curMonth, curDate);
		Dyear2 = up_year;
		Dmonth2 = curMonth;
		Dday2 = curDate;
		Gyear2 = curYear;
		Gmonth2 = curMonth;
		Gday2 = curDate;

		 // Written with zero padding and the same suffixes as the list entries, so the
		 // getProvinceItem lookups can find them exactly: May 9 becomes "05月" and "09日".
		 yearStr = curYear + "年";  
		montStr = (curMonth < 10 ? "0" : "") + curMonth + "月" ;

		
		dayStr = (curDate < 10 ? "0" : "") + curDate + "日";
		
		
		
		// Reminder mode replaces the date texts with the first offset label and the current hour
		// and minute, such as "07" and "05".
		if(riqi_time==1){
		
		 yearStr = "产检当天";  
		// 与滚轮列表一样补零，才能选中当前时分
		montStr = (hour < 10 ? "0" : "") + hour ;
		dayStr = (minute < 10 ? "0" : "") + minute;
		}
		
		
		
		MyLog.Log_i("当前年---" + yearStr);
		MyLog.Log_i("当前月---" + montStr);
		MyLog.Log_i("当前日---" + dayStr);
		MyLog.Log_i("当前日---" + dayOfMonth);
		MyLog.Log_i("当前时---" + hour);
		MyLog.Log_i("当前分---" + minute);
		MyLog.Log_i("当前秒---" + second);
		
		if(riqi_time==0){
		setData();
		}
		if(riqi_time==1){
		setData2();
		}
		System.out.println("=====riqi_time========"+riqi_time);
		
		// The dialog buttons send their clicks to this activity's onClick, which handles the
		// quxiao and quding cases.
		quxiao=(TextView)myDialog.getWindow().findViewById(R.id.quxiao);
		quding=(TextView)myDialog.getWindow().findViewById(R.id.quding);

		quding.setOnClickListener(this);
		quxiao.setOnClickListener(this);
		if(riqi_time==0){
		yearAdapter = new AddressTextAdapter(ChanJianxiangqing.this, yearlist,
				getProvinceItemY(yearStr), maxsize, minsize);
		}
		if(riqi_time==1){
		yearAdapter = new AddressTextAdapter(ChanJianxiangqing.this, yearlist,
				0, maxsize, minsize);
		}
		year = (WheelView) myDialog.getWindow().findViewById(R.id.year);
		year.setViewAdapter(yearAdapter);
		// In reminder mode getProvinceItemY("产检当天") finds index 0, which is the same start index
		// given to the adapter.
		year.setCurrentItem(getProvinceItemY(yearStr));
		if(riqi_time==0){
		year.setCyclic(true);
		}
		if(riqi_time==1){
		year.setCyclic(false);
		}
		System.out.println("===========1============");
		// Changing the year or month can change the number of days, so both listeners call
		// resetDays before highlighting the new centre text.
		year.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) yearAdapter.getItemText(wheel
						.getCurrentItem());
				yearStr = currentText;
				resetDays();
				setTextviewSize(currentText, yearAdapter);
				System.out.println("===========yearStr============"+yearStr);
			}
		});

		monthAdapter = new AddressTextAdapter(this, montlist,
				getProvinceItemM(montStr), maxsize, minsize);
		month = (WheelView) myDialog.getWindow().findViewById(R.id.month);
		month.setViewAdapter(monthAdapter);
		month.setCurrentItem(getProvinceItemM(montStr));
		month.setCyclic(true);
		System.out.println("===========2============");
		month.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) monthAdapter.getItemText(wheel
						.getCurrentItem());
				montStr = currentText;
				resetDays();
				setTextviewSize(currentText, monthAdapter);
				System.out.println("=======montStr========="+montStr);
			}
		});

		// daylist must be filled before dayAdapter is built and getProvinceItemD searches it.
		if(riqi_time==0){
			 setDays(curYear,curMonth);
		}
		if(riqi_time==1){
			setDays2();
		}

		
		dayAdapter = new AddressTextAdapter(ChanJianxiangqing.this, daylist,
				getProvinceItemD(dayStr), maxsize, minsize);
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
	 * 获取当前月的天数
	 * 参1——当前年
	 * 参2——当前月
	 * @return
	 */
	
	private int getDay(int year1, int month1) {
	 	boolean isRun = false;
		int days=30;
		// Any year divisible by 4 is treated as a leap year, so February 2024 gives 29 days and
		// February 2023 gives 28.
		switch (year1 % 4) {
		case 0:
			isRun = true;
			break;

		default:
			isRun = false;
			break;
		}
		switch (month1) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			days = 31;
			break;
		case 2:
			days = isRun ==true ? 29 : 28;
			break;

		default:
			days = 30;
			break;
		}
		return days;
	}
	
	

	/**
	 * Reminder-mode lists: three day offsets for the first wheel and hours "00" to "23" for the
	 * second. setDays2 fills the minutes.
	 */
	private void setData2(){
      
		yearlist.add("产检当天");
		yearlist.add("产检前1天");
        yearlist.add("产检前3天");
		
		
		for (int i = 0; i <= 23; i++) {
			if (i<10) {
				montlist.add("0"+i);
			}else{
			montlist.add(i+"");
			}
		}
		
	}
	
	
	/**
	 * Adds 8051 years, from "1950年" to "10000年", so each year sits at index year - 1950.
	 * getProvinceItemY uses the same offset as its fallback.
	 */
	private void setData() {

		for (int i = 0; i < 8051; i++) {
			yearlist.add((i+1950) + "年");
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
	 * Fills minutes "00" to "59" for the third wheel in reminder mode.
	 */
	private void setDays2(){
		
		daylist.clear();
		for (int i = 0; i <= 59; i++) {
			if (i<10) {
				daylist.add("0"+i);
			}else{
				daylist.add(i+"");
			}
		}
	}
	
	/** 日期模式下年或月变了：日列表跟着选中的年月重排，原来的日超出这个月时选最后一天 */
	private void resetDays() {
		if (riqi_time == 0) {
			setDays(Integer.parseInt(shuzi(yearStr)), Integer.parseInt(shuzi(montStr)));
			// The old day index is kept but clamped to the new month. For example, index 30
			// ("31日") becomes 27 ("28日") when February 2023 is chosen.
			int d = Math.min(day.getCurrentItem(), daylist.size() - 1);
			day.setViewAdapter(dayAdapter);
			day.setCurrentItem(d);
			dayStr = daylist.get(d);
		}
	}

	/**
	 * Rebuilds daylist in place for the given year and month. dayAdapter holds this same list
	 * object, so re-setting the adapter shows the new days.
	 */
	private void setDays(int n_year,int n_month) {
		
		daylist.clear();
		int numberDay = getDay(n_year, n_month);
		for (int i = 1; i <= numberDay; i++) {
			if (i < 10) {
				daylist.add("0" + i + "日");
			} else {
				daylist.add(i + "日");
			}
		}
		
	}
	
	/**
	 * Reads items straight from the list it was given, so getItemsCount and getItemText always
	 * reflect that list's current contents.
	 */
	private class AddressTextAdapter extends AbstractWheelTextAdapter {
		ArrayList<String> list;

		protected AddressTextAdapter(Context context, ArrayList<String> list,
				int currentItem, int maxsize, int minsize) {
			super(context, R.layout.item_birth_year, 0, currentItem, maxsize,
					minsize);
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
	 * Callback for changing address pick
	 */
	public interface OnAddressCListener {
		public void onClick(String years, String months);
	}

	/**
	 * TextView滚动时显示大小变化
	 * 
	 * @param curriteItemText
	 * @param adapter
	 */
	public void setTextviewSize(String curriteItemText,
			AddressTextAdapter adapter) {
		// Makes the TextViews whose text equals the selected text size 20 in the fense colour, and
		// makes all others size 16 in the hui colour.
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
	 * 指定 年份位置下标
	 * 
	 * @param province
	 * @return
	 */
	public int getProvinceItemY(String province) {
		// Returns the index of the first exact match in yearlist. If there is no match, it falls
		// back to curYear - 1950, the current year's place in date mode.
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
	 * 指定月份位置下标
	 * 
	 * @param province
	 * @return
	 */
	public int getProvinceItemM(String province) {
		// Same lookup on montlist. If there is no match, it falls back to curMonth - 1, the
		// month's place in the 12-entry list of date mode.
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
	 * 指定当前日期位置下标
	 * 
	 * @param province
	 * @return
	 */
	public int getProvinceItemD(String province) {
		// Same lookup on daylist. If there is no match, it falls back to curDate - 1, today's
		// place in a list that starts at "01日".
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
			provinceIndex = curDate-1;
		}
		return provinceIndex;
	}



}
