/*
 * Lists the records of one trType that SQLHelper returns, and opens a detail screen for a tapped
 * row. The caller passes trType and an optional int extra a, which is kept as sourceMode.
 * sourceMode decides whether this screen closes after opening a row and where its back button
 * leads.
 */
package com.example.dsqxs.shouye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dsqxs.R;
import com.example.dsqxs.SQLHelper;

import java.util.List;
import java.util.Map;

public class QuanButijian extends Activity {
	 List<Map<String, Object>> list;
	 String trType;
	 SQLHelper helper;
	 /**
	  * 5 when opened from the pager's chajianshijianbiao tile, and 0 when a is absent.
	  */
	 int sourceMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quanbutijian);
		Intent i = getIntent();
		trType = i.getStringExtra("trType");
		sourceMode = i.getIntExtra("a", 0);
		helper = new SQLHelper(this);
		list = helper.find_quanbuxiangqing(trType);
		ListView listView = (ListView) findViewById(R.id.quanbutijianlist);
		TextView biaoti = (TextView) findViewById(R.id.title);

		// Only types 2 and 3 set a title; for any other type the layout's own title text stays.
		if (trType.equals("2")) {
			biaoti.setText("全部产检");
		} else if (trType.equals("3")) {
			biaoti.setText("全部体检");
		}

		QuanButijianAdapter adapter = new QuanButijianAdapter(this, list);

		listView.setAdapter(adapter);
		// 事件监听
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// The destination follows the row's own trType: 2 opens ChanJianxiangqing, 3
				// TiJianxiangqing, 1 TiXingxiangqing and 4 YimiaoXiangqing.
				if (list.get(position).get("trType").equals("2")) {
					intent.setClass(QuanButijian.this, ChanJianxiangqing.class);
				} 
				if (list.get(position).get("trType").equals("3")) {
					intent.setClass(QuanButijian.this, TiJianxiangqing.class);
				}
				if (list.get(position).get("trType").equals("1")) {
					intent.setClass(QuanButijian.this, TiXingxiangqing.class);
				}
				if (list.get(position).get("trType").equals("4")) {
					intent.setClass(QuanButijian.this, YimiaoXiangqing.class);
				}

				// Appending "" turns each Object value into a String, so a missing value arrives
				// as the text null. arg2 carries the row position and a carries sourceMode on to
				// the detail screen.
				intent.putExtra("title", list.get(position).get("title") + "");
				intent.putExtra("dateName", list.get(position).get("dateName") + "");
				intent.putExtra("startDate",
						list.get(position).get("startDate") + "");
				intent.putExtra("trId", list.get(position).get("trId") + "");
				intent.putExtra("trType", list.get(position).get("trType") + "");
				intent.putExtra("arg2", position);
				intent.putExtra("a", sourceMode);
				
				startActivity(intent);
				// Outside mode 5 this list is closed, so going back from the detail screen skips
				// it.
				if(sourceMode != 5) {
					QuanButijian.this.finish();	
				}

			}

		});
		ImageView fanhuiView = (ImageView) findViewById(R.id.quanbutijianfanhui);
		fanhuiView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// In mode 5 the back button just returns to the caller; otherwise it starts
				// ZhongYaoTx and closes this screen.
				if(sourceMode == 5) {
					QuanButijian.this.finish();
				}	else {
					Intent intent=new Intent();
					intent.setClass(QuanButijian.this, ZhongYaoTx.class);
					startActivity(intent);
					QuanButijian.this.finish();
				}
			}
		});
	}

}
