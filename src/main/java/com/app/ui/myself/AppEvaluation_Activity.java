package com.app.ui.myself;

import android.app.Activity;
import android.os.Bundle;

import com.example.dsqxs.R;

/**
 * 应用评价: the coming-soon page, as the other unfinished pages of 我 show.
 */
public class AppEvaluation_Activity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jingqingqidai);
	}
}
