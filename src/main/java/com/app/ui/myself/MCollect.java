/*
 * Inflates the jingqingqidai layout and does nothing else in onCreate. ViewInit holds the wiring
 * of commonBack and m_collect to onClick, and onClick handles only commonBack.
 */
package com.app.ui.myself;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.babyknow.BaseActivity;
import com.example.dsqxs.R;

public class MCollect extends BaseActivity implements View.OnClickListener{
	private ImageView commonBack;
	private TextView commonTitle;
	private Intent intent;
	private LinearLayout m_collect;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jingqingqidai);
	}
	private void ViewInit() {
		commonBack=(ImageView)findViewById(R.id.commonBack);
		commonBack.setOnClickListener(this);
		commonTitle=(TextView)findViewById(R.id.commonTitle);
		commonTitle.setText("我的收藏");
		m_collect=(LinearLayout)findViewById(R.id.m_collect);
		// A tap on m_collect reaches onClick and falls to the default case.
		m_collect.setOnClickListener(this);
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

}
