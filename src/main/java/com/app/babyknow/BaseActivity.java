package com.app.babyknow;

import android.app.Activity;
import android.widget.Toast;

/**
 * Base of the plain screens. Each screen builds its own title bar; this only adds showToast.
 */
public class BaseActivity extends Activity {

	/**
	 * Shows msg as a short toast over this screen.
	 */
	protected void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
