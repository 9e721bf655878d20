/*
 * Shows the beiyunshouyecount layout as a plain activity, with no further setup.
 */
package com.app.babyknow;

import android.app.Activity;
import android.os.Bundle;

import com.example.dsqxs.R;

public class BeiYunshouyeActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.beiyunshouyecount);
		
		
		
	}

}
