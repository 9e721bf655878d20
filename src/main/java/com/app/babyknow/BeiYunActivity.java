/*
 * Builds a fragment page. onCreateView inflates the layout, posts to the home-page endpoint and
 * parses the reply into jinriguanzhuList, builds one gallery day string per day from the first of
 * last month to the end of next month, and wires up the lists, buttons and scroll view.
 * onActivityCreated then adds the remaining click handlers and the countdown text. Period length,
 * cycle length and the first period day come from three preference files, where 0 or "0" means not
 * set. Together they decide the countdown, the marked gallery days and whether the calendar opens.
 */
package com.app.babyknow;

import com.app.util.tools.MyPort;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ui.other.RecordGTZActivity;
import com.app.util.tools.HttpUtil;
import com.app.util.tools.RiQishijian;
import com.example.dsqxs.Beiyunirili;
import com.example.dsqxs.No_data;
import com.example.dsqxs.R;
import com.example.dsqxs.shouye.JinriguanzhuListViewAdapter;
import com.example.dsqxs.shouye.MeiriretieAdapter;
import com.example.dsqxs.shouye.QuanButijian;
import com.example.dsqxs.shouye.QuanBuyimiao;
import com.example.dsqxs.shouye.ShenTifayu;
import com.example.dsqxs.shouye.WenZhangxiangqing;
import com.example.dsqxs.shouye.ZhuanJiazaixian;
import com.example.dsqxs.tool.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class BeiYunActivity extends Fragment implements OnClickListener{

	/**
	 * Set in onActivityCreated before the handlers there are registered; those handlers start
	 * activities through it, so it is not available during onCreateView.
	 */
	Activity activity;
	
	View beiyunbeijing; //总beijing
	
	FrameLayout beiyunbeijingfFrameLayout; //上部分背景
	
	FrameLayout beiyuncoutentFrameLayout; //下部分背景
	
	/**
	 * Day strings for the gallery, filled by initData; initGallary hands this list to the adapter,
	 * so initData has to run first.
	 */
	private List<String> list;
	private PictureAdapter adapter;
	/**
	 * Each click below starts it anew, with only the extras that click puts.
	 */
	Intent intent;
	/**
	 * Holds the three empty maps from getmeiriretieList, so the rows get no field values from this
	 * class.
	 */
	List<Map<String,String>> meiriretieList;
	/**
	 * Each jinriguanzhugetList or getList call assigns a new list here, so it is not null after
	 * either has run.
	 */
	List<Map<String,String>> jinriguanzhuList;
	ImageView xiala;           /**只有下拉并不滑动*/
	private BeiYunPagerAdapter myAdapter;
	
	private Gallery gallery;   /**自定义画廊**/
	/**
	 * Holds the first day of that month in unpadded Y-M-1 form; initData sets it before
	 * initGallary reads it.
	 */
	String shij22;   /**当前时间的上月*/
	 @Override  
     public View onCreateView(LayoutInflater inflater, ViewGroup container,  
             Bundle savedInstanceState) {    
		 beiyunbeijing =  inflater.inflate(R.layout.beiyunbeijing, null);  
		 beiyunbeijingfFrameLayout = (FrameLayout) beiyunbeijing.findViewById(R.id.beiyunbeijingframeLayout);
		 beiyuncoutentFrameLayout = (FrameLayout) beiyunbeijing.findViewById(R.id.beiyuncount);
		 
		 // The upper frame starts on top, the same state the scroll listener restores at scroll
		 // position 0.
		 beiyunbeijingfFrameLayout.bringToFront();

		 intent = new Intent();
		 // This must run before init, because initlist builds its list view from jinriguanzhuList.
		 jinriguanzhugetList();
		
		 // initData fills list and shij22, and initGallary reads both right after, so these two
		 // calls cannot swap.
		 initData();
		 initGallary();
		 
		 init();
		 
		 ininscallview();
		 
		 // The same request is sent again, and the list it returns replaces jinriguanzhuList,
		 // which the item click handler in initlist reads by position.
		 jinriguanzhugetList();
		
         return beiyunbeijing;  
    }
	 
	 /**
	  * Wires the two section layouts to this fragment's onClick and then fills both list views;
	  * jinriguanzhuList must already be fetched.
	  */
	 public void init(){
		 
		 inintlayout();
		 
		 initlist();
	 }
	 
	 @Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			
			activity = getActivity();
			
			// The views are looked up in this page's own view: when the page is rebuilt, the
			// activity's hierarchy does not hold them yet.
			ImageView jilsg = (ImageView) beiyunbeijing.findViewById(R.id.jilushenggao);
			ImageView yimiao = (ImageView) beiyunbeijing.findViewById(R.id.yimiaoshijb);
			ImageView tijians = (ImageView) beiyunbeijing.findViewById(R.id.tijianshijianbiao);
			LinearLayout beiyungj = (LinearLayout) beiyunbeijing.findViewById(R.id.beiyungongj);
			LinearLayout chakgd = (LinearLayout) beiyunbeijing.findViewById(R.id.chakangend);
			LinearLayout chakangengduo = (LinearLayout) beiyunbeijing.findViewById(R.id.chakangengduo);
			
			
			// Both of these areas open the same No_data screen.
			chakgd.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					startActivity(new Intent(getActivity(), No_data.class));
				}
			});
			chakangengduo.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					startActivity(new Intent(getActivity(), No_data.class));
				}
			});
			
			jilsg.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					intent = new Intent(activity, RecordGTZActivity.class);

					activity.startActivity(intent);
				}
			});
			yimiao.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					intent = new Intent(activity, QuanBuyimiao.class);
					intent.putExtra("trType", "4");
					activity.startActivity(intent);
				}
			});
			tijians.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					intent = new Intent(activity, QuanButijian.class);
					intent.putExtra("trType", "3");
					activity.startActivity(intent);
				}
			});
			
			beiyungj.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					intent = new Intent(activity, No_data.class);
					activity.startActivity(intent);
				}
			});
			
			TextView text = (TextView)beiyunbeijing.findViewById(R.id.text);
			
			
			
			
	        // The first period day is stored as a string, and "0" means it was never set.
	        SharedPreferences preferences = getActivity().getSharedPreferences("yuejdit",  
	                Context.MODE_PRIVATE); 
	        String yujdit =preferences.getString("yjdyt", "0");
			
			
			SharedPreferences zhouqiPreferences = getActivity().getSharedPreferences("zhouqitianshu",  
	                Context.MODE_PRIVATE);
			int zq = zhouqiPreferences.getInt("zqts", 0);
			
			System.out.println("======yujdit======"+yujdit);
		
			// The countdown needs only the first day and the cycle length; if either is unset, the
			// text keeps the layout's own value.
			if(!(yujdit.equals("0") ) && zq != 0){
				
				
				
				// When passedDays is an exact multiple of zq, e.g. 28 with zq 28, the count shown
				// is zq, not 0. A negative value such as -5 gives 33, because Java's % keeps the
				// sign.
				long passedDays = RiQishijian.data222222(yujdit);
				
				// Counts to the next period of the cycle: with zq 28, 10 or 38 passedDays read 18 days.
				int xiacyuej =(int) (zq-passedDays%zq);
				
				System.out.println("======zq======"+zq);
				System.out.println("=======passedDays====="+passedDays);
				
				text.setText("距离下次月经还有"+xiacyuej+"天");
			}
			
			
		}
	 
	 /**    自定义画廊   */
	 private void initGallary(){

		// Needs list and shij22 from initData, plus the marked days from getjingqshij, before the
		// adapter can be built.
		gallery = (Gallery) beiyunbeijing.findViewById(R.id.beiyungallery);
		
		xiala = (ImageView) beiyunbeijing.findViewById(R.id.xiala);
		
		List <String >shuji = getjingqshij();
		
		// The adapter gets the day list together with twelve marked days, or an empty list when
		// any of the three settings is unset.
		adapter = new PictureAdapter(getActivity(), list,shuji);

		gallery.setAdapter(adapter);

		ViewGroup.MarginLayoutParams mlp = (MarginLayoutParams) gallery.getLayoutParams();

		mlp.setMargins(0, 0, 0, 0);
		
		
		System.out.println("=====aa==1======"+shij22);
		// initData builds entry i as getdata2(shij22, -i), so the count data222222 gives for
		// shij22 is used directly as the gallery index, cast to int.
		long todayPosition = RiQishijian.data222222(shij22);
		System.out.println("=====todayPosition========"+todayPosition);
		gallery.setSelection((int)todayPosition);   /**选择默认点开始为 当前时间日期  第一个点*/

		gallery.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Each newly selected position is passed to the adapter; nothing happens when the
				// selection clears.
				adapter.setSelectItem(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		
		/**   点击  下拉按钮     跳转到日历  */
		xiala.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("==========");
				int jq;
				/** 判断 经期天数  周期天数   月经第一天是否 设置过 .  如  经期天数  周期天数  是0   则都没有 */
				SharedPreferences jinqiPreferences = getActivity().getSharedPreferences("jiangqitianshu",  
		                Context.MODE_PRIVATE); 
			    jq = jinqiPreferences.getInt("jqts", 0);
			    
			    int zq;
			    SharedPreferences zhouqiPreferences = getActivity().getSharedPreferences("zhouqitianshu",  
		                Context.MODE_PRIVATE); 
			    zq = zhouqiPreferences.getInt("zqts", 0);
			    
			    SharedPreferences preferences = getActivity().getSharedPreferences("yuejdit",  
		                Context.MODE_PRIVATE);  
				String yujdit =preferences.getString("yjdyt", "0");
			    // The checks run in the order period length, cycle length, first day, so only the
			    // first missing setting is reported. The calendar opens only when all three are
			    // set.
			    if(jq == 0){
			    	Toast.makeText(getActivity(), "请先设置经期天数", Toast.LENGTH_LONG).show();
			    }else if (zq == 0) {
					Toast.makeText(getActivity(), "请先设置经期周期天数", Toast.LENGTH_LONG).show();
				}else if (yujdit.equals("0")) {
					Toast.makeText(getActivity(), "请先设置月经第一天时间", Toast.LENGTH_LONG).show();
				}
				else{
					intent = new Intent(getActivity(), Beiyunirili.class);
					startActivity(intent);
				}
				
			}
		});
		
	  }
	 
	 /**
	  * Both layouts go to this fragment's onClick, which tells them apart by view id.
	  */
	 public void inintlayout(){
		 LinearLayout shentifayu = (LinearLayout) beiyunbeijing.findViewById(R.id.beiyunshentifayu1);
		 shentifayu.setOnClickListener(this);
		 
		 LinearLayout mingyizaixian = (LinearLayout) beiyunbeijing.findViewById(R.id.beiyunmingyizaixian);
		 mingyizaixian.setOnClickListener(this);
	 }
	 
	 public void initlist(){
		 
		 ListView jinriguanzhuListView = (ListView) beiyunbeijing.findViewById(R.id.beiyunjinriguanzhulist1);
		 // jinriguanzhugetList assigns a list before it sends its request, so this is non-null
		 // after it runs; a failed request leaves the list empty, and the view is shown with no
		 // rows.
		 if(jinriguanzhuList != null){	
			 
		 jinriguanzhuListView.setVisibility(View.VISIBLE);
		 System.out.println("===================="+jinriguanzhuList);
		 JinriguanzhuListViewAdapter jinriguanzhuadapter = new JinriguanzhuListViewAdapter(getActivity(), 
				 jinriguanzhuList);
		 jinriguanzhuListView.setAdapter(jinriguanzhuadapter);
		 // Called after setAdapter, so the helper works on the adapter just set.
		 Utility.setListViewHeightBasedOnChildren(jinriguanzhuListView);
		 
		 
				jinriguanzhuListView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Maps built by jinriguanzhugetList hold all ten keys, because getString
						// throws on a missing key before any put. A mainType of "1" opens
						// ShenTifayu with only biaoti and cId; any other value opens
						// WenZhangxiangqing with arId, clickNum and author added.
						Map<String, String> item = jinriguanzhuList.get(position);
						intent = new Intent().putExtra("biaoti", item.get("caName"));
						intent.putExtra("cId", item.get("cId"));
						if (item.get("mainType").equals("1")) {
							intent.setClass(getActivity(), ShenTifayu.class);
						} else {
							intent.setClass(getActivity(), WenZhangxiangqing.class);
							intent.putExtra("arId", item.get("arId"));
							intent.putExtra("clickNum", item.get("clickNum"));
							intent.putExtra("author", item.get("author"));
						}
						startActivity(intent);
					}
				});
			}else{
				jinriguanzhuListView.setVisibility(View.GONE);
			}
		 
		 ListView meiriretieListView = (ListView) beiyunbeijing.findViewById(R.id.beiyunmeiriretielist);
		 // The field is replaced with three new empty maps each time initlist runs.
		 meiriretieList = getmeiriretieList();
		 MeiriretieAdapter adapter = new MeiriretieAdapter(getActivity(), meiriretieList);
		 meiriretieListView.setAdapter(adapter);
		 Utility.setListViewHeightBasedOnChildren(meiriretieListView);
		
	 }
	 private List<Map<String,String>> getmeiriretieList(){
		 meiriretieList = new ArrayList<Map<String,String>>();
		 
		 for(int i=0;i<3;i++){
			 
			 Map<String,String> map= new HashMap<String,String>(); 
			
			 meiriretieList.add(map);
		 }
		 
		 return meiriretieList;
	 }

	@Override
	public void onClick(View v) {
		// The two layouts registered in inintlayout arrive here; each case starts a new intent
		// with no extras.
		switch (v.getId()) {
		case R.id.xiala:    /**日历  */
			System.out.println("==========rili=======");
			intent = new Intent(getActivity(), Beiyunirili.class);
			startActivity(intent);
			break;
			
		case R.id.beiyunshentifayu1:     /** 身体发育*/
			intent = new Intent(getActivity(), ShenTifayu.class);
			startActivity(intent);
			break;

			
		case R.id.beiyunmingyizaixian:    /**名医在线*/
			intent = new Intent(getActivity(), ZhuanJiazaixian.class);
			startActivity(intent);
			break;
			
		} 
	}
	
	
	String url = MyPort.CFMN_Port + "/homePage/index";
	/**
	 * One parameter map serves the fragment's whole lifetime; each jinriguanzhugetList call
	 * overwrites the same six keys, so repeated calls send identical keys.
	 */
	Map<String, String> map = new HashMap<String, String>();

	SharedPreferences preferences;

	/**
	 * 网络加载孕育的文章列表
	 * 
	 * @return
	 */

	public List<Map<String, String>> jinriguanzhugetList() {
		// Assigned before the request, so the field and the return value are never null, even when
		// the request or parsing throws.
		jinriguanzhuList = new ArrayList<Map<String, String>>();
		preferences = getActivity().getSharedPreferences("zxy",
				Context.MODE_PRIVATE);
		map.put("pregnancy", "1");// 1为备孕
		map.put("dateStr", "0-0-3-1");// 前台写死
		map.put("babyDate", "");// 备孕用户为空
		map.put("ycDate", "");// 备孕用户为空
		// xinXi1 comes from StartActivity's static field, and xinXi2 from the "endData" entry of
		// the "zxy" preferences, empty when that entry is missing.
		map.put("xinXi1", StartActivity.xinxin);
		map.put("xinXi2", preferences.getString("endData", ""));

		try {
			// Any exception, from the request, a reply that is not JSON or a missing jinRiGuanZhu
			// array, is printed and swallowed; whatever was collected by then is returned.
			String result = HttpUtil.postRequest1(url, map);
			System.out.println("===========123====" + result);
			JSONObject object = new JSONObject(result);
			JSONArray jinRiGuanZhuArray = object.getJSONArray("jinRiGuanZhu");

			for (int i = 0; i < jinRiGuanZhuArray.length(); i++) {
				Map<String, String> jinriguanzhuMap = new HashMap<String, String>();
				JSONObject jinriguanzhu = jinRiGuanZhuArray.getJSONObject(i);

				// Every field is read with getString, which throws on an absent key, so the first
				// item lacking any of the ten keys ends the loop, and the items before it stay in
				// the list.
				String arTitle = jinriguanzhu.getString("arTitle");
				String arId = jinriguanzhu.getString("arId");
				String cover = jinriguanzhu.getString("cover");
				String caName = jinriguanzhu.getString("caName");
				String clickNum = jinriguanzhu.getString("clickNum");
				String arSectitle = jinriguanzhu.getString("arSectitle");
				String cId = jinriguanzhu.getString("cId");
				String mainType = jinriguanzhu.getString("mainType");// 文章类型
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
	 * yuan is split at its first and last '-': the year comes before the first, and the month sits
	 * between them. Integer.parseInt accepts a zero-padded month.
	 */
	private void initData() {      /** 获取当前的年  月 日*/		/**   yuan:原本的时间  */
		list = new ArrayList<String>();
		
		final String yuan=RiQishijian.datajint2();
		final int year2 = Integer.parseInt((yuan.substring(0,yuan.indexOf("-"))));
		final int month2 = Integer.parseInt(yuan.substring(yuan.indexOf("-")+1, yuan.lastIndexOf("-")));
		System.out.println("====="+"今天月"+"===="+month2);

		String lyueString;

		/**   取  今天的上个月的1日  */
		
		if(month2 == 1){
			
			// January wraps to December of the previous year: month 1 of year Y gives (Y-1)-12-1.
			lyueString=""+(year2-1)+"-"+12+"-"+1+"";
		}
		else{
		
		  lyueString=""+year2+"-"+(month2-1)+"-"+1+"";
		}
		/**   取  今天的下个月的1日  */
		
		String xyueString;
		
		
		// December wraps to month 1 of the next year, built unpadded like the other strings.
		if(month2 ==12){
			xyueString=""+(year2+1)+"-"+1+"-"+1+"";
		}
		else{
			
			xyueString=""+year2+"-"+(month2+1)+"-"+1+"";
		}
		this.shij22 = lyueString;
		System.out.println("=====今天上月===="+lyueString);
		System.out.println("=====今天下月===="+xyueString);
		
	    // The year and month are read back from xyueString for getLastDayOfMonth.
	    final int year = Integer.parseInt((xyueString.substring(0,xyueString.indexOf("-"))));
        final int month = Integer.parseInt(xyueString.substring(xyueString.indexOf("-")+1, xyueString.lastIndexOf("-")));
     
        final String  zuihouyit2    =       RiQishijian.getLastDayOfMonth(year, month);
        
        System.out.println("=====今天下月末===="+zuihouyit2);
        
        System.out.println("=====差时===="+(RiQishijian.data2(zuihouyit2 , lyueString )+1));
        
        // One more than data2's result, so the loop makes entries for offsets 0 through that
        // result: a result of 90 gives 91 entries, the first using offset 0 from lyueString.
        int dayCount = (int)(RiQishijian.data2(zuihouyit2 , lyueString )+1);
		for (int i = 0; i < dayCount; i++) {

			list.add(RiQishijian.getdata2(lyueString,-i));
		}
		

		
		

	}
	
	/**
	 * Brings the upper frame to the front while the scroll view is at its top, and the lower frame
	 * otherwise.
	 */
	private void  ininscallview(){
		
		/** 滑动许多时   换到  另一个布局**/
		final ScrollView scrollView = (ScrollView) beiyunbeijing.findViewById(R.id.beiyunscallview);
		
		
		
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// onTouch runs before the ScrollView handles the event, so this reads the position
				// that earlier events left; nothing is checked again when a fling settles without
				// a touch.
				int h = scrollView.getScrollY();
				System.out.println("=========="+"h"+"=="+h);
				switch(h){
				case 0:
					
					
					beiyunbeijingfFrameLayout.bringToFront();
					break;

				default:
					
					beiyuncoutentFrameLayout.bringToFront();
					break;
				}
				// Returning false lets the ScrollView still receive the touch and scroll.
				return false;
			}
		});
	}

	
	/**
	 * Replaces jinriguanzhuList with four empty maps and returns that same list object.
	 */
	public List<Map<String,String>> getList(){
		jinriguanzhuList= new ArrayList<Map<String,String>>();
		 
		 for(int i=0;i<4;i++){
			 
			 Map <String,String> map = new HashMap<String,String>();
			 jinriguanzhuList.add(map);
		 }
		 
		 return jinriguanzhuList;
	}
	
	 /**
     * 算出经期的时间
     */

    public List<String> getjingqshij() {
        // Stays empty unless all three settings are set; this needs the period length too, unlike
        // the countdown in onActivityCreated.
        List<String> listseList = new ArrayList<String>();
        
        
        SharedPreferences jingqiPreferences = this.getActivity().getSharedPreferences("jiangqitianshu", Context.MODE_PRIVATE);
        int jq=jingqiPreferences.getInt("jqts", 0);/** 从 物理存储 拿出  经期天数*/
        
        
        SharedPreferences zhouqiPreferences = this.getActivity().getSharedPreferences("zhouqitianshu", Context.MODE_PRIVATE);
        int zq= zhouqiPreferences.getInt("zqts", 0);/** 从 物理存储 拿出  周期天数*/
        
        SharedPreferences preferences = getActivity().getSharedPreferences("yuejdit", Context.MODE_PRIVATE);
        String yujdit= preferences.getString("yjdyt", "0");/** 从 物理存储 拿出  月经第一天时间 */
        
        
        
        if(!yujdit.equals("0")&& zq != 0 && jq != 0){    /**  yujdit 月经 第一天 */
            System.out.println("====月经第一天==========="+yujdit);
        	
        	String yjdata = yujdit;/** 得到月经第一天*/
        	
        	// With zq 28 and jq 5, the three period pairs chain as yjdata shifted by 28 then by
        	// -5, yjdata and yjdata shifted by -5, and yjdata shifted by -28 then by -5.
        	String lyjq1=RiQishijian.getdata2(yjdata, zq);
       	 	String lyjq2=RiQishijian.getdata2(lyjq1,-jq);
       	 	String jyjq2=RiQishijian.getdata2(yjdata, -jq);
       	 	String xyjq1=RiQishijian.getdata2(yjdata, -zq);
       	 	String xyjq2=RiQishijian.getdata2(xyjq1, -jq);
        	System.out.println("========上月经期1=========="+lyjq1);
        	System.out.println("========上月经期2=========="+lyjq2);
        	System.out.println("========今月经期1=========="+yjdata);
        	System.out.println("========今月经期2=========="+jyjq2);
        	System.out.println("========下月经期1=========="+xyjq1);
        	System.out.println("========下月经期2=========="+xyjq2);
        	
        	
        	// Each ovulation pair starts from the matching period pair's second day shifted by -3,
        	// then shifts by -zq/3 using integer division, so zq 28 gives 9 and zq 31 gives 10.
        	String lplq1=RiQishijian.getdata2(lyjq2, -3);
       	 	String lplq2=RiQishijian.getdata2(lplq1,-zq/3);
       	 	String jplq1=RiQishijian.getdata2(jyjq2, -3);
       	 	String jplq2=RiQishijian.getdata2(jplq1, -zq/3);
       	 	String xplq1=RiQishijian.getdata2(xyjq2, -3);
       	 	String xplq2=RiQishijian.getdata2(xplq1, -zq/3);
       	System.out.println("========上月排卵期1=========="+lplq1);
       	System.out.println("========上月排卵期2=========="+lplq2);
       	System.out.println("========今月排卵期1=========="+jplq1);
       	System.out.println("========今月排卵期2=========="+jplq2);
       	System.out.println("========下月排卵期1=========="+xplq1);
       	System.out.println("========下月排卵期2=========="+xplq2);
        	// The order is fixed: entries 0 to 5 are the three period pairs from the lyjq pair to
        	// the xyjq pair, and entries 6 to 11 are the three ovulation pairs in the same order.
        	listseList.add(lyjq1);
        	listseList.add(lyjq2);
        	listseList.add(yjdata);
        	listseList.add(jyjq2);
        	listseList.add(xyjq1);
        	listseList.add(xyjq2);
        	
        	listseList.add(lplq1);
        	listseList.add(lplq2);
        	listseList.add(jplq1);
        	listseList.add(jplq2);
        	listseList.add(xplq1);
        	listseList.add(xplq2);
        	
        	
        }
		return listseList;
    }
}
