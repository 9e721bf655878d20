package com.app.util.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ChuShengDateUtil {
	/**
	 * Splits the time from fromDate to toDate (yyyy/MM/dd) into years, months and days. It returns the
	 * text and "y-m-0-d". Example: 2020/01/20 to 2020/03/05 gives 1 month 14 days. Throws
	 * ParseException on a bad date.
	 */
	public static  String[] format(String fromDate,String toDate) throws ParseException{

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String s[] = new String[2];
        Date date1 = formatStrWithDate(fromDate, "yyyy/MM/dd");
        Date date2 = formatStrWithDate(toDate, "yyyy/MM/dd");
        System.out.println("getBerforeDay-->");

        Integer d1Y = date1.getYear();
        Integer d1M = date1.getMonth();
        Integer d1D = date1.getDate();

        Integer d2Y = date2.getYear();
        Integer d2M = date2.getMonth();
        Integer d2D = date2.getDate();

        Integer y = d2Y-d1Y;
        Integer m = d2M-d1M;
        Integer d = d2D-d1D;
        // Moves date2 back one month to get the length of the month before toDate's month. This
        // mutates date2.
        date2.setMonth(date2.getMonth()-1);
        Integer befor = getBerforeDay(date2);

        System.out.println(d1M+"--"+d2M);


        if(d2D<d1D){
        	m = m-1;
        	// Borrows a month: 29 (Feb 2020) - 20 + 5 = 14.
        	d = befor-d1D+d2D;
        }
        if(m<0){
        	y = y-1;
        	m = 12+m;
        }
        String w = "宝宝";
        // All zero means the two dates are the same day.
        if(y==0&&m==0&&d==0) {
        	w = "宝宝已出生了";
        }else{
        	if(y!=0){
        		w=w+y+"岁";
        	}

            if(m!=0) w=w+m+"月";
        	if(d!=0) w=w+d+"天";
        }
        s[0] =w;
        s[1] =y+"-"+m+"-0-"+d;//0代表周
        return s;
    }

    public static Date formatStrWithDate(String str, String formatStr)
            throws  ParseException{
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.parse(str);
    }
    public static int getBerforeDay(Date date) {
        GregorianCalendar gCalendar = new GregorianCalendar();
        gCalendar.setTime(date);
        return gCalendar.getActualMaximum(Calendar.DATE);
    }

}
