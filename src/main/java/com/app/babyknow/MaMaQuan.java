/*
 * Activity that only displays the mamaquan layout; HuaiYunActivity starts it from the
 * chakangengduo click.
 */
package com.app.babyknow;

import android.app.Activity;
import android.os.Bundle;

import com.example.dsqxs.R;

public class MaMaQuan extends Activity{	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mamaquan);
	}
}
