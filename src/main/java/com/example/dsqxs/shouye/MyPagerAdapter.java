/*
 * Supplies ViewPager pages for 282 positions, one per day, while reusing a small set of page views
 * by taking each position modulo their count. instantiateItem attaches the view and stores it in
 * the shared view field. It works out week and day from the position and shows the matching date,
 * height and weight. It then calls inintList and inintimageview, which both read that field, so
 * they must run after it is set. inintList starts one worker thread per page that runs the request
 * in jinriguanzhugetList and hands the result to that page's list on the UI thread. Clicks on
 * tiles and list rows start other activities through the shared intent field.
 */
package com.example.dsqxs.shouye;

import com.app.util.tools.MyPort;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.babyknow.MainActivity;
import com.app.babyknow.StartActivity;
import com.app.util.tools.HttpUtil;
import com.app.util.tools.MyListView;
import com.example.dsqxs.No_data;
import com.example.dsqxs.R;
import com.example.dsqxs.tool.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPagerAdapter extends PagerAdapter implements View.OnClickListener,
		View.OnTouchListener {
	private Context context;
	/**
	 * Shared by every click handler; each handler assigns a new Intent before starting it.
	 */
	Intent intent;
	TextView tv;
	View view;
	/**
	 * These list fields are reassigned each time a page is built, so they hold the lists of the
	 * page built last.
	 */
	List<Map<String, String>> list;
	List<Map<String, String>> jinriguanzhuList;
	List<Map<String, String>> meiriretieList;
	/**
	 * Week and day of the page most recently instantiated; inintList copies them before starting
	 * its thread.
	 */
	int yunzhou;
	int yuntian;

	/**
	 * Replaces the recycled page views; a null list sets mCount to 0.
	 */
	public void setListViews(List<View> listViews) {
		viewLists = listViews;
		mCount = listViews == null ? 0 : listViews.size();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every touch event on any view this listener is attached to.
		return true;
	}

	boolean scrollble = false;
	int mCount;
	List<View> viewLists;

	/**
	 * list_view must be non-empty, because every page lookup divides the position by its size.
	 */
	public MyPagerAdapter(List<View> list_view, Context c) {
		viewLists = list_view;
		mCount = viewLists.size();
		this.context = c;
		intent = new Intent();
	}

	@Override
	public int getCount() {
		// Positions 0 to 281 give days -1 to 280 through days = position - 1, so the last page is
		// week 40 day 0.
		return 281+1;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are keyed by the view objects themselves, so an identity check is enough.
		return view == object;
	}

	/**
	 * Removes the view the position maps to; with 3 views, positions 2, 5 and 8 all map to the
	 * same view.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(viewLists.get(position % viewLists.size()));

	}

	/**
	 * Because views are shared modulo their count, every piece of page content is rebuilt here on
	 * each call instead of being kept per position.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewGroup) container).addView(viewLists.get(position % viewLists.size()));
		// This field must be set before inintList and inintimageview run, because they look up
		// their views through it.
		view = viewLists.get(position % viewLists.size());
		

		tv = (TextView) view.findViewById(R.id.huaiyuntext);
		TextView shengao = (TextView) view.findViewById(R.id.shengao);
		TextView tiz = (TextView) view.findViewById(R.id.tiz);
		System.out.println("=========position+position==========="+position);
		
		// The due date string is read from the yunchaqi preferences every time a page is built.
		SharedPreferences s=context.getSharedPreferences("yunchaqi", Context.MODE_PRIVATE);
		String yucanriqi=s.getString("yucanriqi", "");
		TextView tView = (TextView) view.findViewById(R.id.huaiyuntext);
		Date date = new Date(System.currentTimeMillis());
		// The yyyy/MM/dd pattern has to match the way the due date string was stored.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd");
		sdf.format(date);
		// Position 30 gives days = 29, week 4, day 1 and 251 days left. Position 0 gives days = -1,
		// so week 0 and day -1, because Java division truncates toward zero.
		int days=position-1;
		yunzhou=days/7;
		 yuntian=days%7;
		 // Days left until day 280: position 281 gives 0 and position 0 gives 281.
		 int yuncha=281-position;
		 
		 Date date2;
		try {
			// If the stored text does not parse, the ParseException is caught and the date line
			// keeps its previous text.
			date2 = sdf.parse(yucanriqi);
			 // The shown date is the due date moved back by the days left; for position 30 that is
			 // 251 days earlier.
			 date2=getDateBefore(date2, yuncha);
			 // getMonth counts from zero, hence the +1.
			 tView.setText((date2.getMonth()+1)+"月"+date2.getDate()+"日"+",孕"+yunzhou+"周"+"+"+yuntian+"天，"+yuncha+"后出生");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Weeks below 8 have no table entry, so dashes are shown. Since positions stop at 281,
		// yunzhou never exceeds 40, so every other page takes the lookup branch.
		if(yunzhou<8){
			shengao.setText("--");
			tiz.setText("-");
		}else if(yunzhou<=40) {
			Map<String,String>map=getsgtz(yunzhou+"");
			shengao.setText(map.get("shengGao")+"cm");
			tiz.setText(map.get("tiZhong")+"g");
		}

		inintList();
		try {
			inintimageview();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		System.out.println("=====yuntian====2===="+yuntian);
		return viewLists.get(position % viewLists.size());

	}

	/**
	 * Subtracts from the day-of-month field and relies on Calendar's default leniency to roll into
	 * earlier months and years: day 5 minus 10 gives day -5, which becomes the 26th of a previous
	 * month with 31 days.
	 */
	public static Date getDateBefore(Date d, int day) {
		Calendar now = Calendar.getInstance();
		now.setTime(d);
		now.set(Calendar.DATE, now.get(Calendar.DATE) - day);	
		return now.getTime();
	}

	@Override
	public void startUpdate(View container) {

	}

	@Override
	public void restoreState(Parcelable p, ClassLoader c) {
		super.restoreState(p, c);
	}

	@Override
	public void finishUpdate(View container) {

	}

	/**
	 * Returning null means the ViewPager keeps no adapter state to restore.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void setPrimaryItem(View container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}

	public void inintList() {
		// Found in the page view that instantiateItem stored.
		ListView list_view = (ListView) view.findViewById(R.id.meiritixinglist);
		// getList returns a new empty list, so this adapter gets no data.
		list = getList();
		MeiRitixingAdapter adapter = new MeiRitixingAdapter(context, list);
		list_view.setAdapter(adapter);
		Utility.setListViewHeightBasedOnChildren(list_view);
		// Every row opens TiJianxiangqing, whichever row was tapped.
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(context, TiJianxiangqing.class);
				context.startActivity(intent);
			}
		});
		MyListView meiriretielist_view = (MyListView) view.findViewById(R.id.meiriretielist);
		// Three maps with no keys, handed to MeiriretieAdapter.
		meiriretieList = meiriretiegetList();
		MeiriretieAdapter meiriretieAdapter = new MeiriretieAdapter(context, meiriretieList);
		meiriretielist_view.setAdapter(meiriretieAdapter);

		final MyListView jinriguanzhulist_view = (MyListView) view
				.findViewById(R.id.shouyejinriguanzhulist);
		// Each page's item listener keeps that page's list; the field ends up with the last page built.
		final List<Map<String, String>> jinriguanzhuList = this.jinriguanzhuList = new ArrayList<Map<String, String>>();
		final JinriguanzhuListViewAdapter adapter1 = new JinriguanzhuListViewAdapter(
				context, jinriguanzhuList);
		jinriguanzhulist_view.setAdapter(adapter1);
		// 在子线程里请求本页的数据（孕周、天数取自本页），取到后交给界面线程刷新列表
		final int zhou = yunzhou, tian = yuntian;
		new Thread() {
			@Override
			public void run() {
				final List<Map<String, String>> got = jinriguanzhugetList(zhou, tian);
				// The adapter's list is only changed on the UI thread. If the request failed, got
				// holds only the entries parsed before the failure and may be empty.
				jinriguanzhulist_view.post(new Runnable() {
					@Override
					public void run() {
						jinriguanzhuList.addAll(got);
						adapter1.notifyDataSetChanged();
					}
				});
			}
		}.start();
		jinriguanzhulist_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows with mainType 1 open ShenTifayu and rows with mainType 2 open
				// WenZhangxiangqing, both taking caName as biaoti; any other type ignores the
				// click.
				if (jinriguanzhuList.get(position).get("mainType")
						.equals("1")) {
					intent = new Intent(context, ShenTifayu.class);
					intent.putExtra("biaoti", jinriguanzhuList.get(position)
							.get("caName"));
					intent.putExtra("cId", jinriguanzhuList.get(position)
							.get("cId"));
					context.startActivity(intent);
				}
				if (jinriguanzhuList.get(position).get("mainType")
						.equals("2")) {
					intent = new Intent(context, WenZhangxiangqing.class);
					intent.putExtra("biaoti", jinriguanzhuList.get(position)
							.get("caName"));
					intent.putExtra("arId", jinriguanzhuList.get(position)
							.get("arId"));
					intent.putExtra("cId", jinriguanzhuList.get(position)
							.get("cId"));
					intent.putExtra("clickNum", jinriguanzhuList.get(position)
							.get("clickNum"));
					intent.putExtra("author", jinriguanzhuList.get(position)
							.get("author"));
					context.startActivity(intent);
				}
			}
		});

	}

	public List<Map<String, String>> getList() {
		// This also overwrites the list field.
		list = new ArrayList<Map<String, String>>();
		return list;
	}

	public List<Map<String, String>> meiriretiegetList() {
		meiriretieList = new ArrayList<Map<String, String>>();
		// Three placeholder maps with no keys.
		for (int i = 0; i < 3; i++) {
			Map<String, String> map = new HashMap<String, String>();
			meiriretieList.add(map);
		}
		return meiriretieList;
	}

	/**
	 * This request runs on a worker thread per page, for that page's week and day.
	 */
	public List<Map<String, String>> jinriguanzhugetList(int yunzhou, int yuntian) {
		System.out.println("=====yuntian========"+yuntian);
		List<Map<String, String>> jinriguanzhuList = new ArrayList<Map<String, String>>();
		String url = MyPort.CFMN_Port + "/homePage/index";
		SharedPreferences s = context.getSharedPreferences("zxy",
				Context.MODE_PRIVATE);
		SharedPreferences su = context.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		// dateStr encodes the week and day as 0-0-week-day, so week 4 day 1 sends 0-0-4-1.
		// pregnancy and xinXi2 come from the user and zxy preferences, and xinXi1 comes from a
		// static field on StartActivity.
		Map<String, String> map = new HashMap<String, String>();
		map.put("pregnancy", su.getString("pregnancy", ""));
		map.put("dateStr", "0-0-"+yunzhou+"-"+yuntian);
		map.put("babyDate", "");
		map.put("ycDate", "");
		map.put("xinXi1", StartActivity.xinxin);
		map.put("xinXi2", s.getString("endData", ""));
		try {
			// Any failure in the request or in parsing is caught below, and the maps already added
			// stay in the returned list.
			String result = HttpUtil.postRequest1(url, map);
			System.out.println("===========123===="+url);
			System.out.println("===========123====" + result);
			JSONObject rootjsJsonObject = new JSONObject(result);
			JSONArray jinriguanzhujiesjsnArray = rootjsJsonObject
					.getJSONArray("jinRiGuanZhu");
			// Every listed key must be present in each entry: getString throws on a missing one,
			// which stops the loop at that entry.
			for (int i = 0; i < jinriguanzhujiesjsnArray.length(); i++) {
				Map<String, String> jinriguanzhuMap = new HashMap<String, String>();
				JSONObject jinriguanzhu = jinriguanzhujiesjsnArray
						.getJSONObject(i);
				String arTitle = jinriguanzhu.getString("arTitle");
				String arId = jinriguanzhu.getString("arId");
				String cover = jinriguanzhu.getString("cover");
				String caName = jinriguanzhu.getString("caName");
				String clickNum = jinriguanzhu.getString("clickNum");
				String arSectitle = jinriguanzhu.getString("arSectitle");
				String cId = jinriguanzhu.getString("cId");
				String mainType = jinriguanzhu.getString("mainType");
				String isVideo = jinriguanzhu.getString("isVideo");
				String author = jinriguanzhu.getString("author");
				jinriguanzhuMap.put("arTitle", arTitle);
				jinriguanzhuMap.put("arId", arId);
				jinriguanzhuMap.put("cover", cover);
				jinriguanzhuMap.put("caName", caName);
				jinriguanzhuMap.put("arSectitle", arSectitle);
				jinriguanzhuMap.put("cId", cId);
				jinriguanzhuMap.put("mainType", mainType);
				jinriguanzhuMap.put("isVideo", isVideo);
				jinriguanzhuMap.put("clickNum", clickNum);
				jinriguanzhuMap.put("author", author);
				jinriguanzhuList.add(jinriguanzhuMap);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return jinriguanzhuList;
	}

	/**
	 * Handles the tiles that inintimageview registers. Several tiles open No_data, while the
	 * schedule tiles pass trType 4, 3 or 2 to the list screens.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jinriguanzhu:
			intent = new Intent(context, JinRiguanzhu.class);
			context.startActivity(intent);
			break;
		case R.id.nengbunengchi:
			intent = new Intent(context, No_data.class);
			context.startActivity(intent);
			break;
		case R.id.yimiaoshijianbiao:
			intent = new Intent(context, QuanBuyimiao.class);
			intent.putExtra("trType", "4");
			context.startActivity(intent);
			break;
		case R.id.tijianshijianbiao:
			intent = new Intent(context, QuanButijian.class);
			intent.putExtra("trType", "3");
			context.startActivity(intent);
			break;
		case R.id.mingyizaixian:
			intent = new Intent(context, No_data.class);
			context.startActivity(intent);
			break;
		case R.id.huanyunmeiritixing:
			intent = new Intent(context, ZhongYaoTx.class);
			context.startActivity(intent);
			break;
		case R.id.nengbunengzuo:
			intent = new Intent(context, No_data.class);
			context.startActivity(intent);
			break;
		case R.id.img_jilsg:
			intent = new Intent(context, No_data.class);
			context.startActivity(intent);
			break;

		case R.id.chajianshijianbiao:
			intent = new Intent(context, QuanButijian.class);
			intent.putExtra("trType", "2");
			// a = 5 makes QuanButijian stay on the back stack when a row is opened, and makes its
			// back button simply finish.
			intent.putExtra("a", 5);
			context.startActivity(intent);
			break;

		case R.id.chakgend:
			intent = new Intent(context, No_data.class);
			context.startActivity(intent);
			break;

		case R.id.chakangengduo2:
			intent = new Intent(context, No_data.class);
			context.startActivity(intent);
			break;

		case R.id.huaiyundangtian:
			intent = new Intent(context, MainActivity.class);
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Registers this adapter as click listener on the current page's tiles so their clicks reach
	 * the switch in onClick; view must already be set.
	 */
	public void inintimageview() throws ParseException {

		LinearLayout nengbunengchi = (LinearLayout) view
				.findViewById(R.id.nengbunengchi);
		nengbunengchi.setOnClickListener(this);

		LinearLayout jinriguanzhu = (LinearLayout) view
				.findViewById(R.id.jinriguanzhu);
		jinriguanzhu.setOnClickListener(this);

		LinearLayout mingyizaixian = (LinearLayout) view
				.findViewById(R.id.mingyizaixian);
		mingyizaixian.setOnClickListener(this);

		LinearLayout yimiaoshijianbiao = (LinearLayout) view
				.findViewById(R.id.yimiaoshijianbiao);
		yimiaoshijianbiao.setOnClickListener(this);

		ImageView jilsg = (ImageView) view.findViewById(R.id.img_jilsg);
		jilsg.setOnClickListener(this);
		
		ImageView tijianshijianbiao = (ImageView) view
				.findViewById(R.id.tijianshijianbiao);
		tijianshijianbiao.setOnClickListener(this);
		LinearLayout meiriti=(LinearLayout) view.findViewById(R.id.huanyunmeiritixing);
		meiriti.setOnClickListener(this);
		
		LinearLayout chanjianshijianbiao = (LinearLayout) view
				.findViewById(R.id.chajianshijianbiao);
		chanjianshijianbiao.setOnClickListener(this);
		
		LinearLayout nengbunengzuo=(LinearLayout) view.findViewById(R.id.nengbunengzuo);
		nengbunengzuo.setOnClickListener(this);
		
		LinearLayout chakgd=(LinearLayout) view.findViewById(R.id.chakgend);
		chakgd.setOnClickListener(this);
		
		LinearLayout chakangengduo2=(LinearLayout) view.findViewById(R.id.chakangengduo2);
		chakangengduo2.setOnClickListener(this);
	
		
	}

	/**
	 * Maps the week strings 8 to 40 onto two parallel 33-entry arrays, so week w reads index w -
	 * 8. Week 8 gives 1.2 and 6, and week 20 gives 25 and 320. Any other key returns null.
	 */
	public static Map<String, String> getsgtz(String zhou) {
		String[] shengGaoArr = { "1.2", "2", "4", "6", "9", "10", "12", "14",
				"16", "18", "20", "22", "25", "26", "27", "28", "30", "31",
				"32.5", "34", "35", "36", "37", "38.5", "40", "41.5", "43",
				"44", "45", "46", "47.5", "49", "50" };
		String[] tiZhongArrStr = { "6", "7", "13", "19", "23", "25", "28",
				"68", "110", "175", "200", "250", "320", "360", "450", "520",
				"630", "750", "950", "1000", "1150", "1300", "1500", "1600",
				"1800", "2000", "2300", "2500", "2700", "3000", "3100", "3300",
				"3500" };

		Map<String, Map<String, String>> map = new HashMap<String, Map<String, String>>();
		int n = 0;
		// Both arrays must keep exactly 33 entries, one per week from 8 to 40, to stay in step
		// with this loop.
		for (int i = 8; i <=40; i++) {
			Map<String, String> objMap = new HashMap<String, String>();
			objMap.put("shengGao", shengGaoArr[n]);
			objMap.put("tiZhong", tiZhongArrStr[n]);
			map.put(i+"", objMap);
			n++;

		}

		return map.get(zhou);

	}
}
