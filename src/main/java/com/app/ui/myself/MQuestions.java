/*
 * Inflates the jingqingqidai layout in onCreate. ViewInit holds a question list on an XListView,
 * with pull-to-refresh off and load-more on. A tap opens Myquestions with the row's title under
 * request 1 and records the row index in deletePosition. When that screen returns result 1 with
 * "deleteTF" true, onActivityResult removes that row. Load-more appends four more rows after a
 * 2000 ms delay. mHandler is created in ViewInit, so onLoadMore depends on ViewInit having run.
 */
package com.app.ui.myself;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.XListView.Adapter.m_QuestionAdaapter;
import com.app.XListView.XListView;
import com.app.babyknow.BaseActivity;
import com.app.util.tools.MyLog;
import com.example.dsqxs.R;

import java.util.ArrayList;

public class MQuestions extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener {
	private ImageView commonBack;
	private TextView commonTitle;
	private m_QuestionAdaapter questionAdaapter;
	private XListView myXListView;
	private ArrayList<String> arrayList=new ArrayList<String>();
	private Intent intent;
	private Handler mHandler;
	/**
	 * Set in the item click and read in onActivityResult. It holds the row of the last question
	 * opened.
	 */
	private int deletePosition;
	private boolean deleteTF=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jingqingqidai);
	}
	private void ViewInit() {
		commonBack=(ImageView)findViewById(R.id.commonBack);
		commonBack.setOnClickListener(this);
		commonTitle=(TextView)findViewById(R.id.commonTitle);
		commonTitle.setText("我的问题");
		addData();
		myXListView=(XListView)findViewById(R.id.myXListView);
		questionAdaapter=new m_QuestionAdaapter(arrayList, this);
		myXListView.setAdapter(questionAdaapter);
		myXListView.setXListViewListener(this);
		// Only load-more is on, so onRefresh, which is empty, is not triggered by a pull.
		myXListView.setPullRefreshEnable(false);//关闭下拉刷新
		myXListView.setPullLoadEnable(true);// 开启上啦刷新
		mHandler = new Handler();
		myXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MyLog.Log_i("点击第几个"+position);
				// The list's header row takes position 0, so the row's index is one lower. For
				// example, a tap at position 3 shows and may later delete arrayList index 2.
				deletePosition=position-1;
				intent=new Intent(getApplicationContext(), Myquestions.class);
				intent.putExtra("myQuestionTitle", arrayList.get(deletePosition));
				startActivityForResult(intent, 1);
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
	/**
	 * Adds four identical titles on each call and never clears the list. For example, after one
	 * load-more the list holds eight rows.
	 */
	private void addData(){
		for (int i=0;i<4;i++) {
			arrayList.add("这几天腰疼怎么回事？"+"   ");
		}
		
	}
	//停止刷新
	private void onLoad() {
		// Both loaders are stopped, so the list header and footer leave their loading state after
		// a load-more or a delete.
		myXListView.stopRefresh();
		myXListView.stopLoadMore();
		myXListView.setRefreshTime("\u9352\u6c2c\u57b0");
	}
	@Override
	public void onRefresh() {
		
	}
	@Override
	public void onLoadMore() {
		// Runs on the handler from ViewInit after 2000 ms, appends four rows, refreshes the
		// adapter and then stops the footer.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				addData();
				questionAdaapter.notifyDataSetChanged();
				onLoad();
			}
		}, 2000);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this pair is acted on. Any other result from Myquestions leaves the list unchanged.
		if (requestCode==1&&resultCode==1) {
			deleteTF=data.getBooleanExtra("deleteTF", false);
			if (deleteTF) {
				// Load-more only appends at the end, so an index saved before it still points at
				// the same row.
				arrayList.remove(deletePosition);
				questionAdaapter.notifyDataSetChanged();
				onLoad();
			}
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}

}
