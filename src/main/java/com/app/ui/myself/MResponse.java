/*
 * Activity for the "my answers" screen. onCreate only inflates the jingqingqidai layout, while
 * ViewInit holds the full screen setup. That setup binds the back button, places a right-aligned
 * title-bar image, and gives a ListView an MResponseAdapter that reads the mResponseEntiyList
 * filled by setData.
 */
package com.app.ui.myself;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.babyknow.BaseActivity;
import com.app.ui.myself.Adapter.MResponseAdapter;
import com.app.ui.myself.Entiy.MResponseEntiy;
import com.example.dsqxs.R;

import java.util.ArrayList;

//我的回答
public class MResponse extends BaseActivity implements View.OnClickListener {
	private ImageView commonBack;
	private TextView commonTitle;
	private ImageView commonImage;
	private MResponseAdapter mResponseAdapter;
	private ListView MRlistView;
	/**
	 * Backing list handed to MResponseAdapter; setData appends to it before the adapter is created
	 * from it.
	 */
	private ArrayList<MResponseEntiy> mResponseEntiyList=new ArrayList<MResponseEntiy>();
	private MResponseEntiy entiy;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jingqingqidai);
	}
	private void ViewInit() {
		commonBack=(ImageView)findViewById(R.id.commonBack);
		commonBack.setOnClickListener(this);
		commonTitle=(TextView)findViewById(R.id.commonTitle);
		commonTitle.setText("我的回答");
		commonImage=(ImageView)findViewById(R.id.commonImage);
		commonImage.setImageResource(R.drawable.photograph);
		// The 40x28 size and the 15 right margin are raw pixels, since LayoutParams and setMargins
		// take pixel values. With ALIGN_PARENT_RIGHT and CENTER_VERTICAL this pins the image to
		// the right edge, vertically centered.
		RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(40,28);
		params.setMargins(0, 0, 15, 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		commonImage.setLayoutParams(params);
		setData();
		MRlistView=(ListView)findViewById(R.id.MRlistView);
		mResponseAdapter = new MResponseAdapter(mResponseEntiyList, this);
		MRlistView.setAdapter(mResponseAdapter);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonBack:
			this.finish();
			break;
		}
	}
	//模拟数据
	private void setData() {
		// Adds four entries with identical text, so the list shows the same sample answer four
		// times.
		for(int i=0;i<4;i++)
		{
			entiy=new MResponseEntiy("这几天怎么腰疼啊","奥利奥","宝宝123天","2天前","再接再厉，加油","李华","12:30");
			mResponseEntiyList.add(entiy);
		}
	}

}
