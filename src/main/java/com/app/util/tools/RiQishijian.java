/*
 * Static date helpers built on SimpleDateFormat and Calendar in the default time zone. They cover
 * day counts between a date and now or between two dates, shifting a date by days, weekday
 * numbers, today's date as text, order checks and the last day of a month. Helpers that parse
 * catch the parse failure and return 0, null, false or today's weekday instead of throwing.
 */
package com.app.util.tools;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RiQishijian {
	
	/**
	 * Whole days from midnight of s (yyyy/MM/dd) to now, truncated; 30 hours later gives 1;
	 * unparsable input gives 0.
	 */
	public static long data(String s) {
		long days = 0;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
			Date d = sdf.parse(s);  
			long diff = System.currentTimeMillis() - d.getTime();
			days = diff / (24 * 60 * 60 * 1000);
		} catch (Exception e) {
		}
		return days;
	}
	/**
	 * Same count as data but for yyyy-MM-dd input.
	 */
	public static long data222222(String s) {
		long days = 0;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date d = sdf.parse(s);  
			long diff = System.currentTimeMillis() - d.getTime();
			days = diff / (24 * 60 * 60 * 1000);
		} catch (Exception e) {
		}
		return days;
	}
	/**
	 * Negated, so future dates count up: a date at tomorrow's midnight seen at 10:00 today gives
	 * diff of -14 h and a result of 0, and two days ahead gives 1.
	 */
	public static long data22(String s) {
		long days = 0;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
			Date d = sdf.parse(s);  
			long diff = System.currentTimeMillis() - d.getTime();
			days = -diff / (24 * 60 * 60 * 1000);
		} catch (Exception e) {
		}
		return days;
	}
	
	
	/**
	 * Moves the date back by days; "2020/03/02" with days = 3 gives "2020/02/28". Returns null if
	 * parsing fails.
	 */
	public static String getdata(String str,int days) {
		String time=null;
		SimpleDateFormat sdf2=new SimpleDateFormat("yyyy/MM/dd");
		try{
		Date d2=sdf2.parse(str);
		Calendar c=Calendar.getInstance();
		c.setTime(d2);
		// add on DAY_OF_WEEK shifts by whole days and carries across month and year ends; a
		// negative days moves the date forward.
		c.add( Calendar.DAY_OF_WEEK, -days);// 根据日历的规则，为给定的日历字段添加或减去指定的时间量
		time=sdf2.format(c.getTime());
		}catch (ParseException e) {
		e.printStackTrace();
		}
		return time;
		}
	
	public static int getdataWeek(String pTime) {
	    int Week = 0;
	    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
	    Calendar c = Calendar.getInstance();
	    try {
	        c.setTime(format.parse(pTime));
	    } catch (ParseException e) {
	        e.printStackTrace();
	    }

	    // DAY_OF_WEEK runs SUNDAY=1 to SATURDAY=7; this maps it to 0 to 6 with Sunday as 0. After
	    // a parse failure c still holds the current time, so today's weekday is returned.
	    if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
	        Week = 0;
	    }
	    if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
	        Week = 1;
	    }
	    if (c.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
	        Week = 2;
	    }
	    if (c.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
	        Week = 3;
	    }
	    if (c.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
	        Week = 4;
	    }
	    if (c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
	        Week = 5;
	    }
	    if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
	        Week = 6;
	    }
	    return Week;
	}
	
	//今天的日期
	public static String datajint2() {
		
		Calendar calendar = Calendar.getInstance();
		String year = calendar.get(Calendar.YEAR) + "";
		// Calendar.MONTH is zero-based, hence the +1; nothing is zero-padded, so March 5 gives "3"
		// and "5", not "03" and "05".
		String month = (calendar.get(Calendar.MONTH)+1) + "";
		String day = calendar.get(Calendar.DAY_OF_MONTH) + "";
		return year + "-" +month +"-" +day;

	}
	//今天的日期时间
	public static String datajint3() {
		
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return df.format(new Date());
	}
	
	/**
	 * s1 minus s2 in whole days (yyyy-MM-dd), positive when s1 is later; 0 when either fails to
	 * parse.
	 */
	public static long data2(String s1,String s2) {
		long days = 0;
		try {
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date d1 = sdf.parse(s1);  
			Date d2 = sdf.parse(s2);  
			long diff = d1.getTime()-d2.getTime();
			days = diff / (24 * 60 * 60 * 1000);
		} catch (Exception e) {
		}
		return days;
	}
	
	public static String getdata2(String str,int days) {
		String time=null;
		SimpleDateFormat sdf2=new SimpleDateFormat("yyyy-MM-dd");
		try{
		Date d2=sdf2.parse(str);
		Calendar c=Calendar.getInstance();
		c.setTime(d2);
		c.add( Calendar.DAY_OF_WEEK, -days);// 根据日历的规则，为给定的日历字段添加或减去指定的时间量
		time=sdf2.format(c.getTime());
		}catch (ParseException e) {
		e.printStackTrace();
		}
		return time;
		}
	
	/**
	 * True only when data2 is at least one minute after data1; both carry minute precision, so
	 * equal times give false, and so does a parse failure.
	 */
	public static boolean shijdaxiao(String data1,String data2){
		boolean f = false;
		
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date d1 = df.parse(data2);
			Date d2 = df.parse(data1);
			long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别
			
			long days = diff / (1000 * 60 * 60 * 24);
			int m = (int) (diff/(60*1000));
			if (m>0) {
				f =true;
			}else{
				f =false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		} 
		return f;
		
	}
	
	
	
	/**
	 * Same check at day precision: both parse to midnight, so the result is true only when data2
	 * falls on a later day.
	 */
	public static boolean shijdaxiao2(String data1,String data2){
		boolean f = false;
		
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date d1 = df.parse(data2);
			Date d2 = df.parse(data1);
			long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别
			
			long days = diff / (1000 * 60 * 60 * 24);
			int m = (int) (diff/(60*1000));
			if (m>0) {
				f =true;
			}else{
				f =false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		} 
		return f;
		
	}

	/**
	 * month is 1-based. The day is set to the first before the maximum is read, so a calendar left
	 * on the 31st cannot roll into the next month. Month 2 gives day 29 in a leap year and 28
	 * otherwise.
	 */
	public static String getLastDayOfMonth(int year,int month)
	{
	    Calendar cal = Calendar.getInstance();
	    //设置年份
	    cal.set(Calendar.YEAR,year);
	    //设置月份
	    cal.set(Calendar.MONTH, month-1);
	    //获取某月最小天数
	    int firstDay = cal.getMinimum(Calendar.DATE);
	    //设置日历中月份的最小天数
	    cal.set(Calendar.DAY_OF_MONTH, firstDay);
	    //获取某月最大天数
	    int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	    //设置日历中月份的最大天数
	    cal.set(Calendar.DAY_OF_MONTH, lastDay);
	    //格式化日期
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    String lastDayOfMonth = sdf.format(cal.getTime());

	    return lastDayOfMonth;
	}
}
