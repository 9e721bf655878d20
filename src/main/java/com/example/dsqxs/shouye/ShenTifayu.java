/*
 * Shows a titled list of text entries in a PinnedHeaderListView, loaded from a server for the
 * "cId" in the starting intent. onCreate attaches CustomAdapter to an empty list, then a
 * background thread runs fetchData, which posts the request and flattens the JSON reply into
 * ItemEntity objects. The results are added and the adapter is notified on the UI thread. The
 * title comes from the "biaoti" extra, and the back icon closes the activity.
 */
package com.example.dsqxs.shouye;

import com.app.util.tools.MyPort;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.util.tools.CustomAdapter;
import com.app.util.tools.HttpUtil;
import com.app.util.tools.PinnedHeaderListView;
import com.example.dsqxs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShenTifayu extends Activity implements View.OnClickListener {
	List<Map<String, String>> list;
	String cidString;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.shengtifayu);
		Intent intent =this.getIntent();
		
		PinnedHeaderListView listView = (PinnedHeaderListView) findViewById(R.id.shentifayulist);
		cidString=intent.getStringExtra("cId");
		final List<ItemEntity> data = new ArrayList<ItemEntity>();
		View HeaderView = getLayoutInflater().inflate(R.layout.shengtifayuadapter, listView, false);
        listView.setPinnedHeader(HeaderView);
		final CustomAdapter customAdapter=new CustomAdapter(getApplication(), data);
		listView.setAdapter(customAdapter);
		// 在子线程里请求网络，取到后交给界面线程刷新列表
		new Thread() {
			@Override
			public void run() {
				// The network call runs off the UI thread, and only the posted Runnable touches
				// data and the adapter, so the list changes on the UI thread alone.
				final List<ItemEntity> got = fetchData();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						data.addAll(got);
						customAdapter.notifyDataSetChanged();
					}
				});
			}
		}.start();
		listView.setOnScrollListener(customAdapter); 
		ImageView fanhuiImageView=(ImageView)findViewById(R.id.shentifayufanhui);
		fanhuiImageView.setOnClickListener(this);
		
		TextView biaoti=(TextView)findViewById(R.id.shentifayubaioti);
		biaoti.setText(intent.getStringExtra("biaoti"));
		int postion=intent.getIntExtra("postion", 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shentifayufanhui:
			this.finish();
			break;
		default:
			break;
		}
	}

	private List<ItemEntity> fetchData() {
		List<ItemEntity> data = new ArrayList<ItemEntity>();
		ItemEntity itemEntity;
		String urlString = MyPort.CFMN_Port + "/ar/txtAll";
		Map<String, String> map = new HashMap<String, String>();
		// The "pregnancy" value saved in the "user" preferences is sent with each request, as an
		// empty string when none is stored.
		SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		String pregnancy=preferences.getString("pregnancy","");
		map.put("pregnancy", pregnancy);
		map.put("cId", cidString+"");
		map.put("arId", "1");
		map.put("hcVersion", "1");
		String result;
		try {
			result = HttpUtil.postRequest1(urlString, map);
			System.out.println("======aaaa==="+result);
			JSONObject jsonObject =new JSONObject(result);
			// The value is unused, but getString throws when the key is missing, which stops
			// parsing before any entry is built.
			jsonObject.getString("hcVersion");
			JSONArray mainArr = jsonObject.getJSONArray("main");
			// Each "main" group carries a "first" heading and a "list" of items, and every item
			// becomes one entry that repeats its group's heading; for example, a group with two
			// items gives two entries with the same title.
			for (int i = 0; i < mainArr.length(); i++) {
				JSONObject jsonObject02 = mainArr.getJSONObject(i);
				String first= jsonObject02.getString("first");
				JSONArray firstArr = jsonObject02.getJSONArray("list");
				for (int j = 0; j < firstArr.length(); j++) {
					JSONObject jsonObject03 = firstArr.getJSONObject(j);
					String secound= jsonObject03.getString("secound");
					
                    itemEntity=new ItemEntity(first, jsonObject03.getString("content"),secound);
					data.add(itemEntity);
				} 
			} 
		} catch (Exception e) {
			// On any failure, the entries parsed so far are still returned, so the list may be
			// partial or empty.
			e.printStackTrace();
		}
		return data;
	}
	/**
	 * Holds one entry: its group heading as the title, plus the item's "content" and "secound"
	 * values.
	 */
	public class ItemEntity{
        private String mTitle;
        private String mContent,secound;
        
        public ItemEntity(String pTitle,String pContent,String secound){
        	
            this.mTitle = pTitle;
            this.mContent = pContent;
            this.secound=secound;
            
        }
        public String getTitle(){
            return mTitle;
        }
        
        public String getContent(){
            return mContent;
        }
        
        public String getsecound(){
            return secound;
        }
    }
}
