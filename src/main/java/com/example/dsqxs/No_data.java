package com.example.dsqxs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * 暂无数据: the page that the "more" and "coming soon" tiles open. It reads no extras; only the
 * back arrow is wired.
 */
public class No_data extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.no_data);
		ImageView back = (ImageView) findViewById(R.id.commonBack);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
