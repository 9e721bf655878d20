/*
 * Shows the jingqingqidai layout in onCreate. ViewInit builds a list of posts from test data
 * through MPostedAdapter. In that list, tapping any row opens MReply_tiezi_xiangq, and only
 * commonBack is handled in onClick.
 */
package com.app.ui.myself;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.babyknow.BaseActivity;
import com.app.ui.myself.Adapter.MPostedAdapter;
import com.app.ui.myself.Entiy.MPostedEntiy;
import com.example.dsqxs.R;

import java.util.ArrayList;

public class MPosted extends BaseActivity implements View.OnClickListener{
	private ImageView commonBack;
	private TextView commonTitle;
	private MPostedAdapter mPostedAdapter;
	private Intent intent;
	private ArrayList<MPostedEntiy> mPostedEntiyList=new ArrayList<MPostedEntiy>(); 
	private MPostedEntiy entiy;
	private ListView m_postedListView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jingqingqidai);
	}
	private void ViewInit() {
		commonBack=(ImageView)findViewById(R.id.commonBack);
		commonBack.setOnClickListener(this);
		commonTitle=(TextView)findViewById(R.id.commonTitle);
		commonTitle.setText("我的发帖");
		// setData must run before the adapter is built, because the adapter is given
		// mPostedEntiyList.
		setData();
		m_postedListView=(ListView)findViewById(R.id.m_postedListView);
		mPostedAdapter=new MPostedAdapter(mPostedEntiyList, this);
		m_postedListView.setAdapter(mPostedAdapter);
		m_postedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position is not passed on, so every row opens the same detail screen.
				intent=new Intent(getApplicationContext(),MReply_tiezi_xiangq.class);
				startActivity(intent);
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonBack:
			finish();
			break;

		default:
			break;
		}
	}
	//测试数据
	private void setData() {
		// Appends four identical entries on each call without clearing the list, so a second call
		// would leave eight rows.
		for (int i=0;i<4;i++) {
			entiy = new MPostedEntiy("备孕失败怎么办？","科学育儿圈",
					"1分钟","5","81");
			mPostedEntiyList.add(entiy);
		}
	}

}
