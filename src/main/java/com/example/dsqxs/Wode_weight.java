/*
 * Activity for picking a weight by scrolling a horizontal ruler, then saving it. Login IDs are
 * read from the "dengluxinxi" preferences and passed to JLShGtizhong. The ruler's touch listener
 * turns the scroll offset into selectedWeight and shows it. The save button sends that value to
 * JLShGtizhong with type "2" and stores it in three preference files. The back button stores it in
 * one file and returns it to the caller with result code 7.
 */
package com.example.dsqxs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class Wode_weight extends Activity implements View.OnClickListener {
	/**
	 * Stays 0 until the ruler is touched, so saving without touching records "0.0".
	 */
	float selectedWeight = 0;
	DecimalFormat fnum;
	TextView textView, tvScale,bg_time;
	HorizontalScrollView hsv_scaleplate;
	RelativeLayout bg_item_ruler,bg_num_rl;
	
	SharedPreferences dengluxinxiPreferences;	//获取登陆信息的data
	String userTposId,userTposInfoId;    //记录体重身高时的两个ID
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wode_weight);
		
		dengluxinxiPreferences=getSharedPreferences("dengluxinxi", Context.MODE_PRIVATE);	//获取登陆信息的data
		userTposId=dengluxinxiPreferences.getString("userTposId", "");
		userTposInfoId=dengluxinxiPreferences.getString("userTposInfoId", "");
		// Both IDs default to an empty string when the login preferences lack them.
		JLShGtizhong.create(userTposId, userTposInfoId);
				
		
		textView = (TextView) findViewById(R.id.tizhongzhi);
		TextView xuanzetizhongbc=(TextView) findViewById(R.id.xunzetizhongbc);
		xuanzetizhongbc.setOnClickListener(this);
		
		tvScale = (TextView) findViewById(R.id.bg_remal1);
		hsv_scaleplate = (HorizontalScrollView) findViewById(R.id.hsv_scaleplate);
		// Called before fnum is set on the next lines, but the listener sets fnum itself, and
		// neither one runs before onCreate ends.
		scaleRuler(0, textView, hsv_scaleplate);
		
		ImageView fanhui = (ImageView) findViewById(R.id.fanhui);
		fnum = new DecimalFormat("##0.0");

		fanhui.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View arg0) {

				// 回显
				textView.getText().toString();
				SharedPreferences preferences = getSharedPreferences(
						"Wode_weight", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				// Both the back button and the save button write key "W" in the "Wode_weight"
				// file, so either way the last shown weight is kept.
				editor.putString("W", fnum.format(selectedWeight)
						+ "");
				editor.commit();
				Intent mIntent = new Intent();
				mIntent.putExtra("w", fnum.format(selectedWeight)
						+ "");
				// 设置结果，并进行传送
				setResult(7, mIntent);
				finish();
			}
		});
	}

	private void scaleRuler(float bgvalue, final TextView nTvScale,
			final HorizontalScrollView nHsv_scaleplate) {
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		// nDensity is the reciprocal of the display density, so multiplying pixels by it gives dp
		// and dividing dp by it gives pixels.
		final float nDensity = 1 / mDisplayMetrics.density;

		nHsv_scaleplate.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				fnum = new DecimalFormat("##0.0");
				// Each 80 dp of scroll adds 1 kg, starting from 1. With density 2 and scrollX 800
				// px, 800 × 0.5 / 80 = 5, giving 6.0 kg. The value is only recomputed while touch
				// events arrive.
				selectedWeight = 1 + nHsv_scaleplate.getScrollX() * nDensity / 80.0f;
				nTvScale.setText(fnum.format(selectedWeight)+"kg");
				// Returning false lets the scroll view handle the same touch itself, so the ruler
				// still scrolls.
				return false;
			}
		});

		// Reverses the formula above. With bgvalue 0 and density 2, (0 − 1) × 80 / 0.5 gives −160
		// px.
		final int iScale = (int) (((bgvalue - 1) * 80) / nDensity);
		// The scroll is posted with a 5 ms delay so that it runs after the current onCreate pass
		// instead of during it.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				nHsv_scaleplate.scrollTo(iScale, 0);
			}
		}, 5);

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.xunzetizhongbc:
			//记录体重
			String fhon=JLShGtizhong.jilushengaotizhong(userTposId, userTposInfoId, fnum.format(selectedWeight), "2");
			System.out.println("==============="+"记录体重"+"======="+fhon);
			
			
			textView.getText().toString();
			SharedPreferences preferences = getSharedPreferences(
					"Wode_weight", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("W", fnum.format(selectedWeight)
					+ "");
			editor.commit();
			Intent mIntent = new Intent();
			mIntent.putExtra("w", fnum.format(selectedWeight)
					+ "");
			// 设置结果，并进行传送
			setResult(7, mIntent);
			
			//保存选中的体重到TiZhong
			SharedPreferences mPreferences = getSharedPreferences("TiZhong",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor mEditor = mPreferences.edit();
			mEditor.putString("tizhongzhi", fnum.format(selectedWeight)
					+ "");
			mEditor.commit();
			
			
			//保存选中的体重到mamatizhong
			SharedPreferences preferences1 = getSharedPreferences("mamatizhong", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor1 = preferences1.edit();
			editor1.putString("mamatizhongzhi", fnum.format(selectedWeight)+ "");
			editor1.commit();
			
			finish();
			setResult(0);
			break;
		}
	}

}
