/*
 * Shows the jingqingqidai layout as its whole content; nothing in it is wired up.
 */
package com.app.ui.myself;

import android.os.Bundle;

import com.app.babyknow.BaseActivity;
import com.example.dsqxs.R;

//我的回复
public class MReply extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jingqingqidai);
	}
}
