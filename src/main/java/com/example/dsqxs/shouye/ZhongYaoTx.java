/*
 * Shows a list of reminders, grouped under headers, whose dates are counted from a base date kept
 * in shared preferences (the due date or the baby's birthday). A worker thread loads the reminders
 * from the local database, or from the server on first run, and saves them. It then computes where
 * each group starts and hands the list and those start positions to ZhongYaotxAdapter on the UI
 * thread. Tapping a row opens one of four detail screens, chosen by the row's trType, and closes
 * this screen.
 */
package com.example.dsqxs.shouye;

import com.app.util.tools.MyPort;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.util.tools.HttpUtil;
import com.example.dsqxs.R;
import com.example.dsqxs.SQLHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZhongYaoTx extends Activity implements View.OnClickListener {

	//实例化数据库
	SQLHelper helper;
	/**
	 * Base date for every computed reminder date, in the yyyy/MM/dd form that
	 * foramtTodayRemindDate parses; set in onCreate before the worker thread starts.
	 */
	String starttime;
	/**
	 * Reminder rows shared by the worker thread, the adapter and the click listener; getList also
	 * reassigns this field while it fills it.
	 */
	List<Map<String, String>> list;
	/**
	 * Positions in list where a new "first" group begins; the adapter shows a header only at these
	 * rows.
	 */
	List<Integer> listint;
	/**
	 * One Intent reused by every row click; only its target class changes between trTypes.
	 */
	Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhongyaotx);
		helper = new SQLHelper(ZhongYaoTx.this);
		SharedPreferences sharedpChanqi =  getSharedPreferences("yunchaqi", MODE_PRIVATE);
		String pregnancyq = sharedpChanqi.getString("yucanriqi", "");
		SharedPreferences sharedp = getSharedPreferences("user",MODE_PRIVATE);
		SharedPreferences sharedp1 =  getSharedPreferences("shijian", MODE_PRIVATE);
		String baobaoshengri = sharedp1.getString("baobaoshengri", "");
		String pregnancy = sharedp.getString("pregnancy", "");
		
		System.out.println("========baobaoshengriString============" + baobaoshengri);
		System.out.println("========baobaoshengriString============" + baobaoshengri);
		
		System.out.println("========pregnancy============" + pregnancyq);
		System.out.println("========pregnancy============" + pregnancyq);
		// The base date depends on the stage stored under "pregnancy": "2" uses the due date and
		// "3" uses the baby's birthday. Any other value leaves starttime unset.
		if (pregnancy.equals("2")) {
			starttime = pregnancyq;

		}
		if (pregnancy.equals("3")) {
			starttime = baobaoshengri;

		}
		
		
		
		final ListView zhongyaotixingView = (ListView) findViewById(R.id.zhongyaotixinglistview);
		// 读库、请求网络放到子线程，取到后交给界面线程显示列表
		new Thread() {
			@Override
			public void run() {
				//获取取数据库中的数据
				long count = helper.finddatagetCount("Today_to_remind");
				long countint = helper.finddatagetCount("Time_to_remind");
				System.out.println("======count_Today_to_remind========" + count);
				System.out.println("======count_Time_to_remind========" + countint);
				// When Today_to_remind is empty the rows come from the server and are cached.
				// Later runs read the cache, so the network is used only while that table has no
				// rows.
				if (count < 1) {
					list = getList();
					helper.savedata(list);
				} else {
					list = helper.finddata();
				}
				System.out.println("============每日提醒list数据=============" + list);
				// Time_to_remind is seeded once, from the same rows, and only while it is empty.
				if (countint<1) {
					helper.add_Time_to_remind(list);

				}
		
				// Position 0 always starts a group, and each later position whose "first" differs
				// from the one before it starts another. For example, firsts A, A, B, B, C give
				// [0, 2, 4].
				listint = new ArrayList<Integer>();
				listint.add(0);
				for(int i =1;i<list.size();i++){
					String first = list.get(i-1).get("first");
					String first1 = list.get(i).get("first");
					if (!first.equals(first1)) {
						listint.add(i);
					}
				}
				System.out.println("=======listint==========" + listint);
				// The adapter is set on the UI thread because the ListView must not be touched
				// from the worker thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ZhongYaotxAdapter adapter = new ZhongYaotxAdapter(ZhongYaoTx.this, list,listint);
						zhongyaotixingView.setAdapter(adapter);
					}
				});
			}
		}.start();
		intent = new Intent();
		
		ImageView fanhuiImageView = (ImageView) findViewById(R.id.tixingliebiaofanhui);
		fanhuiImageView.setOnClickListener(ZhongYaoTx.this);
		zhongyaotixingView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// trType picks the detail screen: 1 opens TiXingxiangqing, 2 ChanJianxiangqing, 3
				// TiJianxiangqing and 4 YimiaoXiangqing. Types 2 to 4 also pass the row position
				// as "arg2".
				if(list.get(position).get("trType").equals("2")){
					
					
					intent.setClass(ZhongYaoTx.this, ChanJianxiangqing.class);
					intent.putExtra("title", list.get(position).get("title"));
					intent.putExtra("dateName", list.get(position).get("dateName"));
					intent.putExtra("startDate", list.get(position).get("startDate"));
					intent.putExtra("trId", list.get(position).get("trId"));
					intent.putExtra("trType", list.get(position).get("trType"));
					intent.putExtra("arg2", position);
					startActivity(intent); 
					finish();
				}
				if(list.get(position).get("trType").equals("3")){
					
					
					intent.setClass(ZhongYaoTx.this, TiJianxiangqing.class);
					intent.putExtra("title", list.get(position).get("title"));
					intent.putExtra("dateName", list.get(position).get("dateName"));
					intent.putExtra("startDate", list.get(position).get("startDate"));
					intent.putExtra("arg2", position);
					intent.putExtra("trId", list.get(position).get("trId"));
					intent.putExtra("trType", list.get(position).get("trType"));
					startActivity(intent); 
					finish();
				}
				if(list.get(position).get("trType").equals("1")){
					
					
					intent.setClass(ZhongYaoTx.this, TiXingxiangqing.class);
					intent.putExtra("title", list.get(position).get("title"));
					intent.putExtra("dateName", list.get(position).get("dateName"));
					intent.putExtra("startDate", list.get(position).get("startDate"));
					intent.putExtra("trId", list.get(position).get("trId"));
					intent.putExtra("trType", list.get(position).get("trType"));
					startActivity(intent); 
					finish();
				}
				if(list.get(position).get("trType").equals("4")){
					
					
					intent.setClass(ZhongYaoTx.this, YimiaoXiangqing.class);
					intent.putExtra("title", list.get(position).get("title"));
					intent.putExtra("dateName", list.get(position).get("dateName"));
					intent.putExtra("startDate", list.get(position).get("startDate"));
					intent.putExtra("arg2", position);
					intent.putExtra("trId", list.get(position).get("trId"));
					intent.putExtra("trType", list.get(position).get("trType"));
					startActivity(intent); 
					finish();
				}
			}
		});
	}
	/**
	 * Posts an empty form to the /tr/list endpoint and flattens its "main" groups into one map per
	 * item. Each map copies its group's trDateType and first, so rows of one group stay adjacent
	 * in list order.
	 */
	private List<Map<String, String>> getList() {
        Map<String, String> map=new HashMap<String, String>();
        list=new ArrayList<Map<String,String>>();
        try {
				String result="";
				String uriAPI=MyPort.CFMN_Port + "/tr/list";
				result = HttpUtil.postRequest1(uriAPI, map);
				System.out.println("=========result==>>>>>"+result);
				JSONObject jsonObject=new JSONObject(result);
				// The value is discarded, but a response without hcVersion throws here, and the
				// list stays empty.
				jsonObject.getString("hcVersion");
				JSONArray jsonArray1=jsonObject.getJSONArray("main");
			
				for(int i=0;i<jsonArray1.length();i++){
					JSONObject jsonObject1=jsonArray1.getJSONObject(i);
					String trDateType=jsonObject1.getString("trDateType");
					String first=jsonObject1.getString("first");
				
					JSONArray jsonArray2=jsonObject1.getJSONArray("list");
					for(int j=0;j<jsonArray2.length();j++){
						//存放到数据库里面的数据
						Map<String, String> map1=new HashMap<String,String>();
						JSONObject jsonObject2=jsonArray2.getJSONObject(j);
						map1.put("trDateType", trDateType);
						map1.put("first", first);
						String title=jsonObject2.getString("title");
						String isPay=jsonObject2.getString("isPay");
						String eDate=jsonObject2.getString("eDate");
						String sDate=jsonObject2.getString("sDate");
						String trId=jsonObject2.getString("trId");
						String dateName=jsonObject2.getString("dateName");
						String trType=jsonObject2.getString("trType");
						map1.put("title", title);
						map1.put("isPay", isPay);
						map1.put("eDate", eDate);
						System.out.println("===========start=111=="+starttime);
						// The raw week codes stay under eDate and sDate, and the computed calendar
						// dates go under endDate and startDate.
						eDate=foramtTodayRemindDate(eDate, starttime);
						map1.put("endDate", eDate);
						map1.put("sDate", sDate);
						sDate=foramtTodayRemindDate(sDate, starttime);
						map1.put("startDate", sDate);
						map1.put("trId", trId);
						map1.put("dateName", dateName);
						map1.put("trType", trType);
						list.add(map1);
					}
				}
				
			
		} catch (Exception e) {
			// Any failure, network or JSON, is only printed, so the rows parsed before it are
			// still returned.
			e.printStackTrace();
		}
        
	return list;}
	
	/**
	 * Turns an offset code into a date counted from baseDateStr. After 50 is subtracted, the
	 * thousands give years, the rest divided by 50 gives months, and the rest modulo 50 counts
	 * weeks. For example, "1150" becomes 1100, which is 1 year, 2 months and 0 days. "30" becomes
	 * -20, which is -140 days, because Java division truncates toward zero.
	 */
	public String foramtTodayRemindDate(String weekStr,String baseDateStr) throws ParseException{
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd");
		Date baseDate=sdf.parse(baseDateStr);	
		SimpleDateFormat sdf2=new SimpleDateFormat("yyyy-MM-dd");
		System.out.println(sdf);
		Integer weekInt=Integer.valueOf(weekStr)-50;
		Integer yearNumber=weekInt/1000;
		Integer monthNumber=(weekInt%1000)/50;
		Integer dayNumber=((weekInt%1000)%50)*7;

		// Months are added first, then years, then days. Date normalizes any overflow, so a day
		// count past the month's end rolls into the next month.
		baseDate.setMonth(baseDate.getMonth()+monthNumber);
		baseDate.setYear(baseDate.getYear()+yearNumber);
		baseDate.setDate(baseDate.getDate()+dayNumber);
		return sdf2.format(baseDate);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tixingliebiaofanhui:

			finish();
			break;

		default:
			break;
		}

	}

}
