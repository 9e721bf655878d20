/*
 * An activity with no layout of its own; onCreate only calls super.
 */
package com.app.babyknow;

import android.app.Activity;
import android.os.Bundle;

public class WoDebeiyunzhong extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
