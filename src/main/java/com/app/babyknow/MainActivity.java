/*
 * Builds a five-tab main screen in which a bottom radio group switches tabs by tag and recolours
 * the chosen button, and it runs a background countdown that raises reminder notifications. The
 * fifth tab opens Wodeyichusheng or Myself depending on the "isOneLogin" preference. Before the
 * layout is set, notification_tixing reads reminder rows through SQLHelper, turns each into a
 * "yyyy-MM-dd HH:mm" string, sorts them by time and stores them in the list field. It then starts
 * a TimeCount thread that walks that list once a second and calls notification when it reaches a
 * time it was waiting for. The thread and the activity share the time, currentIndex, daoshi and
 * list fields.
 */
package com.app.babyknow;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.app.ui.myself.Myself;
import com.app.util.tools.RiQishijian;
import com.example.dsqxs.R;
import com.example.dsqxs.SQLHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends TabActivity {

	private RadioGroup group;
	RadioButton radioButton0, radioButton1, radioButton2, radioButton3,radioButton4;
	private TabHost tabHost;
	private Calendar mDate;
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;
	/**
	 * Login flag from the "isOneLogin" preference, false when unset; it picks which fifth tab
	 * onCreate adds and is read again whenever the fifth button is tapped.
	 */
	boolean isdenglu = false;

	FragmentTransaction ft;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences preferences1 = getSharedPreferences("isOneLogin", MODE_PRIVATE);

		isdenglu = preferences1.getBoolean("isOneLogin", false);
		// helper has to be assigned here because notification_tixing, called next, queries it at
		// once.
		helper = new SQLHelper(this);
		// Runs before setContentView; it touches no views, only the list field and the new thread.
		notification_tixing();
		setContentView(R.layout.activity_main);
         
		radioButton0 = (RadioButton) findViewById(R.id.radio_button0);
		radioButton1 = (RadioButton) findViewById(R.id.radio_button1);
		radioButton2 = (RadioButton) findViewById(R.id.radio_button2);
		radioButton3 = (RadioButton) findViewById(R.id.radio_button3);
		radioButton4 = (RadioButton) findViewById(R.id.radio_button4);
		group = (RadioGroup) this.findViewById(R.id.main_radio);
		// Tabs go in by index in this order, so tab 0 is "首页"; each tag string must match the one
		// the listener passes to setCurrentTabByTag.
		tabHost = getTabHost();
		tabHost.addTab(tabHost
				.newTabSpec("首页")
				.setIndicator("首页")
				.setContent(
						new Intent(MainActivity.this,
								FragmentActivitys.class)));
		tabHost.addTab(tabHost
				.newTabSpec("查一查")
				.setIndicator("查一查")
				.setContent(
						new Intent(MainActivity.this, ChaYiCha.class)));
		tabHost.addTab(tabHost
				.newTabSpec("特卖")
				.setIndicator("特卖")
				.setContent(
						new Intent(MainActivity.this, TeMai.class)));

		tabHost.addTab(tabHost.newTabSpec("妈妈圈").setIndicator("妈妈圈")
				.setContent(new Intent(MainActivity.this, MaMaQuan.class)));

		// Only one of the two fifth tabs is added here; the listener adds the other one if the
		// login state has changed by the time the button is tapped.
		if (!isdenglu) {
			tabHost.addTab(tabHost
					.newTabSpec("我")
					.setIndicator("我")
					.setContent(
							new Intent(MainActivity.this,
									Wodeyichusheng.class)));
		} else {
			tabHost.addTab(tabHost.newTabSpec("我的").setIndicator("我")
					.setContent(new Intent(MainActivity.this, Myself.class)));
		}
		
		tabHost.setCurrentTab(0);
		// Every button is first reset to grey (162,162,162), and only the checked one is then set
		// to pink (255,155,159), so exactly one button is highlighted after each change.
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

				radioButton0.setTextColor(Color.rgb(162, 162, 162));
				radioButton1.setTextColor(Color.rgb(162, 162, 162));
				radioButton2.setTextColor(Color.rgb(162, 162, 162));
				radioButton3.setTextColor(Color.rgb(162, 162, 162));
				radioButton4.setTextColor(Color.rgb(162, 162, 162));
				switch (checkedId) {
				case R.id.radio_button0:
					radioButton0.setTextColor(Color.rgb(255, 155, 159));
					tabHost.setCurrentTabByTag("首页");
					break;
				case R.id.radio_button1:
					radioButton1.setTextColor(Color.rgb(255, 155, 159));
					tabHost.setCurrentTabByTag("查一查");
					break;
				case R.id.radio_button2:
					radioButton2.setTextColor(Color.rgb(255, 155, 159));
					tabHost.setCurrentTabByTag("特卖");
					break;
				case R.id.radio_button3:
					radioButton3.setTextColor(Color.rgb(255, 155, 159));
					tabHost.setCurrentTabByTag("妈妈圈");
					break;
				case R.id.radio_button4:
					// The preference is read again on every tap, so a login since onCreate picks
					// Myself. Wodeyichusheng's tab is tagged "我" and Myself's "我的"; a tab is added
					// only when the one this login needs is not there yet.
					SharedPreferences preferences = getSharedPreferences("isOneLogin", MODE_PRIVATE);
					isdenglu = preferences.getBoolean("isOneLogin", false);
					String wo = isdenglu ? "我的" : "我";
					tabHost.setCurrentTabByTag(wo);

									System.out.println("======isdenglu======" + isdenglu);
					// After the first switch, a current tag that differs from wo means the wanted
					// tab was not there; it is added and selected again at the end of this case.
					if (!wo.equals(tabHost.getCurrentTabTag())) {
						if (!isdenglu) {
							Intent intent = new Intent(
									getApplicationContext(),
									Wodeyichusheng.class);
							tabHost.addTab(tabHost.newTabSpec("我")
									.setIndicator("我").setContent(intent));
						} else {
							Intent intent = new Intent(
									getApplicationContext(), Myself.class);
							tabHost.addTab(tabHost.newTabSpec("我的")
									.setIndicator("我").setContent(intent));
						}
					}
					radioButton4.setTextColor(Color.rgb(255, 155, 159));
					tabHost.setCurrentTabByTag(wo);
					break;
				}
			}
		});
	}
	
	// 重写此方法，进行back事件的处理
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes the activity and still passes the key on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	SQLHelper helper;
	private String date;
	public void notification_tixing() {

		// Each row supplies tixing_riqi, tixing_shijian1 and tixing_shijian2; the "" + value joins
		// below turn a null value into the text "null".
		List<Map<String, Object>> list = helper.find_riqi_shij_isgoux();
		 System.out.println("==========list================="+list);
		 List<String> time = new ArrayList<String>();
		 for(int i=0;i<list.size();i++){
			String  riqi = ""+list.get(i).get("tixing_riqi");
			String	shijian = ""+list.get(i).get("tixing_shijian1");
			
			// tixing_riqi is moved back by tixing_shijian1 days (提前天数). parseInt throws
			// NumberFormatException when that column is null (the text "null") or not numeric.
			String tixing_riqi=RiQishijian.getdata2(riqi, Integer.parseInt(shijian));
			String	tixing_shijian = ""+list.get(i).get("tixing_shijian2");
				// Joined with one space; the comparator and getTimeInterval parse these strings
				// with the pattern "yyyy-MM-dd HH:mm".
				time.add(tixing_riqi+" "+tixing_shijian);
		 }
		 
		 System.out.println("========time==========="+time);
		 // Sorts ascending by parsed time; a string that is null, empty or fails to parse counts
		 // as 0 and so sorts first.
		 Collections.sort(time, new Comparator<String>() {
		      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		      public Long getTime(String dataStr) {
		         
		        Long time = 0L;
		          if(dataStr != null && !"".equals(dataStr)) {
		            try {
		                time = sdf.parse(dataStr).getTime();
		            } catch (ParseException e) {
		              
		            }
		          }
		          return time;
		      }
		      public int compare(String s1, String s2) {
		          Long time1 = getTime(s1);
		          Long time2 = getTime(s2);
		          return time1.compareTo(time2);
		     }
		    });
		 System.out.println("====="+"time===time==="+time);
		 
		 // Copies the sorted strings into the list field under the key "time", the form TimeCount
		 // reads; the list is appended to, so a second call would add every entry again.
		 for (int i = 0; i <  time.size(); i++) {
			 Map<String, Object> map = new HashMap<String, Object>();
			map.put("time",  time.get(i));
			this.list.add(map);
		}
		// Each call starts one more countdown thread over the same shared fields.
		new Thread((new TimeCount())).start();
	}
	
	  /**
	   * Seconds left to wait, counted down by TimeCount; starting at 0 makes the first tick check
	   * an entry straight away.
	   */
	  int time = 0;
	    int currentIndex = 0;
	    /**
	     * True while the countdown is aimed at a future entry, so reaching 0 raises a
	     * notification; false after a past entry.
	     */
	    boolean daoshi = false;
	    /**
	     * Created while the activity is built, so it is bound to that thread's looper and runs
	     * posted work there.
	     */
	    private Handler mHandler = new Handler();
	    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	    /**
	     * 每秒倒计时，轮流检查提醒时间，到点时发出通知
	     */
	    class TimeCount implements Runnable {
	        @Override
	        public void run() {
	       
				// Ticks once per second. When time reaches 0 the next entry is checked. The loop
				// ends when there is no entry, or once time falls to -3 or below.
				while (time > -3) {
					if (time == 0) {
						// The time waited for has come: notify now.
						if (daoshi) {
							daoshi = false;
							notification();
						}
						// No reminders: nothing to wait for, the thread ends.
						if (list.isEmpty()) {
							break;
						}
						String str=""+list.get(currentIndex).get("time");
						 String jintian=RiQishijian.datajint3();
						boolean inFuture= RiQishijian.shijdaxiao(jintian, str);
						if(inFuture){
							// Waits until this entry's time (one second more, for the part of a
							// second that the interval drops) and notifies then.
							time = getTimeInterval(
									"" + list.get(currentIndex).get("time")) + 1;
							System.out.println("============完成time====="+time);
							// Example: an entry 120 s ahead gives time 121; the loop subtracts one
							// per one-second sleep, so time reaches 0 about 121 s later and this
							// flag makes that tick notify.
							daoshi = true;
						}else{
							// A past entry: the decrement below makes time 0, so the next entry is
							// checked on the following tick without notifying.
							time=1;
						}
						// Used first, then advanced; after the last entry it starts again at 0.
						currentIndex = (currentIndex + 1) % list.size();
					}
					time--;
					mHandler.post(new Runnable() {
						public void run() {
						
						}
					});

					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
				mHandler.post(new Runnable() {
					public void run() {
					
					}
				});
			}
	    }

	    /**
	     * 获取设置时间与当前时间的时间差
	     *
	     * @param data
	     * @return 秒数
	     */
	    public static int getTimeInterval(String data) {
	        // Parses to the minute while the current time keeps its seconds, so the difference is
	        // in whole seconds truncated toward zero. Example: target 10:30, now 10:28:15, gives
	        // 105. A parse failure prints the trace and returns 0.
	        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	        int interval = 0;
	        try {
	            Date currentTime = new Date();
	            Date beginTime = dateFormat.parse(data);

	            interval = (int) ((beginTime.getTime() - currentTime.getTime()) / 1000);
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }
	        return interval;
	    }
	    public void notification() { 
	        
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// 定义一个PendingIntent，当用户点击通知时，系统会自动调用PendingIntent所对应的Activity
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(),
					MainActivity.class);
			// Request code 0; tapping the notification starts MainActivity again.
			PendingIntent pendingIntent = PendingIntent
					.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
			Notification notification = new Notification();
			// 设置通知显示时间
			notification.when = System.currentTimeMillis();
			// 使用默认的声音、震动和灯光
			notification.defaults = Notification.DEFAULT_ALL;
			notification.icon = R.drawable.dsqxs;
			notification.setLatestEventInfo(this, "通知", "大手牵小手.....",
					pendingIntent);
			notification.tickerText = "大手牵小手";
			// 设置通知自动取消
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			// The id is always 0, so a new reminder replaces one still shown rather than stacking.
			manager.notify(0, notification);
	    } 

	    /**
	     * 将秒数转换为时分秒
	     *
	     * @param time
	     * @return 时分秒形式
	     */
	    public static String getInterval(int time) {
	        // Splits whole seconds into days, hours, minutes and seconds. Example: 90061 gives
	        // 1天1小时1分1秒; any negative value gives "已过期".
	        String txt = null;
	        if (time >= 0) {
	            long day = time / (24 * 3600);
	            long hour = time % (24 * 3600) / 3600;
	            long minute = time % 3600 / 60;
	            long second = time % 60;
	            txt = " 距离现在还有：" + day + "天" + hour + "小时"
	                    + minute + "分" + second + "秒";
	        } else {
	            txt = "已过期";
	        }
	        return txt;
	    }

	
}
