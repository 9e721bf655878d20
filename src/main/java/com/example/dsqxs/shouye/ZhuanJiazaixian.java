package com.example.dsqxs.shouye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.example.dsqxs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 名医在线: a list of experts. There is no server data, so the ten rows are empty maps shown with
 * the row layout's own text, and every row opens the same expert page.
 */
public class ZhuanJiazaixian extends Activity implements View.OnClickListener {
	ListView listView;
	List<Map<String, String>> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuanjiazaixian);
		ImageView fanhuiImageView = (ImageView) findViewById(R.id.zhuanjiazaixianfanhui);
		fanhuiImageView.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.zhuanjiazaixianlist);
		list = getList();
		listView.setAdapter(new SimpleAdapter(this, list, R.layout.zhuanjiazaixianadapter,
				new String[] {}, new int[] {}));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				startActivity(new Intent(ZhuanJiazaixian.this, ZhuanJiazaixianxiangqing.class));
			}
		});
	}

	private List<Map<String, String>> getList() {
		list = new ArrayList<Map<String, String>>();
		for (int i = 0; i < 10; i++) {
			list.add(new HashMap<String, String>());
		}
		return list;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhuanjiazaixianfanhui:
			finish();
			break;

		default:
			break;
		}
	}
}
