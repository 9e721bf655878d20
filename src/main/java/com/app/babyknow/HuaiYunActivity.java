/*
 * Builds the pregnancy home screen as a Fragment. onCreateView inflates the layout, reads the
 * stored due date from the "yunchaqi" preferences, seeds the local reminder tables through
 * gettixshuju, fills a ViewPager with four inflated pages and highlights one of seven weekday
 * labels. The pager's start index is 280 minus the day count RiQishijian.data22 gives for the due
 * date. Every page change recomputes the highlighted weekday from that same offset and saves the
 * position under "weizhi". Reminder rows come from the server via getList and
 * foramtTodayRemindDate while the SQLHelper table is empty, and are read back from it afterwards.
 */
package com.app.babyknow;

import com.app.util.tools.MyPort;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.util.tools.HttpUtil;
import com.app.util.tools.RiQishijian;
import com.example.dsqxs.R;
import com.example.dsqxs.SQLHelper;
import com.example.dsqxs.shouye.JinRiguanzhu;
import com.example.dsqxs.shouye.MyPagerAdapter;
import com.example.dsqxs.shouye.Nengbunengchi;
import com.example.dsqxs.shouye.QuanButijian;
import com.example.dsqxs.shouye.QuanBuyimiao;
import com.example.dsqxs.shouye.ZhongYaoTx;
import com.example.dsqxs.shouye.ZhuanJiazaixian;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HuaiYunActivity extends Fragment implements View.OnClickListener {	
	ImageView fanhuidangtianTextView;
	/**
	 * list receives the flattened reminder rows built by getList, which replaces it with a new
	 * ArrayList on each call.
	 */
	List<Map<String, String>> list,meiriretieList,jinriguanzhuList;
	Intent intent;
	View huaiyunView,shouyeView;
   private ViewPager viewPager;  
   private MyPagerAdapter myAdapter;  

	/**
	 * Pages for the ViewPager; inint fills it before the adapter is created from it in
	 * onCreateView.
	 */
	private List<View> lists = new ArrayList<View>(); 
	View  view;
	Integer test = 0;	
	String  riqiString,yueString,risString;
	long nowMillis;//当前毫秒
	long pregnancyDays;
	TextView textView1,textView2,textView3,textView4,textView5,textView6,textView7;
	FrameLayout huaiyunfFrameLayout;
	/**
	 * The seven weekday labels in order, indexed by the value RiQishijian.getdataWeek returns;
	 * built only after inttextview has found the views, otherwise it would hold nulls.
	 */
	TextView[]  textViews;
	/**
	 * Position of the page last selected in the pager, set in onPageSelected.
	 */
	int  pageIndex;
	String url = MyPort.CFMN_Port + "/homePage/index";
	Map<String, String> map = new HashMap<String, String>();
	SharedPreferences preferences;
	String zhuangtaiString; 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		huaiyunView = inflater.inflate(R.layout.huaiyunshouyecount, null);
		huaiyunfFrameLayout =(FrameLayout)  huaiyunView.findViewById(R.id.huaiyunframeLayout);
		nowMillis = System.currentTimeMillis(); 	
		Date date = new Date(nowMillis);
		// Date.getMonth is zero-based, so one is added to get the calendar month, e.g. 0 becomes
		// "1".
		yueString =date.getMonth()+1+"";
		risString =date.getDate()+"";
		SharedPreferences preferences = this.getActivity().getSharedPreferences("yunchaqi", Context.MODE_PRIVATE);
		String yucanriqi = preferences.getString("yucanriqi","");
		// Day count derived from the stored due date; the pager's start page and every page's
		// weekday offset are computed from it.
		long yunCanDays = RiQishijian.data22(yucanriqi);
		System.out.println("=========yucanriqi====="+yunCanDays);
		System.out.println("=========yucanriqi====="+yucanriqi);
		// Missing keys default to "0", but Integer.parseInt throws NumberFormatException if a
		// stored value is not numeric.
		Integer yunzhou =Integer.parseInt(preferences.getString("yunzhou", "0"));
		Integer yuntian =Integer.parseInt(preferences.getString("yuntian", "0"));
		String pregnancyStart =RiQishijian.getdata(yucanriqi,280);
		pregnancyDays = RiQishijian.data(pregnancyStart);
		intent = new Intent();
		// Must run before textViews is built, because it assigns the seven label fields the array
		// captures; it also seeds the reminder tables.
		inttextview(); 
		textViews = new TextView[]{textView1,textView2,textView3,textView4,textView5,textView6,textView7};
		// Fills lists with four pages before the adapter is built from it.
		inint(); 
        SharedPreferences preferences1 = getActivity().getSharedPreferences("xingqi",Context.MODE_PRIVATE);
		SharedPreferences preferences2 = getActivity().getSharedPreferences("weizhi",Context.MODE_PRIVATE);
		int xingqizhi = preferences1.getInt("xingqizhi",0);
		int weizhizhi = preferences2.getInt("weizhizhi",0);
		// A saved page position is reset to 0 each time the view is created; onPageSelected writes
		// it again on the next page change.
		if(weizhizhi>0){		
			SharedPreferences.Editor	editor = preferences2.edit();
			editor.putInt("weizhizhi", 0);
			editor.commit();
			}		 
		myAdapter = new MyPagerAdapter (lists, this.getActivity()); 
		viewPager = (ViewPager)huaiyunView.findViewById(R.id.huaiyunviewPager);		
		viewPager.setAdapter(myAdapter);
		myAdapter.setListViews(lists);			
		System.out.println("======963258===="+weizhizhi);	
		// With yunCanDays = 100 this asks for index 180; ViewPager clamps an index outside the
		// adapter's page count to the nearest valid page.
		viewPager.setCurrentItem(280-(int)yunCanDays);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		Date   curDate    = new  Date(System.currentTimeMillis());  
		String  strdata = formatter.format(curDate);  
	    // The weekday must fall in 0–6 because it indexes the seven-element textViews; any other
	    // value throws ArrayIndexOutOfBoundsException.
	    int  weekday = RiQishijian.getdataWeek(strdata);
		System.out.println("======weekday========="+weekday);
		textViews[weekday].setTextColor(Color.rgb(255,155,159));	
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {					
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}						
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}			
			@Override
			public void onPageSelected(int position) { 				
				// All seven labels are reset first so only the label for the newly selected page
				// stays highlighted.
				textView1.setTextColor(Color.WHITE);
				textView2.setTextColor(Color.WHITE);
				textView3.setTextColor(Color.WHITE);
				textView4.setTextColor(Color.WHITE);
				textView5.setTextColor(Color.WHITE);
				textView6.setTextColor(Color.WHITE);
				textView7.setTextColor(Color.WHITE);	
				SharedPreferences preferences = getActivity().getSharedPreferences("weizhi",Context.MODE_PRIVATE);
				SharedPreferences.Editor	editor = preferences.edit();
				// commit writes synchronously, so the stored position is current before the method
				// continues.
				editor.putInt("weizhizhi", position);
				editor.commit();
	            pageIndex=position; 	       
	    		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
	    		Date   curDate    = new  Date(System.currentTimeMillis());  
	    		String  strdata = formatter.format(curDate); 
	    		// The day offset from today is 280 - yunCanDays - position, so it is zero on the
	    		// page onCreateView selects first; with yunCanDays = 100 and position 182 it is
	    		// -2.
	    		String  pageDate =RiQishijian.getdata(strdata,280-(int)yunCanDays-pageIndex);
	    		int  weekday = RiQishijian.getdataWeek(pageDate);
	    		textViews[weekday].setTextColor(Color.rgb(255,155,159));	
			}
		});		
		return huaiyunView;
	}
		/**
		 * 初始化星期标签和返回按钮，并加载提醒数据
		 */	 
	  public void inttextview() {
		   textView1 = (TextView) huaiyunView.findViewById(R.id.huaiyuntextView1);
		   textView2 = (TextView) huaiyunView.findViewById(R.id.huaiyuntextView2);
		   textView3 = (TextView) huaiyunView.findViewById(R.id.huaiyuntextView3);
		   textView4 = (TextView) huaiyunView.findViewById(R.id.huaiyuntextView4);
		   textView5 = (TextView) huaiyunView.findViewById(R.id.huaiyuntextView5);
		   textView6 = (TextView) huaiyunView.findViewById(R.id.huaiyuntextView6);
		   textView7 = (TextView) huaiyunView.findViewById(R.id.huaiyuntextView7);
		   // The fragment itself is the click listener for the back-to-today image, which onClick
		   // routes to MainActivity.
		   fanhuidangtianTextView = (ImageView) huaiyunView.findViewById(R.id.huaiyundangtian);
		   fanhuidangtianTextView.setOnClickListener(this);
		   // Runs before textViews and the pager exist, so the reminder tables are filled during
		   // the first view creation.
		   gettixshuju();
		 }  
	   public void inint(){		
		    	 for (int i = 0; i < 4; i++) {
		    	  // view is a field that ininscallview reads, so each new page must be assigned to
		    	  // it before that call in the same loop pass.
		    	  view = getActivity().getLayoutInflater().inflate(R.layout.huaiyuncount, null); 
		       	  lists.add(view); 
		       	  ininscallview();
		      }
		   }  

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.jinriguanzhu:
				intent = new Intent(getActivity(), JinRiguanzhu.class);
				startActivity(intent);
				break;
			case R.id.nengbunengchi:
				intent = new Intent(getActivity(), Nengbunengchi.class);
				startActivity(intent);
				break;
			case R.id.yimiaoshijianbiao:
				intent = new Intent(getActivity(), QuanBuyimiao.class);
				startActivity(intent);
				break;
			case R.id.tijianshijianbiao:
				intent = new Intent(getActivity(), QuanButijian.class);
				startActivity(intent);
				break;
			case R.id.chakangengduo:
				intent = new Intent(getActivity(), MaMaQuan.class);
				startActivity(intent);
				break;
			case R.id.mingyizaixian:
				intent = new Intent(getActivity(), ZhuanJiazaixian.class);
				startActivity(intent);
				break;
			case R.id.huanyunmeiritixing:
				intent = new Intent(getActivity(), ZhongYaoTx.class);
				startActivity(intent);
				break;
				case R.id.chajianshijianbiao:
					intent = new Intent(getActivity(), QuanButijian.class);
					// Same screen as the tijianshijianbiao case, but with trType "2" passed as an
					// extra.
					intent.putExtra("trType","2");
					startActivity(intent);
				break;
				case R.id.huaiyundangtian:
					intent = new Intent(getActivity(), MainActivity.class);
					startActivity(intent);
				break;
			default:
				break;
			}
		}
		/**
		 * 怀孕;滑动效果,当页面滑动不到最上面时，scallview 其它轮播停住;
		 */
		private void ininscallview() {
			// Captured by the touch listener below, so each page's listener reads its own scroll
			// view.
			ScrollView scallview = (ScrollView) view.findViewById(R.id.huaiyunscallview);
			scallview.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int scrollY = scallview.getScrollY(); // 滚动条位置
					if (scrollY == 0) { // 最顶端
						// bringToFront reorders the children of the shared parent, so at the top
						// the frame layout is drawn above the pager and otherwise the pager is on
						// top.
						huaiyunfFrameLayout.bringToFront(); 
					} else { // 非顶端
						viewPager.bringToFront();
					}
					// Returning false leaves the event unconsumed, so the scroll view still
					// scrolls normally.
					return false;					
				}
			});		
			
		}
		/**
		 * 获取所有的数据并加载提醒
		 */	
				 public void  gettixshuju(){
					 SQLHelper sqlHelper = new SQLHelper(getActivity());
					 long todayCount =	sqlHelper.finddatagetCount("Today_to_remind");
					 long timeCount =	sqlHelper.finddatagetCount("Time_to_remind");
					 System.out.println("======count_Today_to_remind========"+todayCount);
					 System.out.println("======count_Time_to_remind========"+timeCount);
					 List<Map<String, String>> list= null;
					 // With no stored daily reminders the list is fetched from the server and
					 // saved; otherwise the stored rows are read back, so the server is contacted
					 // only while that table is empty.
					 if(todayCount<1){						 
						list =getList();
						sqlHelper.savedata(list);
					 }else{
						list = sqlHelper.finddata();
					 }			 
					 System.out.println("============每日提醒list数据============="+list);			 
					 // The time reminder table is filled from the same list, whichever source it
					 // came from, and only when that table is empty.
					 if(timeCount<1){
					 sqlHelper.add_Time_to_remind(list);
					 }
				 }
			 /**
				 * 访问过孕产期获取tr数据
				 */
				private List<Map<String, String>> getList(){
					String yunchaqi = getActivity().getSharedPreferences("yunchaqi",Context.MODE_PRIVATE).getString("yucanriqi", "");
					SharedPreferences preferences = this.getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
					SharedPreferences preferences1 = this.getActivity().getSharedPreferences("shijian", Context.MODE_PRIVATE);
					String baobaoshengriString =preferences1.getString("baobaoshengri","");
					String zhuangtaiString =preferences.getString("pregnancy","");
					String start = null;			
					// The pregnancy status chooses the base date: "2" uses the due date, "3" the
					// baby's birthday. For any other value start stays null, the date parse in
					// foramtTodayRemindDate throws, and the catch below leaves an empty list.
					if (zhuangtaiString.equals("2")) {
						start = yunchaqi;//预产期提醒
					}
					if (zhuangtaiString.equals("3")) {
						start = baobaoshengriString;//生日提醒
					} 				
						String result = null;
						// The request is sent with an empty parameter map.
						Map<String, String> map = new HashMap<String, String>();
						list = new ArrayList<Map<String, String>>(); 
						try {									 
							String urlString = MyPort.CFMN_Port + "/tr/list";
							result = HttpUtil.postRequest1(urlString, map);
							System.out.println("=========result==>>>>>"+result);
							JSONObject jsonObject = new JSONObject(result);
							String hcVersion = jsonObject.getString("hcVersion");
							JSONArray jsonArrayMain = jsonObject.getJSONArray("main");
										
							// Each group in "main" carries trDateType and first, which are copied
							// into every row of its nested list, flattening all groups into one
							// list of maps.
							for (int i= 0; i< jsonArrayMain.length(); i++) {
								JSONObject jsonObjectList = jsonArrayMain.getJSONObject(i);
								String trDateType = jsonObjectList.getString("trDateType");
								String first = jsonObjectList.getString("first");
								JSONArray jsonArrayList = jsonObjectList.getJSONArray("list");
								for (int j= 0; j< jsonArrayList.length(); j++) {
									Map<String, String> map2 = new HashMap<String, String>();
									JSONObject jsonObjectList2 = jsonArrayList.getJSONObject(j);
									map2.put("trDateType", trDateType);								
									map2.put("first", first);
									
									String title = jsonObjectList2.getString("title");	
									String isPay = jsonObjectList2.getString("isPay");
									String eDate = jsonObjectList2.getString("eDate");	
									String sDate = jsonObjectList2.getString("sDate");	
									String trId = jsonObjectList2.getString("trId");	
									String dateName = jsonObjectList2.getString("dateName");	
									String trType = jsonObjectList2.getString("trType");
									map2.put("title", title);
									map2.put("isPay", isPay);
									map2.put("eDate", eDate);
									System.out.println("===========start=111=="+start);
									// The raw eDate and sDate codes are kept next to the endDate
									// and startDate resolved from them against start.
									map2.put("endDate",foramtTodayRemindDate(eDate,start));
									map2.put("sDate", sDate);
									map2.put("startDate", foramtTodayRemindDate(sDate, start));
									map2.put("trId", trId);
									map2.put("dateName", dateName);
									map2.put("trType", trType);
									list.add(map2);
								}
						       }							
						} catch (Exception e) {
							e.printStackTrace();
							// 不完整的列表不保存，下次打开时重新获取
							list.clear();
						}
						return list;
			}
				
						/**
						 * 按编码的年、月、周偏移量从基准日期推算日期
						 * @param weekStr 偏移量编码
						 * @param baseDateStr 基准日期(yyyy/MM/dd)
						 * @return yyyy-MM-dd格式的日期
						 * @throws ParseException
						 */
						public  String  foramtTodayRemindDate(String weekStr,String baseDateStr) throws ParseException{						
							SimpleDateFormat sdf =new SimpleDateFormat("yyyy/MM/dd");
							// Throws ParseException if the base date is not in yyyy/MM/dd form;
							// getList's catch then discards the whole list.
							Date baseDate = sdf.parse(baseDateStr); 
							SimpleDateFormat sdf2 =new SimpleDateFormat("yyyy-MM-dd");
							System.out.println(sdf);
							// After subtracting 50, the thousands give years, the remainder
							// divided by 50 gives months, and what is left counts weeks of 7 days.
							// For "1153": 1103 gives 1 year, 2 months and 3 weeks, i.e. 21 days.
							// Integer division truncates toward zero, so codes under 50 go
							// negative: "30" gives -20, hence 0 years, 0 months and -140 days.
							Integer weekInt = Integer.valueOf(weekStr)-50;
							Integer year = weekInt/1000;
							Integer month = weekInt%1000/50;
							Integer day = weekInt%1000%50*7;
							// java.util.Date normalizes out-of-range fields, so a month past
							// December rolls into the next year and a day count past the month's
							// end rolls into later months.
							baseDate.setMonth(baseDate.getMonth()+month);
							baseDate.setYear(baseDate.getYear()+year);
							baseDate.setDate(baseDate.getDate()+day);						 
							return sdf2.format(baseDate);
						}
}
