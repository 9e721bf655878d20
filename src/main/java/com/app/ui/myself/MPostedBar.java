/*
 * Shows one posted item, with a back arrow, a header icon, the poster's details, a delete label
 * and a circle label. Of the listeners set in ViewInit, onClick handles only posted_barBack. Taps
 * on the icon, the delete label or the circle label fall to default and do nothing.
 */
package com.app.ui.myself;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.babyknow.BaseActivity;
import com.example.dsqxs.R;

public class MPostedBar  extends BaseActivity implements View.OnClickListener{
	private ImageView posted_barImage;
	private ImageView posted_barBack;
	private ImageView podted_barUserImage;
	private TextView podted_barUserName;
	private TextView podted_barUserDate;
	private TextView podted_barUserDelete;
	private TextView podted_barUserContent;
	private TextView podted_barUserQuan;
	private TextView podted_barUserTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_posted_bar);
		ViewInit();
	}
	private void ViewInit() {
		posted_barBack=(ImageView)findViewById(R.id.posted_barBack);
		posted_barBack.setOnClickListener(this);
		posted_barImage=(ImageView)findViewById(R.id.posted_barImage);
		posted_barImage.setOnClickListener(this);
		//代码调整图标位置
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(30, 35);
		params.setMargins(0, 0, 15, 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		posted_barImage.setLayoutParams(params);
		
		podted_barUserImage=(ImageView)findViewById(R.id.podted_barUserImage);
		podted_barUserName=(TextView)findViewById(R.id.podted_barUserName);
		podted_barUserDate=(TextView)findViewById(R.id.podted_barUserDate);
		podted_barUserDelete=(TextView)findViewById(R.id.podted_barUserDelete);
		// Both this listener and the one on podted_barUserQuan reach onClick's default case.
		podted_barUserDelete.setOnClickListener(this);
		podted_barUserContent=(TextView)findViewById(R.id.podted_barUserContent);
		podted_barUserQuan=(TextView)findViewById(R.id.podted_barUserQuan);
		podted_barUserQuan.setOnClickListener(this);
		podted_barUserTime=(TextView)findViewById(R.id.podted_barUserTime);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.posted_barBack:
			finish();
			break;
		default:
			break;
		
		}
	}
}
