/*
 * Activity for picking a head size by scrolling a horizontal ruler, then saving it. It works like
 * the weight screen, but the ruler starts at 30 cm. Saving sends the value to JLShGtizhong with
 * type "3" and stores it under "touweizhi". The back button leaves without saving anything.
 */
package com.example.dsqxs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ui.other.JLShGtizhong;

import java.text.DecimalFormat;

public class XuanzeTouwei extends Activity implements View.OnClickListener {
	/**
	 * Defaults to 0 until the ruler is first touched, so saving without touching records "0.0",
	 * not 30.
	 */
	float selectedHeadSize;
	DecimalFormat fnum;
	TextView textView, tvScale, bg_time;
	HorizontalScrollView hsv_scaleplate;
	RelativeLayout bg_item_ruler, bg_num_rl;
	SharedPreferences dengluxinxiPreferences;
	String userTposId, userTposInfoId; //记录体重身高时的两个id
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xuanzetouwei);
		dengluxinxiPreferences=getSharedPreferences("dengluxinxi",
				Context.MODE_PRIVATE);	//存储登陆信息的data
		userTposId=dengluxinxiPreferences.getString("userTposId", "");
		userTposInfoId=dengluxinxiPreferences.getString("userTposInfoId", "");
		// Empty-string IDs are passed on when the login preferences have no entries.
		JLShGtizhong.create(userTposId, userTposInfoId);
	
		
		textView = (TextView) findViewById(R.id.touweizhongzhi);
		tvScale = (TextView) findViewById(R.id.bg_remal1);
		TextView xuanzetouweibc = (TextView) findViewById(R.id.xunzetouweibc);
		xuanzetouweibc.setOnClickListener(this);
		hsv_scaleplate = (HorizontalScrollView) findViewById(R.id.hsv_scaleplate);
		scaleRuler(0, textView, hsv_scaleplate);

		ImageView fanhui = (ImageView) findViewById(R.id.fanhui);
		fnum = new DecimalFormat("##0.0");

		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Leaving with the back button gives result code 0 and writes no preferences.
				setResult(0);
				finish();

			}
		});
	}

	private void scaleRuler(float bgvalue, final TextView nTvScale,
			final HorizontalScrollView nHsv_scaleplate) {
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		final float nDensity = 1 / mDisplayMetrics.density;

		nHsv_scaleplate.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				fnum = new DecimalFormat("##0.0");
				// Every 80 dp of scroll adds 1 cm to a 30 cm base. With density 3 and scrollX 480
				// px, 480 / 3 / 80 = 2, giving 32.0 cm.
				selectedHeadSize = 30 + nHsv_scaleplate
						.getScrollX() * nDensity / 80.0f;
				nTvScale.setText(fnum.format(selectedHeadSize) + "cm");

				return false;
			}
		});

		// Inverse of the formula above. With bgvalue 0 and density 3, (0 − 30) × 80 × 3 gives
		// −7200 px.
		final int iScale = (int) (((bgvalue - 30) * 80) / nDensity);
		new Handler().postDelayed(new Runnable() {
			public void run() {
				nHsv_scaleplate.scrollTo(iScale, 0);
			}
		}, 5);

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.xunzetouweibc:
			// Type "3" goes with the head-size value, just as the weight screen sends "2".
			String fhon=JLShGtizhong.jilushengaotizhong(userTposId, userTposInfoId, fnum.format(selectedHeadSize), "3");
			System.out.println("=========="+"记录头围"+"======"+fhon);
			SharedPreferences preferences = getSharedPreferences("XuanzeTouwei",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("touweizhi", fnum.format(selectedHeadSize)
					+ "");
			 setResult(0);
			 editor.commit();
			finish();
			
			
			break;
		}
	}

}
