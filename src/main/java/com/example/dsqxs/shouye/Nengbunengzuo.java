package com.example.dsqxs.shouye;

import android.app.Activity;
import android.os.Bundle;

import com.example.dsqxs.R;

/**
 * Only shows the jingqingqidai layout.
 */
public class Nengbunengzuo extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jingqingqidai);
	}
}
