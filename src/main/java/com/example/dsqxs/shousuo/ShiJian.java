/*
 * Converts a time in milliseconds into a weekday number from 0 to 6, with Sunday as 0, and saves
 * it to SharedPreferences. initshijian formats the time as a yyyy-MM-dd string and passes it
 * through getWeekStr, getWeek and strToDate to get the Chinese weekday name. initdate then turns
 * the last character of that name into the number.
 */
package com.example.dsqxs.shousuo;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ShiJian {
	
	SimpleDateFormat simpleDateFormat;
	Date date;
	
	//---------时间
	Calendar calendar;
	/**
	 * The yyyy-MM-dd text of the last time passed to initshijian, for example "2024-05-08".
	 */
	public String dateString;
	/**
	 * The weekday number from the last initshijian call: 0 for Sunday, 1 to 6 for Monday to
	 * Saturday.
	 */
	public int xingqi;//星期
	String weekString;
	public String shiString;
	Context context;
	
	public ShiJian(Context context){
		this.context=context;
	}
	//根据时间毫秒，处理数据
	public int  initshijian(long shijian){
		
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(shijian);
		date = new Date(shijian);
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		dateString = simpleDateFormat.format(date);
	weekString =getWeekStr(dateString);
	// Keeps only the last character of the weekday name, so "星期三" becomes "三" and then 3.
	shiString=weekString.substring(weekString.length()-1, weekString.length());
		
	System.out.println("==========shiString=="+shiString);
	xingqi=initdate(shiString);
	System.out.println("==========xingqi1111=="+xingqi);
	
	// Saved in the "xingqi" preferences file under the key "xingqizhi". commit() writes it before
	// the method returns.
	SharedPreferences preferences=context.getSharedPreferences("xingqi", Context.MODE_PRIVATE);
	SharedPreferences.Editor editor=preferences.edit();
	editor.putInt("xingqizhi", xingqi);
	editor.commit();
	
	
		return xingqi;

	}
	
	public Date strToDate(String strDate) {
	     SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	     ParsePosition pos = new ParsePosition(0);
	     // The ParsePosition form of parse returns null instead of throwing when the text does not
	     // match yyyy-MM-dd.
	     return formatter.parse(strDate, pos);
	}

	public String getWeek(String sdate) {
	     // 再转换为时间
	     Date date = strToDate(sdate);
	     Calendar c = Calendar.getInstance();
	     c.setTime(date);
	      // Formats with the Chinese locale's full weekday pattern, which gives names such as
	      // "星期一".
	      return new SimpleDateFormat("EEEE", Locale.CHINESE).format(c.getTime());
	    }
	 //把数字形式的星期转换成中文星期，其他值原样返回
	 public String getWeekStr(String sdate){
		 String str = "";
		 str = getWeek(sdate);
		 if("1".equals(str)){
	 str = "星期日";
	 }else if("2".equals(str)){
	 str = "星期一";
	 }else if("3".equals(str)){
	 str = "星期二";
	 }else if("4".equals(str)){
	 str = "星期三";
	 }else if("5".equals(str)){
	 str = "星期四";
	 }else if("6".equals(str)){
	 str = "星期五";
	 }else if("7".equals(str)){
	 str = "星期六";
	 }
	 return str;
	}
	/**
	 * Any character other than the seven weekday characters, including "日", leaves num at 0.
	 */
	public int initdate(String zhiString){
		int num=0;

		 if (zhiString.equals("一")) {
			 num=1;
		}
		 if (zhiString.equals("二")) {
			 num=2;
		}
		 if (zhiString.equals("三")) {
			 num=3;
		}
		 if (zhiString.equals("四")) {
			 num=4;
		}
		 if (zhiString.equals("五")) {
			 num=5;
		}
		 if (zhiString.equals("六")) {
			 num=6;
		}
		 if (zhiString.equals("日")) {
			 num=0;
		}
		return num;
		
	}
	
}
