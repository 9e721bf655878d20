package com.example.dsqxs.tool;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class Shengaotizhong {

    /**
     * Each period uses 12 entries: six for "F", then six for any other sex. Within each six, the
     * pairs at offsets 0, 2 and 4 are the low and high bounds stored under tiZhong, shenGao and
     * touWei. Periods follow dateInt order.
     */
    public static String[] vals=new String[]{"2.9","3.8","48.2","52.8","31.8","36.3","2.7","3.6","47.7","52.0","30.9","36.1","3.6","5.0","52.1","57.0","35.4","40.2","3.4","4.5","51.2","55.8","34.7","39.5","4.3","6.0","55.5","60.7","37.0","42.2","4.0","5.4","54.4","59.2","36.2","41.0","5.0","6.9","58.5","63.7","38.2","43.4","4.7","6.2","57.1","59.5","37.4","42.2","5.7","7.6","61.0","66.4","39.6","44.4","5.3","6.9","59.4","64.5","38.5","43.3","6.3","8.2","63.2","68.6","40.4","45.2","5.8","7.5","61.5","66.7","39.4","44.2","6.9","8.8","65.1","70.5","41.0","46.5","6.3","8.1","63.3","68.6","40.4","45.0","7.4","9.3","66.5","72.0","41.7","47.0","6.5","8.6","64.8","69.9","40.8","45.7","7.8","9.8","68.3","73.6","42.4","47.6","7.2","9.1","66.4","71.8","41.3","46.2","8.2","10.2","69.8","75.0","43.1","48.3","7.5","9.6","67.8","73.0","42.1","46.8","8.5","10.6","71.0","76.3","43.8","48.9","7.9","9.9","69.0","74.5","42.8","47.4","8.8","11.0","72.2","77.5","44.3","49.3","8.2","10.2","70.3","76.0","43.3","47.9","9.1","11.3","73.4","78.8","44.9","49.9","8.5","10.6","71.5","77.1","43.9","48.5","9.8","12.0 ","76.6","82.3","45.5","50.2","9.1","11.3","74.8","80.7","44.3","49.0","10.3","12.7","79.4","85.4","45.9","50.7","9.7","12.0","77.9","84.0","44.9","49.5","10.8","13.3","81.9","88.4"," 46.3","51.1","10.2","12.6","80.6","87.0","45.2","49.9","11.2","14.0","84.3","91.0"," 46.6","51.6","10.6","13.2","83.3","89.8 ","45.5","50.3","11.7","14.8","86.2","93.5","46.9","51.9","11.3","13.6","85.5","92.0"," 45.9","50.9","12.1","15.3","88.9","95.8","47.1","52.1","11.7","14.7","87.9","94.7","46.2","51.3","12.5","15.9","90.4","96.9","47.3","52.5","12.1","15.3","88.6","96.3 ","46.5","51.6","13.0","16.4","91.1","98.7","47.6","52.8","12.6","16.1","90.2","98.1","46.7","51.9","13.9","17.6","95.0","103.1"," 47.8","53.0","13.5","17.2","92.1","102","46.9","52.1","14.8","18.7","98.7","107","48.0","53.3","14.3","18.3","94.6","106","47.1","52.3","15.7","19.9","102","111","48.2","53.5","15.0","19.4","101","109","47.3","52.5","16.6","21.1","101","115","48.4","53.8","15.7","20.4","104","113","47.5","52.7","17.4","22.3","108","118","48.6","54.1","16.5","21.6","107","116","47.7","53.0","18.4","23.6","111","121","48.8","54.4","17.3","22.9","109","120","47.9","53.3","19.3","25.1","113","125"," 49.0","54.8","18.5","23.8","111","124","48.1","53.6","20.2","26.5","116","127"," 49.2","55.1","19.1","24.6","114","128","48.3","54.0"};

    // Linear interpolation between this period's range and the next period's range (12 entries later) by day within 30 days
    public static String getVal(Integer day ,Integer index,Integer type){
        // index must have a following period, because entries index+12+type and index+13+type are
        // read. For example, day 10 between 2.9 and 3.6 gives 2.9+10*0.7/30≈3.13, which prints as
        // "3.1" because FLOOR truncates to one decimal. The decimal separator follows the default
        // locale.
        DecimalFormat ft=new DecimalFormat();
        ft.setMaximumFractionDigits(1);
        ft.setGroupingSize(0);
        ft.setRoundingMode(RoundingMode.FLOOR);
        // Double.valueOf trims padded entries such as " 46.3".
        return ft.format(day*((Double.valueOf((vals[index+12+type])))-(Double.valueOf((vals[index+type]))))/30+(Double.valueOf((vals[index+type])))) +"-"+ft.format(day*((Double.valueOf((vals[index+12+1+type])))-(Double.valueOf((vals[index+1+type]))))/30+(Double.valueOf((vals[index+1+type]))));
    }



    /**
     * date is "y-m-0-d" (ChuShengDateUtil), split on "-". The first two parts combine into a month
     * count, and month*30 is matched against the day offsets in dateInt; the fourth is the day.
     */
    public static Map<String,String> getTodayBabySize(String sex,String date){
        String[] dateArr=date.split("-");

        Integer[] dateInt=new Integer[]{0,30,60,90,120,150,180,210,240,270,300,330,360,450,540,630,720,810,900,990,1080,1260,1440,1620,1800,1980,2160,2340,2520};
        Integer month=Integer.valueOf(dateArr[0])*12+Integer.valueOf(dateArr[1]);
        Integer day=Integer.valueOf(dateArr[3]);
        Integer index=Integer.valueOf(0);
        Map<String,String> re=new HashMap<>();

        // Any value other than "F", including null, reads the second six entries of a period.
        Integer sexV=6;
        if("F".equals(sex)){
            sexV=0;
        }
        Integer start=0;
        Integer monthDays=month*30;

        // Day 0 and multiples of 30 of a month in dateInt return the table strings unchanged, as
        // does any age from the last period on.
        if(day%30==0||monthDays>=dateInt[dateInt.length-1]){
            for(Integer i=0;i<dateInt.length;i++){
                if((dateInt[i]-monthDays)==0||(i==dateInt.length-1&&monthDays>dateInt[i])){
                    re.put("tiZhong",vals[(i)*12+sexV]+"-"+vals[(i)*12+sexV+1]);
                    re.put("shenGao",vals[(i)*12+sexV+2]+"-"+vals[(i)*12+sexV+3]);
                    re.put("touWei",vals[(i)*12+sexV+4]+"-"+vals[(i)*12+sexV+5]);
                    return re;
                }
            }
        }
        // The last period at or before the age.
        for(Integer i=0;i<dateInt.length;i++){
            if(dateInt[i]<=monthDays){
                start=i;
            }
        }
        // Each bound moves the age's share of the way from that period's bound to the next
        // period's, given to getVal in thirtieths.
        day=(monthDays+day-dateInt[start])*30/(dateInt[start+1]-dateInt[start]);
        re.put("tiZhong",getVal(day,(start)*12+sexV,0));
        re.put("shenGao",getVal(day,(start)*12+sexV,2));
        re.put("touWei",getVal(day,(start)*12+sexV,4));
        return re;
    }
}
