/*
 * Shows a two-tab screen whose tabs each hold a ListView of ten placeholder rows from
 * ZhuanjiahuiFuadapter. The tab indicators are styled by hand: the current tab gets the tabcur
 * background and pink text, and the others get the hehe background and black text. That styling
 * runs once in onCreate and again from a TabHost listener on each tab change. The back image
 * closes the screen.
 */
package com.example.dsqxs.shouye;

import android.app.TabActivity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.dsqxs.R;
import com.example.dsqxs.tool.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhuanJiazaixianxiangqing extends TabActivity  implements View.OnClickListener{
	TabHost tabHost;
	ListView listView;
	/**
	 * Shared by init and init1, which each reassign it. After onCreate it refers to the second
	 * tab's rows.
	 */
	List<Map<String, String>> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuanjiazaixianxiangqing);
		init();
		init1();
		ImageView fanhuiImageView = (ImageView)findViewById(R.id.huodongxiangqingfanhui);
		fanhuiImageView.setOnClickListener(ZhuanJiazaixianxiangqing.this);
		tabHost = getTabHost();
		// The strip is turned off because each indicator's background is set below.
		tabHost.getTabWidget().setStripEnabled(false);
		TabHost.TabSpec ts1= tabHost.newTabSpec("tab1")
				.setIndicator("专家回复（60）")
				.setContent(R.id.zhuanjiatab01);
		tabHost.addTab(ts1);
		TabHost.TabSpec ts2= tabHost.newTabSpec("tab2")
				.setIndicator("提问（785）")
				.setContent(R.id.zhuanjiatab02);
		tabHost.addTab(ts2);
		
		// Styles the indicators for the starting tab, since the change listener fires only on
		// later changes.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {

			View view = tabHost.getTabWidget().getChildAt(i);

			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);  
		
		if (tabHost.getCurrentTab() == i) {//选中   
			
			view.setBackgroundDrawable(getResources().getDrawable(R.drawable.tabcur));
			
			tv.setTextColor(Color.rgb(255, 155, 159));
			
			tv.setTextSize(20);
			
			} else {
			
			view.setBackgroundDrawable(getResources().getDrawable(R.drawable.hehe));
	
			tv.setTextColor(this.getResources().getColorStateList(android.R.color.black));
	
			tv.setTextSize(20);
	
		}
	
		}
		tabHost.setOnTabChangedListener(new OnTabChangedListener());
	}
	/**
	 * Restyles every indicator: the current tab gets tabcur, pink text rgb(255,155,159) at size
	 * 20, and the rest get hehe and black text at the same size.
	 */
	private void updateTab(TabHost tabHost) {

		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {

			View view = tabHost.getTabWidget().getChildAt(i);

			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);  
		
		if (tabHost.getCurrentTab() == i) {//选中   
			
			view.setBackgroundDrawable(getResources().getDrawable(R.drawable.tabcur));
			
			tv.setTextColor(Color.rgb(255, 155, 159));
			
			tv.setTextSize(20);
			
			} else {
			
			view.setBackgroundDrawable(getResources().getDrawable(R.drawable.hehe));
	
			tv.setTextColor(this.getResources().getColorStateList(android.R.color.black));
	
			tv.setTextSize(20);
	
		}
	
		}

	}

	/**
	 * Delegates each tab change to updateTab, so the highlight follows the selected tab.
	 */
	class OnTabChangedListener implements TabHost.OnTabChangeListener {
	      @Override
	      public void onTabChanged(String tabId) {
	          updateTab(tabHost);
	      }
	}
	
	/**
	 * Fills the first tab's list. init1 repeats this for the second tab, and both reassign the
	 * shared listView and list fields.
	 */
	public void init(){
		listView = (ListView)findViewById(R.id.huodongxiangqinglistview);
		list = getList();
		ZhuanjiahuiFuadapter zhuanjiahuiFuadapter = new ZhuanjiahuiFuadapter(ZhuanJiazaixianxiangqing.this, list);
		listView.setAdapter(zhuanjiahuiFuadapter);
		// Runs after setAdapter so that Utility sees the rows it needs to size the list.
		Utility.setListViewHeightBasedOnChildren(listView);
	}
	public void init1(){
		listView = (ListView)findViewById(R.id.huodongxiangqinglistview1);
		list = getList();
		ZhuanjiahuiFuadapter zhuanjiahuiFuadapter = new ZhuanjiahuiFuadapter(ZhuanJiazaixianxiangqing.this, list);
		listView.setAdapter(zhuanjiahuiFuadapter);
		Utility.setListViewHeightBasedOnChildren(listView);
	}
	/**
	 * Builds ten empty maps, so each list shows ten rows with no data in their maps. It also
	 * replaces the list field as a side effect.
	 */
	public List<Map<String, String>> getList(){
		
		Map<String, String> map;
		list=new ArrayList<Map<String,String>>();
		for(int i=0;i<10;i++){
			map=new HashMap<String, String>();
			list.add(map);
		}
		return list;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.huodongxiangqingfanhui:

			finish();
			break;

		default:
			break;
			}
	}

		
}
