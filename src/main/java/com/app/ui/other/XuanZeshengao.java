/*
 * Lets the user pick a height in centimetres by scrolling a list labelled 140 down to 21, and
 * shows the current pick in tv2. Scrolling sets cmValue and posts a message to the handler, which
 * writes the text on the main thread. The back image and the bc text both store cmValue under "H"
 * in the "XuanZeshengao" preferences, return it as extra "H" with result code 8, and finish.
 * Before doing that, bc passes through onClick(View), which sends the value to JLShGtizhong with
 * the two ids read from "dengluxinxi".
 */
package com.app.ui.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dsqxs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XuanZeshengao extends Activity implements View.OnClickListener {
	ListView list;
	TextView tv2;
	/**
	 * Stays 0 until the first onScroll callback sets it, so an early back press saves "0".
	 */
	int cmValue;
	int index = 0;
	int cmCount;
	SharedPreferences preferences;
	SharedPreferences dengluxinxiPreferences;
	String userTposId;
	String userTposInfoId;
	
	boolean flag;
	/**
	 * Created in a field initializer on the UI thread, so handleMessage runs there; every message
	 * redraws cmValue, whatever its what.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			tv2.setText(cmValue + "cm");

		}
	};

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitymainactivity);

		preferences = getSharedPreferences("XuanZeshengao", MODE_PRIVATE);

		dengluxinxiPreferences = getSharedPreferences("dengluxinxi", MODE_PRIVATE);
		userTposInfoId = dengluxinxiPreferences.getString("userTposInfoId", "");
		userTposId = dengluxinxiPreferences.getString("userTposId", "");
		// Gets both ids before any view is set up; each is "" when "dengluxinxi" lacks it.
		JLShGtizhong.create(userTposId, userTposInfoId);

		tv2 = (TextView) findViewById(R.id.tv2);
		list = (ListView) findViewById(R.id.list);
		TextView baocunView = (TextView) findViewById(R.id.bc);
		baocunView.setOnClickListener(this);
		ImageView back = (ImageView) findViewById(R.id.jilushenggaofanhui);
		TextView bc = (TextView) findViewById(R.id.bc);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("H", cmValue + "");
				editor.commit();
				Intent mIntent = new Intent();
				mIntent.putExtra("H", cmValue + "");
				setResult(8, mIntent);
				finish();

			}
		});

		// bc is the same view as baocunView, so this listener replaces the one set at the top; the
		// send in onClick(View) still happens through the explicit call below.
		bc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 先发送身高记录（onClick 中 R.id.bc 的分支），再保存
				XuanZeshengao.this.onClick(arg0);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("H", cmValue + "");
				editor.commit();
				Intent mIntent = new Intent();
				mIntent.putExtra("H", cmValue + "");
				setResult(8, mIntent);
				finish();
			}
		});

		List<Map<String, String>> list2 = new ArrayList<Map<String, String>>();
		// Builds 120 rows, 140 down to 21, so position p is labelled 140 - p.
		for (int i = 140; i > 20; i--) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("tv", i + "");
			list2.add(map);

		}
		Thd_listv_adapter adapter = new Thd_listv_adapter(list2, this);
		list.setAdapter(adapter);
		list.setSelection(5);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// Takes the label six rows below the first visible one: after setSelection(5) the
				// first visible position is 5, giving 129, the row at position 11.
				cmValue = 134 - list.getFirstVisiblePosition();

				handler.sendEmptyMessage(0);
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.xuanzeshengao, menu);
		return true;
	}

	@Override
	public void onClick(View arg0) {
		
			switch (arg0.getId()) {
			// Only bc is handled; cmValue goes out as a string with "1" as the fourth argument,
			// and the returned text is printed.
			case R.id.bc:
				String data = JLShGtizhong.jilushengaotizhong(userTposId, userTposInfoId, cmValue+"", "1");
				System.out.println("=========789456==="+data);
				break;

		}

	}
}
