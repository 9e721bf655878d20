/*
 * An activity that only displays the temai layout, with no further logic or state.
 */
package com.app.babyknow;

import android.app.Activity;
import android.os.Bundle;

import com.example.dsqxs.R;

public class TeMai extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.temai);
	}
}
