/*
 * Activity for the "my questions" screen: onCreate reads the myQuestionTitle extra and then runs
 * ViewInit, which sets up the title bar, fills a list with sample questions and binds it to a
 * MyquestionsAdapter. The delete text view ends the screen with result code 1 and a deleteTF flag
 * in the returned intent, so the caller learns of the delete through onActivityResult.
 */
package com.app.ui.myself;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.babyknow.BaseActivity;
import com.app.ui.myself.Adapter.MyquestionsAdapter;
import com.app.ui.myself.Entiy.MyquestionsEntiy;
import com.example.dsqxs.R;

import java.util.ArrayList;

public class Myquestions extends BaseActivity implements View.OnClickListener{
	private ImageView commonBack;
	private TextView commonTitle;
	private ImageView commonImage;
	private TextView m_myquestionDelete;
	private ListView m_myqusetion_itemListView;
	private MyquestionsAdapter myquestionsAdapter;
	private ArrayList<MyquestionsEntiy> myquestionsEntiyslist=new ArrayList<MyquestionsEntiy>();
	private MyquestionsEntiy entiy;
	/**
	 * Launching intent, kept so onClick can hand it back as the result data with the delete flag
	 * added.
	 */
	private Intent intent;
	private String myQuestionTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_myquestions);
		/**
		 * 接收intent传值
		 */
		intent=this.getIntent();
		myQuestionTitle=intent.getStringExtra("myQuestionTitle");
		ViewInit();
	}
	private void ViewInit() {
		commonBack=(ImageView)findViewById(R.id.commonBack);
		commonBack.setOnClickListener(this);
		commonTitle=(TextView)findViewById(R.id.commonTitle);
		commonTitle.setText("我的提问");
		commonImage=(ImageView)findViewById(R.id.commonImage);
		commonImage.setImageResource(R.drawable.fenx);
		// Raw 30x35 pixel size, right-aligned and vertically centered, with a 15-pixel right
		// margin.
		RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(30,35);
		params.setMargins(0, 0, 15, 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		commonImage.setLayoutParams(params);
		// Fills the list before the adapter is built from it.
		setData();
		m_myquestionDelete=(TextView)findViewById(R.id.m_myquestionDelete);
		m_myquestionDelete.setOnClickListener(this);
		m_myqusetion_itemListView=(ListView)findViewById(R.id.m_myqusetion_itemListView);
		myquestionsAdapter = new MyquestionsAdapter(myquestionsEntiyslist, this);
		m_myqusetion_itemListView.setAdapter(myquestionsAdapter);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonBack:
			this.finish();
			break;
		case R.id.m_myquestionDelete:
			// Reuses the launching intent, so the result carries its original extras, such as
			// myQuestionTitle, plus deleteTF=true.
			intent.putExtra("deleteTF", true);
			setResult(1, intent);
			finish();
			break;
		}
	}
	//模拟数据
	private void setData() {
		for(int i=0;i<5;i++)
		{
			// Names run from 张1 to 张5 because i+1 maps the loop index 0..4 to 1..5.
			entiy=new MyquestionsEntiy("张"+(i+1),"几乎是科技大会上看到","三天前");
			myquestionsEntiyslist.add(entiy);
		}
	}

}
