/*
 * A fragment with a strip of seven weekday labels above a ViewPager of four scrollable pages; the
 * label for the date of the shown page is highlighted in pink. onCreateView first binds the labels
 * and fills the reminder tables through gettixshuju. It then inflates the pages and opens the
 * pager on a page computed from the stored birthday. On each page change it saves the position and
 * recolors the strip. Reminders come from the /tr/list endpoint only when the Today_to_remind
 * table is empty. Each reminder's start and end values become yyyy-MM-dd dates relative to a base
 * date taken from preferences.
 */
package com.app.babyknow;

import com.app.util.tools.MyPort;

import android.app.Activity;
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

import com.app.ui.other.RecordGTZActivity;
import com.app.util.tools.HttpUtil;
import com.app.util.tools.RiQishijian;
import com.example.dsqxs.R;
import com.example.dsqxs.SQLHelper;
import com.example.dsqxs.shousuo.ShiJian;
import com.example.dsqxs.shouye.JinRiguanzhu;
import com.example.dsqxs.shouye.Nengbunengzuo;
import com.example.dsqxs.shouye.QuanButijian;
import com.example.dsqxs.shouye.QuanBuyimiao;
import com.example.dsqxs.shouye.ZhongYaoTx;
import com.example.dsqxs.shouye.ZhuanJiazaixian;
import com.example.dsqxs.shouye.ZhuanJiazaixianxiangqing;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShouYeActivity extends Fragment implements View.OnClickListener {
	ImageView fanhuidangtianTextView;
	TextView textView1, textView2, textView3, textView4, textView5, textView6,
			textView7;
	/**
	 * Indexed by the weekday value from RiQishijian.getdataWeek, so that value must lie in 0..6,
	 * or the lookup throws ArrayIndexOutOfBoundsException.
	 */
	TextView[] textViews;
	ShiJian shiJian;
	Intent intent;
	FrameLayout frameLayout;
	View shouyeView;
	View huaiyunView;
	View view;
	SharedPreferences preferences;
	List<Map<String, String>> jinriguanzhuList;
	List<Map<String, String>> meiriretieList;
	String riqiString;
	String risString;
	String yueString;
	String zhuangtaiString;
	String url = MyPort.CFMN_Port + "/homePage/index";
	Map<String, String> map = new HashMap<String, String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		shouyeView = inflater.inflate(R.layout.shouye, null);
		intent = new Intent();
		// Besides finding the views, this runs gettixshuju, so the database work, and the network
		// request when the table is empty, happen synchronously before the view is returned.
		inttextview();
		textViews = new TextView[] { textView1, textView2, textView3,
				textView4, textView5, textView6, textView7 };
		// Inflates the pages and sets their scroll listeners. Those read frameLayout and
		// viewPager only on touch, after both are assigned below.
		inint();
		frameLayout = (FrameLayout) shouyeView
				.findViewById(R.id.shouyeframeLayout1);
		SharedPreferences xingqiPreferences = getActivity()
				.getSharedPreferences("xingqi", Activity.MODE_PRIVATE);
		SharedPreferences preferences = getActivity().getSharedPreferences(
				"weizhi", Activity.MODE_PRIVATE);
		xingqiPreferences.getInt("xingqizhi", 0);
		int weekday = 0;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String strdata = formatter.format(curDate);
		// Highlights today's label at start-up, before any page change has fired.
		weekday = RiQishijian.getdataWeek(strdata);
		textViews[weekday].setTextColor(Color.rgb(255, 155, 159));
		SharedPreferences sharedPreferences1 = getActivity()
				.getSharedPreferences("shijian", Context.MODE_PRIVATE);

		String shenri = sharedPreferences1.getString("baobaoshengri", "0");
		// todayPage is both the opening page and the page treated as today in onPageSelected. The
		// birthday defaults to "0" when missing.
		final long todayPage = RiQishijian.data(shenri);
		System.out.println("=====todayPage=======" + todayPage);
		// Built on lists, which inint has already filled with the pages.
		myAdapter = new ChuShenghouadapter(lists, getActivity());
		viewPager = (ViewPager) shouyeView.findViewById(R.id.shouyeviewPager);
		viewPager.setAdapter(myAdapter);
		myAdapter.setListViews(lists);
		// The long value is cast to int because setCurrentItem takes an int.
		viewPager.setCurrentItem((int) todayPage);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
				System.out.println("=========state=====" + state);

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// All seven are reset before one is highlighted.
				textView1.setTextColor(Color.WHITE);
				textView2.setTextColor(Color.WHITE);
				textView3.setTextColor(Color.WHITE);
				textView4.setTextColor(Color.WHITE);
				textView5.setTextColor(Color.WHITE);
				textView6.setTextColor(Color.WHITE);
				textView7.setTextColor(Color.WHITE);

				SharedPreferences preferences = getActivity()
						.getSharedPreferences("weizhi", Activity.MODE_PRIVATE);
				// commit writes synchronously, so the position is saved before the recoloring
				// below.
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("weizhizhi", position);
				editor.commit();

				selectedPage = position;
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
				Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
				String strdata = formatter.format(curDate);
				// The offset is todayPage minus the page: with todayPage = 10, page 12 passes -2 and
				// page 8 passes 2.
				String pageDate = RiQishijian.getdata(strdata,
						-(selectedPage - (int) todayPage));
				// The weekday of the page date picks the label to highlight.
				int weekday = RiQishijian.getdataWeek(pageDate);
				System.out.println("=====weekday=========" + weekday);
				System.out.println("=====selectedPage - todayPage=========" + (selectedPage - (int) todayPage));
				System.out.println("=====pageDate=========" + pageDate);
				textViews[weekday].setTextColor(Color.rgb(255, 155, 159));
				
				// pageIndex and selectedPage both end up holding the selected position.
				pageIndex = position;
			}

		});
		return shouyeView;
	}

	private int count;
	private ViewPager viewPager;
	int pageIndex;
	private ChuShenghouadapter myAdapter;
	int selectedPage;
	/**
	 * Pages for the pager; inint must fill this before myAdapter is created.
	 */
	private List<View> lists = new ArrayList<View>();

	/**
	 * 初始化7个时间的控件
	 */
	public void inttextview() {
		textView1 = (TextView) shouyeView.findViewById(R.id.shouyetextView1);
		textView2 = (TextView) shouyeView.findViewById(R.id.shouyetextView2);
		textView3 = (TextView) shouyeView.findViewById(R.id.shouyetextView3);
		textView4 = (TextView) shouyeView.findViewById(R.id.shouyetextView4);
		textView5 = (TextView) shouyeView.findViewById(R.id.shouyetextView5);
		textView6 = (TextView) shouyeView.findViewById(R.id.shouyetextView6);
		textView7 = (TextView) shouyeView.findViewById(R.id.shoyyetextView7);

		fanhuidangtianTextView = (ImageView) shouyeView
				.findViewById(R.id.shouyedangtian);
		fanhuidangtianTextView.setOnClickListener(this);

		gettixshuju();

	}

	@Override
	public void onClick(View v) {
		// One shared intent is reused; each case sets its target class again before starting it.
		switch (v.getId()) {
		case R.id.tizhong:
			// 体重
			intent.setClass(getActivity(), RecordGTZActivity.class);
			startActivity(intent);
			break;
		case R.id.chushengmeiritixing:
			intent.setClass(getActivity(), ZhongYaoTx.class);
			startActivity(intent);
			break;
		case R.id.mingyizaixian:
			// 名医在线
			// 开始跳转在线专家详情
			intent.setClass(getActivity(), ZhuanJiazaixianxiangqing.class);
			startActivity(intent);
			break;
		case R.id.mingyichakangengduo:
			// 查看名医更多

			intent.setClass(getActivity(), ZhuanJiazaixian.class);
			startActivity(intent);
			break;

		// This is the view registered in inttextview. It opens MainActivity as a new screen rather
		// than moving the pager back.
		case R.id.shouyedangtian:
			// 返回当天的
			intent.setClass(getActivity(), MainActivity.class);
			startActivity(intent);
			break;
		case R.id.shengao:
			// 身高
			intent.setClass(getActivity(), RecordGTZActivity.class);
			startActivity(intent);
			break;
		case R.id.chakangengduo:
			// 妈妈圈，只设置目标，不跳转
			intent.setClass(getActivity(), MaMaQuan.class);
			break;
		case R.id.tijianshijianbiao:
			// 体检时间表
			intent.setClass(getActivity(), QuanButijian.class);
			startActivity(intent);
			break;
		case R.id.yimiaoshijianbiao:
			// 疫苗时间表
			intent.setClass(getActivity(), QuanBuyimiao.class);
			startActivity(intent);
			break;
		case R.id.nengbunengchi:
			// 能不能吃
			// 开始跳转能不能吃
			intent.setClass(getActivity(), Nengbunengzuo.class);
			startActivity(intent);
			break;
		case R.id.jinriguanzhu:
			// 每日关注
			intent.setClass(getActivity(), JinRiguanzhu.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	List<Map<String, String>> list;

	/**
	 * Fills the two reminder tables once. When Today_to_remind is empty, the list comes from the
	 * network and is saved. Otherwise it is read back from SQLHelper. The same list then seeds
	 * Time_to_remind, but only when that table is empty.
	 */
	public void gettixshuju() {
		SQLHelper sqlHelper = new SQLHelper(getActivity());
		long todayCount = sqlHelper.finddatagetCount("Today_to_remind");
		long timeCount = sqlHelper.finddatagetCount("Time_to_remind");
		System.out.println("======count_Today_to_remind========" + todayCount);
		System.out.println("======count_Time_to_remind========" + timeCount);
		List<Map<String, String>> list;
		if (todayCount < 1) {
			// 调用接口取数据
			list = getList();
			sqlHelper.savedata(list);
		} else {
			list = sqlHelper.finddata();
		}
		System.out.println("============每日提醒list数据=============" + list);
		// Time_to_remind is filled independently, so an empty fetched list still reaches
		// add_Time_to_remind.
		if (timeCount < 1) {
			sqlHelper.add_Time_to_remind(list);
		}
	}

	/**
	 * 从网络获取数据
	 * 
	 * @return
	 */
	private List<Map<String, String>> getList() {
		// The base date depends on the "pregnancy" preference: "2" uses yucanriqi and "3" uses the
		// birthday.
		String yunchaqi = getActivity().getSharedPreferences("yunchaqi",
				Activity.MODE_PRIVATE).getString("yucanriqi", "");
		SharedPreferences userPreferences = getActivity().getSharedPreferences("user",
				Activity.MODE_PRIVATE);
		SharedPreferences shijianPreferences = getActivity().getSharedPreferences("shijian",
				Activity.MODE_PRIVATE);
		String baobaoshengriString = shijianPreferences.getString("baobaoshengri", "");
		String pregnancy = userPreferences.getString("pregnancy", "");
		System.out.println("========baobaoshengriString============"
				+ baobaoshengriString);
		System.out.println("========baobaoshengriString============"
				+ baobaoshengriString);
		// With any other pregnancy value start stays null; parsing it in foramtTodayRemindDate
		// then throws, and the catch below empties the list.
		String start = null;
		if (pregnancy.equals("2")) {
			start = yunchaqi;
		}
		if (pregnancy.equals("3")) {
			start = baobaoshengriString;
		}
		// Posted empty, so the request carries no parameters.
		Map<String, String> map = new HashMap<String, String>();
		// Assigns the field list, which is what this method returns to gettixshuju.
		list = new ArrayList<Map<String, String>>();
		String url = MyPort.CFMN_Port + "/tr/list";
		// Any exception ends parsing and drops the entries added so far: an empty list saves
		// nothing, so the next opening asks again.
		try {
			String result = HttpUtil.postRequest1(url, map);
			System.out.println("=========result==>>>>>" + result);
			JSONObject object = new JSONObject(result);
			// getString throws JSONException when a key is missing, so a response without
			// hcVersion, main or any item key ends in an empty list.
			String version = object.getString("hcVersion");
			JSONArray mainArray = object.getJSONArray("main");
			// Flattens the groups: each inner item becomes one map that also carries its group's
			// trDateType and first.
			for (int i = 0; i < mainArray.length(); i++) {
				JSONObject object2 = mainArray.getJSONObject(i);
				String trDateType = object2.getString("trDateType");
				String first = object2.getString("first");
				JSONArray array = object2.getJSONArray("list");
				for (int j = 0; j < array.length(); j++) {
					Map<String, String> mapss = new HashMap<String, String>();
					JSONObject object3 = array.getJSONObject(j);
					mapss.put("trDateType", trDateType);
					mapss.put("first", first);
					String title = object3.getString("title");
					String isPay = object3.getString("isPay");
					String eDate = object3.getString("eDate");
					String sDate = object3.getString("sDate");
					String trId = object3.getString("trId");
					String dateName = object3.getString("dateName");
					String trType = object3.getString("trType");
					mapss.put("title", title);
					mapss.put("isPay", isPay);
					mapss.put("eDate", eDate);
					System.out.println("===========start=111==" + start);
					// eDate and sDate are kept as received, while endDate and startDate hold the
					// converted calendar dates.
					mapss.put("endDate",
							foramtTodayRemindDate(eDate, start));
					mapss.put("sDate", sDate);
					mapss.put("startDate",
							foramtTodayRemindDate(sDate, start));
					mapss.put("trId", trId);
					mapss.put("dateName", dateName);
					mapss.put("trType", trType);
					list.add(mapss);
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
			list.clear();
		}

		return list;
	}

	/**
	 * 
	 * @param weekStr
	 *            传入需要兑换的日期
	 * @param start
	 *            计算的 基础日期比如宝宝生日 怀孕日期
	 * @return
	 * @throws ParseException
	 */
	public String foramtTodayRemindDate(String weekStr, String start)
			throws ParseException {
		System.out.println("======weekStr========" + weekStr);
		System.out.println("======baseDateStr========" + start);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		// start must be in yyyy/MM/dd form, because the output format differs and uses hyphens.
		Date d = sdf.parse(start);
		SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
		System.out.println(sdf);
		// weekStr must be numeric, or valueOf throws NumberFormatException.
		Integer week = Integer.valueOf(weekStr);
		// Worked example: weekStr 1125 gives yeartime 1075, so year is 1, month is 75 / 50 = 1 and
		// day is 75 % 50 * 7 = 175. The result is one year, one month and 175 days after start.
		// Values below 50 make every part zero or negative.
		Integer yeartime = week - 50;
		Integer year = yeartime / 1000;
		Integer month = yeartime % 1000 / 50;
		Integer day = (yeartime % 1000) % 50 * 7;
		// The deprecated Date setters are lenient, so a day count past the month's end rolls
		// forward into later months and years.
		d.setMonth(d.getMonth() + month);
		d.setYear(d.getYear() + year);
		d.setDate(d.getDate() + day);
		return sdfs.format(d);
	}
	
	
	/**
	 * Inflates four identical pages, each with its scroll listener. view ends up holding the last one.
	 */
	public void inint() {

		// Each pass assigns view and then calls ininscallview, which reads that field, so the two
		// calls must stay paired in this order.
		for (int i = 0; i < 4; i++) {
			view = getActivity().getLayoutInflater().inflate(
					R.layout.shouyecount, null);
			lists.add(view);
			ininscallview();
		}

	}

	private void ininscallview() {

		// The page just inflated (view) gets the touch listener on its ScrollView.
		final ScrollView scrollView = (ScrollView) view
				.findViewById(R.id.shouyescallview);
		scrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int h = scrollView.getScrollY();
				// A scroll offset of 0 means the page is at its top, so the frame holding the
				// weekday strip is brought in front of the pager.
				if (h == 0) {
					frameLayout.bringToFront();
				} else {
					viewPager.bringToFront();
				}
				// Returning false leaves the event unconsumed, so the ScrollView still scrolls.
				return false;
			}
		});
	}

	long lastShownTime;
	long elapsedTime;
	long pendingTime;
}
